package com.cyrovio.data.model;

/**
 * 登录用户信息，登录时由 userBasicInfo 读入，存于 Prefs。
 * Fields other than userId have no getter: LegacyWrapper reads them from the login reply written
 * back to JSON.
 */
public class UserInfo {

    private String userId;

    /**
     * 名称
     */
    private String name;

    /**
     * 电话
     */
    private String phone;

    /**
     * 头像路径
     */
    private String portraitUri;

    /**
     * 融云 token
     */
    private String rongyToken;

    /**
     * 密码为初始状态，需重置
     */
    private boolean invite;

    public String getUserId() {
        return userId;
    }
}
