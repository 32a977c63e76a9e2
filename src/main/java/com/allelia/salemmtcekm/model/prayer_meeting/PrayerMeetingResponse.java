/*
 * Read-only holder for a prayer meeting reply, with a status text and code, a modified date and
 * the meeting list.
 */
package com.allelia.salemmtcekm.model.prayer_meeting;

import java.util.List;

public class PrayerMeetingResponse {
    private String response;
    private int status;
    private String modified_date;
    private List<Meeting> meeting;

    public String getModified_date() {
        return modified_date;
    }


    public String getResponse() {
        return response;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returns the meeting list, not messages.
     */
    public List<Meeting> getMessages() {
        return meeting;
    }
}
