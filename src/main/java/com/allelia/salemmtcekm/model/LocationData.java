package com.allelia.salemmtcekm.model;

/**
 * Bundles a position and its context into one value with no getters. Latitude and longitude are
 * kept as strings, not numbers.
 */
public class LocationData {
    private String os;
    private String key;
    private String lat;
    private String lon;
    private String userid;

    public LocationData(String os, String key, String lat, String lon, String userid) {
        this.os = os;
        this.key = key;
        this.lat = lat;
        this.lon = lon;
        this.userid = userid;
    }
}
