package com.allelia.salemmtcekm.model;

import java.util.ArrayList;

/**
 * Describes one household entry. It holds head-of-family id, name, photo, family name, prayer
 * group name and id, address, an internal id, and parallel lists of member names and ids. Values
 * flow in once through the constructor and out through getters.
 */
public class ParishMemberData {

    private String hof_id;
    private String name;
    private ArrayList<String> names;
    private String photo_url;
    private String family_name;
    private String prayer_group;

    private String prayer_group_id;

    private ArrayList<String> id;

    private String address;

    /**
     * Filled from the constructor's reg_id argument; getInternalId is the only way to read it
     * back.
     */
    private String internalId;

    public String getInternalId() {
        return internalId;
    }

    public ArrayList<String> getNames() {
        return names;
    }

    public String getPrayer_group_id() {
        return prayer_group_id;
    }

    public String getHof_id() {
        return hof_id;
    }

    public String getName() {
        return name;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public String getFamily_name() {
        return family_name;
    }

    public String getPrayer_group() {
        return prayer_group;
    }

    public ArrayList<String> getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }




    /**
     * names and id are assigned, not copied, so later changes to either list by the caller show up
     * through getNames and getId, and the reverse. The ten parameters, mostly strings, must follow
     * this order, with photo_url second-to-third and reg_id last.
     */
    public ParishMemberData(String hof_id, String name, String photo_url,String family_name, String prayer_group, String prayer_group_id, ArrayList<String> names, ArrayList<String> id, String address,String reg_id) {
        this.hof_id = hof_id;
        this.name = name;
        this.names = names;
        this.photo_url = photo_url;
        this.family_name = family_name;
        this.prayer_group = prayer_group;
        this.prayer_group_id = prayer_group_id;
        this.id = id;
        this.address = address;
        this.internalId = reg_id;
    }
}
