/*
 * Checks a server for a newer app version, then downloads and installs it. checkForUpdate starts a
 * timer and a request, and upApkReturn compares the server version with the installed version
 * name. The result is one of three: a silent download, a prompt to download, or a prompt to
 * install a file already downloaded. downloadApk writes to a path held in static fields and
 * records completion in the "upApkSuccess" preference; later checks use that flag together with
 * the file's existence. installApk passes the file to the system installer only when its package
 * name and signatures match the running app. The download handle and isClickDialog are static and
 * shared by all instances, so cancelDownload and the network listener act on whichever download is
 * current.
 */
package com.belneza.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.cyrovio.legacy.R;
import com.belneza.FileSelector.util.SDCardScanner;
import com.belneza.application.BaseApplication;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.network.NetTool;
import com.belneza.notification.ResidentNotificationHelper;
import com.belneza.uitools.ToastUtil;
import com.belneza.uitools.Utils;

import java.io.File;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 软件版本升级
 *
 */
public class UpdateApk {
    /**
     * True from a tap on the download button until the download succeeds, fails or is cancelled.
     * While it is true, losing Wi-Fi does not stop the download and progress goes to the
     * notification.
     */
    public static boolean isClickDialog;
    @SuppressWarnings("unused")
    private static volatile UpdateApk sInst = null;
    protected static final String TAG = "Activity_AboutUs";

    /**
     * Built as the imgurllink string resource plus "/" plus the server's relative url. The
     * download button reuses it.
     */
    protected String downLoadUrl;// 下载地址
    /**
     * Set from the server response. Used in the prompt text and in the saved file name.
     */
    protected static String targetVersion;// 目标版本号,用于提示信息的组建

    /**
     * Only compared with "0" and "1". "1" hides the later button, swallows Back, keeps the dialog
     * open after the download tap and shows the percentage on the confirm button. Only "0" allows
     * the silent download and lets the buttons notify the dismiss listener.
     */
    private String isgrate = "0";

    /**
     * Holds the handle of the latest download. It is static so cancelDownload and the network
     * listener can stop it without an instance.
     */
    private static HttpHandler<File> donwloadHandler;
    /**
     * Worked out once when the class loads, from the first external storage path. Every package is
     * saved in this folder.
     */
    private static final String savePath = SDCardScanner.getExtSDCardPaths().get(0)+"/baihuicrm/upDateApk/";
    /**
     * Must be set by the response handling before downloadApk or installApk runs. For example,
     * version "2.3.1" gives savePath followed by the fixed prefix and "2_3_1.apk".
     */
    private static String saveFileName = "";
    private Context mContext;
    /**
     * Read once in the constructor from "auto_updata", defaulting to true.
     */
    private boolean mIsAutoDownload;
    private OnDismissListener mOnDismissListener;
    private MyTimer myTimer;
    /**
     * Confirm button of the latest dialog. It is kept as a field so onLoading can write the
     * percentage into it.
     */
    private TextView updata_ensure;
    /**
     * Starts false and is refreshed on each download progress tick.
     */
    boolean mIsWifi;

    public UpdateApk(Context context) {
        super();
        this.mContext = context;
        // Every instance creates its own network-change listener when it is built.
        initReceiver();
        mIsAutoDownload = SPManager.getBoolean(mContext, "auto_updata", true);
    }

