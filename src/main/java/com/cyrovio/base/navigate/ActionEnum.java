package com.cyrovio.base.navigate;

/**
 * 用户相关动作
 */
public enum ActionEnum {
    /**
     * 操作成功
     */
    SUCCESS,
    /**
     * 登录
     */
    LOGIN,
    /**
     * 注销
     */
    LOGOUT,
    /**
     * 新手引导
     */
    GUIDE,
    /**
     * 主页
     */
    MAIN,
    /**
     * 打开列表
     */
    LIST,
    /**
     * sign in complete
     */
    SIGN_IN_OK,
    /**
     * reset password complete
     */
    RESET_PWD_OK,
    /**
     * filter loaded
     */
    FILTER_READY,
    /**
     * new detail loaded
     */
    NEW_DETAIL,
    /**
     * 列表加载失败
     */
    LIST_LOAD_ERROR,
    /**
     * 列表加载结束
     */
    LIST_LOAD_END,
    /**
     * 表表有变动
     */
    CHART_CHANGED,
    /**
     * 表表无变动
     */
    CHART_UNCHANGED,
    PRE_LOAD_TODO,
    /**
     * The trailing comma before the semicolon is legal Java. New constants go before the
     * semicolon.
     */
    RELATED_MODULE,;
}
