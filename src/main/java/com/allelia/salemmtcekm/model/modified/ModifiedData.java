/*
 * Reply carrying a response string, an int status and a ModifiedDate that holds per-section
 * modification times.
 */
package com.allelia.salemmtcekm.model.modified;

public class ModifiedData {

    private String response;
    private int  status;
    private ModifiedDate modified_date;

    public String getResponse() {
        return response;
    }

    public int getStatus() {
        return status;
    }

    public ModifiedDate getModified_date() {
        return modified_date;
    }
}
