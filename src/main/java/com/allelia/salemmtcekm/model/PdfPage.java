package com.allelia.salemmtcekm.model;

/**
 * Describes an entry that points to a page number, with a title and an optional song number. Use
 * one of the two constructors depending on whether a song number is known.
 */
public class PdfPage {
    private String title;
    private int page_no;
    private int song_no;

    /**
     * song_no is left at Java's default of 0, so getSong_no returns 0 for entries built here.
     */
    public  PdfPage(String title, int page_no) {
        this.title = title;
        this.page_no = page_no;

    }

    public  PdfPage(String title, int page_no,int song_no) {
        this.title = title;
        this.page_no = page_no;
        this.song_no = song_no;
    }


    public int getSong_no() {
        return song_no;
    }

    public String getTitle() {
        return title;
    }

    public int getPage_no() {
        return page_no;
    }
}
