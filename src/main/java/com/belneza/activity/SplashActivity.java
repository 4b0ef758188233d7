/*
 * Startup screen that gates app launch on network and storage permission, then loads server time
 * and signs the user back in. onCreate calls initPermission, which reaches init and goHome either
 * directly or through the MPermissions grant callback. goHome posts a sys_gettime request and
 * prepares the local database and working folder. gettimehandler stores the server and local
 * stamps in the "baihui_tempdata" preferences and either calls AutoLogin or opens LoginActivity.
 * The login reply saves the profile, session and module list, connects the IM client and opens the
 * main page. Failed time requests go through showInfo, which uses requestCount to retry up to
 * three times before offering to exit.
 */
package com.belneza.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.cyrovio.legacy.R;
import com.belneza.FileSelector.util.SDCardScanner;
import com.belneza.MainPage.activity.MainPageActivty;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.database.Examination;
import com.belneza.database.Notification;
import com.belneza.database.Pre_Warning;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.tools.AppUtil;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.CheckMoudleIdType;
import com.belneza.tools.L;
import com.belneza.tools.PermissionUtils;
import com.belneza.tools.ReturnLogin;
import com.belneza.tools.SPManager;
import com.belneza.tools.UpdateApk;
import com.belneza.uitools.ToastUtil;
import com.belneza.uitools.Utils;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AutoLayoutActivity implements
        View.OnClickListener {

    protected static final String TAG = "SplashActivity";
    private static final long SPLASH_DELAY_MILLIS = 2000;
    private static final int GO_HOME = 1000;
    private static final int GO_GUIDE = 1001;
    /**
     * Preferences file that init reads for the isFirstIn flag.
     */
    private static final String SHAREDPREFERENCES_NAME = "first_pref";

    /**
     * The permission proxy switches on the literal 1 to reach requestSdcardSuccess and
     * requestSdcardFailed, so changing this value alone would break that routing.
     */
    private static final int REQUECT_CODE_SDCARD = 1;
    private static final int REQUECT_CODE_LOCATION = 214;
    /**
     * Set by init from preferences, and true when the key has never been written.
     */
    boolean isFirstIn = false;
    protected String targetVersion;
    /**
     * Resolved once when the class loads, from the first entry of the external SD card path list,
     * so loading this class requires that list to hold at least one entry.
     */
    private static final String savePath = SDCardScanner.getExtSDCardPaths()
            .get(0)
            + "/baihuicrm/upDateApk/";
    private static final String saveFileName = savePath + "baihuiCRM.apk";

    private UpdateApk updateApk;
    protected String downLoadUrl;
    /**
     * Request code for the overlay settings screen, matched in onActivityResult. It has the same
     * value as REQUECT_CODE_SDCARD, but the two come back through different callbacks.
     */
    private static final int REQUEST_CODE = 1;
    private Intent clickIntent;
    private boolean isCancled = false;

    private ImageView mSplash;
    /**
     * Refers to this activity and is passed where UpdateApk and the guide intent need a Context.
     */
    public Context mContext = SplashActivity.this;

    /**
     * Calls goHome for any message it receives, whatever its what value.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            goHome();
            super.handleMessage(msg);
        }
    };
    /**
     * Counts server-time retries made by showInfo. It starts at 0 and stops retrying once it
     * reaches 3.
     */
    private int requestCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme and no-title feature are set before setContentView, because
        // requestWindowFeature must come before content is added.
        setTheme(R.style.AppTheme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash);

        mSplash = (ImageView) this.findViewById(R.id.my_splash);
        mSplash.setOnClickListener(this);
        // The rest of startup runs only from inside initPermission or the permission callbacks it
        // triggers.
        initPermission();

        // The update check runs apart from the permission chain and is on by default, since the
        // key defaults to true. The local updateApk here shadows the field that initPermission
        // assigns.
        if (SPManager.getBoolean(context, "autoDownloadInstallRemindSet", true)) {
            UpdateApk updateApk = new UpdateApk(context);
            updateApk.setOnDismissListener(null);
            updateApk.checkForUpdate();
        }
    }

    /**
     * Decides whether startup goes on. Without network it only shows a toast and stops. With
     * network but no storage permission, it requests storage and waits for the MPermissions
     * callback. With storage granted, it also checks location and then calls init at once.
     */
    private void initPermission() {
        updateApk = new UpdateApk(mContext);
        if (AppUtil.isNetWorkConnected(context)) {

            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // The result comes back through onRequestPermissionsResult, which forwards to
                // MPermissions and, through the proxy, to requestSdcardSuccess or
                // requestSdcardFailed.
                MPermissions.requestPermissions(this, REQUECT_CODE_SDCARD,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                if (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // The location request does not block startup: init runs on the next line
                    // whatever its outcome.
                    new PermissionUtils((Activity) context)
                            .needPermission(4);
                }
                init();
            }
        } else {
            ToastUtil.showToast(context, "网络不可用,请检查网络!");
        }
    }

    /**
     * Opens the system overlay-permission screen for this package. The user's choice returns to
     * onActivityResult under REQUEST_CODE.
     */
    private void requestOverLayPermissions() {
        Intent intent = new Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Reads isFirstIn and then calls goHome whatever the flag holds, so the guide screen is not
     * chosen here.
     */
    private void init() {
        SharedPreferences preferences = getSharedPreferences(
                SHAREDPREFERENCES_NAME, MODE_PRIVATE);
        isFirstIn = preferences.getBoolean("isFirstIn", true);
        goHome();
    }

    /**
     * Sends the server-time request, whose reply goes to gettimehandler. The database and folder
     * steps below do not depend on that reply.
     */
    private void goHome() {
        MakeSaveData();
        CreateDabatase();
        L.s("创建文件夹" + Environment.getExternalStorageDirectory()
                + "/baihuicrm");
        // mkdir also creates missing parents, so the app folder and its TempDatas child are both
        // made here.
        mkdir(Environment.getExternalStorageDirectory() + "/baihuicrm"
                + "/TempDatas");
        // getHandSetInfo also stores the phone model under PHONE_MODEL as a side effect of
        // building this log line.
        L.s(getHandSetInfo());
    }

    /**
     * Finishes this activity after starting the guide, so Back from the guide does not return to
     * the splash.
     */
    private void goGuide() {
        Intent intent = new Intent(mContext, GuideActivity.class);
        mContext.startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Taps on the splash image arrive here but lead to no action.
        switch (v.getId()) {
            case R.id.my_splash:
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }


    /**
     * Forwarding to MPermissions is what reaches the annotated grant and denied methods. Without
     * this call the storage request would never be answered, and startup would stall.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions,
                grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Runs once storage is granted. It passes 4 to PermissionUtils.needPermission for a further
     * request, then continues startup through init without waiting.
     */
    @PermissionGrant(REQUECT_CODE_SDCARD)
    public void requestSdcardSuccess() {
        new PermissionUtils((Activity) context)
                .needPermission(4);
        init();
    }

    /**
     * While the system still allows a rationale, the permission is requested again, and a further
     * denial comes back here. Once it no longer does, the storage-settings message is handed to
     * accessDeny and init is never reached.
     */
    @PermissionDenied(REQUECT_CODE_SDCARD)
    public void requestSdcardFailed() {
        if (MPermissions.shouldShowRequestPermissionRationale(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUECT_CODE_SDCARD)) {
            MPermissions.requestPermissions(this, REQUECT_CODE_SDCARD,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            L.s("requestSdcardFailed");
        } else {
            accessDeny(this, "检测您的手机没有打开应用存储权限,请在应用的权限中开启,如不开启权限将无法正常工作！");
        }
    }

    /**
     * Handles only the return from the overlay settings screen. If drawing overlays is now
     * allowed, the chain restarts from initPermission; otherwise a toast is shown and the activity
     * finishes. canDrawOverlays needs API 23, hence the TargetApi mark.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            if (Settings.canDrawOverlays(this)) {
                initPermission();
            } else {
                ToastUtil.showToast(context, "由于没有打开该权限,程序无法正常启动!");
                finish();
            }
        }
    }

    /**
     * Builds one log line from the model, the SDK string, the release name and the app version. It
     * stores the model under PHONE_MODEL as it goes.
     */
    private String getHandSetInfo() {
        String handSetInfo = "手机型号:" + android.os.Build.MODEL + ",SDK版本:"
                + android.os.Build.VERSION.SDK + ",系统版本:"
                + android.os.Build.VERSION.RELEASE + ",软件版本:"
                + getAppVersionName(this);
        SPManager.putString(this, "PHONE_MODEL", android.os.Build.MODEL);
        return handSetInfo;
    }

    /**
     * Looks up a fixed package name rather than the package of the given context. A failed lookup
     * is printed and returns the initial empty string, and a null or empty version name also
     * returns an empty string.
     */
    private String getAppVersionName(Context context) {
        String versionName = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo("com.belneza.baihuicrmandroid", 0);
            versionName = pi.versionName;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }




    /**
     * Posts a sys_gettime request to the API URL from resources, and gettimehandler receives the
     * reply. showInfo calls this method again on each handled failure until requestCount reaches
     * 3.
     */
    public void MakeSaveData() {
        JSONObject gettime = new JSONObject();
        try {
            gettime.put("requestcommand", "sys_gettime");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new XUtilsPost(
                getResources().getString(R.string.apiurllink), gettime,
                SplashActivity.this, gettimehandler, "初始化应用中...");

    }

    @SuppressLint("HandlerLeak")
    Handler gettimehandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            // Only messages whose what equals 2 are processed; any other message is ignored.
            if (msg.what == 2) {
                // An empty body skips parsing and goes to showInfo on the no-response path, which
                // counts as one retry.
                if (!msg.obj.toString().equals("")) {
                    try {
                        JSONObject json = new JSONObject(msg.obj.toString());
                        String code = "";
                        if (json.has("code")) {
                            code = json.getString("code");
                        }
                        // A reply without code leaves code empty, so it takes the non-200 branch
                        // and reports message, or a generic error if message is also absent.
                        if (code.equals("200")) {
                            if (json.has("data")) {
                                String data = json.getString("data");
                                JSONObject jsondata = new JSONObject(data);
                                if (jsondata.has("time")) {
                                    String servertime = jsondata
                                            .getString("time");
                                    SharedPreferences pref = getSharedPreferences("baihui_tempdata",
                                            MODE_PRIVATE);
                                    SharedPreferences.Editor editor = pref
                                            .edit();
                                    // servertime and localtime are saved together. AutoLogin later
                                    // reads both and passes them, with the current local time, to
                                    // TimeDiscount to build requesttime.
                                    editor.putString("servertime", servertime);
                                    SimpleDateFormat formatter = new SimpleDateFormat(
                                            "yyyy-MM-dd HH:mm:ss");
                                    Date curDate = new Date(System
                                            .currentTimeMillis());
                                    // The device clock is formatted as yyyy-MM-dd HH:mm:ss and
                                    // then turned into a stamp by DateStringToStamp, so localtime
                                    // is stored as a stamp string, not as a formatted date.
                                    String str = formatter.format(curDate);
                                    BaihuiTimeChange baihuiTimeChange = new BaihuiTimeChange();
                                    String stamp = baihuiTimeChange
                                            .DateStringToStamp(str);
                                    editor.putString("localtime", stamp);
                                    // Navigation waits for commit to return true, so both stamps
                                    // are on disk before AutoLogin reads them back. If the commit
                                    // fails, showInfo takes the retry path.
                                    if (editor.commit()) {
                                        SharedPreferences pref2 = getSharedPreferences("baihui_tempdata",
                                                MODE_PRIVATE);
                                        String username = pref2.getString(
                                                "username", "");
                                        String password = pref2.getString(
                                                "password", "");
                                        // Both stored credentials must be non-empty to try
                                        // auto-login. Otherwise the login screen opens and this
                                        // activity finishes.
                                        if (!username.equals("")
                                                && !password.equals("")) {
                                            AutoLogin();
                                        } else {
                                            Intent i = new Intent(
                                                    SplashActivity.this,
                                                    LoginActivity.class);
                                            startActivity(i);
                                            finish();
                                        }
                                    } else {
                                        showInfo(SplashActivity.this, "注意",
                                                "初始化异常，未能保存服务器信息，请重新进入应用");
                                    }
                                } else {
                                    showInfo(SplashActivity.this, "注意",
                                            "初始化异常，服务器未能返回时间信息，请联系管理员");
                                }
                            } else {
                                showInfo(SplashActivity.this, "注意",
                                        "初始化异常，服务器未能返回数据data，请联系管理员");
                            }
                        } else {
                            if (json.has("message")) {
                                String message = json.getString("message");
                                showInfo(SplashActivity.this, "注意", message);
                            } else {
                                showInfo(SplashActivity.this, "注意",
                                        "初始化异常，服务器错误，状态未知");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showInfo(SplashActivity.this, "注意", "初始化异常，解析数据出现错误，请联系管理员");
                    }

                } else {
                    showInfo(SplashActivity.this, "注意", "初始化异常，服务器无响应，请联系管理员");
                }

            }
        }
    };


    /**
     * Handles the sys_login reply that AutoLogin posts. For what 2, it closes the progress dialog
     * and removes the timeout runnable before parsing, so neither outlives the reply. On code 200
     * it saves identity, session and modules, then opens the main page; any other code goes to
     * ReturnLogin.
     */
    Handler geteditresult = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 2) {
                MyProgressDialog.cancel();
                myhandler.removeCallbacks(runnable);
                if (!msg.obj.toString().equals("")) {
                    try {
                        JSONObject json = new JSONObject(msg.obj.toString());
                        String code = "";
                        if (json.has("code")) {
                            code = json.getString("code");

                        }
                        if (code.equals("200")) {
                            String userid = "";
                            String username = "";
                            String rongyToken = "";
                            String headimg = "";
                            String lowerusers = "";
                            if (json.has("data")) {
                                String data = json.getString("data");
                                JSONObject jsondata = new JSONObject(data);
                                // getJSONObject throws when userBasicInfo is missing, and the
                                // catch below then shows a toast instead of logging in.
                                JSONObject jsoncurrentuse = jsondata
                                        .getJSONObject("userBasicInfo");
                                if (jsoncurrentuse.has("userId")) {
                                    userid = jsoncurrentuse.getString("userId");
                                }
                                // userid is committed at once, even when it is empty, before the
                                // checks below. The later editor writes it again along with the
                                // profile.
                                SharedPreferences pref2 = getSharedPreferences("baihui_tempdata",
                                        MODE_PRIVATE);
                                SharedPreferences.Editor editor2 = pref2.edit();
                                editor2.putString("userid", userid);
                                editor2.commit();
                                if (jsoncurrentuse.has("name")) {
                                    username = jsoncurrentuse.getString("name");
                                }
                                if (jsoncurrentuse.has("rongyToken")) {
                                    rongyToken = jsoncurrentuse.getString("rongyToken");
                                }
                                if (jsoncurrentuse.has("phone")) {
                                    String phone = jsoncurrentuse.getString("phone");
                                }
                                if (jsoncurrentuse.has("portraitUri")) {
                                    headimg = jsoncurrentuse.getString("portraitUri");
                                }
                                // sessionId is stored only when the reply contains it; an earlier
                                // stored value is otherwise left in place.
                                if (jsondata.has("sessionId")) {
                                    String sessionId = jsondata.getString("sessionId");
                                    editor2.putString("sessionId", sessionId);
                                    editor2.commit();
                                }

                                // Each entry in modules carries its own module array, and the
                                // loops merge these into one flat array. For example,
                                // [{module:[a,b]},{module:[c]}] becomes [a,b,c]. The raw modules
                                // JSON is saved under crm_modules before flattening.
                                JSONArray funclistorg = null;
                                if (jsondata.has("modules")) {
                                    JSONArray modulelist = jsondata.getJSONArray("modules");

                                    SPManager.putString(context, "crm_modules", modulelist.toString());
                                    funclistorg = new JSONArray();
                                    for (int i = 0; i < modulelist.length(); i++) {
                                        JSONObject jsonobject = modulelist.getJSONObject(i);
                                        JSONArray array = jsonobject.getJSONArray("module");
                                        for (int j = 0; j < array.length(); j++) {
                                            funclistorg.put(array.getJSONObject(j));
                                        }
                                    }

                                }

                                // The flattened list goes through shieldingModule, and
                                // functionlist is written below only when the returned array is
                                // not null.
                                JSONArray funclist = CheckMoudleIdType.shieldingModule(funclistorg);
                                if (jsondata.has("lowerusers")) {
                                    lowerusers = jsondata
                                            .getString("lowerusers");

                                }
                                // userid and name must both be non-empty to finish login.
                                // Otherwise a toast is shown and the activity stays open.
                                if (!userid.equals("")) {
                                    if (!username.equals("")) {
                                        SharedPreferences.Editor editor = pref2
                                                .edit();
                                        editor.putString("userid", userid);
                                        editor.putString("name", username);
                                        editor.putString("portraitUri", headimg);
                                        editor.putString("rongyToken", rongyToken);
                                        if (funclist != null) {
                                            editor.putString("functionlist", funclist.toString());
                                        }

                                        editor.putString("lowerusers",
                                                lowerusers);
                                        // The IM connection starts only when the profile commit
                                        // returns true.
                                        if (editor.commit()) {
                                            connect(rongyToken);
                                            L.i(TAG, "服务器返回结果--连接融云token");
                                        } else {
                                            String message = json.getString("未能保存用户信息");
                                            Utils.showToast(SplashActivity.this, message);
                                        }
                                        // SetFunctionList_else reads functionlist back from the
                                        // preferences committed just above.
                                        SetFunctionList_else();
                                        // Sets flags for later screens: logged in, update reminder
                                        // on, notification reminder off.
                                        SPManager.putBoolean(SplashActivity.this, "hasLogined", true);
                                        SPManager.putBoolean(SplashActivity.this, "autoDownloadInstallRemindSet", true);
                                        SPManager.putBoolean(AutoLayoutActivity.context, "isNotificationRemind", false);
                                        Intent intent = new Intent(
                                                SplashActivity.this,
                                                MainPageActivty.class);
                                        intent.putExtra("isLogin", true);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        Utils.showToast(SplashActivity.this, "服务器未返回用户名");
                                    }
                                } else {
                                    Utils.showToast(SplashActivity.this, "服务器未能返回用户标识");
                                }

                            }

                        } else {
                            new ReturnLogin(SplashActivity.this);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Utils.showToast(SplashActivity.this, "服务器返回500错误码! ");
                    }

                } else {
                    Utils.showToast(SplashActivity.this, "服务器返回NULL! ");
                }

            }
        }
    };

    /**
     * Builds a sys_login request from the stored credentials and posts it; the reply goes to
     * geteditresult. It proceeds when at least one of username or password is non-empty, and only
     * when both are empty does it open the login screen. requesttime comes from TimeDiscount, and
     * a missing stored stamp defaults to the current local stamp.
     */
    public void AutoLogin() {
        SharedPreferences pre = getSharedPreferences("baihui_tempdata",
                MODE_PRIVATE);
        String username = pre.getString("username", "");
        String password = pre.getString("password", "");
        if (!username.equals("") || !password.equals("")) {
            JSONObject login = new JSONObject();
            try {
                login.put("requestcommand", "sys_login");
                BaihuiTimeChange bhtc = new BaihuiTimeChange();
                String curentLocatTime = bhtc.GetCurrentTime();
                String servertime = pre.getString("servertime",
                        BaihuiTimeChange.DateStringToStamp(curentLocatTime));
                String localtime = pre.getString("localtime",
                        BaihuiTimeChange.DateStringToStamp(curentLocatTime));
                String curenttime2server = bhtc.TimeDiscount(curentLocatTime,
                        localtime, servertime);
                L.s("new servertime is " + curenttime2server);
                login.put("requesttime", curenttime2server);
                login.put("loginName", username);
                login.put("password", password);
                // sysVersion is the release name that returnVersionCode maps from the SDK string.
                // For example, "19" sends "4.4.2", while a level outside its table sends an empty
                // string.
                login.put("sysVersion", returnVersionCode(android.os.Build.VERSION.SDK) + "");
                login.put("sys", "Android");
                // The dialog is created before posting, and geteditresult cancels it when the
                // reply arrives.
                MyProgressDialog.getInstance().creatDialog(
                        SplashActivity.this, "登录中...", false, false);
                new XUtilsPost(
                        getResources().getString(R.string.apiurllink),
                        login, SplashActivity.this, geteditresult, "登陆中...");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, "用户认证失效，请重新登陆", Toast.LENGTH_SHORT).show();
            Intent logini = new Intent(SplashActivity.this,
                    LoginActivity.class);
            startActivity(logini);
            finish();
        }

    }


    /**
     * myhandler and runnable form a timeout pair. When run, the runnable closes the progress
     * dialog and shows a timeout toast. geteditresult removes it from myhandler as soon as a reply
     * arrives.
     */
    private Handler myhandler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                MyProgressDialog.cancel();
                Toast.makeText(SplashActivity.this, "连接超时", Toast.LENGTH_SHORT)
                        .show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Handles the rongy_gettoken reply requested after the IM token was rejected. On code 200 with
     * a non-empty userId and token, it stores both and calls connect again. On any other code it
     * shows the server message and passes the code to ReturnLogin.
     */
    Handler getrongtoken = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 2) {
                if (!msg.obj.toString().equals("")) {
                    try {
                        JSONObject json = new JSONObject(msg.obj.toString());
                        String code = "";
                        if (json.has("code")) {
                            code = json.getString("code");
                        }
                        if (code.equals("200")) {
                            String userId = "";
                            String rongyToken = "";
                            if (json.has("data")) {
                                String data = json.getString("data");
                                JSONObject jsondata = new JSONObject(data);
                                if (jsondata.has("userId")) {
                                    userId = jsondata.getString("userId");
                                }
                                if (jsondata.has("token")) {
                                    rongyToken = jsondata.getString("rongyToken");
                                }
                                if (jsondata.has("name")) {
                                    String name = jsondata.getString("name");
                                    Toast.makeText(SplashActivity.this, "昵称是" + name, Toast.LENGTH_SHORT).show();
                                }
                                // Both userId and the new token must be non-empty before anything
                                // is stored or the client reconnects.
                                if (!userId.equals("")) {
                                    if (!rongyToken.equals("")) {
                                        SharedPreferences pref = getSharedPreferences("baihui_tempdata",
                                                MODE_PRIVATE);
                                        SharedPreferences.Editor editor = pref
                                                .edit();
                                        editor.putString("userid", userId);
                                        editor.putString("rongyToken", rongyToken);
                                        if (editor.commit()) {
                                            connect(rongyToken);
                                        } else {
                                            String errormessage = json
                                                    .getString("未能保存用户信息");
                                            Utils.showToast(SplashActivity.this, errormessage);
                                        }
                                    } else {
                                        String errormessage = json
                                                .getString("服务器未返回会话唯一标识");
                                        Utils.showToast(SplashActivity.this, errormessage);
                                    }

                                } else {
                                    Utils.showToast(SplashActivity.this, "服务器未能返回用户标识");
                                }
                            }

                        } else {
                            String message = json.getString("message");
                            Utils.showToast(SplashActivity.this, message);
                            new ReturnLogin(code, SplashActivity.this);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    Utils.showToast(SplashActivity.this, "服务器返回NULL! ");
                }

            }
        }
    };

    /**
     * Connects the IM client only when the process name matches the package name, so the app's
     * other processes skip the connection. A rejected token starts a request for a new one that
     * ends in getrongtoken. Success and errors are only logged.
     */
    private void connect(String token) {
        if (getApplicationInfo().packageName.equals(getCurProcessName(getApplicationContext()))) {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {

                @Override
                public void onTokenIncorrect() {

                    JSONObject gettime = new JSONObject();
                    try {
                        gettime.put("requestcommand", "rongy_gettoken");
                        BaihuiTimeChange timechange = new BaihuiTimeChange();
                        gettime.put("requesttime", timechange.GetTimeBySP(
                                AutoLayoutActivity.context));
                        SharedPreferences pref = getSharedPreferences("baihui_tempdata",
                                MODE_PRIVATE);
                        String userid = pref.getString("userid", "");
                        // userId is added only when one was stored earlier, so a request without
                        // it omits the key entirely.
                        if (!userid.equals("")) {
                            gettime.put("userId", userid);
                        }
                        // The post goes through runOnUiThread, so XUtilsPost is built on the UI
                        // thread whichever thread delivers this callback.
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                new XUtilsPost(
                                        getResources().getString(R.string.apiurllink), gettime,
                                        AutoLayoutActivity.context, getrongtoken, "获取会话标识中...");
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onSuccess(String s) {
                    Log.d("LoginActivity", "--onSuccess" + s);

                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.d("LoginActivity", "--onError" + errorCode);
                    L.s("--onError" + errorCode);
                    // A kicked-off connection is only logged; no screen change follows.
                    if (errorCode == RongIMClient.ErrorCode.RC_DISCONN_KICK) {
                        L.s("用户已经被踢掉");
                    }
                }
            });
        }
    }

    /**
     * Finds the current process name by matching this process's pid in the running-process list.
     * It returns null when nothing matches, and connect then skips the connection because
     * equals(null) is false.
     */
    public static String getCurProcessName(Context context) {

        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {

            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    /**
     * Reads the cached function list and, for each entry, passes the image base URL with its
     * moduleUrl appended to BitmapUtils, with no target view. An empty list skips everything, and
     * a missing moduleUrl throws, which ends the loop in the catch.
     */
    public void SetFunctionList_else() {
        SharedPreferences pre = getSharedPreferences("baihui_tempdata",
                MODE_PRIVATE);
        String functionlist = pre.getString("functionlist", "");
        L.s("funclist is " + functionlist);
        if (!functionlist.equals("")) {
            try {
                BitmapUtils bitmapUtils = new BitmapUtils(this);
                bitmapUtils.configMemoryCacheEnabled(true);
                JSONArray jsonArray = new JSONArray(functionlist);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String moduleUrl = jsonObject.getString("moduleUrl");
                    bitmapUtils.display(null,
                            getResources().getString(R.string.imgurllink)
                                    + moduleUrl);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    // Maps an SDK level string to an Android release name
    public String returnVersionCode(String androidOSCode) {
        // Matches the SDK string exactly. For example, "19" yields "4.4.2", while unlisted levels
        // such as "9" or "22" leave the result empty.
        String androidVersionName = "";
        if (androidOSCode.equals("8"))
            androidVersionName = "2.2";
        if (androidOSCode.equals("10"))
            androidVersionName = "2.3.3";
        if (androidOSCode.equals("11"))
            androidVersionName = "3.0";
        if (androidOSCode.equals("14"))
            androidVersionName = "4.0";
        if (androidOSCode.equals("15"))
            androidVersionName = "4.0.3";
        if (androidOSCode.equals("16"))
            androidVersionName = "4.1.2";
        if (androidOSCode.equals("17"))
            androidVersionName = "4.2.2";
        if (androidOSCode.equals("18"))
            androidVersionName = "4.3.1";
        if (androidOSCode.equals("19"))
            androidVersionName = "4.4.2";
        if (androidOSCode.equals("20"))
            androidVersionName = "4.4";
        if (androidOSCode.equals("21"))
            androidVersionName = "5.0.1";
        return androidVersionName;
    }



    /**
     * Opens the baihuicrm database at version 2 and makes sure the four tables exist, saving one
     * newly constructed row into each. A DbException at any step skips the remaining tables and is
     * only printed.
     */
    public void CreateDabatase() {
        DbUtils.DaoConfig dbConfig = new DbUtils.DaoConfig(this);
        dbConfig.setDbName("baihuicrm");
        dbConfig.setDbVersion(2);
        DbUtils db = DbUtils.create(dbConfig);
        try {
            db.createTableIfNotExist(Notification.class);
            Notification noti = new Notification();
            db.save(noti);
            db.createTableIfNotExist(Pre_Warning.class);
            Pre_Warning warning = new Pre_Warning();
            db.save(warning);
            db.createTableIfNotExist(Examination.class);
            Examination exam = new Examination();
            db.save(exam);
            db.createTableIfNotExist(com.belneza.database.Message.class);
            com.belneza.database.Message msg = new com.belneza.database.Message();
            db.save(msg);

        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    /**
     * Saves twenty notifications, numbered 0 to 19, with a fixed sender and time. It uses
     * DbUtils.create(this) rather than the baihuicrm config from CreateDabatase. A failed save is
     * printed and the loop continues.
     */
    public void insertmessage() {
        DbUtils db = DbUtils.create(this);

        for (int i = 0; i < 20; i++) {
            Notification list = new Notification();
            try {
                list.setNoti_title("通知" + i);
                list.setNoti_fromuser("system");
                list.setNoti_time("11月28日 11:30:00");
                list.setNoti_content("通知内容" + i);
                db.save(list);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles every server-time failure. Trace: the first three failures raise requestCount
     * 0→1→2→3, and each resends sys_gettime. The fourth failure finds 3 and shows the dialog. The
     * title argument is used, but the dialog always shows a fixed server-error text instead of the
     * info argument.
     */
    public void showInfo(Context context, String title, String info) {
        if (requestCount < 3) {
            requestCount++;
            MakeSaveData();
        } else {
            new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage("抱歉!目前服务器异常,请稍后再次尝试!")
                    .setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // Confirming sends the user to the home screen and then ends
                                    // the whole process, so no part of this activity survives the
                                    // click.
                                    Intent i = new Intent(Intent.ACTION_MAIN);
                                    i.addCategory(Intent.CATEGORY_HOME);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(i);
                                    android.os.Process
                                            .killProcess(android.os.Process
                                                    .myPid());
                                    System.exit(0);
                                }
                            }).show();
        }
    }

    /**
     * Creates the folder and any missing parents when the path does not exist. A false return from
     * mkdirs or an exception is not reported to the caller.
     */
    public static void mkdir(String mkpath) {
        try {
            File mkfile = new File(mkpath);
            if (!mkfile.exists()) {
                mkfile.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
