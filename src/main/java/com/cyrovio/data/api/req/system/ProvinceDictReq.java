/*
 * Builds the sys_mprodic request with no parameters, so no pid is sent.
 */
package com.cyrovio.data.api.req.system;

import com.cyrovio.data.api.req.BaseRequest;

public class ProvinceDictReq extends BaseRequest {
    private static final String command = "sys_mprodic";

    public ProvinceDictReq() {
        super(command);
    }
}
