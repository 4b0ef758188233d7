/*
 * Request carrying a module type and record id, with the fixed sys_getdatatimershaft command
 * passed to BaseRequest. Both values are written under moduleType and id.
 */
package com.cyrovio.data.api.req.system;

import com.google.gson.annotations.SerializedName;
import com.cyrovio.data.api.req.BaseRequest;

public class TimerShaftReq extends BaseRequest {

    private static final String command = "sys_getdatatimershaft";

    @SerializedName("moduleType")
    public String moduleType;

    @SerializedName("id")
    public String id;

    public TimerShaftReq(String moduleType, String id) {
        super(command);
        this.moduleType = moduleType;
        this.id = id;
    }


}
