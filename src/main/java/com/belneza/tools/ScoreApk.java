package com.belneza.tools;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.belneza.application.BaseApplication;
import com.belneza.uitools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ScoreApk {
    /**
     * 查询出指定软件市场包名的集合
     *
     * @param ctx 上下文
     * @return 安装的软件市场列表
     */
    public static ArrayList<String> queryInstalledMarketPkgs(Context ctx) {
        // Returned empty when ctx is null or no store activity resolves, so callers need no null
        // check.
        ArrayList<String> pkgs = new ArrayList<String>();
        if (ctx == null) {
            return pkgs;
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        // ACTION_MAIN with CATEGORY_APP_MARKET matches the entry activities of installed store
        // apps.
        intent.addCategory(Intent.CATEGORY_APP_MARKET);
        PackageManager pManager = ctx.getPackageManager();
        List<ResolveInfo> infos = pManager.queryIntentActivities(intent, 0);
        if (infos == null || infos.size() == 0) {
            return pkgs;
        }
        int size = infos.size();
        for (int i = 0; i < size; ++i) {
            // If reading the package name throws, the empty default stays and isEmpty skips the
            // entry. No de-duplication is done, so a store with two matching activities is added
            // twice.
            String pkgName = "";
            try {
                pkgName = infos.get(i).activityInfo.packageName;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(pkgName)) {
                pkgs.add(pkgName);
            }
        }
        return pkgs;
    }

    /**
     * 从指定的软件市场中找到已经安装的应用软件市场
     *
     * @param ctx 上下文
     * @param pkgs 指定软件市场包名
     * @return 已经安装的软件市场包名
     */
    public static ArrayList<String> filterInstalledPkgs(Context ctx,
                                                        ArrayList<String> pkgs) {
        ArrayList<String> installedPkgs = new ArrayList<String>();
        if (ctx == null || pkgs == null || pkgs.size() == 0) {
            return installedPkgs;
        }

        PackageManager pManager = ctx.getPackageManager();
        List<PackageInfo> appList = pManager.getInstalledPackages(0);
        int appInfoSize = appList.size();
        int pkgsSize = pkgs.size();
        // For each requested name, the loop stops at the first installed match. The result
        // therefore keeps the caller's order and has one entry per requested name found. A name
        // listed twice in pkgs is added twice.
        for (int i = 0; i < pkgsSize; ++i) {
            for (int j = 0; j < appInfoSize; ++j) {
                String temp = "";
                String dest = pkgs.get(i);
                try {
                    temp = appList.get(j).applicationInfo.packageName;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(temp) && temp.equals(dest)) {
                    installedPkgs.add(temp);
                    break;
                }
            }
        }
        return installedPkgs;
    }

    /**
     * 推送安卓市场的应用的详细页面
     */
    public static void launchAppDetail(String pkgName, String pkgMarketName) {
        try {
            if (TextUtils.isEmpty(pkgName)) {
                return;
            }
            Uri uri = Uri.parse("market://details?id=" + pkgName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(pkgMarketName)) {
                // With no store package, the system picks among all handlers of the market scheme.
                // Setting one limits the intent to that store.
                intent.setPackage(pkgMarketName);
            }
            // The start comes from the application context, which has no activity task, so
            // FLAG_ACTIVITY_NEW_TASK is needed.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.context.startActivity(intent);
        } catch (Exception e) {
            // Reached when nothing can open the intent, for example when no store is installed or
            // pkgMarketName can't handle it. The user gets a toast instead of a crash.
            ToastUtil.showToast(BaseApplication.context, "未发现安卓市场!");
            e.printStackTrace();
        }
    }

}
