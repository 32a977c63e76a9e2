/*
 * Read-only holder that Gson fills from a reply carrying a response string, a last-updated date
 * and a list of circulars.
 */
package com.allelia.salemmtcekm.model.song;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SongModel {

    @Expose
    @SerializedName("response")
   private String response;
    /**
     * Maps the JSON key last_updated_date onto this camel-case field.
     */
    @Expose
    @SerializedName("last_updated_date")
   private String lastUpdatedDate;
    @Expose
    @SerializedName("circulars")
    private ArrayList<Circular> circulars;

    public String getResponse() {
        return response;
    }

    public String getLastUpdatedDate() {
        return lastUpdatedDate;
    }

    public ArrayList<Circular> getCirculars() {
        return circulars;
    }
}
