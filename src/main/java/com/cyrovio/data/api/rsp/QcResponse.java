package com.cyrovio.data.api.rsp;

/**
 * Reply of every call to appinter/inter. code 200 means success, and then data holds the payload;
 * any other code comes with the server's message.
 */
public class QcResponse<T> {

    private int code;

    private String message;

    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
