/*
 * A single static method that passes its arguments straight to ToastUtil.showToast.
 */
package com.belneza.uitools;

import android.content.Context;

/**
 * 老页面的提示工具，提示交给共用的 ToastUtil
 */
public class Utils {

    public static void showToast(Context context, String message) {
        ToastUtil.showToast(context, message);
    }
}
