/*
 * Holds a reply with a status code, a response string, a modified date and one nested History
 * object, which Gson fills from the annotated keys. As a Parcelable, writeToParcel puts the three
 * plain values first and the History last, and the Parcel constructor reads them back in that
 * order.
 */
package com.allelia.salemmtcekm.model.church_history;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HistoryData implements Parcelable {
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("response")
    @Expose
    private String response;
    @SerializedName("modified_date")
    @Expose
    private String modified_date;
    @SerializedName("history")
    @Expose
    private History history;

    public int getStatus() {
        return status;
    }

    public String getResponse() {
        return response;
    }

    public String getModified_date() {
        return modified_date;
    }

    public History getHistory() {
        return history;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeString(this.response);
        dest.writeString(this.modified_date);
        // writeParcelable records the value's class as well as its data, and a null history is
        // written as a null marker, so it reads back as null.
        dest.writeParcelable(this.history, flags);
    }

    public HistoryData() {
    }

    protected HistoryData(Parcel in) {
        this.status = in.readInt();
        this.response = in.readString();
        this.modified_date = in.readString();
        // The app's class loader lets the History class be found when the data is unparcelled.
        this.history = in.readParcelable(History.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HistoryData> CREATOR = new Creator<HistoryData>() {
        @Override
        public HistoryData createFromParcel(Parcel source) {
            return new HistoryData(source);
        }

        @Override
        public HistoryData[] newArray(int size) {
            return new HistoryData[size];
        }
    };
}
