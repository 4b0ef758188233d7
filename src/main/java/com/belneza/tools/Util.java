/*
 * Reads this app's own PackageInfo to report its versionCode and versionName, falling back to 0 or
 * an empty string when NameNotFoundException is thrown.
 */
package com.belneza.tools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用版本信息
 */
public class Util {

    /**
     * 版本号(versionCode)，取不到时为0
     */
    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 版本名(versionName)，取不到时为""
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionName is returned as the manifest gives it, so it can still be null when none
            // is set. The empty-string fallback covers only the exception.
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
