/*
 * Holds one prayer meeting as read-only strings: who hosts it, its group, when and where it is
 * held, two phone numbers and a map position.
 */
package com.allelia.salemmtcekm.model.prayer_meeting;

/**
 * One prayer meeting of the list "meeting"; meeting_date is "dd-MM-yyyy HH:mm".
 */
public class Meeting {
    private String id;
    private String userid;
    private String name;
    private String groupname;
    private String image;
    private String meeting_date;
    private String address;
    private String phone1;
    private String phone2;
    /**
     * The position comes as text, so the latitude and longitude must be parsed into numbers before
     * a map can use them; either may be null or unparsable.
     */
    private String latitude;
    private String longitude;
    private String last_modified;
    private String del_status;

    /**
     * Since there are no setters, this empty constructor lets a reflective reader create the
     * object and then write its fields.
     */
    public Meeting() {
    }

    public String getId() {
        return id;
    }

    public String getUserid() {
        return userid;
    }

    public String getName() {
        return name;
    }

    public String getGroupname() {
        return groupname;
    }

    public String getImage() {
        return image;
    }

    public String getMeeting_date() {
        return meeting_date;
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
}
