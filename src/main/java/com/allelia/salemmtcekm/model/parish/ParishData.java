/*
 * Parish reply wrapping response, an int status, one Parish and modified_date. Parish is
 * parcelable, but this wrapper is not.
 */
package com.allelia.salemmtcekm.model.parish;

public class ParishData {

    private String response;
    private int status;
    private Parish parish;
    private String modified_date;

    public String getResponse() {
        return response;
    }

    public int getStatus() {
        return status;
    }

    public Parish getParish() {
        return parish;
    }

    public String getModified_date() {
        return modified_date;
    }
}
