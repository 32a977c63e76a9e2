/*
 * Full parish profile mapped from JSON, with every value held as a string: name, address, contact
 * numbers, email, website, coordinates, secretary, and the vichar and assistant vichar ids, names
 * and photos. It is parcelable so the profile can be passed between Android components.
 * writeToParcel and the Parcel constructor handle the same 21 string fields in the same order. A
 * Parcel carries no field names, so that order is the whole contract between the two methods.
 */
package com.allelia.salemmtcekm.model.parish;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Parish implements Parcelable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * The id fields here and the name and photo fields further down come from separate JSON keys,
     * and this class does not tie them together. The assistant keys use both the assist_ and asst_
     * prefixes, so each must be matched exactly.
     */
    @SerializedName("vichar_id")
    @Expose
    private String vichar_id;
    @SerializedName("assist_vichar_id")
    @Expose
    private String assist_vichar_id;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("parish_pic")
    @Expose
    private String parish_pic;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("website")
    @Expose
    private String website;
    /**
     * Two mobile and two landline slots use separate keys. Any of them may be null when the reply
     * leaves it out, since nothing here checks them.
     */
    @SerializedName("phone1")
    @Expose
    private String phone1;
    @SerializedName("phone2")
    @Expose
    private String phone2;
    @SerializedName("landline1")
    @Expose
    private String landline1;
    @SerializedName("landline2")
    @Expose
    private String landline2;
    /**
     * Latitude and longitude stay as text. A caller that needs numbers has to parse them and
     * handle null or malformed values, as this class does neither.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("last_modified")
    @Expose
    private String last_modified;
    @SerializedName("del_status")
    @Expose
    private String del_status;
    @SerializedName("secretary")
    @Expose
    private String secretary;
    @SerializedName("vichar_name")
    @Expose
    private String vichar_name;
    @SerializedName("vichar_photo")
    @Expose
    private String vichar_photo;
    @SerializedName("asst_vichar_name")
    @Expose
    private String asst_vichar_name;
    @SerializedName("asst_vichar_photo")
    @Expose
    private String asst_vichar_photo;

    public String getSecretary() {
        return secretary;
    }

    public String getId() {
        return id;
    }

    public String getWebsite() {
        return website;
    }

    public String getName() {
        return name;
    }

    public String getVichar_id() {
        return vichar_id;
    }

    public String getAssist_vichar_id() {
        return assist_vichar_id;
    }

    public String getAddress() {
        return address;
    }

    public String getParish_pic() {
        return parish_pic;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone1() {
        return phone1;
    }

    public String getPhone2() {
        return phone2;
    }

    public String getLandline1() {
        return landline1;
    }

    public String getLandline2() {
        return landline2;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLast_modified() {
        return last_modified;
    }

    public String getDel_status() {
        return del_status;
    }

    public String getVichar_name() {
        return vichar_name;
    }

    public String getVichar_photo() {
        return vichar_photo;
    }

    public String getAsst_vichar_name() {
        return asst_vichar_name;
    }

    public String getAsst_vichar_photo() {
        return asst_vichar_photo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 21 fields as strings, nulls included, since writeString records null and
     * readString returns it.
     */
    @Override
    public void writeToParcel(Parcel dest, int i) {

        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.vichar_id);
        dest.writeString(this.assist_vichar_id);
        dest.writeString(this.address);
        dest.writeString(this.parish_pic);
        dest.writeString(this.email);
        dest.writeString(this.website);
        dest.writeString(this.phone1);
        dest.writeString(this.phone2);
        dest.writeString(this.landline1);
        dest.writeString(this.landline2);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        dest.writeString(this.last_modified);
        dest.writeString(this.del_status);
        dest.writeString(this.secretary);
        dest.writeString(this.vichar_name);
        dest.writeString(this.vichar_photo);
        dest.writeString(this.asst_vichar_name);
        dest.writeString(this.asst_vichar_photo);

    }

    public Parish() {
    }

    /**
     * Reads the 21 strings back in write order. A new field must go at the same position in both
     * methods, because adding it on one side only shifts every later value. For example, an extra
     * read placed before email would give the new field the email string and push website's value
     * into email.
     */
    protected Parish(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.vichar_id = in.readString();
        this.assist_vichar_id = in.readString();
        this.address = in.readString();
        this.parish_pic = in.readString();
        this.email = in.readString();
        this.website = in.readString();
        this.phone1 = in.readString();
        this.phone2 = in.readString();
        this.landline1 = in.readString();
        this.landline2 = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.last_modified = in.readString();
        this.del_status = in.readString();
        this.secretary = in.readString();
        this.vichar_name = in.readString();
        this.vichar_photo = in.readString();
        this.asst_vichar_name = in.readString();
        this.asst_vichar_photo = in.readString();
    }

    /**
     * Android requires this public static field, named exactly CREATOR, to rebuild Parish objects
     * from a Parcel. newArray supplies correctly typed arrays for array reads.
     */
    public static final Parcelable.Creator<Parish> CREATOR = new Parcelable.Creator<Parish>() {
        @Override
        public Parish createFromParcel(Parcel source) {
            return new Parish(source);
        }

        @Override
        public Parish[] newArray(int size) {
            return new Parish[size];
        }
    };

}
