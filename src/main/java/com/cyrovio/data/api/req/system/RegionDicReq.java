/*
 * Builds a region dictionary request: a pid plus one of two command names, chosen by level.
 */
package com.cyrovio.data.api.req.system;

import com.google.gson.annotations.SerializedName;
import com.cyrovio.data.api.req.BaseRequest;

public class RegionDicReq extends BaseRequest {
    private static final String[] commands = {"sys_mprodic", "sys_mcitydic",};
    @SerializedName("pid")
    public String pid;

    /**
     * Passes whatever command it is given to BaseRequest, so callers using the constructor
     * directly bypass the level choice.
     */
    public RegionDicReq(String pid, String command) {
        super(command);
        this.pid = pid;
    }

    // levels above 1 use the city dictionary, otherwise the province one
    public static RegionDicReq makeRegionDicReq(int level, String parentId) {
        // A level of 0, 1 or any negative value keeps sys_mprodic. A level of 2 or more switches
        // to sys_mcitydic.
        String command = commands[0];
        if (level > 1) {
            command = commands[1];
        }
        return new RegionDicReq(parentId, command);
    }
}
