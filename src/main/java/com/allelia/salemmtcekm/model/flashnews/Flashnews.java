/*
 * One flash-news item mapped from the JSON keys id, news, display_status, last_modified and
 * del_status, all kept as raw strings. Parcel support lets a list of items travel inside
 * FlashNewsResponse. Each field is written and read as one string in a fixed order, and that order
 * is the only link between writeToParcel and the Parcel constructor.
 */
package com.allelia.salemmtcekm.model.flashnews;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Flashnews implements Parcelable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("news")
    @Expose
    private String news;
    /**
     * display_status and del_status are the server's raw strings. Nothing in this class turns them
     * into flags, so any meaning is applied by callers.
     */
    @SerializedName("display_status")
    @Expose
    private String display_status;
    @SerializedName("last_modified")
    @Expose
    private String last_modified;
    @SerializedName("del_status")
    @Expose
    private String del_status;

    public String getId() {
        return id;
    }

    public String getNews() {
        return news;
    }

    public String getDisplay_status() {
        return display_status;
    }

    public String getLast_modified() {
        return last_modified;
    }

    public String getDel_status() {
        return del_status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {

        dest.writeString(this.id);
        dest.writeString(this.news);
        dest.writeString(this.display_status);
        dest.writeString(this.last_modified);
        dest.writeString(this.del_status);

    }

    public Flashnews(){

    }

    protected Flashnews(Parcel in) {
        this.id = in.readString();
        this.news = in.readString();
        this.display_status = in.readString();
        this.last_modified = in.readString();
        this.del_status = in.readString();
    }

    /**
     * Android looks this field up by the exact name CREATOR. FlashNewsResponse passes it to
     * createTypedArrayList to rebuild each item.
     */
    public static final Creator<Flashnews> CREATOR = new Creator<Flashnews>() {
        @Override
        public Flashnews createFromParcel(Parcel source) {
            return new Flashnews(source);
        }

        @Override
        public Flashnews[] newArray(int size) {
            return new Flashnews[size];
        }
    };

}
