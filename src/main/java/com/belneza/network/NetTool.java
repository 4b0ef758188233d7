/*
 * Sends one JSON API request as soon as it is constructed and passes the parsed JSON reply to an
 * OnResultListener. The request carries a time value, the stored user id when there is one, the
 * command and the caller's key/value pairs. It is posted to the apiurllink URL, and the reply
 * comes back through the getResult Handler.
 */
package com.belneza.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.cyrovio.legacy.R;
import com.belneza.application.BaseApplication;
import com.belneza.common.mvp.model.HandlerTools;
import com.belneza.tools.BaihuiTimeChange;

import org.json.JSONException;
import org.json.JSONObject;

public class NetTool {
    Context context = BaseApplication.context;
    private final Object[] keyValue;
    private final String requestcommand;
    OnResultListener resultListener;

    public NetTool(OnResultListener resultListener, String requestcommand, Object... keyValue) {
        this.resultListener = resultListener;
        this.keyValue = keyValue;
        this.requestcommand = requestcommand;
        get();
    }

    /**
     * Field initializers run before the constructor body, so this handler already exists when the
     * constructor calls get().
     */
    Handler getResult = new HandlerTools().createHandler(new HandlerTools.OnHandlerNextListener() {
        @Override
        public void OnHandlerNext(Message msg) {
            // Empty replies are ignored. Parse failures and JSONExceptions thrown by onResult are
            // both caught and only printed, so the listener may never be called.
            if (!msg.obj.toString().equals("")) {
                try {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    resultListener.onResult(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    });

    private void get() {
        JSONObject item = new JSONObject();
        try {
            SharedPreferences sp;
            sp = context.getSharedPreferences("baihui_tempdata", 0);
            String userID = sp.getString("userid", "");
            item.put("requesttime", new BaihuiTimeChange().GetTimeBySP(context));
            // userId is sent only when a non-empty id is stored under userid.
            if (userID.length() > 0)
                item.put("userId", userID);
            item.put("requestcommand", requestcommand);
            if (keyValue != null && keyValue.length > 0) {
                // keyValue alternates key and value: ("page", 1, "size", 20) adds page=1 and
                // size=20. An odd count throws ArrayIndexOutOfBoundsException and a non-String key
                // throws ClassCastException, both out of the constructor.
                for (int i = 0; i < keyValue.length; i += 2) {
                    item.put((String) keyValue[i], keyValue[i + 1]);
                }
            }
            new XUtilsPost(context.getResources().getString(R.string.apiurllink), item, context, getResult, "加载数据...");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public interface OnResultListener {
        public void onResult(JSONObject result) throws JSONException;
    }
}
