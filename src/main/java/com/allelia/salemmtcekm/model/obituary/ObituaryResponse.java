/*
 * Obituary reply holding response, an int status, a list of ObituaryData and modified_date. It has
 * no setters and, unlike the news replies, is not parcelable.
 */
package com.allelia.salemmtcekm.model.obituary;

import java.util.List;

public class ObituaryResponse {

    private String response;
    private int status;
    private List<ObituaryData> obituary;
    private String modified_date;

    public String getResponse() {
        return response;
    }

    public int getStatus() {
        return status;
    }

    public List<ObituaryData> getObituary() {
        return obituary;
    }

    public String getModified_date() {
        return modified_date;
    }
}
