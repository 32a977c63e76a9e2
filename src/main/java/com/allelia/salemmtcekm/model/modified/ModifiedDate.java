/*
 * Groups one last-modified string per content section (members, news, history, commitee, message,
 * meeting, obituary, parish, immanueldoothan, flashnews, worshiptime), each with a plain getter.
 * The values stay raw strings, and nothing here parses or compares them.
 */
package com.allelia.salemmtcekm.model.modified;

public class ModifiedDate {

    private String members;
    private String news;
    private String history;
    private String commitee;
    private String message;
    private String meeting;
    private String obituary;
    private String parish;
    private String immanueldoothan;
    private String flashnews;
    private String worshiptime;

    public String getObituary() {
        return obituary;
    }

    public String getWorshiptime() {
        return worshiptime;
    }

    public String getFlashnews() {
        return flashnews;
    }

    public String getImmanueldoothan() {
        return immanueldoothan;
    }

    public String getMembers() {
        return members;
    }

    public String getMessage() {
        return message;
    }

    public String getMeeting() {
        return meeting;
    }

    public String getNews() {
        return news;
    }

    public String getParish() {
        return parish;
    }

    public String getHistory() {
        return history;
    }

    public String getCommitee() {
        return commitee;
    }
}
