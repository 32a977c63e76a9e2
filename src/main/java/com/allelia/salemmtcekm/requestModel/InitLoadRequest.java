/*
 * Request body with public fields for the operating system, device id, key and last modified date,
 * all set by the constructor.
 */
package com.allelia.salemmtcekm.requestModel;

public class InitLoadRequest {
    public InitLoadRequest(String os, String android_id, String key, String modified_date) {
        this.os = os;
        this.android_id = android_id;
        this.key = key;
        this.modified_date = modified_date;

    }

    public String os;
    public String android_id;
    public String key;
    public String modified_date;
}
