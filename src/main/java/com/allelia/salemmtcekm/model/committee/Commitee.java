/*
 * Holds one committee entry from a reply: an id, a name, a sort-order string and a list of
 * Position objects, filled by Gson. As a Parcelable, writeToParcel writes the three strings and
 * then the list, and the Parcel constructor reads them back in that order, rebuilding the list
 * into a fresh ArrayList.
 */
package com.allelia.salemmtcekm.model.committee;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Commitee implements Parcelable {

    public static final Creator<Commitee> CREATOR = new Creator<Commitee>() {
        @Override
        public Commitee createFromParcel(Parcel source) {
            return new Commitee(source);
        }

        @Override
        public Commitee[] newArray(int size) {
            return new Commitee[size];
        }
    };
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Held as text, so a numeric ordering needs parsing first; compared as strings, "10" sorts
     * before "9".
     */
    @SerializedName("cat_sort_order")
    @Expose
    private String cat_sort_order;
    @SerializedName("positions")
    @Expose
    private List<Position> positions;

    public Commitee() {
    }

    public String getCat_sort_order() {
        return cat_sort_order;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Position> getPositions() {
        return positions;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.cat_sort_order);
        dest.writeList(this.positions);
    }

    protected Commitee(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.cat_sort_order = in.readString();
        // readList appends into a list it is given rather than returning one, so the list must
        // exist before the call.
        this.positions = new ArrayList<Position>();
        in.readList(this.positions, Position.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
