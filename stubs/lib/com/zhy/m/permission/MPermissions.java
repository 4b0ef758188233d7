/*
 * Stand-in replacement of MPermissions (com.zhy.m.permission), which no registry serves.
 * requestPermissions asks the platform for the permissions that the activity does not hold yet
 * (ActivityCompat.requestPermissions); when it holds them all, the grant method runs at once.
 * onRequestPermissionsResult, called from the activity's own onRequestPermissionsResult, runs the
 * grant method when every permission was granted, else the denied method. Both are reached through
 * the committed <activity class>$$PermissionProxy class of the activity.
 */
package com.zhy.m.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class MPermissions {

    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            proxy(activity).grant(activity, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            proxy(activity).grant(activity, requestCode);
        } else {
            proxy(activity).denied(activity, requestCode);
        }
    }

    /**
     * True when the platform would show a rationale for the permission, that is, it was denied
     * before without "don't ask again". Then, if the proxy asks for it, its rationale method runs.
     */
    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission, int requestCode) {
        boolean show = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        if (show) {
            PermissionProxy<Activity> proxy = proxy(activity);
            if (proxy.needShowRationale(requestCode)) {
                proxy.rationale(activity, requestCode);
            }
        }
        return show;
    }

    @SuppressWarnings("unchecked")
    private static PermissionProxy<Activity> proxy(Activity activity) {
        try {
            return (PermissionProxy<Activity>) Class.forName(activity.getClass().getName() + "$$PermissionProxy")
                    .newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
