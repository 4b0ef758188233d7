/*
 * Standalone version-check request; timeStamp stays 0 until the caller sets it.
 */
package com.cyrovio.data.api.req.system;

import com.google.gson.annotations.SerializedName;

public class VersionReq {
    @SerializedName("requestcommand")
    public String command = "sys_versioncheck";
    @SerializedName("requesttime")
    public long timeStamp;
}
