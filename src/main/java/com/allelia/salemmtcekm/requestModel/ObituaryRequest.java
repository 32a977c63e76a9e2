/*
 * Request body pairing an integer flag with a modified date and a key, all fixed at construction.
 */
package com.allelia.salemmtcekm.requestModel;

public class ObituaryRequest {
    private int flag;
    private String modified_date;
    private String key;

    public ObituaryRequest(int flag, String modified_date, String key) {
        this.flag = flag;
        this.modified_date = modified_date;
        this.key = key;
    }
}
