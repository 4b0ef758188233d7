/*
 * Builds the sys_allmoduletranslation request from a user id, a language id and a template
 * version.
 */
package com.cyrovio.data.api.req.system;

import com.google.gson.annotations.SerializedName;
import com.cyrovio.data.api.req.BaseRequest;

public class ModuleTranslateReq extends BaseRequest {
    private static final String command = "sys_allmoduletranslation";
    @SerializedName("userId")
    public String userId;
    @SerializedName("languageId")
    public String languageId;
    /**
     * The version goes out under allModuleTemplateVer, not under a key named version.
     */
    @SerializedName("allModuleTemplateVer")
    public String version;

    public ModuleTranslateReq(String userId, String languageId, String version) {
        super(command);
        this.userId = userId;
        this.languageId = languageId;
        this.version = version;
    }

}
