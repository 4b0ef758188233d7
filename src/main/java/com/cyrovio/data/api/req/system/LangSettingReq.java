/*
 * Builds the sys_saveIndividualLanguage request. Its only field is the language id passed to the
 * constructor, sent under languageId.
 */
package com.cyrovio.data.api.req.system;

import com.google.gson.annotations.SerializedName;
import com.cyrovio.data.api.req.BaseRequest;

public class LangSettingReq extends BaseRequest {
    private static final String command = "sys_saveIndividualLanguage";
    @SerializedName("languageId")
    public String languageId;

    public LangSettingReq(String languageId) {
        super(command);
        this.languageId = languageId;
    }
}
