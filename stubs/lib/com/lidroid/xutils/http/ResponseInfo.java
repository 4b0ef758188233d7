/*
 * Stand-in replacement of xUtils 2 (com.lidroid.xutils), which no registry serves: the reply that
 * HttpUtils hands to RequestCallBack.onSuccess (the body text for send, the saved file for
 * download).
 */
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {

    public final T result;

    ResponseInfo(T result) {
        this.result = result;
    }
}
