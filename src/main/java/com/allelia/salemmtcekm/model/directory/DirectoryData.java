/*
 * Holds a directory reply: a status code, a response string, a modified date and a list of Member
 * entries, filled by Gson from the annotated keys. As a Parcelable, writeToParcel writes the three
 * plain values and then the list. The Parcel constructor reads them in the same order into a fresh
 * ArrayList, using Member's class loader so each element can be rebuilt through Member.CREATOR.
 */
package com.allelia.salemmtcekm.model.directory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DirectoryData implements Parcelable {
    public static final Creator<DirectoryData> CREATOR = new Creator<DirectoryData>() {
        @Override
        public DirectoryData createFromParcel(Parcel source) {
            return new DirectoryData(source);
        }

        @Override
        public DirectoryData[] newArray(int size) {
            return new DirectoryData[size];
        }
    };
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("response")
    @Expose
    private String response;
    @SerializedName("modified_date")
    @Expose
    private String modified_date;
    @SerializedName("members")
    @Expose
    private List<Member> members;

    public DirectoryData() {
    }

    public int getStatus() {
        return status;
    }

    public String getResponse() {
        return response;
    }

    public String getModified_date() {
        return modified_date;
    }

    public List<Member> getMembers() {
        return members;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeString(this.response);
        dest.writeString(this.modified_date);
        // writeList writes each element along with its type; Member is Parcelable, so each element
        // is written through its own writeToParcel.
        dest.writeList(this.members);
    }

    protected DirectoryData(Parcel in) {
        this.status = in.readInt();
        this.response = in.readString();
        this.modified_date = in.readString();
        this.members = new ArrayList<Member>();
        in.readList(this.members, Member.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
