package com.allelia.salemmtcekm.model;

/**
 * Holds one obituary record as five strings: id, name, description, date and a URL. The
 * constructor sets them and getters return them unchanged. The date is never parsed.
 */
public class ObituaryDataAdapter {
    private String id;
    private String obituary_name;
    private String description;
    private String date;
    private String url;

    public ObituaryDataAdapter(String id, String obituary_name, String description, String date,String url) {
        this.id = id;
        this.obituary_name = obituary_name;
        this.description = description;
        this.date = date;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }


    public String getId() {
        return id;
    }

    public String getObituary_name() {
        return obituary_name;
    }

    public String getDescription() {
        return description;
    }

    public String getDate() {
        return date;
    }
}
