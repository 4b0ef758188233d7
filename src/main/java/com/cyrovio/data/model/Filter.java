/*
 * Filter definition read by Gson. SerializedName maps the JSON keys dicName, dicPojoName and
 * dicValues onto name, filterId and values, and each value carries its own checked flag.
 */
package com.cyrovio.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Filter {
    @SerializedName("dicName")
    public String name;

    @SerializedName("dicPojoName")
    public String filterId;

    @SerializedName("dicValues")
    public List<FilterValue> values;

    public static class FilterValue {
        public String name;
        public String id;
        public boolean checked;
    }
}
