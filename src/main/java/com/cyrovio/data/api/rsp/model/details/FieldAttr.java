/*
 * Holds the attributes of one form field as sent by the server: its type name, edit and display
 * flags, length limit, default value and selectable options. Only options is renamed, from
 * optionParas, and every other key matches its field name.
 */
package com.cyrovio.data.api.rsp.model.details;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FieldAttr {

    /**
     * TEXT,SELECT,LONGTEXT ......
     */
    public String fieldType;
    public String module;
    public boolean readOnly;
    public boolean visible;
    public boolean required;
    public boolean isencry;
    public boolean ishidden;
    /**
     * Gson leaves maxlength at 0 when the key is absent.
     */
    public int maxlength;
    public boolean globalOnly;
    public String defaultVal;
    @SerializedName("optionParas")
    public List<Option> options;

    @Override
    public String toString() {
        // Options are printed through List.toString, so each Option appears in its own toString
        // form.
        return "FieldAttr{" +
                "fieldType='" + fieldType + '\'' +
                ", module='" + module + '\'' +
                ", readOnly=" + readOnly +
                ", visible=" + visible +
                ", required=" + required +
                ", isencry=" + isencry +
                ", ishidden=" + ishidden +
                ", maxlength=" + maxlength +
                ", globalOnly=" + globalOnly +
                ", defaultVal='" + defaultVal + '\'' +
                ", options=" + options +
                '}';
    }
}
