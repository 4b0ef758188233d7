package com.belneza.tools;

import android.os.Build;

/**
 * 系统信息
 */
public class SystemUtils {

    /**
     * 系统 SDK 版本号
     */
    public static int getSystemVersion() {
        return Build.VERSION.SDK_INT;
    }
}
