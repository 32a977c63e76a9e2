/*
 * Details of the logged-in user carried inside LoginData: ids, name, phone, prayer group id and
 * name, and picture references. The class has no setters or constructor arguments, so its fields
 * get values only through reflection, such as a JSON mapper matching field names.
 */
package com.allelia.salemmtcekm.model.login;

public class Data {
    private String id;
    private String headid;
    private String name;
    private String phone;
    private String prayer_group;
    private String prayer_group_name;
    private String profile_pic;
    private String family_photo;

    public String getHeadid() {
        return headid;
    }

    public String getId() {
        return id;
    }
    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPrayer_group() {
        return prayer_group;
    }

    public String getPrayer_group_name() {
        return prayer_group_name;
    }

    public String getProfile_pic() {
        return profile_pic;
    }

    public String getFamily_photo() {
        return family_photo;
    }
}
