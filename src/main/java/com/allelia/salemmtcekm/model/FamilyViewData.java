package com.allelia.salemmtcekm.model;

/**
 * Holds one family member's details as plain strings: relation, name, date of birth, blood group,
 * wedding value, two mobile numbers and two landlines. Dates stay unparsed text. The class only
 * carries values from its constructor to its getters.
 */
public class FamilyViewData {
    private String relation;
    private String family_mem_name;
    private String dob;
    private String bloodgroup;
    private String wedding;
    private String phone1;
    private String phone2;
    private String landline1;
    private String landline2;

    /**
     * Every argument is stored as given, with no null-to-empty replacement, so any getter may
     * return null. All nine parameters are strings, so a swapped argument still compiles and
     * simply ends up in the wrong field.
     */
    public FamilyViewData(String relation, String family_mem_name, String dob, String bloodgroup, String wedding, String phone1, String phone2, String landline1, String landline2) {
        this.relation = relation;
        this.family_mem_name = family_mem_name;
        this.dob = dob;
        this.bloodgroup = bloodgroup;
        this.wedding = wedding;
        this.phone1 = phone1;
        this.phone2 = phone2;
        this.landline1 = landline1;
        this.landline2 = landline2;
    }

    public String getPhone1() {
        return phone1;
    }

    public String getPhone2() {
        return phone2;
    }

    public String getLandline1() {
        return landline1;
    }

    public String getLandline2() {
        return landline2;
    }

    public String getDob() {
        return dob;
    }

    public String getBloodgroup() {
        return bloodgroup;
    }

    public String getWedding() {
        return wedding;
    }

    public String getRelation() {
        return relation;
    }

    public String getFamily_mem_name() {
        return family_mem_name;
    }
}
