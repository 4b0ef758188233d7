/*
 * Builds the sys_fieldhistory request for a single record. The record's id is the only field and
 * goes out under id.
 */
package com.cyrovio.data.api.req.system;

import com.google.gson.annotations.SerializedName;
import com.cyrovio.data.api.req.BaseRequest;

public class FieldHistoryReq extends BaseRequest {
    private static final String command = "sys_fieldhistory";
    @SerializedName("id")
    public String id;

    public FieldHistoryReq(String id) {
        super(command);
        this.id = id;
    }
}
