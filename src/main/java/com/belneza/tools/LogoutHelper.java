/*
 * Sends a logout request for the user saved in the baihui_tempdata preferences. Both methods share
 * the class name but are void methods, not constructors. Each reads userid and sessionId, builds a
 * sys_loginout JSON request and blanks the stored sessionId. It then posts the request through
 * XUtilsPost to the API URL string resource with the given handler, but only when that commit
 * succeeds and a session id had been stored.
 */
package com.belneza.tools;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.Toast;

import com.cyrovio.legacy.R;
import com.belneza.network.XUtilsPost;

import org.json.JSONException;
import org.json.JSONObject;

public class LogoutHelper {
    Context context;
    Activity activity;
    /**
     * Also stores the Activity in a field, which the Context-only variant leaves untouched.
     */
    public void LogoutHelper(Activity activity,Context ctx, Handler handler) {
        context =ctx;
        this.activity =activity;

        JSONObject logoutJson = new JSONObject();
        try {
            logoutJson.put("requestcommand", "sys_loginout");
            SharedPreferences shared = context.getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);//拿到存放地
            String u = shared.getString("userid", "");//获得存放的userid
            String sessionid = shared.getString("sessionId", "");//获得存放的sessionid
            logoutJson.put("requesttime", new BaihuiTimeChange().GetTimeBySP(context));
            logoutJson.put("userId", u);
            logoutJson.put("sessionId",sessionid);
            // The request already holds the old session id, so clearing the stored value here does
            // not empty what is sent.
            SharedPreferences.Editor editor_a = shared.edit();

            editor_a.putString("sessionId", "");
            //提交,成功且原有sessionid时请求登出
            if (editor_a.commit()) {
                if (!sessionid.equals("")){
                    L.s(logoutJson.toString());
                    new XUtilsPost(context.getResources().getString(R.string.apiurllink), logoutJson, context, handler, "登出中...");
                }
            }else {
                Toast.makeText(context,"用户信息存储失败",Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public void LogoutHelper(Context ctx, Handler handler) {
        context =ctx;

        JSONObject logoutJson = new JSONObject();
        try {
            logoutJson.put("requestcommand", "sys_loginout");
            SharedPreferences shared = context.getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);//拿到存放地
            String u = shared.getString("userid", "");//获得存放的userid
            String sessionid = shared.getString("sessionId", "");//获得存放的sessionid
            logoutJson.put("requesttime", new BaihuiTimeChange().GetTimeBySP(context));
            logoutJson.put("userId", u);
            logoutJson.put("sessionId",sessionid);
            SharedPreferences.Editor editor_a = shared.edit();

            editor_a.putString("sessionId", "");
            //提交,成功且原有sessionid时请求登出
            if (editor_a.commit()) {
                if (!sessionid.equals("")){
                    L.s(logoutJson.toString());
                    new XUtilsPost(context.getResources().getString(R.string.apiurllink), logoutJson, context, handler, "登出中...");
                }
            }else {
                Toast.makeText(context,"用户信息存储失败",Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
