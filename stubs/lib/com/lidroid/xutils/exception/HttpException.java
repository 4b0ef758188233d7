/*
 * Stand-in replacement of xUtils 2 (com.lidroid.xutils), which no registry serves: the error that
 * HttpUtils hands to RequestCallBack.onFailure. The exception code is the HTTP status of a failed
 * reply, or 0 when no reply came (connection or I/O error).
 */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    private final int exceptionCode;

    public HttpException(int exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }

    public HttpException(Throwable cause) {
        super(cause);
        this.exceptionCode = 0;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
