/*
 * Top of a details template: the forms array becomes an ordered list of Segment tabs.
 */
package com.cyrovio.data.api.rsp.model.details;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DetailsTemplate {
    @SerializedName("forms")
    public List<Segment> segments;
}
