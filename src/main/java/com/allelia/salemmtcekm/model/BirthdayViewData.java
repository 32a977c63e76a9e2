package com.allelia.salemmtcekm.model;

/**
 * Holds one birthday entry as strings: the person, the head of family they belong to, their
 * relation to that head, an image reference and two phone numbers. The values are set once by the
 * constructor and exposed only through getters.
 */
public class BirthdayViewData {

    private String id;

    private String hof_id;

    private String name;

    private String relation;

    private String image;

    private String hof_name;

    private String phone1;

    private String phone2;

    /**
     * The parameters are all strings, so callers must keep this order (image comes before relation
     * and hof_name) or values land silently in the wrong fields.
     */
    public BirthdayViewData(String id, String hof_id, String name, String image, String relation, String hof_name, String phone1, String phone2) {
        this.id = id;
        this.hof_id = hof_id;
        this.name = name;
        this.image = image;
        this.relation = relation;
        this.hof_name = hof_name;
        this.phone1 = phone1;

        // Only phone2 is turned from null into an empty string; every other field, including
        // phone1, keeps a null it is given.
        if (phone2 == null) {
            this.phone2 = "";
        } else {
            this.phone2 = phone2;
        }
    }

    public String getHof_id() {
        return hof_id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRelation() {
        return relation;
    }

    public String getImage() {
        return image;
    }

    public String getHof_name() {
        return hof_name;
    }

    public String getPhone1() {
        return phone1;
    }

    public String getPhone2() {
        return phone2;
    }
}
