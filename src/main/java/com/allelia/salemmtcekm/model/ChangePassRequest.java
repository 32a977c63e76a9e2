package com.allelia.salemmtcekm.model;

/**
 * Bundles five strings into one request value through the constructor. It has no getters, so
 * outside code can reach these fields only through reflection.
 */
public class ChangePassRequest {
    private String os;
    private String android_id;
    private String key;
    private String password;
    private String userid;

    public ChangePassRequest(String os, String android_id, String key, String password, String userid) {
        this.os = os;
        this.android_id = android_id;
        this.key = key;
        this.password = password;
        this.userid = userid;
    }


}
