/*
 * Runs the launch screen: it asks the server for its time, prepares a local database and a storage
 * folder, then chooses between the login screen and an automatic login. onCreate fires a
 * sys_gettime post, and its reply reaches gettimehandler on the main thread, which stores server
 * and local time and either opens LoginActivity or calls AutoLogin. AutoLogin posts sys_login with
 * a request time built from those stored times, and geteditresult saves the returned user data,
 * connects to RongIM, preloads module images and opens MainPageActivty. State passes between these
 * steps through the baihui_tempdata preferences file, and every failure branch of gettimehandler
 * ends in a dialog whose button exits the app.
 */
package com.belneza.activity;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.cyrovio.legacy.R;
import com.belneza.MainPage.activity.MainPageActivty;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.database.Examination;
import com.belneza.database.Notification;
import com.belneza.database.Pre_Warning;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.L;
import com.belneza.tools.ReturnLogin;
import com.belneza.tools.SPManager;
import com.belneza.tools.Util;
import com.belneza.uitools.Utils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class Activity_Welcome extends AutoLayoutActivity {
    /**
     * Runs the startup steps in a fixed order; the server-time request is only sent here, and its
     * reply is processed after this method returns, because gettimehandler was created on the main
     * thread and is served by its looper.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView installs the layout, or the
        // platform throws, so this call cannot move below the next line.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_welcome);
        // Sends the time request first; the database and folder setup below run synchronously on
        // this thread, so both have been attempted before the reply is handled.
        MakeSaveData(); //请求服务器时间
        // Table setup runs on every launch; see CreateDabatase for the rows it adds each time.
        CreateDabatase();
        L.s("创建文件夹" + Environment.getExternalStorageDirectory() + File.separator + "baihuicrm");
        // Creates the TempDatas folder under external storage, together with its baihuicrm parent
        // if that is missing; any exception is only printed inside mkdir.
        mkdir(Environment.getExternalStorageDirectory() + "/baihuicrm/TempDatas");
        // getHandSetInfo also stores the device model under PHONE_MODEL, so this call does more
        // than produce log text.
        L.s(getHandSetInfo());
        SharedPreferences baihui_share_data = getSharedPreferences("baihui_tempdata", MODE_PRIVATE);
        // The teach_view flags below are put as false only when their key is absent, so a flag
        // that already holds a value is never overwritten by this block.
        SharedPreferences.Editor edit = baihui_share_data.edit();

        //遍历显示指导初始化
        if (!baihui_share_data.contains("teach_view_mainpage")) {
            edit.putBoolean("teach_view_mainpage", false);
        }
        if (!baihui_share_data.contains("teach_view_detailpage")) {
            edit.putBoolean("teach_view_detailpage", false);
        }
        if (!baihui_share_data.contains("teach_view_home")) {
            edit.putBoolean("teach_view_home", false);
        }
        if (!baihui_share_data.contains("teach_view_listview")) {
            edit.putBoolean("teach_view_listview", false);
        }
        if (!baihui_share_data.contains("teach_view_detail")) {
            edit.putBoolean("teach_view_detail", false);
        }
    }

    /*
    * 获取手机SDK等信息
     */
    private String getHandSetInfo() {
        // Joins model, SDK string, release name and app version name into one comma-separated
        // line, which onCreate only logs.
        String handSetInfo =
                "手机型号:" + android.os.Build.MODEL +
                        ",SDK版本:" + android.os.Build.VERSION.SDK +
                        ",系统版本:" + android.os.Build.VERSION.RELEASE +
                        ",软件版本:" + getAppVersionName(Activity_Welcome.this);
        // Side effect: stores the model through SPManager under the PHONE_MODEL key.
        SPManager.putString(Activity_Welcome.this, "PHONE_MODEL", android.os.Build.MODEL);
        return handSetInfo;
    }
    /*
     * 获取当前程序的版本名称
     */
    private String getAppVersionName(Context context) {
        // Starts empty so that when the lookup below throws, the catch prints the error and the
        // method still returns an empty string.
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            // getPackageInfo throws NameNotFoundException when no package with this name is
            // installed, and the catch below turns that into an empty result.
            PackageInfo pi = pm.getPackageInfo("cn.testgethandsetinfo", 0);
            versionName = pi.versionName;
            // A null or empty versionName is normalised to an empty string, so callers never
            // receive null.
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    //取出服务器时间
    public void MakeSaveData() {
        // The request carries only the command name, unlike the login request, which also sends a
        // request time derived from this reply.
        JSONObject ojb = new JSONObject();
        try {
            ojb.put("requestcommand", "sys_gettime");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The target address comes from the apiurllink string resource, and gettimehandler is
        // passed in so the reply arrives there as a Message.
        new XUtilsPost(getResources().getString(R.string.apiurllink), ojb, this, gettimehandler, "初始化应用中...");
    }

    //创建数据库
    public void CreateDabatase() {
        // Opens or creates the baihuicrm database at schema version 2.
        DbUtils.DaoConfig Config = new DbUtils.DaoConfig(this);
        Config.setDbName("baihuicrm");
        Config.setDbVersion(2);
        DbUtils dbUtils = DbUtils.create(Config);
        // The four tables are set up in order inside one try, so a DbException on an early table
        // skips every later table and save.
        try {
            dbUtils.createTableIfNotExist(Notification.class);
            Notification notification = new Notification();
            // Each table gets one newly constructed, unfilled entity saved right after creation,
            // so every launch adds one such row to each of the four tables.
            dbUtils.save(notification);
            dbUtils.createTableIfNotExist(Pre_Warning.class);
            Pre_Warning pre_warning = new Pre_Warning();
            dbUtils.save(pre_warning);
            dbUtils.createTableIfNotExist(Examination.class);
            Examination examination = new Examination();
            dbUtils.save(examination);
            dbUtils.createTableIfNotExist(com.belneza.database.Message.class);
            com.belneza.database.Message message = new com.belneza.database.Message();
            dbUtils.save(message);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    //模拟插入信息
    public void insertmessage() {
        DbUtils dbUtils = DbUtils.create(this);
        for (int i = 0; i < 20; i++) {
            Notification notification = new Notification();
            try {
                notification.setNoti_title("通知" + i);
                notification.setNoti_fromuser("system");
                notification.setNoti_time("11月28日 11:30:00");
                notification.setNoti_content("通知内容" + i);
                dbUtils.save(notification);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    int errornum = 0;
    /**
     * Handles the sys_gettime reply. Only messages with what equal to 2 are acted on; others are
     * ignored. Success needs code 200 and a data object with a time field, after which servertime
     * and localtime are stored and the user is routed to login or to AutoLogin.
     */
    Handler gettimehandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                // An empty reply body skips parsing and goes straight to the no-response dialog at
                // the end.
                if (!msg.obj.toString().equals("")) {
                    try {
                        JSONObject logincomming = new JSONObject(msg.obj.toString());
                        String mystatu = "";
                        // A missing code leaves mystatu empty, which takes the non-200 branch and
                        // shows the server's message if one is present.
                        if (logincomming.has("code"))
                            mystatu = logincomming.getString("code");
                        if (mystatu.equals("200")) {
                            if (logincomming.has("data")) {
                                // data is read as a string and parsed again, so it must be a JSON
                                // object or that object's string form; anything else throws into
                                // the parse-error dialog.
                                String GetDataString = logincomming.getString("data");
                                JSONObject GetData = new JSONObject(GetDataString);
                                if (GetData.has("time")) {
                                    String serverTime = GetData.getString("time");
                                    SharedPreferences baihui_share_data = getSharedPreferences("baihui_tempdata", MODE_PRIVATE);
                                    SharedPreferences.Editor edit = baihui_share_data.edit();
                                    edit.putString("servertime", serverTime);
                                    // Captures the device clock now, formatted and then converted
                                    // to a stamp; AutoLogin later passes this localtime, the
                                    // stored servertime and the current time to TimeDiscount to
                                    // build its requesttime.
                                    String timenow = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
                                    BaihuiTimeChange baihuiTimeChange = new BaihuiTimeChange();
                                    edit.putString("localtime", BaihuiTimeChange.DateStringToStamp(timenow));
                                    // Routing happens only if commit reports success; otherwise
                                    // the save-failure dialog is shown and confirming it exits the
                                    // app.
                                    if (edit.commit()) {
                                        // The flag key has the version code appended, so version
                                        // code 5 reads isFirstUseThisVersion5; an unset key
                                        // defaults to true, so the user goes to the login page.
                                        if (SPManager.getBoolean(Activity_Welcome.this, ("isFirstUseThisVersion" + Util.getVersionCode(Activity_Welcome.this)), true)) {
                                            Intent loginpage = new Intent(Activity_Welcome.this, LoginActivity.class);
                                            L.s("~~~~~~~~~~~~~~~~~~~~~~~~~~~              进入登陆页面                        ~~~~~~~~~~~~~~~~~~~~");
                                            startActivity(loginpage);
                                            // finish removes the welcome screen so that Back from
                                            // the login page does not return here.
                                            finish();
                                        } else {
                                            //用户名和密码不空
                                            if (!baihui_share_data.getString("username", "").equals("") && !baihui_share_data.getString("password", "").equals("")) {
                                                //自动登陆
                                                AutoLogin();
                                            } else {
                                                //用户名或密码为空，跳到登陆页面
                                                Intent loginpage = new Intent(Activity_Welcome.this, LoginActivity.class);
                                                startActivity(loginpage);
                                                finish();
                                            }
                                        }
                                    } else {
                                        showInfo(Activity_Welcome.this, "注意", "初始化异常，未能保存服务器信息，请重新进入应用");
                                    }
                                } else {
                                    showInfo(Activity_Welcome.this, "注意", "初始化异常，服务器未能返回时间信息，请联系管理员");
                                }
                            } else {
                                showInfo(Activity_Welcome.this, "注意", "初始化异常，服务器未能返回数据data，请联系管理员");
                            }
                        } else {
                            // On a non-200 code the server's own message is shown when present;
                            // otherwise a generic unknown-status dialog is used.
                            if (logincomming.has("message")) {
                                String Show = logincomming.getString("message");
                                showInfo(Activity_Welcome.this, "注意", Show);
                            } else {
                                showInfo(Activity_Welcome.this, "注意", "初始化异常，服务器错误，状态未知");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Any JSON structure error inside the try, including a data value that is
                        // not an object, ends in this dialog.
                        showInfo(Activity_Welcome.this, "注意", "初始化异常，解析数据出现错误，请联系管理员");
                    }
                } else {
                    showInfo(Activity_Welcome.this, "注意", "初始化异常，服务器无响应，请联系管理员");
                }
            }
        }
    };

    /**
     * 登陆请求
     */
    Handler geteditresult = new Handler() {

        // Handles the sys_login reply sent by AutoLogin. On success it saves session and user
        // fields, connects to RongIM, preloads module images and opens the main page; its failure
        // paths show toasts and, unlike gettimehandler, leave the app running.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                // Dismisses the dialog opened in AutoLogin before any branch runs, so every reply
                // with what equal to 2 closes it, whatever its content.
                MyProgressDialog.cancel();
                // Removes any pending runnable from myhandler so its connection-timeout toast
                // cannot appear after a reply has already arrived.
                myhandler.removeCallbacks(runnable);
                if (!msg.obj.toString().equals("")) {
                    try {
                        JSONObject logincomming = new JSONObject(msg.obj.toString());
                        String mystatu = "";
                        if (logincomming.has("code"))
                            mystatu = logincomming.getString("code");
                        // A 200 reply without a data key falls through every branch below, so no
                        // toast is shown and the welcome screen stays open.
                        if (mystatu.equals("200")) {
                            if (logincomming.has("data")) {
                                String GetDataString = logincomming.getString("data");
                                JSONObject GetData = new JSONObject(GetDataString);
                                // sessionId  userBasicInfo  modules lowerusers
                                JSONObject userBasicInfo = GetData.getJSONObject("userBasicInfo");
                                // Each field defaults to an empty string, and the checks further
                                // down decide which of them are mandatory.
                                String userid_other = "", phone_other = "", Name_other = "", portraitUri_other = "", rongyToken_other = "";
                                if (userBasicInfo.has("userId")) {
                                    userid_other = userBasicInfo.getString("userId");
                                }
                                if (userBasicInfo.has("phone")) {
                                    phone_other = userBasicInfo.getString("phone");
                                }
                                if (userBasicInfo.has("name")) {
                                    Name_other = userBasicInfo.getString("name");
                                }
                                if (userBasicInfo.has("portraitUri")) {
                                    portraitUri_other = userBasicInfo.getString("portraitUri");
                                }
                                if (userBasicInfo.has("rongyToken")) {
                                    rongyToken_other = userBasicInfo.getString("rongyToken");
                                }
                                // sessionId is committed on its own, before the user-field checks
                                // below and regardless of their outcome.
                                if (GetData.has("sessionId")) {
                                    //sessionid
                                    String sessionid_other = GetData.getString("sessionId");
                                    SharedPreferences baihui_share_data = getSharedPreferences("baihui_tempdata", MODE_PRIVATE);
                                    SharedPreferences.Editor edit = baihui_share_data.edit();
                                    edit.putString("sessionId", sessionid_other);
                                    edit.commit();
                                }
                                //modules 功能模块
                                JSONArray modules = null;
                                if (GetData.has("modules")) {
                                    modules = GetData.getJSONArray("modules");
                                }
                                //lowerusers 下级用户信息
                                String lowerusers = "";
                                if (GetData.has("lowerusers")) {
                                    lowerusers = GetData.getString("lowerusers");
                                }

                                // Checks run in the order userId, name, rongyToken; the first
                                // empty one shows its toast, and nothing beyond sessionId is saved
                                // and no screen is opened.
                                if (!userid_other.equals("")) {
                                    if (!Name_other.equals("")) {
                                        if (!rongyToken_other.equals("")) {
                                            //将从服务器获取的用户信息保存在baihui_share_data
                                            SharedPreferences baihui_share_data = getSharedPreferences("baihui_tempdata", MODE_PRIVATE);
                                            SharedPreferences.Editor edit = baihui_share_data.edit();
                                            edit.putString("userid", userid_other);
                                            edit.putString("name", Name_other);
                                            edit.putString("portraitUri", portraitUri_other);
                                            edit.putString("rongyToken", rongyToken_other);
                                            // functionlist is only overwritten when modules came
                                            // back, so without it SetFunctionList_else reads
                                            // whatever list an earlier login stored.
                                            if (modules != null) {
                                                edit.putString("functionlist", modules.toString());
                                            }
                                            edit.putString("lowerusers", lowerusers);
                                            // A failed commit shows a toast and skips the RongIM
                                            // connect, but the steps after this if still run and
                                            // the main page still opens.
                                            if (edit.commit()) {
                                                System.out.println("连接融云");
                                                // connect uses the token from this reply directly
                                                // rather than reading it back from preferences.
                                                connect(rongyToken_other);
                                            } else {
                                                String failreasonmessage = "未能保存用户信息，请退出并尝试重新登陆";
                                                Utils.showToast(Activity_Welcome.this, failreasonmessage);
                                            }

                                            //预先将功能列表里的内容下载下来
                                            SetFunctionList_else();

                                            // Both flags are set to true on every successful
                                            // automatic login, even when the commit above failed.
                                            SPManager.putBoolean(Activity_Welcome.this, "hasLogined", true);
                                            SPManager.putBoolean(Activity_Welcome.this, "autoDownloadInstallRemindSet", true);

                                            // Opens the main page and finishes this activity so it
                                            // is not left in the back stack.
                                            Intent mainpage = new Intent(Activity_Welcome.this, MainPageActivty.class);
                                            Activity_Welcome.this.startActivity(mainpage);
                                            Activity_Welcome.this.finish();
                                        } else {
                                            Utils.showToast(Activity_Welcome.this, "服务器未返回会话唯一标识，请退出并尝试重新登陆");
                                        }
                                    } else {
                                        Utils.showToast(Activity_Welcome.this, "服务器未返回用户名，请退出并尝试重新登陆");
                                    }
                                } else {
                                    Utils.showToast(Activity_Welcome.this, "服务器未能返回用户标识，请退出并尝试重新登陆");
                                }
                            }
                        } else {
                            // getString throws when message is absent; that JSONException goes to
                            // the catch below, which shows the error toast instead of returning to
                            // login.
                            String failreasonmessage = logincomming.getString("message");
                            Utils.showToast(Activity_Welcome.this, failreasonmessage);
                            Intent loginpage = new Intent(Activity_Welcome.this, LoginActivity.class);
                            startActivity(loginpage);
                            Activity_Welcome.this.finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Utils.showToast(Activity_Welcome.this, "服务器返回500错误码! ，请退出并尝试重新登陆");
                    }
                } else {
                    Utils.showToast(Activity_Welcome.this, "服务器返回NULL! ，请退出并尝试重新登陆");
                }
            }
        }
    };

    /**
     * 重新获取融云 token 的结果
     */
    Handler getrongtoken = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                if (!msg.obj.toString().equals("")) {
                    try {
                        JSONObject logincomming = new JSONObject(msg.obj.toString());
                        String mystatu = "";
                        if (logincomming.has("code"))
                            mystatu = logincomming.getString("code");
                        if (mystatu.equals("200")) {
                            if (logincomming.has("data")) {
                                String GetDataString = logincomming.getString("data");
                                JSONObject GetData = new JSONObject(GetDataString);
                                String userid_other = "";
                                if (GetData.has("userId")) {
                                    userid_other = GetData.getString("userId");
                                }
                                String rongyToken_other = "";
                                if (GetData.has("token")) {
                                    rongyToken_other = GetData.getString("rongyToken");
                                }
                                if (GetData.has("name")) {
                                    Toast.makeText(Activity_Welcome.this, "昵称是" + GetData.getString("name"), 0).show();
                                }
                                if (!userid_other.equals("")) {
                                    if (!rongyToken_other.equals("")) {
                                        SharedPreferences baihui_share_data = getSharedPreferences("baihui_tempdata", MODE_PRIVATE);
                                        SharedPreferences.Editor edit = baihui_share_data.edit();
                                        edit.putString("userid", userid_other);
                                        edit.putString("rongyToken", rongyToken_other);
                                        if (!edit.commit()) {
                                            String failreasonmessage = "未能保存用户信息";
                                            Utils.showToast(Activity_Welcome.this, failreasonmessage);
                                        }
                                    } else {
                                        String failreasonmessage = "服务器未返回会话唯一标识";
                                        Utils.showToast(Activity_Welcome.this, failreasonmessage);
                                    }
                                } else {
                                    Utils.showToast(Activity_Welcome.this, "服务器未能返回用户标识");
                                }
                            }
                        } else {
                            String failreasonmessage = logincomming.getString("message");
                            Utils.showToast(Activity_Welcome.this, failreasonmessage);
                            new ReturnLogin(mystatu, Activity_Welcome.this);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Utils.showToast(Activity_Welcome.this, "服务器返回NULL! ");
                }
            }
        }
    };

    /**
     * 服务提示框
     *
     * @param mContext
     * @param title
     * @param infomation
     */
    public void showInfo(Context mContext, String title, String infomation) {
        // Shows a dialog whose single confirm button sends the user to the home screen, kills this
        // process and calls System.exit, so confirming any dialog from this method ends the app;
        // gettimehandler uses it for all its startup failures.
        new AlertDialog.Builder(mContext)
                .setTitle(title)
                .setMessage(infomation)
// 设置一个PositiveButton
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent home = new Intent(Intent.ACTION_MAIN);
                        home.addCategory(Intent.CATEGORY_HOME);
                        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(home);// 这行是实现Home功能
                        // The home intent is started before the kill so the launcher is brought
                        // forward as the process goes away.
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);// 这几行是实现杀死当前应用功能
                    }
                })
                .show();
    }

    /**
     * Returns true for every key code, not only Back, so this activity consumes all key-down
     * events; Back opens an exit confirmation instead of closing the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setMessage("您确定退出？");
            // Confirming exits the whole process the same way the showInfo dialog does.
            dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent home = new Intent(Intent.ACTION_MAIN);
                    home.addCategory(Intent.CATEGORY_HOME);
                    home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(home);// 这行是实现Home功能
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);// 这几行是实现杀死当前应用功能
                }
            });
            dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    // Cancel only shows a short toast; the dialog closes and the welcome screen
                    // keeps waiting for its reply.
                    Toast.makeText(Activity_Welcome.this, "取消", 0).show();
                }
            });
            dialog.show();
        }
        return true;
    }

    /**
     * mkdirs also creates missing parent folders, and a path that already exists is left
     * untouched; exceptions are caught and printed.
     */
    public static void mkdir(String path) {
        File file;
        try {
            file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            file = null;
        }
    }

    // 创建runnable
    Runnable runnable = new Runnable() {
        // Timeout action that closes the progress dialog and shows a connection-timeout toast;
        // geteditresult removes it from myhandler as soon as a login reply arrives.
        @Override
        public void run() {
            try {
                // Any exception from dismissing the dialog or showing the toast is caught and
                // printed, so it does not propagate out of run.
                MyProgressDialog.cancel();
                Toast.makeText(Activity_Welcome.this, "连接超时", 0).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    // 创建handler
    private Handler myhandler = new Handler();

    /**
     * 自动登陆
     */
    public void AutoLogin() {
        // Reads the credentials stored in the same baihui_tempdata file that gettimehandler
        // checked before calling this method.
        SharedPreferences baihui_share_data = getSharedPreferences("baihui_tempdata", MODE_PRIVATE);
        String username = baihui_share_data.getString("username", "");
        String password = baihui_share_data.getString("password", "");
        // Sends the request when either value is non-empty; the call in gettimehandler checks both
        // first, so the else branch only matters for other callers with no stored credentials.
        if (!username.equals("") || !password.equals("")) {
            JSONObject ojb = new JSONObject();
            try {
                ojb.put("requestcommand", "sys_login");
                BaihuiTimeChange baihuiTimeChange = new BaihuiTimeChange();
                String timenow = BaihuiTimeChange.GetCurrentTime();
                // If servertime or localtime was never stored, each falls back to the stamp of
                // timenow, the current time just read.
                String timeserver = baihui_share_data.getString("servertime", BaihuiTimeChange.DateStringToStamp(timenow));
                String timelocal = baihui_share_data.getString("localtime", BaihuiTimeChange.DateStringToStamp(timenow));
                // TimeDiscount combines the current time with the stored local and server times to
                // produce the requesttime sent with the login.
                String newservertime = BaihuiTimeChange.TimeDiscount(timenow, timelocal, timeserver);
                L.s("new servertime is " + newservertime);
                ojb.put("requesttime", newservertime);
                ojb.put("loginName", username);
                ojb.put("password", password);
                // Build.VERSION.SDK is the API level as a string; returnVersionCode maps it to a
                // release name, so 19 gives 4.4.2, and a level it does not list gives an empty
                // string.
                ojb.put("sysVersion", returnVersionCode(Build.VERSION.SDK) + "");
                ojb.put("sys", "Android");
                // The progress dialog opened here is closed by geteditresult when a reply arrives,
                // or by runnable if that fires first.
                MyProgressDialog.getInstance().creatDialog(this, "登录中...", false, false);
                // Same endpoint as the time request, but the reply is routed to geteditresult.
                new XUtilsPost(getResources().getString(R.string.apiurllink), ojb, this, geteditresult, "登陆中...");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, "用户认证失效，请重新登陆", 0).show();
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }


    }


    /***********************************
     * 连接融云
     **********************************/

    private void connect(final String token) {

        // Connects only when the current process name equals the package name, that is, in the
        // app's main process; when getCurProcessName finds no match it returns null, the
        // comparison is false and no connection is made.
        if (getApplicationInfo().packageName.equals(getCurProcessName(getApplicationContext()))) {

            // Of the callbacks below, onSuccess and onError only log the outcome.
            RongIM.connect(token, new RongIMClient.ConnectCallback() {

                /**
                 * Token 错误
                 */
                @Override
                public void onTokenIncorrect() {
                    JSONObject ojb = new JSONObject();
                    try {
                        ojb.put("requestcommand", "rongy_gettoken");
                        BaihuiTimeChange baihuiTimeChange = new BaihuiTimeChange();
                        String requestTime = baihuiTimeChange.GetTimeBySP(Activity_Welcome.this);
                        ojb.put("requesttime", requestTime);
                        SharedPreferences baihui_share_data = getSharedPreferences("baihui_tempdata", MODE_PRIVATE);
                        String userid = baihui_share_data.getString("userid", "");
                        if (!userid.equals("")) {
                            ojb.put("userId", userid);
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                /**
                 * 连接融云成功
                 */
                @Override
                public void onSuccess(String userid) {
                    Log.d("LoginActivity", "--onSuccess" + userid);
                }

                /**
                 * 连接融云失败
                 *
                 * @param errorCode 错误码
                 */
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                    Log.d("LoginActivity", "--onError" + errorCode);
                    L.s("--onError" + errorCode);
                    // A kicked-off disconnect is only logged; no screen change or logout follows.
                    if (errorCode == RongIMClient.ErrorCode.RC_DISCONN_KICK) {
                        L.s("用户已经被踢掉");
                    }
                }
            });
        }
    }


    /**
     * 根据当前进程 Id 获取进程名字
     */
    public static String getCurProcessName(Context context) {

        // Scans the running processes for the entry whose pid matches this process and returns its
        // name, or null when no entry matches.
        int pid = android.os.Process.myPid();

        ActivityManager mActivityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    //将功能列表的内容进行预加载
    public void SetFunctionList_else() {
        // Reads the module list saved by geteditresult; a missing or empty list skips loading
        // entirely.
        SharedPreferences baihui_share_data = getSharedPreferences("baihui_tempdata", MODE_PRIVATE);
        String funclist = baihui_share_data.getString("functionlist", "");
        L.s("funclist is " + funclist);
        if (!funclist.equals("")) {
            try {
                // Memory caching is turned on so that images fetched here can be served from the
                // cache afterwards.
                BitmapUtils bitmapUtils = new BitmapUtils(this);
                bitmapUtils.configMemoryCacheEnabled(true);
                JSONArray funcon = new JSONArray(funclist);
                String modulepicurl = "";
                for (int i = 0; i < funcon.length(); i++) {
                    JSONObject getfuncj = funcon.getJSONObject(i);
                    // moduleUrl is mandatory: getString throws when an element lacks it, which
                    // ends the loop and skips all remaining modules.
                    modulepicurl = getfuncj.getString("moduleUrl");
                    //将功能列表里的内容进行加载
                    bitmapUtils.display(null, getResources().getString(R.string.imgurllink) + modulepicurl); //预先加载的图片
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    //根据当前机器的SDK判断安卓的版本
    public String returnVersionCode(String returnsdk) {
        // Each if compares the exact string on its own; the listed values are distinct, so at most
        // one matches, and unlisted levels such as 9, 12, 13 or 22 return an empty string.
        String MyAndroidVersion = "";
        if (returnsdk.equals("8")) {
            MyAndroidVersion = "2.2";
        }
        if (returnsdk.equals("10")) {
            MyAndroidVersion = "2.3.3";
        }
        if (returnsdk.equals("11")) {
            MyAndroidVersion = "3.0";
        }
        if (returnsdk.equals("14")) {
            MyAndroidVersion = "4.0";
        }
        if (returnsdk.equals("15")) {
            MyAndroidVersion = "4.0.3";
        }
        if (returnsdk.equals("16")) {
            MyAndroidVersion = "4.1.2";
        }
        if (returnsdk.equals("17")) {
            MyAndroidVersion = "4.2.2";
        }
        if (returnsdk.equals("18")) {
            MyAndroidVersion = "4.3.1";
        }
        if (returnsdk.equals("19")) {
            MyAndroidVersion = "4.4.2";
        }
        if (returnsdk.equals("20")) {
            MyAndroidVersion = "4.4";
        }
        if (returnsdk.equals("21")) {
            MyAndroidVersion = "5.0.1";
        }
        return MyAndroidVersion;
    }

}
