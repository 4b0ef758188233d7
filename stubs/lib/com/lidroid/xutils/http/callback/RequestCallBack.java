/*
 * Stand-in replacement of xUtils 2 (com.lidroid.xutils), which no registry serves: what HttpUtils
 * reports to, always on the main thread: onStart, then onLoading with the bytes sent (isUploading
 * true) and received (false), then onSuccess or onFailure.
 */
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {

    public void onStart() {
    }

    public void onLoading(long total, long current, boolean isUploading) {
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}
