/*
 * Builds the parameterless sys_getews request. Only the command name is passed to BaseRequest.
 */
package com.cyrovio.data.api.req.system;

import com.cyrovio.data.api.req.BaseRequest;

public class EwsReq extends BaseRequest {
    private static final String command = "sys_getews";

    public EwsReq() {
        super(command);
    }
}
