/*
 * Standalone request whose only JSON field is requestcommand, set to sys_gettime.
 */
package com.cyrovio.data.api.req.system;

import com.google.gson.annotations.SerializedName;

/**
 * 系统时间请求
 */
public class SystemTimeReq {
    @SerializedName("requestcommand")
    public String command = "sys_gettime";
}
