/*
 * Gates all logging behind the static isDebug flag. The flag starts false, so nothing is printed
 * until it is set to true. The one-argument methods log to Logcat under a fixed tag, the
 * two-argument ones under the caller's tag, and s prints to standard output with a prefix.
 */
package com.cyrovio.utils;

import android.util.Log;

public class L {

  public static boolean isDebug;
  private static final String TAG = "bhLog";

  private L() {
    throw new UnsupportedOperationException("cannot be instantiated");
  }


  /**
   * obj must be non-null whenever isDebug is true, because toString is called on it.
   */
  public static void s(Object obj) {
    if (isDebug) {
      System.out.println("my__" + obj.toString());
    }
  }

  /**
   * 信息
   */
  public static void i(String information) {
    if (isDebug) {
      Log.i(TAG, information);
    }
  }


  public static void d(String information) {
    if (isDebug) {
      Log.d(TAG, information);
    }
  }

  /**
   * 错误
   */
  public static void e(String information) {
    if (isDebug) {
      Log.e(TAG, information);
    }
  }


  public static void v(String information) {
    if (isDebug) {
      Log.v(TAG, information);
    }
  }


  public static void i(String tag, String information) {
    if (isDebug) {
      Log.i(tag, information);
    }
  }

  public static void d(String tag, String information) {
    if (isDebug) {
      Log.d(tag, information);
    }
  }

  public static void e(String tag, String information) {
    if (isDebug) {
      Log.e(tag, information);
    }
  }

  public static void v(String tag, String information) {
    if (isDebug) {
      Log.v(tag, information);
    }
  }
}
