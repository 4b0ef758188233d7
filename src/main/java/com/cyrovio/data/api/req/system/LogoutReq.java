/*
 * Builds the sys_loginout request, carrying only the command name.
 */
package com.cyrovio.data.api.req.system;

import com.cyrovio.data.api.req.BaseRequest;

public class LogoutReq extends BaseRequest {
    private static final String command = "sys_loginout";

    public LogoutReq() {
        super(command);
    }
}
