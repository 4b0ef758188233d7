/*
 * Static helpers for device details: a lookup from an API-level string to a release name, the
 * Build manufacturer and model strings, and the SIM card serial number read through
 * TelephonyManager.
 */
package com.belneza.tools;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

public class getUserInfo {
    /**
     * 获得手机的系统版本
     */
    public static String returnVersionCode(String version) {
        // Each line replaces the result only when its string matches, and at most one can match;
        // unmatched input such as "9" or "22" returns "".
        String versioncode = "";
        versioncode = (version.equals("8") ? "2.2" : versioncode);
        versioncode = (version.equals("10") ? "2.3.3" : versioncode);
        versioncode = (version.equals("11") ? "3.0" : versioncode);
        versioncode = (version.equals("14") ? "4.0" : versioncode);
        versioncode = (version.equals("15") ? "4.0.3" : versioncode);
        versioncode = (version.equals("16") ? "4.1.2" : versioncode);
        versioncode = (version.equals("17") ? "4.2.2" : versioncode);
        versioncode = (version.equals("18") ? "4.3.1" : versioncode);
        versioncode = (version.equals("19") ? "4.4.2" : versioncode);
        versioncode = (version.equals("20") ? "4.4" : versioncode);
        versioncode = (version.equals("21") ? "5.0.1" : versioncode);
        return versioncode;
    }

    /**
     * get_mobile_factory 手机的生产厂商
     */
    public static String get_mobile_factory() {
        return android.os.Build.MANUFACTURER;
    }

    /**
     * get_mobile_detail 手机详细型号
     */
    public static String get_mobile_detail() {
        return android.os.Build.MODEL;
    }

    /**
     * get_mobile_imei 获取SIM卡序列号
     */
    public static String get_mobile_imei(Context context) {
        // Returns the SIM card serial number, which getSimSerialNumber can report as null, for
        // example when no SIM is present.
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imei = tm.getSimSerialNumber();
        return imei;
    }
}
