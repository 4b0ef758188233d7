/*
 * Uploads one file plus an info string as a multipart POST through xUtils HttpUtils and reports
 * the result to the caller's Handler with what 1. The constructor builds the body and sends at
 * once. A non-empty reply goes through Base64.decode and Base64.ungzipbase and is forwarded as
 * text. A failure forwards "code:msg" and cancels MyProgressDialog. Unlike XUtilsPost, it has no
 * connectivity check, no code dispatch and no URL escaping.
 */
package com.belneza.network;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.belneza.tools.Base64;
import com.belneza.tools.L;

import java.io.File;
import java.io.UnsupportedEncodingException;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

public class XUtilsPostFile {
    private NotificationCompat.Builder mBuilder;
    public NotificationManager mNotificationManager;
    Handler handler;
    Message message;
    int notifyId = 119;
    public static Base64 base64;

    /**
     * The header is computed from info alone. The file goes into part uploadfile and
     * info.toString() into part data. A null info or null path throws before sending, because only
     * UnsupportedEncodingException is caught.
     */
    public XUtilsPostFile(String url, Object info, Context context, Handler handler, String path){

        this.handler = handler;//返回的结果
        if (this.handler != null) {
            // One Message per instance, so each instance serves a single upload.
            message = this.handler.obtainMessage();//返回的信息
        }

        try {
            RequestParams requestParams = new RequestParams();
            MultipartEntity reqEntity = new MultipartEntity();
            //设置用户身份标识
            requestParams.addHeader("Authorization", EncryptUtil.md5(info.toString()));
            File file = new File(path);
            L.s("----附件路径----"+path);
            reqEntity.addPart("uploadfile", new FileBody(file));
            reqEntity.addPart("data",new StringBody(info.toString()));

            requestParams.setBodyEntity(reqEntity);
            xUtilPost(requestParams, url, context, "");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
    }

    public void xUtilPost(RequestParams requestParams, String url, Context context, final String responseType) {
        // No timeout is passed here, so the HttpUtils default applies.
        final HttpUtils httpUtils = new HttpUtils();

        httpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams,
                new RequestCallBack<String>() {

                    @Override
                    public void onStart() {
                        L.s("开始链接");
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
                        L.s("reply: " + responseInfo.result);
                        // Spaces become '+' before Base64 decoding. A null decode result is
                        // forwarded as a null obj, not mapped to an empty string.
                        String str = responseInfo.result.replaceAll(" ", "+");
                        if (str.length() > 0) {
                            if (base64 == null) {
                                base64 = new Base64();
                            }
                            str = Base64
                                    .ungzipbase(Base64.decode(str));
                            L.s("res is " + str);
                            if (handler != null) {
                                message.obj = str;
                                message.what = 1;
                                handler.sendMessage(message);
                            }
                        }

                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        L.s(error.getExceptionCode() + ":" + msg);
                        if (handler != null) {
                            message.obj = error.getExceptionCode() + ":" + msg;
                            message.what = 1;
                            handler.sendMessage(message);
                        }
                        // The progress dialog is cancelled only on this failure path, whether or
                        // not a handler was given.
                        MyProgressDialog.cancel();

                    }

                });

    }
}
