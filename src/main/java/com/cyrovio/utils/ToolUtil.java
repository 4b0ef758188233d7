/*
 * Format checks grouped under PatternMatcher; each returns false for null text and otherwise
 * returns what the matching Validator check returns.
 */
package com.cyrovio.utils;

import com.belneza.tools.Validator;

/**
 * 通用工具
 */
public final class ToolUtil {

    private ToolUtil() {
    }

    /**
     * 格式校验，规则与Validator相同
     */
    public static final class PatternMatcher {

        private PatternMatcher() {
        }

        public static boolean isEmail(String text) {
            // The null test comes first, so Validator is never called with null.
            return text != null && Validator.isEmail(text);
        }

        /**
         * 1开头的11位手机号
         */
        public static boolean isMobileNumber(String text) {
            return text != null && Validator.isMobilePhone(text);
        }
    }
}
