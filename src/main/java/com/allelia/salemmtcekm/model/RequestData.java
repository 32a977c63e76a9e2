package com.allelia.salemmtcekm.model;

/**
 * Bundles four request strings with no accessors. modified_date is kept as text, not as a parsed
 * date.
 */
public class RequestData {
    private String os;
    private String android_id;
    private String key;
    private String modified_date;

    public RequestData(String os, String android_id, String key, String modified_date) {
        this.os = os;
        this.android_id = android_id;
        this.key = key;
        this.modified_date = modified_date;
    }
}
