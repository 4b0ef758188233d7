/*
 * Asynchronous POST helper. Each constructor checks connectivity, form-encodes info as the data
 * field with an Authorization header from EncryptUtil.md5, percent-escapes a few URL characters,
 * and hands the request to xUtils HttpUtils. The callbacks report back through the caller's
 * Handler. A reply is passed through Base64.decode and Base64.ungzipbase, parsed as JSON, and
 * dispatched on its code field: code 200 is forwarded with what 2, while other codes show errors,
 * cancel MyProgressDialog or start login screens. Failures show toasts and forward a "code:msg"
 * string, also with what 2. BaseApplication.isNetworkRunning is set true before sending and false
 * when a reply or failure arrives.
 */
package com.belneza.network;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.belneza.activity.Activity_Welcome;
import com.belneza.activity.LoginActivity;
import com.belneza.activity.SplashActivity;
import com.belneza.application.BaseApplication;
import com.belneza.tools.AppStackUtil;
import com.belneza.tools.AppUtil;
import com.belneza.tools.Base64;
import com.belneza.tools.L;
import com.belneza.uitools.SnackbarTools;
import com.belneza.uitools.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class XUtilsPost {
    Handler handler;
    /**
     * Obtained once per instance and reused by the callbacks, so one instance serves one request.
     */
    Message message;
    /**
     * Shared by all instances and created lazily in onSuccess. The decoding itself goes through
     * static Base64 methods.
     */
    public static Base64 base64;
    /**
     * Timer and pending task behind signOut. A later signOut cancels the earlier task before it
     * schedules a new one.
     */
    public Timer timer;
    public TimerTask task;
    Context context;

    /**
     * Sends the request immediately. With no network it shows an error and cancels the progress
     * dialog. If the current activity is the splash or welcome screen, it finishes context as an
     * Activity. It then returns without sending. With a null handler the request still runs, but
     * nothing is delivered.
     */
    public XUtilsPost(String url, Object info, Context context, Handler handler, String responseType){
        this.context = context;
        if(!AppUtil.isNetWorkConnected(context)){
            SnackbarTools.showErrorMsg("网络不可用,请稍后尝试");
            MyProgressDialog.cancel();
            if(AppStackUtil.getInstance().currentActivity().getClass().equals(SplashActivity.class)||
                    AppStackUtil.getInstance().currentActivity().getClass().equals(Activity_Welcome.class)){
                ((Activity) context).finish();
            }
            return;
        }
        BaseApplication.isNetworkRunning = true;
        this.handler = handler;//返回的结果
        if (this.handler != null) {
            message = this.handler.obtainMessage();//返回的信息
        }
        // info is used through toString(), and the same text feeds both the body and the header. A
        // null info throws NullPointerException here, before the try.
        List<NameValuePair> parameters = new ArrayList<>(); //请求的参数
        parameters.add(new BasicNameValuePair("data", info.toString())); //请求的参数包装的一个类
        L.s("请求的参数是" + info.toString());
        try {
            RequestParams requestParams = new RequestParams();
            HttpEntity requestEntity = new UrlEncodedFormEntity(parameters, "UTF-8");//请求参数用UTF-8进行编码
            //设置用户身份标识
            requestParams.addHeader("Authorization", EncryptUtil.md5(info.toString()));
            requestParams.setBodyEntity(requestEntity);
            if(url.contains(" ")) {
                if( url.substring(url.length()-1) == " "){
                    url = url.substring(0,url.length()-1);
                }else{
                    url = url.replace(" ","%20");
                }
            }
            if(url.contains("\"")) {
                url = url.replace("\"","%22");
            }

            if(url.contains("{")) {
                url = url.replace("{","%7B");
            }

            if(url.contains("}")) {
                url = url.replace("}","%7D");
            }
            // The send is asynchronous, so the constructor returns before any callback runs.
            xUtilPost(requestParams, url, context, responseType);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Written into the parsed JSON under myModuleType before dispatch. It stays empty when the
     * five-argument constructor is used.
     */
    private String  moduleType = "";
    /**
     * Same flow as the five-argument constructor, except that it records moduleType before
     * sending.
     */
    public XUtilsPost(String url, Object info, Context context, Handler handler, String responseType, String moduleType){
        this.context = context;
        this.moduleType = moduleType;
        if(!AppUtil.isNetWorkConnected(context)){
            SnackbarTools.showErrorMsg("网络不可用,请稍后尝试");
            MyProgressDialog.cancel();
            if(AppStackUtil.getInstance().currentActivity().getClass().equals(SplashActivity.class)||
                    AppStackUtil.getInstance().currentActivity().getClass().equals(Activity_Welcome.class)){
                ((Activity) context).finish();
            }
            return;
        }
        BaseApplication.isNetworkRunning = true;
        this.handler = handler;//返回的结果
        if (this.handler != null) {
            message = this.handler.obtainMessage();//返回的信息
        }
        List<NameValuePair> parameters = new ArrayList<>(); //请求的参数
        parameters.add(new BasicNameValuePair("data", info.toString())); //请求的参数包装的一个类
        L.s("请求的参数是" + info.toString());
        try {
            RequestParams requestParams = new RequestParams();
            HttpEntity requestEntity = new UrlEncodedFormEntity(parameters, "UTF-8");//请求参数用UTF-8进行编码
            //设置用户身份标识
            requestParams.addHeader("Authorization", EncryptUtil.md5(info.toString()));
            requestParams.setBodyEntity(requestEntity);

            if(url.contains(" ")) {
                if( url.substring(url.length()-1) == " "){
                    url = url.substring(0,url.length()-1);
                }else{
                    url = url.replace(" ","%20");
                }
            }
            if(url.contains("\"")) {
                url = url.replace("\"","%22");
            }

            if(url.contains("{")) {
                url = url.replace("{","%7B");
            }

            if(url.contains("}")) {
                url = url.replace("}","%7D");
            }
            xUtilPost(requestParams, url, context, responseType);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
    }


    public void xUtilPost(RequestParams requestParams, String url, Context context, final String responseType) {
        // A new HttpUtils per call, built with a 30 s timeout.
        final HttpUtils httpUtils = new HttpUtils(30 * 1000);

        httpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams,
                new RequestCallBack<String>() {

                    @Override
                    public void onStart() {
                        L.s("开始链接");
                        // start is set here and end in onSuccess. Their difference is the request
                        // time in milliseconds.
                        start = System.currentTimeMillis();

                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                        if (isUploading) {
                            L.s("upload: " + current + "/" + total);
                        } else {
                            L.s("reply: " + current + "/" + total);
                        }
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        end = System.currentTimeMillis();// 记录结束时间
                        Date startDate = new Date(start);
                        Date endDate = new Date(end);
                        // Date.getTime returns the same millisecond values, so spend equals end
                        // minus start. For example, start 1000 and end 2200 give 1200.
                        long spend = endDate.getTime() - startDate.getTime();// 计算耗时
                        L.s("--本次请求时长--" + spend + " 毫秒");
                        BaseApplication.isNetworkRunning = false;

                        // '+' belongs to the Base64 alphabet and a space does not, so every space
                        // is replaced with '+' before decoding. For example, "ab c=" becomes
                        // "ab+c=".
                        String str = responseInfo.result.replaceAll(" ", "+");
                        // An empty body sends nothing to the handler. isNetworkRunning has already
                        // been cleared above.
                        if ( str.length() > 0) {
                            if (base64 == null) {
                                base64 = new Base64();
                            }
                             str = Base64
                                        .ungzipbase(Base64.decode(str));
                            // A null decode result becomes empty text, which fails JSON parsing.
                            // The empty catch below then ends the callback with no message to the
                            // handler.
                            if (str == null)
                                str = "";
                            L.s("res is " + str);
                            try {
                                JSONObject jsonObject = new JSONObject(str);
                                // A missing code field leaves code empty, which falls to the final
                                // else and shows the server-upgrade message.
                                String code = "";
                                //直接判断错误码
                                if (jsonObject.has("code")) {
                                    code = jsonObject.getString("code");
                                }
                                jsonObject.put("myModuleType",moduleType);
                                str =  jsonObject.toString();
                                // Only code 200 reaches the handler, with what 2 and the JSON
                                // text, including myModuleType, in obj. The progress dialog is not
                                // cancelled on this path.
                                if (code.equals("200")) {
                                    if (handler != null) {
                                        message.obj = str;
                                        message.what = 2;
                                        handler.sendMessage(message);
                                    }
                                } else if (code.equals("1001")) {
                                    MyProgressDialog.cancel();
                                    // Code 1001 clears the whole task and starts the activity for
                                    // this intent action from the application context. Starting
                                    // from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
                                    Intent intent = new Intent("com.cyrovio.login.Action");
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    BaseApplication.getInstance().startActivity(intent);
                                    return;
                                }else if(code.equals("1002") || code.equals("1000")){
                                    SnackbarTools.showErrorMsg(jsonObject.getString("message"));
                                    MyProgressDialog.cancel();
                                    return;
                                }else if(code.equals("1007")){
                                    // Code 1007 opens LoginActivity from context and shows a
                                    // disabled-user message. Unlike 1001, it keeps the back stack.
                                    Intent co = new Intent(context,
                                            LoginActivity.class);
                                    context.startActivity(co);
                                    SnackbarTools.showErrorMsg("当前用户已被禁用!");
                                    MyProgressDialog.cancel();
                                    return;
                                }else if(code.equals("401")){
                                    SnackbarTools.showErrorMsg(jsonObject.getString("message"));
                                    MyProgressDialog.cancel();
                                    return;
                                } else {
                                    SnackbarTools.showErrorMsg("服务器内部升级,请稍后尝试");
                                    MyProgressDialog.cancel();
                                    return;
                                }

                            } catch (JSONException e) {
                            }


                        }


                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // Shown for every failure before the specific checks below, so those cases
                        // show a second toast after this one.
                        ToastUtil.showToast(context,"服务器维护中,请退出稍后尝试");
                        MyProgressDialog.cancel();
                        L.s(error.getExceptionCode() + ":" + msg);
                        // A socket timeout shows up as exception code 0 with the message
                        // java.net.SocketTimeoutException. That case returns early, so the handler
                        // receives nothing.
                        if (("0:java.net.SocketTimeoutException").equals(error.getExceptionCode() + ":" + msg)) {
                            ToastUtil.showToast(context,"请求超时,请稍后尝试");
                            MyProgressDialog.cancel();
                            BaseApplication.isNetworkRunning = false;
                            return;
                        }
                        // Code 503 schedules signOut, which finishes context three seconds later.
                        // Execution then continues to the forwarding below.
                        if ("503".equals(error.getExceptionCode() + "")) {
                            // 服务器维护：3秒后自动退出
                            ToastUtil.showToast(context,"服务器维护中,将于 3 秒后自动退出!");
                            MyProgressDialog.cancel();
                            signOut();
                        }

                        if ("0".equals(error.getExceptionCode() + "")) {
                            ToastUtil.showToast(context,"服务器维护中,请退出稍后尝试");
                            MyProgressDialog.cancel();
                        }

                        if ("404".equals(error.getExceptionCode() + "")) {
                            ToastUtil.showToast(context,"服务器维护中,请退出稍后尝试");
                            MyProgressDialog.cancel();
                        }
                        BaseApplication.isNetworkRunning = false;
                        // Every other failure is forwarded with what 2, the same what as a
                        // success. The receiver tells them apart by obj: "code:msg" text rather
                        // than JSON.
                        if (handler != null) {
                            if (msg.equals("Internal Server Error")) {
                                ToastUtil.showToast(context,"服务器内部升级,请稍后尝试");
                                MyProgressDialog.cancel();
                            }
                            message.obj = error.getExceptionCode() + ":" + msg;
                            message.what = 2;
                            handler.sendMessage(message);
                        }

                    }

                });
    }

    private  long end;
    public  long start;

    /**
     * 3秒后结束当前Activity
     */
    private void signOut() {
        if (task != null) {
            task.cancel();// 将原任务从队列中移除

        }
        // The TimerTask runs on the Timer's own thread, so it only posts what 1 to handlerOut,
        // which does the finish.
        task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handlerOut.sendMessage(message);

            }
        };
        if (timer == null)
            timer = new Timer();
        // The Timer and its thread are created once per instance and reused by later signOut
        // calls.
        timer.schedule(task, 3 * 1000);// 3秒后开始执行 run
    }

    /**
     * Handler() binds to the looper of the thread that constructs this object, so that thread must
     * have one. what 1 finishes context, which must be an Activity.
     */
    public Handler handlerOut = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ((Activity) context).finish();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
