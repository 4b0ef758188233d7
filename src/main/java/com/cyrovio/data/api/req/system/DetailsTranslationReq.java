/*
 * Builds the sys_language request from a language id and a detail template version. The version
 * goes out under detailTemplateVer.
 */
package com.cyrovio.data.api.req.system;

import com.google.gson.annotations.SerializedName;
import com.cyrovio.data.api.req.BaseRequest;

public class DetailsTranslationReq extends BaseRequest {
    private static final String command = "sys_language";
    @SerializedName("languageId")
    public String languageId;
    @SerializedName("detailTemplateVer")
    public String version;
    /**
     * Not set by the constructor, so it stays null unless assigned after construction.
     */
    @SerializedName("tableName")
    public String tableName;

    public DetailsTranslationReq(String languageId, String version) {
        super(command);
        this.languageId = languageId;
        this.version = version;
    }

}
