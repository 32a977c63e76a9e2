package com.allelia.salemmtcekm.model;

/**
 * Bundles four message strings with no accessors. The constructor takes key last even though it is
 * declared first.
 */
public class ContactRequest {

    private String key;
    private String sender;
    private String receiver;
    private String message;

    public ContactRequest(String sender, String receiver, String message, String key) {
        this.key = key;
        this.sender = sender;
        this.receiver = receiver;
        this.message = message;
    }
}
