package com.allelia.salemmtcekm.model.obituary;

/**
 * One obituary; field names match the JSON keys. The date is sent as "dd-MM-yyyy".
 */
public class ObituaryData {
    private String id;
    private String name;
    private String date;
    private String description;
    private String image;
    private String del_status;

    public ObituaryData() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getDel_status() {
        return del_status;
    }
}
