/*
 * Fixed-command request carrying one template string, which the constructor stores and Gson sends
 * as "template".
 */
package com.cyrovio.data.api.req.system;

import com.google.gson.annotations.SerializedName;
import com.cyrovio.data.api.req.BaseRequest;

public class AddressDictReq extends BaseRequest {

    private static final String command = "sys_mdic";

    @SerializedName("template")
    public String template;

    public AddressDictReq(String template) {
        super(command);
        this.template = template;
    }
}
