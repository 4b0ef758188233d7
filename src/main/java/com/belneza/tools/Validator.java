/*
 * Holds regular expressions for phone numbers, landlines, email addresses, URLs and passwords.
 * Each is applied to the whole string by Pattern.matches, and a null argument throws
 * NullPointerException.
 */
package com.belneza.tools;

import java.util.regex.Pattern;

/**
 * 格式校验：邮箱、手机号、固定电话、网址、密码
 */
public class Validator {

    /**
     * 手机号：1开头的11位数字
     */
    public static final String REGEX_MOBILE_PHONE = "^1[3-9]\\d{9}$";

    /**
     * 固定电话：可带区号(3-4位，可用"-"隔开)和分机号，号码7-8位
     */
    public static final String REGEX_MOBILE = "^(0\\d{2,3}-?)?[1-9]\\d{6,7}(-\\d{1,6})?$";

    /**
     * 邮箱
     */
    public static final String REGEX_EMAIL = "^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$";

    /**
     * 网址：可带 http:// 或 https://
     */
    public static final String REGEX_URL = "^((https?|ftp)://)?([A-Za-z0-9-]+\\.)+[A-Za-z]{2,}(:\\d{1,5})?(/[^\\s]*)?$";

    /**
     * 密码：必须同时含数字和字母，只能是数字和字母
     */
    public static final String REGEX_PASSWORD = "^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]+$";

    /**
     * The second digit must be 3 to 9, so an 11-digit number starting 12 fails.
     */
    public static boolean isMobilePhone(String mobile) {
        return Pattern.matches(REGEX_MOBILE_PHONE, mobile);
    }

    /**
     * Checks against REGEX_MOBILE, the landline pattern. For example, 010-12345678-123 and
     * 01012345678 both pass.
     */
    public static boolean isMobile(String phone) {
        return Pattern.matches(REGEX_MOBILE, phone);
    }

    public static boolean isEmail(String email) {
        return Pattern.matches(REGEX_EMAIL, email);
    }

    /**
     * The scheme is optional and may also be ftp. The host needs at least one dot before a letter
     * suffix, so localhost fails.
     */
    public static boolean isUrl(String url) {
        return Pattern.matches(REGEX_URL, url);
    }

    /**
     * The lookaheads demand at least one digit and one letter. There is no length limit, so a1
     * passes.
     */
    public static boolean isPassword(String password) {
        return Pattern.matches(REGEX_PASSWORD, password);
    }
}
