/*
 * Static factories that wrap ActionEnum values in Navigate objects for the main, login and guide
 * screens.
 */
package com.cyrovio.ui;

import com.cyrovio.base.navigate.ActionEnum;
import com.cyrovio.base.navigate.Navigate;

/**
 * 在此类中添加所有页面跳转工具方法, 所有动作通过ActionEnum定义
 */
public final class NavigateUtil {

	/**
	 * Private so the class is used only through its static factories.
	 */
	private NavigateUtil() {
	}

	/**
	 * 首页
	 */
	public static Navigate main() {
		return Navigate.create(ActionEnum.MAIN);
	}

	/**
	 * 登录页
	 */
	public static Navigate login() {
		return Navigate.create(ActionEnum.LOGIN);
	}

	/**
	 * 引导页
	 */
	public static Navigate guide() {
		return Navigate.create(ActionEnum.GUIDE);
	}

}
