package com.allelia.salemmtcekm.model;

/**
 * Bundles five strings into one request value with no accessors.
 */
public class OtpVerifyData {
    private String os;
    private String android_id;
    private String key;
    private String mobile_no;
    private String otp_code;

    /**
     * The last parameter is named otp_status but is stored in the otp_code field.
     */
    public OtpVerifyData(String os, String android_id, String key, String mobile_no, String otp_status) {
        this.os = os;
        this.android_id = android_id;
        this.key = key;
        this.mobile_no = mobile_no;
        this.otp_code = otp_status;
    }
}
