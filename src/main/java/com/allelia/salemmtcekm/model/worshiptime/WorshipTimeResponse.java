/*
 * Holds a worship-time reply that Gson fills from JSON keys, and lets it travel in an Android
 * Parcel. writeToParcel writes response, status, the list and modified_date in that order. The
 * Parcel constructor, which CREATOR calls, reads them back in the same order.
 */
package com.allelia.salemmtcekm.model.worshiptime;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class WorshipTimeResponse implements Parcelable {
    @Expose
    @SerializedName("response")
    private String response;
    @Expose
    @SerializedName("status")
    private int status;
    @Expose
    @SerializedName("worshiptime")
    private List<Workshiptime> worshiptime;
    @Expose
    @SerializedName("modified_date")
    private String modified_date;

    public String getResponse() {
        return response;
    }

    public int getStatus() {
        return status;
    }

    public List<Workshiptime> getWorkshiptime() {
        return worshiptime;
    }

    public String getModified_date() {
        return modified_date;
    }

    /**
     * Leaves every field at its default, null or 0, until filled.
     */
    public WorshipTimeResponse() {
        
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor, or values land in the
        // wrong fields.
        dest.writeString(this.response);
        dest.writeInt(this.status);
        dest.writeList(this.worshiptime);
        dest.writeString(this.modified_date);
    }

    protected WorshipTimeResponse(Parcel in) {
        this.response = in.readString();
        this.status = in.readInt();
        // readList adds into an existing list, so one is created first; elements load with
        // Workshiptime's class loader.
        this.worshiptime = new ArrayList();
        in.readList(this.worshiptime, Workshiptime.class.getClassLoader());
        this.modified_date = in.readString();
    }

    public static final Parcelable.Creator<WorshipTimeResponse> CREATOR = new Parcelable.Creator<WorshipTimeResponse>() {
        @Override
        public WorshipTimeResponse createFromParcel(Parcel source) {
            return new WorshipTimeResponse(source);
        }

        @Override
        public WorshipTimeResponse[] newArray(int size) {
            return new WorshipTimeResponse[size];
        }
    };
}
