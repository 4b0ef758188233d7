/*
 * Stand-in replacement of the com.riyol helpers, which no registry serves: asks for runtime
 * permissions and reports the outcome.
 * request(activity): when every needed permission is held, onGranted runs at once. Otherwise, if
 * the platform would explain some of the missing ones (denied before) and a rationale callback is
 * set, that callback gets them and the request waits for requestDisallowIntercept(activity);
 * else the platform is asked (ActivityCompat.requestPermissions).
 * onRequestPermissionsResult, called from the activity's own, handles this helper's request code
 * only (returns false for others): all granted runs onGranted; permissions denied with "don't ask
 * again" go to the prohibit callback (to the denied callback if none is set), the other denied
 * ones to the denied callback.
 */
package com.riyol;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionHelper {

    public interface GrantedCallback {
        void onPermissionGranted();
    }

    public interface RationaleCallback {
        void onPermissionRationale(List<String> permissions);
    }

    public interface DeniedCallback {
        void onPermissionDenied(List<String> permissions);
    }

    public interface ProhibitCallback {
        void onPermissionProhibit(List<String> permissions);
    }

    /** The request code of this helper's platform requests. */
    private static final int REQUEST_CODE = 0x5248;

    private final List<String> permissions = new ArrayList<>();
    private GrantedCallback grantedCallback;
    private RationaleCallback rationaleCallback;
    private DeniedCallback deniedCallback;
    private ProhibitCallback prohibitCallback;

    private PermissionHelper() {
    }

    public static PermissionHelper create() {
        return new PermissionHelper();
    }

    /** Sets the permissions that the next request asks for. */
    public PermissionHelper needPermission(String... permissions) {
        this.permissions.clear();
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public PermissionHelper onGranted(GrantedCallback callback) {
        this.grantedCallback = callback;
        return this;
    }

    public PermissionHelper onRationale(RationaleCallback callback) {
        this.rationaleCallback = callback;
        return this;
    }

    public PermissionHelper onDenied(DeniedCallback callback) {
        this.deniedCallback = callback;
        return this;
    }

    public PermissionHelper onProhibit(ProhibitCallback callback) {
        this.prohibitCallback = callback;
        return this;
    }

    public void request(Activity activity) {
        List<String> missing = missing(activity);
        if (missing.isEmpty()) {
            granted();
            return;
        }
        if (rationaleCallback != null) {
            List<String> explain = new ArrayList<>();
            for (String permission : missing) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    explain.add(permission);
                }
            }
            if (!explain.isEmpty()) {
                rationaleCallback.onPermissionRationale(explain);
                return;
            }
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    /** Asks the platform for the missing permissions without the rationale step. */
    public void requestDisallowIntercept(Activity activity) {
        List<String> missing = missing(activity);
        if (missing.isEmpty()) {
            granted();
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public boolean onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                              int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return false;
        }
        List<String> denied = new ArrayList<>();
        List<String> prohibited = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                denied.add(permissions[i]);
            } else {
                prohibited.add(permissions[i]);
            }
        }
        if (permissions.length > 0 && denied.isEmpty() && prohibited.isEmpty()) {
            granted();
            return true;
        }
        if (!prohibited.isEmpty()) {
            if (prohibitCallback != null) {
                prohibitCallback.onPermissionProhibit(prohibited);
            } else {
                denied.addAll(prohibited);
            }
        }
        if (!denied.isEmpty() && deniedCallback != null) {
            deniedCallback.onPermissionDenied(denied);
        }
        return true;
    }

    /** The platform's label of each permission (its name when it has none), without repeats. */
    public static List<CharSequence> transformText(Context context, List<String> permissions) {
        PackageManager pm = context.getPackageManager();
        List<CharSequence> labels = new ArrayList<>();
        for (String permission : permissions) {
            CharSequence label;
            try {
                PermissionInfo info = pm.getPermissionInfo(permission, 0);
                label = info.loadLabel(pm);
            } catch (PackageManager.NameNotFoundException e) {
                label = permission.substring(permission.lastIndexOf('.') + 1);
            }
            if (!labels.contains(label)) {
                labels.add(label);
            }
        }
        return labels;
    }

    /** Opens the system settings page of this app, where its permissions can be turned on. */
    public static Intent defaultApi(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    private List<String> missing(Context context) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    private void granted() {
        if (grantedCallback != null) {
            grantedCallback.onPermissionGranted();
        }
    }
}
