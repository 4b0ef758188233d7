/*
 * Stand-in replacement of xUtils 2 (com.lidroid.xutils), which no registry serves: starts HTTP
 * requests off the main thread. send makes the request and hands the reply body as text to the
 * callback; download saves the reply body to a file. Both report to the RequestCallBack on the
 * main thread (see HttpHandler) and return a handler that can cancel the request. The timeout,
 * for connecting and for each read, is 15 seconds unless given.
 */
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;

public class HttpUtils {

    private final int timeout;

    public HttpUtils() {
        this(15 * 1000);
    }

    public HttpUtils(int connTimeout) {
        this.timeout = connTimeout;
    }

    public HttpHandler<String> send(HttpRequest.HttpMethod method, String url, RequestParams params,
                                    RequestCallBack<String> callBack) {
        return new HttpHandler<String>(timeout, method, url, params, null, false, false, callBack);
    }

    /**
     * autoResume: a partly written target is continued with a Range request (a server that
     * ignores the range sends the whole file again, which replaces it). autoRename: the file is
     * renamed to the name that the reply's Content-Disposition gives.
     */
    public HttpHandler<File> download(String url, String target, boolean autoResume, boolean autoRename,
                                      RequestCallBack<File> callBack) {
        return new HttpHandler<File>(timeout, HttpRequest.HttpMethod.GET, url, null, target, autoResume,
                autoRename, callBack);
    }
}
