/*
 * Listens for package broadcasts. When a package-added event names com.cyrovio.legacy, it clears
 * the stored "upApkSuccess" flag and deletes the update folder under the first external storage
 * path. A toast is shown only when FileTools reports that the delete succeeded.
 */
package com.belneza.application;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belneza.FileSelector.util.SDCardScanner;
import com.belneza.tools.FileTools;
import com.belneza.tools.SPManager;
import com.belneza.uitools.ToastUtil;

import java.io.File;

/**
 * Receives package broadcasts and reacts only to installs of com.cyrovio.legacy.
 */
public class AppReceiver extends BroadcastReceiver {
    /**
     * Built once, when the class loads, from the first entry of SDCardScanner.getExtSDCardPaths().
     * Every matching install event then deletes this same folder.
     */
    private static final String savePath = SDCardScanner.getExtSDCardPaths().get(0) + "/baihuicrm/upDateApk/";
    // dataString 形如 "package:包名"，包名从前缀之后开始
    private static final int PACKAGE_NAME_START_INDEX = new String("package:").length();

    @Override
    public void onReceive(Context context, Intent intent) {

        if( intent == null )
        {
            return;
        }
        String action = intent.getAction();
        if( action.equals( Intent.ACTION_PACKAGE_ADDED )){
            String dataString = intent.getDataString();
            // "package:" is 8 characters, so a data string of length 8 or less carries no name and
            // is ignored. For example, "package:a.b" gives the name "a.b" below.
            if(dataString == null || dataString.length() <= PACKAGE_NAME_START_INDEX  ){
                return;
            }
            String packageName = dataString.substring(PACKAGE_NAME_START_INDEX);
            if( packageName.equals( "com.cyrovio.legacy" ))
            {
                // The flag is written through the static BaseApplication.context, not through the
                // receiver's context argument.
                SPManager.putBoolean(BaseApplication.context, "upApkSuccess", false );
                File file = new File(savePath);
                boolean flag = FileTools.deleteDir(file);//删除安装包
                if (flag) {
                    ToastUtil.showToast(context, "安装包已删除");
                }
            }
        }
    }
}
