/*
 * Builds the sys_modulesort request. The module order is passed as one preformatted string and
 * sent as-is under modules.
 */
package com.cyrovio.data.api.req.system;

import com.google.gson.annotations.SerializedName;
import com.cyrovio.data.api.req.BaseRequest;

public class ModuleSortReq extends BaseRequest {
    private static final String command = "sys_modulesort";
    @SerializedName("modules")
    public String modules;

    public ModuleSortReq(String modules) {
        super(command);
        this.modules = modules;
    }
}
