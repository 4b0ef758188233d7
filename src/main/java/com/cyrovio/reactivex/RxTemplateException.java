package com.cyrovio.reactivex;

/**
 * Neither the reply nor the local cache holds the template that the data needs.
 */
public class RxTemplateException extends Exception {

    private RxTemplateException(String message) {
        super(message);
    }

    /**
     * key is the template's id in the template table.
     */
    public static RxTemplateException create(String key) {
        return new RxTemplateException("template not found: " + key);
    }
}
