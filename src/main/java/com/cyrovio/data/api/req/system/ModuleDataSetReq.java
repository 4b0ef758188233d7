/*
 * Builds the sys_getmodulenames request, which has no fields beyond the command name.
 */
package com.cyrovio.data.api.req.system;

import com.cyrovio.data.api.req.BaseRequest;

public class ModuleDataSetReq extends BaseRequest {
    private static final String command = "sys_getmodulenames";

    public ModuleDataSetReq() {
        super(command);
    }

}
