/*
 * Holds one committee position: an id, a name, a sort-order string and its list of CommitteeMember
 * entries, filled by Gson from the annotated keys and read only through getters.
 */
package com.allelia.salemmtcekm.model.committee;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Serializable, so a Commitee parcels its positions with their members. */
public class Position implements Serializable {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Text, like cat_sort_order in Commitee, so it must be parsed before ordering numerically.
     */
    @SerializedName("pos_sort_order")
    @Expose
    private String pos_sort_order;
    @SerializedName("member")
    @Expose
    private List<CommitteeMember> member;

    public String getPos_sort_order() {
        return pos_sort_order;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CommitteeMember> getMember() {
        return member;
    }
}
