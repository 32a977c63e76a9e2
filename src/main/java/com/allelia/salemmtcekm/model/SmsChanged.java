package com.allelia.salemmtcekm.model;

/**
 * Carries a message text and its sender as two strings, readable through getters.
 */
public class SmsChanged {
    private String Msg;
    private String From;

    public SmsChanged(String msg, String from) {
        Msg = msg;
        From = from;
    }

    public String getMsg() {
        return Msg;
    }

    public String getFrom() {
        return From;
    }
}
