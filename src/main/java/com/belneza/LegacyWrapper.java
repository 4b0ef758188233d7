/*
 * Static helpers for login and app-wide lookups. handleLoginRsp parses the login response and
 * stores the user id, session, module list, function list and subordinate ids in the
 * "baihui_tempdata" preferences and SPManager. When that commit succeeds it calls connect, and it
 * then preloads module icons through SetFunctionList_else. connect opens the RongIM connection
 * only in the main process, which getCurProcessName identifies. The last two methods return the
 * related-module loader and the current Activity held by the BaseApplication singleton.
 */
package com.belneza;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.lidroid.xutils.BitmapUtils;
import com.cyrovio.legacy.R;
import com.belneza.application.BaseApplication;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.CheckMoudleIdType;
import com.belneza.tools.L;
import com.belneza.tools.SPManager;
import com.belneza.uitools.Utils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LegacyWrapper {

    /**
     * Only a "code" of "200" with a "data" field is handled; any other code, or no data, returns
     * silently with no toast.
     */
    public static void handleLoginRsp(Context context, String res) {
        try {
            JSONObject resObj = new JSONObject(res);
            String code = "";
            if (resObj.has("code")) {
                code = resObj.getString("code");
            }
            if (code.equals("200")) {
                if (resObj.has("data")) {
                    String reData = resObj.getString("data");
                    // data is read as a string and parsed again; org.json's getString returns the
                    // text form of a nested object, so both a nested object and a JSON string
                    // work.
                    JSONObject _reData = new JSONObject(reData);

                    // getJSONObject throws when userBasicInfo is absent, which lands in the catch
                    // and shows its toast.
                    JSONObject userBasicInfo = _reData.getJSONObject("userBasicInfo");
                    String userId = "";
                    if (userBasicInfo.has("userId")) {
                        userId = userBasicInfo.getString("userId");//用户id
                    }

                    // userid is committed here before any check, so it stays saved even when name
                    // is missing later.
                    SharedPreferences sharedPreferences = context.getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("userid", userId);//用户id
                    editor.commit();

                    String name = "";
                    if (userBasicInfo.has("name")) {
                        name = userBasicInfo.getString("name");//名称
                    }
                    String rongyToken = "";
                    if (userBasicInfo.has("rongyToken")) {
                        rongyToken = userBasicInfo.getString("rongyToken");//容云token
                    }
                    String phone = "";
                    if (userBasicInfo.has("phone")) {
                        phone = userBasicInfo.getString("phone");//电话(目前暂时没用上)
                    }
                    String portraitUri = "";
                    if (userBasicInfo.has("portraitUri")) {
                        portraitUri = userBasicInfo.getString("portraitUri");//头像路径
                    }

                    if (_reData.has("sessionId")) {
                        editor.putString("sessionId", _reData.getString("sessionId"));
                        editor.commit();
                    }

                    // Flattens each module group's "module" array into one list; for example
                    // [{module:[a,b]},{module:[c]}] becomes [a,b,c]. The raw array is also stored
                    // under "crm_modules". Without "modules", _Module2 stays null and null is
                    // passed to shieldingModule.
                    JSONArray _Module2 = null;
                    JSONArray _Module = new JSONArray();
                    if (_reData.has("modules")) {
                        JSONArray jaModules = _reData.getJSONArray("modules");
                        SPManager.putString(context, "crm_modules", jaModules.toString());
                        _Module2 = _reData.getJSONArray("modules");
                        for (int i = 0; i < _Module2.length(); i++) {
                            JSONObject eMoudle = _Module2.getJSONObject(i);
                            JSONArray Module = eMoudle.getJSONArray("module");
                            for (int b = 0; b < Module.length(); b++) {
                                _Module.put(Module.getJSONObject(b));
                            }
                        }
                        _Module2 = _Module;
                    }
                    JSONArray FunctionList = CheckMoudleIdType.shieldingModule(_Module2);//获取功能列表函数调用

                    String lowerusers = "";
                    if (_reData.has("lowerusers")) {
                        lowerusers = _reData.getString("lowerusers");//下级用户id
                    }

                    // getBoolean throws on a non-boolean value, ending the whole handler in the
                    // catch.
                    if (userBasicInfo.has("invite")) {

                        if (userBasicInfo.getBoolean("invite") && !userId.equals("") && !name.equals("") && !rongyToken.equals("")) {
                            editor.putString("name", name);
                            editor.putString("portraitUri", portraitUri);
                            editor.putString("rongyToken", rongyToken);
                            editor.commit();
                        }
                    }

                    // The main save needs both userId and name to be non-empty; otherwise only the
                    // early userid and sessionId writes remain.
                    if (!userId.equals("")) {
                        if (!name.equals("")) {
                            editor.putString("userid", userId);
                            editor.putString("name", name);
                            editor.putString("portraitUri", portraitUri);
                            editor.putString("rongyToken", rongyToken);
                            // shieldingModule's result is null-checked, so functionlist can stay
                            // absent.
                            if (FunctionList != null) {
                                editor.putString("functionlist", FunctionList.toString());
                            }
                            editor.putString("lowerusers", lowerusers);//下级用户
                            // commit returns false when the write fails, and only a successful
                            // write starts the RongIM connection.
                            boolean isSuccess = editor.commit();
                            if (isSuccess) {
                                //初始化容云云端连接
                                connect(context, rongyToken);
                            } else {
                                Utils.showToast(context, "未能保存用户信息");
                            }
                            // Runs whether or not the commit succeeded, reading back whatever
                            // functionlist is stored.
                            SetFunctionList_else(context);//根据传来的功能列表配置，保存功能列表配置，用于加载本地可用图标
                            SPManager.putBoolean(context, "hasLogined", true);//已经登录一次
                            SPManager.putBoolean(context, "autoDownloadInstallRemindSet", true);
                            SPManager.putBoolean(context, "isNotificationRemind", false);

                        } else {
                            Utils.showToast(context, "服务器未返回用户名");
                        }

                    } else {
                        Utils.showToast(context, "服务器未能返回用户标识");
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Utils.showToast(context, "服务器返回500错误码! ");
        }
    }

    //配置配置常用功能列表
    public static void SetFunctionList_else(Context activity) {
        // An empty or missing functionlist skips the preload entirely.
        SharedPreferences sp = activity.getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
        String funclist = sp.getString("functionlist", "");//得到保存的常用功能列表
        L.s("funclist is " + funclist);
        if (!funclist.equals("")) {
            try {
                //获取一个BitmapUtils对象
                BitmapUtils bu = new BitmapUtils(activity);
                //开启内存缓存
                bu.configMemoryCacheEnabled(true);
                JSONArray ja = new JSONArray(funclist);
                for (int i = 0; i < ja.length(); i++) {//遍历数据
                    JSONObject jo = ja.getJSONObject(i);
                    // getString throws when an entry lacks moduleUrl, so the catch ends the loop
                    // and the remaining icons are not requested.
                    String moduleUrl = jo.getString("moduleUrl");//得到模块的图标链接
                    // Each icon URL is the imgurllink resource followed by the module's moduleUrl.
                    String path = activity.getResources().getString(R.string.imgurllink) + moduleUrl;
                    //不绑定视图，仅预加载图标
                    bu.display(null, path);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 初始化连接融云
     * 只在主进程中连接
     */
    private static void connect(final Context context, String token) {

        // A null process name from getCurProcessName fails this equality, so no connection is
        // attempted.
        if (context.getApplicationInfo().packageName.equals(getCurProcessName(context))) {

            RongIM.connect(token, new RongIMClient.ConnectCallback() {

                @Override
                public void onTokenIncorrect() {
                    JSONObject object1 = new JSONObject();
                    try {
                        object1.put("requestcommand", "rongy_gettoken");
                        object1.put("requesttime", new BaihuiTimeChange().GetTimeBySP(context));
                        String userId = context.getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE).getString("userid", "");
                        // userId is added to the request object only when one was stored at login.
                        if (!userId.equals("")) {
                            object1.put("userId", userId);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onSuccess(String userid) {
                    Log.d("LoginActivity", "--onSuccess" + userid);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.d("LoginActivity", "--onError" + errorCode);
                    L.s("--onError" + errorCode);
                    // 被踢
                    if (errorCode == RongIMClient.ErrorCode.RC_DISCONN_KICK) {
                        L.s("用户已经被踢掉");
                    }
                }
            });
        }
    }

    /**
     * Scans the running app processes for the one whose pid matches this process and returns its
     * name; returns null when none matches.
     */
    public static String getCurProcessName(Context context) {

        int pid = android.os.Process.myPid();

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {

            if (appProcess.pid == pid) {

                return appProcess.processName;

            }

        }

        return null;

    }

    public static IRelateModuleLoader relatedModuleLoader() {
        // Returns whatever loader the BaseApplication singleton holds, with no null check.
        return BaseApplication.getInstance().relatedModuleLoader;
    }

    public static Activity getCurrentActivity() {
        ICurrentActivity proxy = BaseApplication.getInstance().currentActivityProxy;
        // Returns null when no proxy has been set on BaseApplication.
        if (proxy != null) {
            return proxy.get();
        }
        return null;
    }
}
