/*
 * Wraps a login reply: status, response and msg strings together with the user's Data. There are
 * no setters, so the fields are set only by reflection.
 */
package com.allelia.salemmtcekm.model.login;

public class LoginData {
    private Data data;
    private String status;
    private String response;
    private String msg;

    public Data getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public String getResponse() {
        return response;
    }

    public String getMsg() {
        return msg;
    }
}
