/*
 * Wraps the relevance array as a list of Module entities under the name related.
 */
package com.cyrovio.data.api.rsp.bean;

import com.google.gson.annotations.SerializedName;
import com.cyrovio.data.local.db.entity.Module;

import java.util.List;

public class RelatedModule {
    @SerializedName("relevance")
    public List<Module> related;
}
