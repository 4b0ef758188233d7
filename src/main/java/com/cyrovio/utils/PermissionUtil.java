/*
 * Answers whether runtime permissions are granted and whether a rationale should be shown, and
 * holds the permission groups the app requests. Checks made without a context use
 * CyrovioApp.CONTEXT, which must be set first. The calendar and location checks need every
 * permission in their group granted.
 */
package com.cyrovio.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.cyrovio.CyrovioApp;

public class PermissionUtil {

  public static String[] STORAGE_PERMISSION = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
  public static String[] CALENDAR_PERMISSION = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
  public static String[] CAMERA_PERMISSION = {Manifest.permission.CAMERA};

  public static boolean shouldShowRequestPermissionRationale(Activity context, String permission) {
    return ActivityCompat.shouldShowRequestPermissionRationale(context, permission);
  }

  public static boolean checkPermission(String permission) {
    return ActivityCompat.checkSelfPermission(CyrovioApp.CONTEXT, permission) == PackageManager.PERMISSION_GRANTED;
  }

  public static boolean isLacksOfPermission(String permission) {
    // Below API 23 permissions are granted at install time, so this reports no lack there,
    // whatever the check itself would say.
    return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !checkPermission(permission);
  }

  // Only the first result is checked.
  public static boolean verifyPermissions(int[] grantResults) {
    // Results come back in the order they were requested, so for STORAGE_PERMISSION index 0 is the
    // write permission and the read result is ignored. An empty array, as after an interrupted
    // request, gives false.
    if (grantResults.length < 1) {
      return false;
    }

    return grantResults[0] == PackageManager.PERMISSION_GRANTED;
  }

  public static boolean checkCalendarPermission(Context context) {
    return checkPermission(context, Manifest.permission.WRITE_CALENDAR) &&
        checkPermission(context, Manifest.permission.READ_CALENDAR);
  }

  public static boolean checkPermission(Context context, String permission) {
    return ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
  }

  public static boolean checkStoragePermission(Context context) {
    // Only write access is checked, not read access.
    return checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
  }

  public static boolean checkLocationPermission(Context context) {
    return checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) &&
        checkPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
  }

  public static boolean checkCameraPermission(Context context) {
    return checkPermission(context, Manifest.permission.CAMERA);
  }
}
