/*
 * Gson-mapped index entry for one song, binding the JSON keys title, song_no and page_no; with no
 * setters, only deserialization fills the fields, and absent numbers stay 0.
 */
package com.allelia.salemmtcekm.adapter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KristeeyaKeerthanamIndex {
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("song_no")
    @Expose
    private int songNo;
    @SerializedName("page_no")
    @Expose
    private int pageNo;

    public String getTitle() {
        return title;
    }

    public int getSongNo() {
        return songNo;
    }

    public int getPageNo() {
        return pageNo;
    }

}
