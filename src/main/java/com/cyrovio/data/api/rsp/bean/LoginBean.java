package com.cyrovio.data.api.rsp.bean;

import com.google.gson.annotations.SerializedName;
import com.cyrovio.data.local.db.entity.Menu;
import com.cyrovio.data.model.UserInfo;

import java.util.List;

/**
 * 登录返回数据
 */
public class LoginBean {

    @SerializedName("sessionId")
    private String sessionId;

    /**
     * 用户基本信息
     */
    @SerializedName("userBasicInfo")
    private UserInfo userInfo;

    /**
     * 模块菜单，每个菜单带有它的模块列表
     */
    @SerializedName("modules")
    private List<Menu> menus;

    /**
     * 下级用户 id；no getter, LegacyWrapper reads it from the reply written back to JSON
     */
    @SerializedName("lowerusers")
    private List<String> subordinates;

    public String getSessionId() {
        return sessionId;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public List<Menu> getMenus() {
        return menus;
    }
}
