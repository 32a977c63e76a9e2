/*
 * Holds the announcement and event reply, mapping the JSON keys response, status,
 * announcement_event and modified_date. It is parcelable so it can be handed between Android
 * components. The item list is written with writeTypedList and rebuilt with NewsEvent.CREATOR, so
 * this class's parcel layout depends on NewsEvent's.
 */
package com.allelia.salemmtcekm.model.news_event;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsEventResponse implements Parcelable{

    @SerializedName("response")
    @Expose
    private String response;
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("announcement_event")
    @Expose
    private List<NewsEvent> announcement_event = null;
    @SerializedName("modified_date")
    @Expose
    private String modified_date;

    public String getModified_date() {
        return modified_date;
    }

    public String getResponse() {
        return response;
    }

    public int getStatus() {
        return status;
    }

    public List<NewsEvent> getNews_event() {
        return announcement_event;
    }

    public NewsEventResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(this.response);
        dest.writeInt(this.status);
        dest.writeTypedList(this.announcement_event);
        dest.writeString(this.modified_date);
    }

    /**
     * Reads string, int, list and string in the write order.
     */
    protected NewsEventResponse(Parcel in) {
        this.response = in.readString();
        this.status = in.readInt();
        this.announcement_event = in.createTypedArrayList(NewsEvent.CREATOR);
        this.modified_date = in.readString();
    }

    public static final Parcelable.Creator<NewsEventResponse> CREATOR = new Parcelable.Creator<NewsEventResponse>() {
        @Override
        public NewsEventResponse createFromParcel(Parcel source) {
            return new NewsEventResponse(source);
        }

        @Override
        public NewsEventResponse[] newArray(int size) {
            return new NewsEventResponse[size];
        }
    };

}
