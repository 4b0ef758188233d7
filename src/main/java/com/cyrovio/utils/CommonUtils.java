/*
 * Email format check that hands the text to Validator.isEmail unchanged.
 */
package com.cyrovio.utils;

import com.belneza.tools.Validator;

/**
 * 通用校验
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    public static boolean isEmailValid(String email) {
        return Validator.isEmail(email);
    }
}
