/*
 * Fixed-command request with a module id and a search key, both stored by the constructor and sent
 * by Gson under the same names.
 */
package com.cyrovio.data.api.req.system;

import com.google.gson.annotations.SerializedName;
import com.cyrovio.data.api.req.BaseRequest;

public class AttentionsReq extends BaseRequest {

    private static final String command = "sys_getattentions";

    @SerializedName("moduleId")
    public String moduleId;
    @SerializedName("searchKey")
    public String searchKey;

    public AttentionsReq(String moduleId, String searchKey) {
        super(command);
        this.moduleId = moduleId;
        this.searchKey = searchKey;
    }
}
