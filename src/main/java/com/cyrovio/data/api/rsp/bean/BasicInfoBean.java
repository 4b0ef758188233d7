/*
 * Gson target for lowerusers and modules; both fields are private and have no accessors here.
 */
package com.cyrovio.data.api.rsp.bean;

import com.google.gson.annotations.SerializedName;
import com.cyrovio.data.local.db.entity.Menu;

import java.util.List;

public class BasicInfoBean {
    @SerializedName("lowerusers")
    private List<String> subordinates;//下属列表
    @SerializedName("modules")
    private List<Menu> menus;//模块列表
}
