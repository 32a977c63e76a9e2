/*
 * Holds the six string values of the nested messages object in the reply, filled by Gson from the
 * annotated keys and read only through getters. As a Parcelable it travels inside
 * AchensMsgResponse through writeParcelable. writeToParcel and the Parcel constructor must handle
 * the fields in the same order, since strings are read back purely by position.
 */
package com.allelia.salemmtcekm.model.achen_message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Messages implements Parcelable {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("vicar")
    @Expose
    private String vicar;
    @SerializedName("assistant_vicar")
    @Expose
    private String assistant_vicar;
    @SerializedName("secretary")
    @Expose
    private String secretary;
    @SerializedName("last_modified")
    @Expose
    private String last_modified;
    /**
     * Kept as the raw JSON string; no value is parsed or filtered on it here.
     */
    @SerializedName("del_status")
    @Expose
    private String del_status;

    public String getSecretary() {
        return secretary;
    }

    public String getId() {
        return id;
    }

    public String getVicar() {
        return vicar;
    }

    public String getAssistant_vicar() {
        return assistant_vicar;
    }

    public String getLast_modified() {
        return last_modified;
    }

    public String getDel_status() {
        return del_status;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is id, vicar, assistant_vicar, secretary, last_modified, del_status; the
        // getters are declared in another order, which does not affect parcelling.
        dest.writeString(this.id);
        dest.writeString(this.vicar);
        dest.writeString(this.assistant_vicar);
        dest.writeString(this.secretary);
        dest.writeString(this.last_modified);
        dest.writeString(this.del_status);
    }

    public Messages() {
    }

    protected Messages(Parcel in) {
        this.id = in.readString();
        this.vicar = in.readString();
        this.assistant_vicar = in.readString();
        this.secretary = in.readString();
        this.last_modified = in.readString();
        this.del_status = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 because only strings are written, no file descriptors.
        return 0;
    }

    public static final Parcelable.Creator<Messages> CREATOR = new Parcelable.Creator<Messages>() {
        @Override
        public Messages createFromParcel(Parcel source) {
            return new Messages(source);
        }

        @Override
        public Messages[] newArray(int size) {
            return new Messages[size];
        }
    };
}
