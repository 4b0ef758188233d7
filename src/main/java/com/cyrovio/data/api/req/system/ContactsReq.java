/*
 * Builds the sys_getconsbycust request for one customer record, whose clienteleId is sent under
 * the id key.
 */
package com.cyrovio.data.api.req.system;

import com.google.gson.annotations.SerializedName;
import com.cyrovio.data.api.req.BaseRequest;

public class ContactsReq extends BaseRequest {
    private static final String command = "sys_getconsbycust";
    @SerializedName("id")
    public String clienteleId;

    public ContactsReq(String clienteleId) {
        super(command);
        this.clienteleId = clienteleId;
    }
}
