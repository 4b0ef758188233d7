/*
 * Fixed-command request with one parameter, the contact id, which the constructor stores and Gson
 * sends as "id".
 */
package com.cyrovio.data.api.req.system;

import com.google.gson.annotations.SerializedName;
import com.cyrovio.data.api.req.BaseRequest;

public class ClienteleReq extends BaseRequest {

    private static final String command = "sys_getcustsbycontact";

    @SerializedName("id")
    public String contactId;

    public ClienteleReq(String contactId) {
        super(command);
        this.contactId = contactId;
    }
}
