package com.allelia.salemmtcekm.model;

/**
 * Pairs a member's name and id with a distance held as text. The fields have no access modifier,
 * so other classes in this package can read or change them directly.
 */
public class MemberLocationModel {

    String member_name;

    String member_id;

    public String getMember_name() {
        return member_name;
    }
    public String getMember_id() {
        return member_id;
    }

    public String getMember_distance() {
        return member_distance;
    }
        /**
         * Declared after its getter, which Java allows. Keeping the distance as a string means
         * callers must parse it before comparing or sorting.
         */
        String member_distance;

    public MemberLocationModel(String member_name, String member_id, String member_distance) {
        this.member_name = member_name;
        this.member_id = member_id;
        this.member_distance = member_distance;
    }
}
