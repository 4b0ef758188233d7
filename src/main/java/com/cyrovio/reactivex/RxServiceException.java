package com.cyrovio.reactivex;

/**
 * A reply whose code is not the success code. The message is the server's text, shown to the user
 * as it is.
 */
public class RxServiceException extends Exception {

    private int code;

    public RxServiceException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
