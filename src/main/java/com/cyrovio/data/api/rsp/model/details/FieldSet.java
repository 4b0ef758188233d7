/*
 * Joins a field title, its attribute list, value and file UUID. The helpers read only the first
 * FieldAttr in attrs.
 */
package com.cyrovio.data.api.rsp.model.details;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FieldSet {
    //字段列表中标题
    @SerializedName("fieldTitle")
    public Field field;
    //字段属性
    @SerializedName("property")
    public List<FieldAttr> attrs;
    public String value;
    //特殊文件 UUID
    public String pojoId;

    /**
     * Returns null for a null or empty attrs list, otherwise the first entry's fieldType.
     */
    public String getFieldType() {
        if (attrs == null || attrs.size() == 0) {
            return null;
        }
        return attrs.get(0).fieldType;
    }

    /**
     * Unlike the other helpers it has no guard: a null attrs throws NullPointerException and an
     * empty list throws IndexOutOfBoundsException.
     */
    public FieldAttr getAttr() {
        return attrs.get(0);
    }


    /**
     * Same guard as getFieldType; it still returns null when the first attribute has no options.
     */
    public List<Option> options() {
        if (attrs == null || attrs.size() == 0) {
            return null;
        }
        return attrs.get(0).options;
    }


    @Override
    public String toString() {
        return "FieldSet{" +
                "field=" + field +
                ", attrs=" + attrs +
                ", value='" + value + '\'' +
                ", pojoId='" + pojoId + '\'' +
                '}';
    }
}
