/*
 * Parameterless request; the constructor only passes user_getorglist to BaseRequest.
 */
package com.cyrovio.data.api.req.user;

import com.cyrovio.data.api.req.BaseRequest;

public class UserOrgReq extends BaseRequest {

    private static final String command = "user_getorglist";

    public UserOrgReq() {
        super(command);
    }
}
