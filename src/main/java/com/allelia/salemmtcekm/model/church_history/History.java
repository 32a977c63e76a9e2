/*
 * Holds the id, history text and last-modified string from the history object of a reply, filled
 * by Gson and readable through getters. As a Parcelable it is written as a nested value by
 * HistoryData, and writeToParcel and the Parcel constructor handle the three strings in the same
 * order.
 */
package com.allelia.salemmtcekm.model.church_history;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class History implements Parcelable {
    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances, and
     * newArray sizes arrays of them.
     */
    public static final Creator<History> CREATOR = new Creator<History>() {
        @Override
        public History createFromParcel(Parcel source) {
            return new History(source);
        }

        @Override
        public History[] newArray(int size) {
            return new History[size];
        }
    };
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("history_text")
    @Expose
    private String history_text;
    @SerializedName("last_modified")
    @Expose
    private String last_modified;


    public History() {
    }

    public String getId() {
        return id;
    }

    public String getHistory_text() {
        return history_text;
    }

    public String getLast_modified() {
        return last_modified;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.history_text);
        dest.writeString(this.last_modified);
    }

    protected History(Parcel in) {
        this.id = in.readString();
        this.history_text = in.readString();
        this.last_modified = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
