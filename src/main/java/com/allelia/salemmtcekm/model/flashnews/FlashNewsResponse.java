/*
 * Holds a flash-news reply mapped from the JSON keys response, status, flashnews and
 * modified_date, and lets it be passed between Android components as a Parcel. writeToParcel and
 * the Parcel constructor handle the same four fields in the same order. The nested list goes
 * through Flashnews.CREATOR, so the parcel layouts of the two classes must stay in step.
 */
package com.allelia.salemmtcekm.model.flashnews;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FlashNewsResponse implements Parcelable{

    @SerializedName("response")
    @Expose
    private String response;
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("flashnews")
    @Expose
    private List<Flashnews> flashnews = null;
    @SerializedName("modified_date")
    @Expose
    private String modified_date;

    public String getResponse() {
        return response;
    }

    public int getStatus() {
        return status;
    }

    public List<Flashnews> getFlashnews() {
        return flashnews;
    }

    public String getModified_date() {
        return modified_date;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(this.response);
        dest.writeInt(this.status);
        dest.writeTypedList(this.flashnews);
        dest.writeString(this.modified_date);
    }

    public FlashNewsResponse(){

    }

    /**
     * Reads in exactly the write order: string, int, typed list, string. Swapping any two reads
     * would put values in the wrong fields or misread the list length.
     */
    protected FlashNewsResponse(Parcel in) {
        this.response = in.readString();
        this.status = in.readInt();
        this.flashnews = in.createTypedArrayList(Flashnews.CREATOR);
        this.modified_date = in.readString();
    }

    public static final Parcelable.Creator<FlashNewsResponse> CREATOR = new Parcelable.Creator<FlashNewsResponse>() {
        @Override
        public FlashNewsResponse createFromParcel(Parcel source) {
            return new FlashNewsResponse(source);
        }

        @Override
        public FlashNewsResponse[] newArray(int size) {
            return new FlashNewsResponse[size];
        }
    };

}
