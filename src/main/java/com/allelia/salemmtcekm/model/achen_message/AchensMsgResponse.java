/*
 * Holds one JSON reply with a status code, a response string, a modified date and one nested
 * Messages object, which Gson fills through the annotated fields and the getters expose read-only.
 * As a Parcelable, writeToParcel writes the four values in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package com.allelia.salemmtcekm.model.achen_message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AchensMsgResponse implements Parcelable {

    /**
     * An int, so a reply lacking this key leaves it at 0, not null.
     */
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("response")
    @Expose
    private String response;
    @SerializedName("modified_date")
    @Expose
    private String modified_date;
    @SerializedName("messages")
    @Expose
    private Messages messages;

    public int getStatus() {
        return status;
    }

    public String getResponse() {
        return response;
    }

    public String getModified_date() {
        return modified_date;
    }

    public Messages getMessages() {
        return messages;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeString(this.response);
        dest.writeString(this.modified_date);
        // Written last with its class recorded, so it must also be read last; passing the app's
        // class loader on the read side lets the Messages class be found.
        dest.writeParcelable(this.messages, flags);
    }

    public AchensMsgResponse() {
    }

    protected AchensMsgResponse(Parcel in) {
        this.status = in.readInt();
        this.response = in.readString();
        this.modified_date = in.readString();
        this.messages = in.readParcelable(Messages.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AchensMsgResponse> CREATOR = new Parcelable.Creator<AchensMsgResponse>() {
        @Override
        public AchensMsgResponse createFromParcel(Parcel source) {
            return new AchensMsgResponse(source);
        }

        @Override
        public AchensMsgResponse[] newArray(int size) {
            return new AchensMsgResponse[size];
        }
    };
}
