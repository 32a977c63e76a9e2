package com.allelia.salemmtcekm.model.song;

/**
 * One song of the list "circulars": its title and its text as HTML.
 */
public class Circular {
    private String title;
    private String song;

    public Circular() {
    }

    public String getTitle() {
        return title;
    }

    public String getSong() {
        return song;
    }
}
