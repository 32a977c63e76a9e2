/*
 * Holds one anniversary entry as strings: record and head-of-family ids, a name, an image
 * reference, a prayer group and two phone numbers. The values are set once by the constructor and
 * read back through getters; there are no setters.
 */
package com.allelia.salemmtcekm.model;

public class AnniversaryViewData {
    private String id;

    private String hof_id;

    private String name;

    private String image;

    private String prayer_group;

    private String phone1;

    private String phone2;

    public AnniversaryViewData(String id, String hof_id, String name, String image, String prayer_group, String phone1, String phone2) {
        this.id = id;

        this.hof_id = hof_id;
        this.name = name;

        this.image = image;
        // A null prayer group or null second phone is stored as an empty string, so those two
        // getters never return null. id, hof_id, name, image and phone1 are kept exactly as passed
        // and may be null.
        if (prayer_group == null) {
            this.prayer_group = "";
        } else
            this.prayer_group = prayer_group;

        this.phone1 = phone1;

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


    public String getPrayer_group() {
        return prayer_group;
    }

    public String getImage() {
        return image;
    }

    public String getPhone1() {
        return phone1;
    }

    public String getPhone2() {
        return phone2;
    }

}
