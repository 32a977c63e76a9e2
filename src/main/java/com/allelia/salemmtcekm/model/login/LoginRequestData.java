/*
 * Login request body built in one constructor call. mobile_no is stored as mobile and pwd as
 * password, so those field names, not the parameter names, are what a reflective serializer emits.
 */
package com.allelia.salemmtcekm.model.login;

public class LoginRequestData {

    private String os;
    private String imei;
    private String key;
    private String mobile;
    private String fcm_id;
    private String password;

    public LoginRequestData(String os, String imei, String key, String mobile_no, String fcm_id, String pwd) {
        this.os = os;
        this.imei = imei;
        this.key = key;
        this.mobile = mobile_no;
        this.fcm_id = fcm_id;
        this.password = pwd;
    }
}
