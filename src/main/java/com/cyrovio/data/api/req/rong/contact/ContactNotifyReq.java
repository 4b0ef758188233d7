/*
 * Carries only its fixed command, which the constructor hands to BaseRequest; it takes no
 * parameters.
 */
package com.cyrovio.data.api.req.rong.contact;

import com.cyrovio.data.api.req.BaseRequest;

/**
 * @Description: 新的好友申请通知
 */
public class ContactNotifyReq extends BaseRequest {

    private static final String command = "rongy_usernewfriendmsg";

    public ContactNotifyReq(){
        super(command);
    }
}
