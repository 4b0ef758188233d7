/*
 * Runs one of five NetUtils requests on a background thread, chosen by method 0 to 4, while the
 * shared loading dialog is showing. Arguments come through execute, with the URL first and then
 * method-specific values. The decoded reply goes to the caller's Handler as a Message whose what
 * is the method number.
 */
package com.belneza.network;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.belneza.tools.Base64;
import com.belneza.tools.L;

import java.util.HashMap;

public class NetTaskUtils extends AsyncTask<Object, Integer, String> {
    public static Base64 base64;
    Context context;
    Handler handler;
    Message message;
    int method = -1;

    public NetTaskUtils(Context activity, Handler _handler, int method) {
        context = activity;
        handler = _handler;
        this.method = method;
        if (handler != null) {
            message = handler.obtainMessage();
        }
        // The dialog appears when the task is constructed, not when it executes, and the back key
        // cannot dismiss it.
        MyProgressDialog.getInstance().creatDialog(activity, "正在上传请稍后...", false, true);

    }

    @Override
    protected void onPreExecute() {

        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        L.s("----onProgressUpdate----" + values);
        super.onProgressUpdate(values);
    }

    @Override
    protected String doInBackground(Object... arg0) {

        // Each step passes the previous result on unless method matches, so only one request runs.
        // For example, method 3 keeps "" through the first three steps and then calls the gettext
        // request; any other method value returns "".
        String getResult = "";

        // Method 0 expects arg0[1] to be a HashMap; the other methods call toString on their
        // arguments.
        if (method == 0)
            getResult = NetUtils.responseFromServiceByGet(arg0[0].toString(), (HashMap) arg0[1]);
        String postResult = getResult;

        if (method == 1)
            postResult = NetUtils.responseFromServiceByPost(arg0[0].toString(), arg0[1].toString(), arg0[2].toString(), context);
        String postNopicResult = postResult;
        if (method == 2)
            postNopicResult = NetUtils.responseFromServiceByPostNopic(arg0[0].toString(), arg0[1].toString());
        String gettextResult = postNopicResult;
        if (method == 3)
            gettextResult = NetUtils.responseFromServiceByGettext(arg0[0].toString());
        String postJsonNopicResult = gettextResult;
        if (method == 4)
            postJsonNopicResult = NetUtils.responseFromServiceByPostJsonNopic(arg0[0].toString(), arg0[1].toString());
        return postJsonNopicResult;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A null reply shows a no-result toast and closes the dialog without messaging the
        // handler.
        if (result == null) {
            // 用toast显示出来
            Toast.makeText(context, "无结果", Toast.LENGTH_SHORT).show();
            MyProgressDialog.cancel();
            return;
        }
        if (handler != null) {
            if (base64 == null) {
                base64 = new Base64();
            }
            // The reply is handled as Base64 text of gzip data: it is decoded first, then
            // unzipped.
            String ungzipbase = Base64.ungzipbase(Base64.decode(result));
            // The Message was obtained in the constructor, so each task sends it at most once.
            message.obj = ungzipbase;
            message.what = method;
            handler.sendMessage(message);
            L.s("----result----" + message.obj.toString());
            MyProgressDialog.cancel();
        }
    }
}