    /**
     * 发送请求
     */
    public void checkForUpdate() {
        // Runs alongside the request. If the timer ends first, the dismiss listener is told. A
        // code-200 response cancels it, so myTimer must exist before upApkReturn runs.
        myTimer = new MyTimer();
        myTimer.doTimeEnd(5 * 1000, new MyTimer.OnTimeEndListener() {
            @Override
            public void onTimeEnd() {
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss();
                }
            }
        });
        new NetTool(new NetTool.OnResultListener() {
            @Override
            public void onResult(JSONObject obj) throws JSONException {
                // Every server response, success or error, is handled by upApkReturn.
                upApkReturn(obj);
            }
        }, "sys_version", "type", "Android");
    }

    /**
     * 服务器返回值处理
     *
     * @param jsonObject 服务器返回的数据
     */
    private void upApkReturn(JSONObject jsonObject) {
        try {
            // A missing code becomes "" and takes the error branch. That branch reads "message",
            // which throws a JSONException if the key is absent; the catch below handles it.
            String code = jsonObject.has("code") ? jsonObject.getString("code") : "";
            if (code.equals("200")) {
                // May be null if the package lookup fails. targetVersion.equals(null) is false, so
                // that case is handled as an update.
                String curVersion = getCurrentVersion();
                // On an error code the timer is not cancelled, so it still notifies the dismiss
                // listener when it ends.
                myTimer.cancel();
                if (jsonObject.has("data")) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    // getString throws if "vers" or "url" is missing, which skips everything
                    // below.
                    targetVersion = data.getString("vers");
                    String url = data.getString("url"); //获取服务器apk包._文件夹
                    // Nothing further runs unless data has an "isgrate" key; only its presence is
                    // checked.
                    if (data.has("isgrate")) {
                        // Plain string equality, so any difference counts as an update, including
                        // an older server version.
                        if (!targetVersion.equals(curVersion)) {
                            saveFileName = savePath + "baihuiCRM_" + targetVersion.replace(".", "_") + ".apk";
                            File mFile = new File(saveFileName);
                            downLoadUrl = mContext.getResources().getString(R.string.imgurllink) + "/" + url;
                            // The silent path needs all four conditions: isgrate "0", auto-update
                            // on, the Wi-Fi flag true, and a top activity not named
                            // "Activity_AboutUs". Otherwise the user is prompted.
                            if (isgrate.equals("0") && mIsAutoDownload && mIsWifi && !AppStackUtil.getInstance().getTopActivityName(mContext).equals("Activity_AboutUs")) {
                                // An earlier download is reused only if the flag says it finished
                                // and the file is still there. Because the name contains the
                                // version, a file for another version fails the exists check.
                                if (SPManager.getBoolean(mContext, "upApkSuccess", false) && mFile.exists()) {
                                    openUpdateWindow(true);
                                } else {
                                    FileTools.deleteDir(new File(savePath));
                                    downloadApk(downLoadUrl);
                                    ToastUtil.showToast(mContext, "已在wifi环境下智能升级");
                                    // No dialog appears on the silent path, so the caller is told
                                    // right away.
                                    if (mOnDismissListener != null) {
                                        mOnDismissListener.onDismiss();
                                    }
                                }
                            } else {
                                if (SPManager.getBoolean(mContext, "upApkSuccess", false) && mFile.exists()) {
                                    openUpdateWindow(true);
                                } else {
                                    openUpdateWindow(false);
                                }
                            }
                        } else {
                            // Same version: the latest-version toast shows only when the about
                            // screen is on top. The folder is cleared and the success flag reset,
                            // so a leftover package is not offered later.
                            if (AppStackUtil.getInstance().getTopActivityName(mContext).equals("Activity_AboutUs")) {
                                ToastUtil.showToast(mContext, "您已是最新版本!");
                            }
                            if (mOnDismissListener != null) {
                                mOnDismissListener.onDismiss();
                            }
                            FileTools.deleteDir(new File(savePath));
                            SPManager.putBoolean(mContext, "upApkSuccess", false);
                        }
                    }
                }
            } else { //返回错误
                String message = jsonObject.getString("message");
                L.i(TAG, " ===message " + message);
                Utils.showToast(mContext, message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Message-based version of the response handling, used for what == 2 with the JSON text in
     * msg.obj. It reads "version" instead of "vers". It decides that no update exists from the
     * message text, not by comparing versions.
     */
    Handler updateResponse = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // 服务器返回值处理
            if (msg.what == 2) {
                String result = msg.obj.toString(); //获取返回json数据
                try {
                    // An empty response shows a toast instead of being parsed.
                    if (!result.equals("")) {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        L.i(TAG, "服务器返回数据 ===" + jsonObject.toString());
                        String code = jsonObject.has("code") ? jsonObject.getString("code") : "";
                        if (code.equals("200")) {
                            myTimer.cancel();
                            if (jsonObject.has("data")) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                targetVersion = data.getString("version"); //获取服务器apk版本号
                                String fileStype = "baihuiCRM_";
                                saveFileName = savePath + fileStype + targetVersion.replace(".", "_")+ ".apk";
                                File mFile = new File(saveFileName);
                                String url = data.getString("url"); //获取服务器apk包._文件夹
                                // Casts mContext to Activity, so this path needs an Activity
                                // context.
                                downLoadUrl = ((Activity) mContext).getApplication().getResources().getString(R.string.imgurllink) + "/" + url;
                                // Unlike upApkReturn, isgrate plays no part in the silent-download
                                // test here.
                                if (mIsAutoDownload && mIsWifi && !AppStackUtil.getInstance().getTopActivityName(mContext).equals("Activity_AboutUs")) {
                                    if (SPManager.getBoolean(mContext, "upApkSuccess", false) && mFile.exists()) {
                                        openUpdateWindow(true);
                                    } else {
                                        FileTools.deleteDir(new File(savePath));
                                        downloadApk(downLoadUrl);
                                        ToastUtil.showToast(mContext, "已在wifi环境下智能升级");
                                        if (mOnDismissListener != null) {
                                            mOnDismissListener.onDismiss();
                                        }
                                    }
                                } else {
                                    if (SPManager.getBoolean(mContext, "upApkSuccess", false) && mFile.exists()) {
                                        openUpdateWindow(true);
                                    } else {
                                        openUpdateWindow(false);
                                    }
                                }
                            }
                            // Checked separately from "data", so a response with both runs both
                            // branches.
                            if (jsonObject.has("message")) {
                                // Only this exact message from the server starts the
                                // latest-version handling.
                                if ("无可用更新版本".equals(jsonObject.getString("message"))) {
                                    if (AppStackUtil.getInstance().getTopActivityName(mContext).equals("Activity_AboutUs")) {
                                        ToastUtil.showToast(mContext, "您已是最新版本!");
                                    }
                                    if (mOnDismissListener != null) {
                                        mOnDismissListener.onDismiss();
                                    }
                                    FileTools.deleteDir(new File(savePath));
                                    SPManager.putBoolean(mContext, "upApkSuccess", false);
                                }
                            }
                        } else {
                            String message = jsonObject.getString("message");
                            L.i(TAG, " ===message " + message);
                            Utils.showToast(mContext, message);
                        }
                    } else {
                        Utils.showToast(mContext, "服务器返回NULL! ");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * 获取当前版本
     *
     * @return 当前版本名, 出错时为null
     */
    private String getCurrentVersion() {
        String version = null;
        try {
            PackageInfo pm = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            // versionName is a string, so the update decision depends on an exact text match with
            // the server version.
            version = pm.versionName;
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return version;
    }

    /**
     * 开启升级提示窗
     */
    private void openUpdateWindow(boolean isDownFinish) {
        // Built on AutoLayoutActivity.context, not mContext. show() needs an Activity window, so a
        // non-Activity context makes it throw, and the try below catches that.
        AlertDialog.Builder builder = new AlertDialog.Builder(AutoLayoutActivity.context);
        View dialogView = LayoutInflater.from(AutoLayoutActivity.context).inflate(R.layout.dialog_up_data, null);
        final AlertDialog mAlertDialog = builder.create();
        // Touching outside does not close the dialog. Back still closes it unless isgrate is "1".
        mAlertDialog.setCanceledOnTouchOutside(false);

        final TextView updata_later = (TextView) dialogView.findViewById(R.id.updata_later);
        updata_ensure = (TextView) dialogView.findViewById(R.id.updata_ensure);
        TextView updata_title = (TextView) dialogView.findViewById(R.id.updata_title);
        TextView updata_content = (TextView) dialogView.findViewById(R.id.updata_content);
        if (isgrate.equals("1")) {
            updata_later.setVisibility(View.GONE);
            mAlertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {  //监听按键
                    // Returning true for Back consumes the key, so Back can't close the dialog.
                    // Other keys pass through.
                    return keyCode == KeyEvent.KEYCODE_BACK;  //关闭返回键
                }
            });
        }

        updata_title.setTextColor(Color.BLACK);
        updata_later.setTextColor(Color.BLACK);

        if (isDownFinish) { //下载完成 安装
            updata_content.setText("新版百会CRM,已下载完成!");
            updata_ensure.setText("立即安装");
            updata_later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores false under "autoDownloadInstallRemindSet". The dismiss listener is
                    // told only when isgrate is "0".
                    SPManager.putBoolean(mContext, "autoDownloadInstallRemindSet", false);
                    if (isgrate.equals("0")) {
                        if (mOnDismissListener != null) {
                            mOnDismissListener.onDismiss();
                        }
                    }
                    mAlertDialog.dismiss();
                }
            });
            updata_ensure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Installs and closes the dialog whatever isgrate is.
                    installApk();
                    mAlertDialog.dismiss();
                }
            });
        } else { //未下载
            updata_content.setText("百会CRMv" + targetVersion + " 新版本发布");
            updata_ensure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // While a download started here is running and isgrate is "1", more taps do
                    // nothing. Otherwise a tap cancels any current download, clears its
                    // notification and starts again from an emptied folder.
                    if (isClickDialog) {
                        if (isgrate.equals("1")) {  //强制升级 按键不响应
                            return;
                        }
                    }
                    if (donwloadHandler != null) {
                        donwloadHandler.cancel();
                        ResidentNotificationHelper.clearNotification(BaseApplication.context, R.string.app_name);
                    }
                    // Set before downloadApk so the first progress tick already treats this as a
                    // user download.
                    isClickDialog = true;
                    FileTools.deleteDir(new File(savePath));
                    ResidentNotificationHelper.sendResidentNoticeType1(BaseApplication.context);
                    downloadApk(downLoadUrl);
                    ToastUtil.showToast(mContext, "已在后台开启下载,请稍后!");
                    // When isgrate is "1", the dialog stays open so the confirm button can show
                    // progress.
                    if (isgrate.equals("0")) {
                        mAlertDialog.dismiss();
                    }
                    if (isgrate.equals("0")) {
                        if (mOnDismissListener != null) {
                            mOnDismissListener.onDismiss();
                        }
                    }
                }
            });
            updata_later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mAlertDialog.dismiss();
                    if (mOnDismissListener != null) {
                        mOnDismissListener.onDismiss();
                    }
                }
            });
        }
        try {
            mAlertDialog.show();
            mAlertDialog.setContentView(dialogView);
            Window localWindow = mAlertDialog.getWindow();
            WindowManager.LayoutParams lp = localWindow.getAttributes();
            // For example, a 1080-pixel-wide screen gives 1080 / 1.2 = 900, and the cast
            // truncates.
            lp.width = (int) (BaseApplication.context.getResources().getDisplayMetrics().widthPixels / 1.2);
            localWindow.setAttributes(lp);
        } catch (Exception e) {
            L.s("升级窗口抛异常");
        }
    }

    /**
     * 根据网络下载最新的apk
     *
     * @param url 下载地址
     */
    private void downloadApk(String url) {
        L.i(TAG, "==== 下载开始 ====");
        HttpUtils http = new HttpUtils();
        // Replaces the static handle, so cancellation reaches only the newest download.
        // saveFileName must already be set.
        donwloadHandler = http.download(url, saveFileName, true, true, new RequestCallBack<File>() {
            @Override
            public void onStart() {
                // Cleared at start so a partial file is never reported as finished.
                SPManager.putBoolean(mContext, "upApkSuccess", false);
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                mIsWifi = AppUtil.isWiFiActive(mContext);
                // An automatic download stops on the first tick that finds Wi-Fi off. A
                // user-started one continues on any connection and stops only when there is no
                // network.
                if (mIsAutoDownload && !isClickDialog && !mIsWifi) {
                    cancelDownload();
                } else if (isClickDialog) { //点击升级
                    if (!AppUtil.isNetWorkConnected(mContext)) {
                        ToastUtil.showToast(mContext, "网络中断!");
                        cancelDownload();
                    }
                    // Float division avoids integer truncation. For example, 512 of 2048 bytes
                    // gives 0.25 * 100 = 25.
                    int progress = (int) ((float) current / total * 100);
                    ResidentNotificationHelper.setProgressBar(progress);
                }
                // 显示下载进度
                if (isgrate.equals("1")) {
                    int progress = (int) ((float) current / total * 100);
                    updata_ensure.setText(progress + "%");
                }
                L.s("==== 下载中 ====" + ((int) ((float) current / total * 100)) + "%");
            }

            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                // Set before the install prompt opens, so a later check can reuse the file.
                SPManager.putBoolean(mContext, "upApkSuccess", true);
                openUpdateWindow(true);
                if (isClickDialog) {
                    ResidentNotificationHelper.setProgressBar(100);
                    ResidentNotificationHelper.clearNotification(mContext);
                }
                // Reset so later downloads count as automatic again.
                isClickDialog = false;
                L.i(TAG, "==== 下载成功 ====");
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                if (isClickDialog) {
                    ResidentNotificationHelper.setProgressBar(-1);
                }
                L.i(TAG, "==== 下载失败 ====error ==" + error.toString() + "****msg ===  " + msg);
                // The toast is skipped when the fixed text ends with msg; that also holds for an
                // empty msg.
                if (!"maybe the file has downloaded completely".endsWith(msg)) {
                    if (isClickDialog) {
                        ToastUtil.showToast(mContext, "下载更新包失败，请您稍后再试！");
                        ResidentNotificationHelper.clearAllNotification(mContext);
                    }
                }
                isClickDialog = false;
            }
        });
    }

    /**
     * 安装apk
     */
    protected void installApk() {
        // Sets "isFirstIn" in "first_pref" before the checks below, even if the file is then
        // missing or rejected.
        SharedPreferences sp = mContext.getSharedPreferences("first_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("isFirstIn", true);
        editor.commit();
        L.i(TAG, "===开始安装===");
        File mFile = new File(saveFileName);
        if (!mFile.exists()) {
            L.i(TAG, "===指定目录没有文件===");
            return;
        }
        // A package whose name or signatures differ from the running app is deleted and the flag
        // reset, so it isn't offered again.
        if (!hasSameSignature(mFile)) {
            L.i(TAG, "===安装包签名不一致===");
            mFile.delete();
            SPManager.putBoolean(mContext, "upApkSuccess", false);
            return;
        }
        Intent intent = new Intent();  //创建意图
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        Uri inputUri = null;
        L.s("Build.VERSION.SDK_INT--" + Build.VERSION.SDK_INT);
        if (Build.VERSION.SDK_INT >= 24) {
            inputUri = FileProvider.getUriForFile(mContext, "com.cyrovio.legacy.FileProvider", mFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            inputUri = Uri.parse("file://" + mFile.toString());
        }
        intent.setDataAndType(inputUri, "application/vnd.android.package-archive");//设置安装的路径
        mContext.startActivity(intent);//开始安装
        L.i(TAG, "===安装结束===");
    }

    private boolean hasSameSignature(File apk) {
        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            // A missing archive or signature array counts as a mismatch, and so does any exception
            // caught below.
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null) {
                return false;
            }
            // Arrays.equals compares the signature arrays element by element, in order.
            return mContext.getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void initReceiver() {
        new NetWorkChangeBroadcastReceiver(new NetWorkChangeBroadcastReceiver.OnNetChangeListener() {
            public void onNetChange(int netWorkState) {
                switch (netWorkState) {
                    case 2: // wifi断开
                        // Only automatic downloads stop when Wi-Fi is lost. A user-started one,
                        // with isClickDialog true, continues.
                        if (donwloadHandler != null && !isClickDialog) {
                            cancelDownload();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 自定义监听器
     */
    public interface OnDismissListener {
        /**
         * Called when the timer ends, when a silent download starts, on "already latest", and from
         * the dialog buttons as gated by isgrate. Every call site skips it when null.
         */
        public void onDismiss();
    }

    /**
     * 为对话框指定监听器
     */
    public void setOnDismissListener(OnDismissListener dismiss) {
        this.mOnDismissListener = dismiss;
    }


    /**
     * 取消下载
     */
    public static void cancelDownload() {
        // Clearing the flag first makes any later download count as automatic.
        isClickDialog = false;
        if (donwloadHandler != null) {
            donwloadHandler.cancel();
        }
    }
}
