/*
 * Standalone request that sets its own requestcommand; version is sent under its field name.
 */
package com.cyrovio.data.api.req.system;

import com.google.gson.annotations.SerializedName;

public class UpdateApkReq {
    @SerializedName("requestcommand")
    public String command = "sys_upapk";
    /**
     * 2表示请求是Android app的更新
     */
    public int version = 2;
}
