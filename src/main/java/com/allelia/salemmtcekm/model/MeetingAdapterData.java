package com.allelia.salemmtcekm.model;

/**
 * Holds one meeting row for display. It pairs the meeting's id and date with the hosting head of
 * family's id, name, address, two phones and image, plus coordinates, a last-modified value and a
 * prayer group. All twelve values are strings set by the constructor and read through getters,
 * with no conversion or null handling.
 */
public class MeetingAdapterData {

    private String lat;

    private String lon;

    private String last_modified;

    private String prayer_group;

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getLast_modified() {
        return last_modified;
    }

    public String getPrayer_group() {
        return prayer_group;
    }

    /**
     * The meeting and host fields are declared after the getters for lat, lon, last_modified and
     * prayer_group. Declaration order has no effect on behaviour in Java.
     */
    private String pm_id;

    private String hof_id;

    private String hof_name;

    private String hof_address;

    private String hof_phone1;

    private String hof_phone2;

    private String hof_image;

    private String pm_date;

    public String getPm_id() {
        return pm_id;
    }

    public String getHof_id() {
        return hof_id;
    }

    public String getHof_name() {
        return hof_name;
    }

    public String getHof_address() {
        return hof_address;
    }

    public String getHof_phone1() {
        return hof_phone1;
    }

    public String getHof_phone2() {
        return hof_phone2;

    }

    public String getHof_image() {
        return hof_image;
    }

    public String getPm_date() {
        return pm_date;
    }

    /**
     * The constructor takes the eight meeting and host values first, then lat, lon, last_modified
     * and prayer_group. Because every parameter is a string, callers must follow this order
     * exactly.
     */
    public MeetingAdapterData(String pm_id, String hof_id, String hof_name, String hof_address, String hof_phone1, String hof_phone2, String hof_image, String pm_date, String lat, String lon, String last_modified, String prayer_group) {
        this.pm_id = pm_id;
        this.hof_id = hof_id;
        this.hof_name = hof_name;

        this.hof_address = hof_address;
        this.hof_phone1 = hof_phone1;
        this.hof_phone2 = hof_phone2;
        this.hof_image = hof_image;
        this.pm_date = pm_date;
        this.lat = lat;
        this.lon = lon;
        this.last_modified = last_modified;
        this.prayer_group = prayer_group;
    }
}
