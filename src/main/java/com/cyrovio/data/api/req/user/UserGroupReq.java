/*
 * Parameterless request; the constructor only passes the user_getgrouplist command to BaseRequest.
 */
package com.cyrovio.data.api.req.user;

import com.cyrovio.data.api.req.BaseRequest;

public class UserGroupReq extends BaseRequest {

    private static final String command = "user_getgrouplist";

    public UserGroupReq() {
        super(command);
    }
}
