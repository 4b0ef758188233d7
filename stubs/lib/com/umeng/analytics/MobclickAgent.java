/*
 * Stand-in for Umeng analytics (com.umeng.umsdk:analytics), an outside usage-statistics service. The
 * served jar fails the JVM's bytecode verifier under Robolectric, the app's host here, so this stands in
 * for the two calls that the screens make when they are shown and left; nothing is recorded or sent.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
