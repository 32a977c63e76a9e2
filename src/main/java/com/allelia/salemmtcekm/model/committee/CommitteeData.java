/*
 * Holds a committee reply: response text, a status code, a list of Commitee entries and a modified
 * date. With no SerializedName annotations, Gson maps each field from the key of the same name
 * under its default naming.
 */
package com.allelia.salemmtcekm.model.committee;

import java.util.List;

public class CommitteeData {
    private String response;
    private int status;
    private List<Commitee> commitee;
    private String modified_date;

    public String getResponse() {
        return response;
    }

    public int getStatus() {
        return status;
    }

    public List<Commitee> getCommitee() {
        return commitee;
    }

    public String getModified_date() {
        return modified_date;
    }
}
