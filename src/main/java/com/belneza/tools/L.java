/*
 * Logging front end switched by the public isDebug flag. s prints to standard output with a "my__"
 * prefix, s2 and the one-argument methods log under a fixed tag, and the two-argument methods take
 * the caller's tag.
 */
package com.belneza.tools;

import android.util.Log;

/**
 * 日志写的操作
 */
public class L {
    public static boolean isDebug = true;
    private static final String TAG = "bhLog";

    /**
     * Throws so that even reflective instantiation fails; the class only holds static methods.
     */
    private L() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Calls toString on msg, so a null message throws while isDebug is true.
     */
    public static void s(Object msg) {
        if (isDebug) {
            System.out.println("my__" + msg.toString());
        }
    }
    public static void s2(Object msg) {
        if (isDebug) {
            Log.e(TAG, msg.toString());
        }
    }
    public static void i(String m) {
        if (isDebug)
            Log.i(TAG, m);
    }

    public static void d(String m) {
        if (isDebug)
            Log.d(TAG, m);
    }

    public static void e(String m) {
        if (isDebug)
            Log.e(TAG, m);
    }

    public static void v(String m) {
        if (isDebug)
            Log.v(TAG, m);
    }

    public static void i(String tag, String m) {
        if (isDebug)
            Log.i(tag, m);
    }

    public static void d(String tag, String m) {
        if (isDebug)
            Log.i(tag, m);
    }

    public static void e(String tag, String m) {
        if (isDebug)
            Log.i(tag, m);
    }

    public static void v(String tag, String m) {
        if (isDebug)
            Log.i(tag, m);
    }

}
