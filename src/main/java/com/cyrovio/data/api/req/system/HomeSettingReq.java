/*
 * Builds the sys_homeset request with no fields beyond the command name.
 */
package com.cyrovio.data.api.req.system;

import com.cyrovio.data.api.req.BaseRequest;

public class HomeSettingReq extends BaseRequest {
    private static final String command = "sys_homeset";

    public HomeSettingReq() {
        super(command);
    }
}
