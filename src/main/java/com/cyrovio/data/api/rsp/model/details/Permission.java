/*
 * Pairs a permission name with its abbr; the JSON keys match the field names.
 */
package com.cyrovio.data.api.rsp.model.details;

public class Permission {
    public String name;
    public String abbr;
}
