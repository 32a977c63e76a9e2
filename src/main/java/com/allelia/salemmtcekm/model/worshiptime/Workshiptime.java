/*
 * Holds one worship service as strings and can be passed between screens as a Parcelable.
 * writeToParcel flattens its five fields, and CREATOR rebuilds an instance through the Parcel
 * constructor.
 */
package com.allelia.salemmtcekm.model.worshiptime;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One worship service of the list "worshiptime": what, on which day, at what time.
 */
public class Workshiptime implements Parcelable {
    private String id;
    private String title;
    private String day;
    private String time;
    private String del_status;

    public Workshiptime() {
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDay() {
        return day;
    }

    public String getTime() {
        return time;
    }

    public String getDel_status() {
        return del_status;
    }

    @Override
    public int describeContents() {
        // A return of 0 declares that no file descriptors are among the contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is id, title, day, time, del_status. It must match the read order in the
        // Parcel constructor, or the values land in the wrong fields.
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.day);
        dest.writeString(this.time);
        dest.writeString(this.del_status);
    }

    protected Workshiptime(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.day = in.readString();
        this.time = in.readString();
        this.del_status = in.readString();
    }

    /**
     * Android rebuilds single instances and arrays from a Parcel through a public static field
     * with exactly this name.
     */
    public static final Parcelable.Creator<Workshiptime> CREATOR = new Parcelable.Creator<Workshiptime>() {
        @Override
        public Workshiptime createFromParcel(Parcel source) {
            return new Workshiptime(source);
        }

        @Override
        public Workshiptime[] newArray(int size) {
            return new Workshiptime[size];
        }
    };
}
