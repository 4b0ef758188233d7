package com.cyrovio.data.local;

import com.cyrovio.data.model.UserInfo;
import com.cyrovio.utils.AppConstants;
import com.cyrovio.utils.GsonUtil;
import com.cyrovio.utils.PrefsIoUtil;

/**
 * 本地设置：登录用户、会话、各模块的模板版本与排序、区域根节点。
 * All values live in the default preferences of CyrovioApp.CONTEXT, so PrefsIoUtil.clear() on
 * logout removes them all.
 */
public final class Prefs {

    private static final String USER_INFO = "user_info";
    private static final String SESSION_ID = "session_id";
    private static final String REGION_ROOT_ID = "region_root_id";
    /**
     * Per-module keys: the prefix followed by the module name, e.g. "list_template_version_bh_customer".
     */
    private static final String LIST_TEMPLATE_VERSION = "list_template_version_";
    private static final String DETAILS_TEMPLATE_VERSION = "details_template_version_";
    private static final String MODULE_SORT = "module_sort_";

    /**
     * Template ids in the template table, again followed by the module name.
     */
    private static final String LIST_TEMPLATE_KEY = "list_template_";
    private static final String DETAILS_TEMPLATE_KEY = "details_template_";

    /**
     * Version sent while no template of the module has been received, the same as the default of
     * ModuleListReq.
     */
    private static final String NO_VERSION = "none";

    private Prefs() {
    }

    /**
     * Returns null when no user is stored.
     */
    public static UserInfo getUserInfo() {
        return GsonUtil.unmarshal(UserInfo.class, PrefsIoUtil.getString(USER_INFO, null));
    }

    public static void setUserInfo(UserInfo userInfo) {
        PrefsIoUtil.setString(USER_INFO, GsonUtil.marshal(userInfo));
    }

    public static String getSessionId() {
        return PrefsIoUtil.getString(SESSION_ID, null);
    }

    public static void setSessionId(String sessionId) {
        PrefsIoUtil.setString(SESSION_ID, sessionId);
    }

    public static String getListTemplateVersion(String module) {
        return PrefsIoUtil.getString(LIST_TEMPLATE_VERSION + module, NO_VERSION);
    }

    public static void setListTemplateVersion(String module, String version) {
        PrefsIoUtil.setString(LIST_TEMPLATE_VERSION + module, version);
    }

    public static String getDetailsTemplateVersion(String module) {
        return PrefsIoUtil.getString(DETAILS_TEMPLATE_VERSION + module, NO_VERSION);
    }

    public static void setDetailsTemplateVersion(String module, String version) {
        PrefsIoUtil.setString(DETAILS_TEMPLATE_VERSION + module, version);
    }

    public static String listTemplateKey(String module) {
        return LIST_TEMPLATE_KEY + module;
    }

    public static String detailsTemplateKey(String module) {
        return DETAILS_TEMPLATE_KEY + module;
    }

    /**
     * One of AppConstants.SORT_ID; creation time until the user picks another.
     */
    public static int getModuleSort(String module) {
        return PrefsIoUtil.getInt(MODULE_SORT + module, AppConstants.CREATE_TIME_SORT);
    }

    public static void setModuleSort(String module, int sort) {
        PrefsIoUtil.setInt(MODULE_SORT + module, sort);
    }

    /**
     * Parent id of the top regions, saved when they are loaded at login; null before that.
     */
    public static String getRegionRootId() {
        return PrefsIoUtil.getString(REGION_ROOT_ID, null);
    }

    public static void setRegionRootId(String rootId) {
        PrefsIoUtil.setString(REGION_ROOT_ID, rootId);
    }
}
