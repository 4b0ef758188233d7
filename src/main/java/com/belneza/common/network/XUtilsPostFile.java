/*
 * Uploads one file as a multipart POST as soon as it is constructed and reports the result to an
 * optional Handler. A non-empty response body arrives with what=1 and the body as obj. A failure
 * arrives with what=0 and "code:text" as obj.
 */
package com.belneza.common.network;

import android.app.NotificationManager;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.FileBody;

import java.io.File;

/**
 * Describe: xUtil上传一个文件
 *
 *
 */
public class XUtilsPostFile {

    public NotificationManager mNotificationManager;
    private NotificationCompat.Builder mBuilder;
    int notifyId = 119;
    Handler handler;
    Message message;
    public XUtilsPostFile(String path, Handler handler) {
        this.handler = handler;
        // A null handler is allowed; message then stays null, and both callbacks check the handler
        // before using it.
        if (handler != null)
            message = handler.obtainMessage();
        RequestParams params = new RequestParams();
        MultipartEntity entity = new MultipartEntity();
        File file = new File(path);
        // The part is named after the file's name; the size in the request address comes from
        // file.length(), which is 0 for a file that does not exist.
        entity.addPart(file.getName(), new FileBody(file));
        params.setBodyEntity(entity);
        String str ="https://bcr2.intsig.net/BCRService/BCR_VCF2?PIN=android&user=demo.user@mail.example&pass=YOUR_PASSWORD&json=1&lang=15&size="+file.length();
        // Because the request is sent from the constructor, creating the object starts the upload;
        // the empty encoding argument is passed through.
        xUtilPost(params,str, "");
    }

    public void xUtilPost(final RequestParams params, String url,
                          final String encoding) {
        // onStart and onLoading are empty, so no progress is reported.
        new HttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {}

            @Override
            public void onLoading(long total, long current, boolean isUploading) {}

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                // Every space in the body becomes '+', for example "a b" becomes "a+b".
                String res = responseInfo.result.replaceAll(" ", "+");
                // An empty body sends nothing, so the handler receives no message at all.
                if (res.length() > 0) {
                    Log.d("XUtilsPostFile","res is "+res);
                    if (handler != null){
                        // Reuses the one Message obtained in the constructor, so each instance
                        // delivers at most one result.
                        message.obj = res;
                        message.what = 1;
                        handler.sendMessage(message);
                    }
                }


            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (handler != null){
                    // For example, exception code 404 with text "Not Found" gives "404:Not Found".
                    message.obj = e.getExceptionCode()+":"+s;
                    message.what = 0;
                    handler.sendMessage(message);
                }
            }
        });

    }



}
