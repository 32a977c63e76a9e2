/*
 * Holds one directory entry of 27 string values, from ids and a name through contact details,
 * dates, image references and coordinates to modification data, all filled by Gson from the
 * annotated keys and read only through getters. DirectoryData carries a list of these and parcels
 * each element through writeToParcel, which writes the 27 strings in field declaration order, and
 * the Parcel constructor reads them back in exactly that order. A Parcel holds only positions, not
 * names, so adding, removing or reordering a field means changing both methods together.
 */
package com.allelia.salemmtcekm.model.directory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Member implements Parcelable {


    /**
     * Used by Parcel.readList in DirectoryData to rebuild each entry; the field must stay public,
     * static and named CREATOR for Android to find it.
     */
    public static final Creator<Member> CREATOR = new Creator<Member>() {
        @Override
        public Member createFromParcel(Parcel source) {
            return new Member(source);
        }

        @Override
        public Member[] newArray(int size) {
            return new Member[size];
        }
    };
    /**
     * Like every field here, id is a string, so numeric ids arrive as text and compare as text.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("internalID")
    @Expose
    private String internalID;
    /**
     * headid, relationid and relationship are stored exactly as received; nothing here links
     * entries to one another.
     */
    @SerializedName("headid")
    @Expose
    private String headid;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("relationid")
    @Expose
    private String relationid;
    @SerializedName("relationship")
    @Expose
    private String relationship;
    /**
     * Text, so ordering entries numerically needs parsing first; compared as strings, "10" sorts
     * before "9".
     */
    @SerializedName("relation_sort_order")
    @Expose
    private String relation_sort_order;
    @SerializedName("address")
    @Expose
    private String address;
    /**
     * Each contact value is kept in its own slot, and a key missing from the JSON leaves that slot
     * null rather than empty.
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
    @SerializedName("email1")
    @Expose
    private String email1;
    @SerializedName("email2")
    @Expose
    private String email2;
    @SerializedName("prayer_groupid")
    @Expose
    private String prayer_groupid;
    @SerializedName("prayer_group")
    @Expose
    private String prayer_group;
    @SerializedName("blood_group")
    @Expose
    private String blood_group;
    /**
     * dob and wedding are unparsed strings, so any date handling must parse them in the format the
     * server sends.
     */
    @SerializedName("dob")
    @Expose
    private String dob;
    @SerializedName("wedding")
    @Expose
    private String wedding;
    @SerializedName("family_name")
    @Expose
    private String family_name;
    @SerializedName("mother_parish")
    @Expose
    private String mother_parish;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("family_photo")
    @Expose
    private String family_photo;
    /**
     * Coordinates arrive as strings, so a caller must parse them, for example
     * Double.parseDouble("9.5") gives 9.5, and must guard against null or blank values, which make
     * that call throw.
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
    /**
     * Kept as the raw string; no entry is skipped or hidden here based on its value.
     */
    @SerializedName("del_status")
    @Expose
    private String del_status;

    /**
     * No-arg constructor that Gson can use to create the object before filling its fields.
     */
    public Member() {
    }

    public String getId() {
        return id;
    }

    /**
     * Getters are declared in a different order from the fields; only the field order matters for
     * parcelling.
     */
    public String getHeadid() {
        return headid;
    }

    public String getInternalID() {
        return internalID;
    }

    public String getName() {
        return name;
    }

    public String getRelationid() {
        return relationid;
    }

    public String getRelation_sort_order() {
        return relation_sort_order;
    }

    public String getRelationship() {
        return relationship;
    }

    public String getAddress() {
        return address;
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

    public String getEmail1() {
        return email1;
    }

    public String getEmail2() {
        return email2;
    }

    public String getPrayer_groupid() {
        return prayer_groupid;
    }

    public String getPrayer_group() {
        return prayer_group;
    }

    public String getBlood_group() {
        return blood_group;
    }

    public String getDob() {
        return dob;
    }

    public String getWedding() {
        return wedding;
    }

    public String getFamily_name() {
        return family_name;
    }

    public String getMother_parish() {
        return mother_parish;
    }

    public String getImage() {
        return image;
    }

    public String getFamily_photo() {
        return family_photo;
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // internalID is written second, right after id, even though its getter comes after
        // getHeadid; the read side must keep this same sequence.
        dest.writeString(this.id);
        dest.writeString(this.internalID);
        dest.writeString(this.headid);
        dest.writeString(this.name);
        dest.writeString(this.relationid);
        dest.writeString(this.relationship);
        dest.writeString(this.relation_sort_order);
        dest.writeString(this.address);
        dest.writeString(this.phone1);
        dest.writeString(this.phone2);
        dest.writeString(this.landline1);
        dest.writeString(this.landline2);
        dest.writeString(this.email1);
        dest.writeString(this.email2);
        dest.writeString(this.prayer_groupid);
        dest.writeString(this.prayer_group);
        dest.writeString(this.blood_group);
        dest.writeString(this.dob);
        dest.writeString(this.wedding);
        dest.writeString(this.family_name);
        dest.writeString(this.mother_parish);
        dest.writeString(this.image);
        dest.writeString(this.family_photo);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        // last_modified and del_status close the sequence, so a value appended after them must
        // also be read last in the constructor.
        dest.writeString(this.last_modified);
        dest.writeString(this.del_status);
    }

    protected Member(Parcel in) {
        // Reads exactly 27 strings in write order; a null written by writeString comes back as
        // null.
        this.id = in.readString();
        this.internalID = in.readString();
        this.headid = in.readString();
        this.name = in.readString();
        this.relationid = in.readString();
        this.relationship = in.readString();
        this.relation_sort_order = in.readString();
        this.address = in.readString();
        this.phone1 = in.readString();
        this.phone2 = in.readString();
        this.landline1 = in.readString();
        this.landline2 = in.readString();
        this.email1 = in.readString();
        this.email2 = in.readString();
        this.prayer_groupid = in.readString();
        this.prayer_group = in.readString();
        this.blood_group = in.readString();
        this.dob = in.readString();
        this.wedding = in.readString();
        this.family_name = in.readString();
        this.mother_parish = in.readString();
        this.image = in.readString();
        this.family_photo = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.last_modified = in.readString();
        this.del_status = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 because only strings are written, no file descriptors.
        return 0;
    }
}
