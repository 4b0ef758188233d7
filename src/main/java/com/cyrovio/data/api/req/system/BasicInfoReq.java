/*
 * Carries no fields; the constructor only passes its fixed command to BaseRequest.
 */
package com.cyrovio.data.api.req.system;

import com.cyrovio.data.api.req.BaseRequest;

/**
 * @Description: 获取基本信息
 */
public class BasicInfoReq extends BaseRequest {

    private static final String command = "sys_getbasicinfo";

    public BasicInfoReq() {
        super(command);
    }


}
