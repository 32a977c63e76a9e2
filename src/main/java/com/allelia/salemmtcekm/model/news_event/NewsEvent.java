/*
 * One announcement or event item mapped from the JSON keys id, title, date, last_modified,
 * del_status and content, with Parcel support so NewsEventResponse can carry a list of them.
 * writeToParcel emits six strings in field order, and the Parcel constructor reads them back in
 * that same order.
 */
package com.allelia.salemmtcekm.model.news_event;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewsEvent implements Parcelable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * date is kept as the server's string; nothing in this class parses it.
     */
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("last_modified")
    @Expose
    private String last_modified;
    @SerializedName("del_status")
    @Expose
    private String del_status;
    @SerializedName("content")
    @Expose
    private String content;

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getDel_status() {
        return del_status;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getLast_modified() {
        return last_modified;
    }

    /**
     * Leaves every field null. Values come from the JSON mapping or from the Parcel constructor.
     */
    public NewsEvent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {

        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.date);
        dest.writeString(this.last_modified);
        dest.writeString(this.del_status);
        dest.writeString(this.content);
    }

    /**
     * Reading order must match writeToParcel field by field, with content last in both. A new
     * field must be inserted at the same position on both sides.
     */
    protected NewsEvent(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.date = in.readString();
        this.last_modified = in.readString();
        this.del_status = in.readString();
        this.content = in.readString();
    }

    public static final Parcelable.Creator<NewsEvent> CREATOR = new Parcelable.Creator<NewsEvent>() {
        @Override
        public NewsEvent createFromParcel(Parcel source) {
            return new NewsEvent(source);
        }

        @Override
        public NewsEvent[] newArray(int size) {
            return new NewsEvent[size];
        }
    };

}
