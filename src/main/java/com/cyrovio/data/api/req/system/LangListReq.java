/*
 * Builds the sys_languagelist request, which carries nothing but the command name.
 */
package com.cyrovio.data.api.req.system;

import com.cyrovio.data.api.req.BaseRequest;

public class LangListReq extends BaseRequest {
    private static final String command = "sys_languagelist";

    public LangListReq() {
        super(command);
    }
}
