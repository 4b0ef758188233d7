/*
 * Fixed-command request whose only parameter, moduleType, is stored by the constructor and sent by
 * Gson under the same key.
 */
package com.cyrovio.data.api.req.system;

import com.google.gson.annotations.SerializedName;
import com.cyrovio.data.api.req.BaseRequest;

public class AddressConfigReq extends BaseRequest {

    private static final String command = "sys_maddressconf";

    @SerializedName("moduleType")
    public String moduleType;

    public AddressConfigReq(String moduleType) {
        super(command);
        this.moduleType = moduleType;
    }
}
