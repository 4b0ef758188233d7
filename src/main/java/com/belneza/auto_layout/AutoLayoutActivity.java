/*
 * Base activity for the older pages, keeping a static handle to the current page and the app-wide
 * page stack in step with the lifecycle. Each page is registered with AppStackUtil in onCreate and
 * removed in onDestroy. The static context is reassigned on create and on every resume, so it
 * follows whichever page came to the front last. Permission results are reduced to one hook,
 * getPermissionsNext, which runs only when every requested permission was granted, and accessDeny
 * offers a dialog that leads to the app's system settings.
 */
package com.belneza.auto_layout;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.belneza.tools.AppStackUtil;

/**
 * 老页面的基类：context 指向最近创建或恢复的页面，页面在 AppStackUtil 的栈中从创建到销毁；权限请求全部通过后调用 getPermissionsNext
 */
public class AutoLayoutActivity extends FragmentActivity {

    public static Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Registered only after super.onCreate, so the page is complete when other code finds it
        // on the stack.
        AppStackUtil.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy, so the stack does not list a page that is already being
        // torn down.
        AppStackUtil.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        context = this;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array means the request ended without an answer, so nothing follows.
        if (grantResults.length == 0) {
            return;
        }
        // A single refusal stops the hook: results of GRANTED then DENIED return here without
        // calling getPermissionsNext.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        getPermissionsNext(requestCode);
    }

    /**
     * 请求的权限全部获得后调用，requestCode 为请求码；需要在获得权限后继续的页面重写
     */
    public void getPermissionsNext(int requestCode) {
    }

    /**
     * 权限被拒绝且不再询问时，提示到应用设置中开启
     */
    public void accessDeny(final Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setTitle("权限提示")
                .setMessage(message)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // A "package" URI with this app's package name makes the settings screen
                        // open on this app's own details page.
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .create().show();
    }
}
