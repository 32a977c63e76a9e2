/*
 * Request body carrying the operating system, device id and key, with an optional user id.
 */
package com.allelia.salemmtcekm.requestModel;

public class ModifiedDateRequest {
    private String os;
    private String android_id;
    private String key;
    private String userid;

    public ModifiedDateRequest(String os, String android_id, String key, String userid) {
        this.os = os;
        this.android_id = android_id;
        this.key = key;
        this.userid=userid;
    }
    /**
     * Leaves userid null for requests made without a user.
     */
    public ModifiedDateRequest(String os, String android_id, String key) {
        this.os = os;
        this.android_id = android_id;
        this.key = key;

    }
}
