/*
 * Carries one committee member's name, two phone numbers, two email addresses, ids and a photo as
 * strings. Because it is Serializable, the whole object can be put into an Intent or a Bundle.
 */
package com.allelia.salemmtcekm.model.committee;

import java.io.Serializable;

/**
 * One member holding a committee position; photo is "" when there is none.
 */
public class CommitteeMember implements Serializable {
    private String id;
    private String headid;
    private String name;
    private String phone1;
    private String phone2;
    private String email1;
    private String email2;
    private String photo;

    /**
     * No setters exist, so the fields of an instance are filled only from outside, for example by
     * deserialization.
     */
    public CommitteeMember() {
    }

    public String getId() {
        return id;
    }

    public String getHeadid() {
        return headid;
    }

    public String getName() {
        return name;
    }

    public String getPhone1() {
        return phone1;
    }

    public String getPhone2() {
        return phone2;
    }

    public String getEmail1() {
        return email1;
    }

    public String getEmail2() {
        return email2;
    }

    public String getPhoto() {
        return photo;
    }
}
