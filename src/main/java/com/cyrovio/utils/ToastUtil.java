package com.cyrovio.utils;

import android.support.annotation.StringRes;

import com.cyrovio.CyrovioApp;

/**
 * Toast without a caller context: shown with the application context through the shared Toast of
 * the older screens, so a new message replaces the one shown.
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    /**
     * Empty messages are not shown.
     */
    public static void showToast(String message) {
        com.belneza.uitools.ToastUtil.showToast(CyrovioApp.CONTEXT, message);
    }

    public static void showToast(@StringRes int resId) {
        showToast(CyrovioApp.CONTEXT.getString(resId));
    }
}
