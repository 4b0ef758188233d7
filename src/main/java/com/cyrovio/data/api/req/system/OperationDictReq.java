/*
 * Builds the sys_getdicbyoperation request from an identif value and a module type. Both strings
 * are passed straight through under keys of the same names.
 */
package com.cyrovio.data.api.req.system;

import com.google.gson.annotations.SerializedName;
import com.cyrovio.data.api.req.BaseRequest;

public class OperationDictReq extends BaseRequest {
    private static final String command = "sys_getdicbyoperation";
    @SerializedName("identif")
    public String identif;
    @SerializedName("moduleType")
    public String moduleType;

    public OperationDictReq(String identif, String moduleType) {
        super(command);
        this.identif = identif;
        this.moduleType = moduleType;
    }
}
