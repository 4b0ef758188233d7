package com.cyrovio.data.api.req.system;

import com.google.gson.annotations.SerializedName;
import com.cyrovio.CyrovioApp;
import com.cyrovio.data.api.req.BaseRequest;

public class HomeTimerShaftReq extends BaseRequest {
    private static final String command = "sys_timershaft";
    @SerializedName("moduleType")
    public String moduleType = "";
    @SerializedName("timeType")
    public int type = 0;
    /**
     * Read from CyrovioApp.USER_ID when the request is built, so a later change to that value does
     * not reach an existing request.
     */
    @SerializedName("ownerId")
    public String ownerId = CyrovioApp.USER_ID;
    @SerializedName("day")
    public String date;

    public HomeTimerShaftReq(int type, String date) {
        super(command);
        this.type = type;
        this.date = date;
    }
}
