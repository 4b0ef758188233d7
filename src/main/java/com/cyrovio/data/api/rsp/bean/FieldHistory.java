/*
 * Public-field holder with no annotations, so JSON keys must equal the field names, such as
 * nfieldVal.
 */
package com.cyrovio.data.api.rsp.bean;

public class FieldHistory {
    public String fieldName;

    public String fieldVal;

    public String time;

    public String handler;

    public String fieldPojoName;
    public String nfieldVal;
    public String fieldShowName;
}
