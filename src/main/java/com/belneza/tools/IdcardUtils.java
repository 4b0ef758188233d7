/*
 * Checks resident ID numbers by length. An 18-character number needs 17 digits, a real birth date
 * and a matching check character. A 15-digit number needs all digits and a real birth date read as
 * a 19xx year.
 */
package com.belneza.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 身份证号码校验(15位与18位)
 */
public class IdcardUtils {

    /**
     * 18位号码前17位的加权因子
     */
    private static final int[] POWER = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /**
     * 校验码，下标为加权和除以11的余数
     */
    private static final char[] CHECK_CODE = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 校验身份证号码：18位校验出生日期和校验码，15位校验出生日期
     */
    public static boolean validateCard(String idCard) {
        // Surrounding spaces are ignored; a null argument throws NullPointerException.
        String card = idCard.trim();
        if (card.length() == 18) {
            return validateIdCard18(card);
        } else if (card.length() == 15) {
            return validateIdCard15(card);
        }
        return false;
    }

    private static boolean validateIdCard18(String card) {
        String code17 = card.substring(0, 17);
        if (!code17.matches("\\d{17}")) {
            return false;
        }
        // Indexes 6 to 13 hold the birth date as yyyyMMdd.
        if (!isBirthday(code17.substring(6, 14), "yyyyMMdd")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Weighted digit sum. For example, with all 17 digits equal to 1, the sum is 100, 100
            // % 11 = 1, and so the last character must be '0'.
            sum += (code17.charAt(i) - '0') * POWER[i];
        }
        // Uppercasing lets a lowercase x match 'X'.
        return Character.toUpperCase(card.charAt(17)) == CHECK_CODE[sum % 11];
    }

    private static boolean validateIdCard15(String card) {
        if (!card.matches("\\d{15}")) {
            return false;
        }
        // 15-digit numbers carry a six-digit yyMMdd birth date, so the century 19 is prefixed.
        return isBirthday("19" + card.substring(6, 12), "yyyyMMdd");
    }

    /**
     * 出生日期是否是真实存在且不晚于今天的日期
     */
    private static boolean isBirthday(String birth, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        // Non-lenient parsing rejects impossible dates such as month 13 or 30 February instead of
        // rolling them over.
        format.setLenient(false);
        try {
            Date date = format.parse(birth);
            // yyyyMMdd text orders the same way as the dates, so the string comparison rejects
            // years before 1800. Dates after the current moment fail too.
            return !date.after(new Date()) && birth.compareTo("18000101") >= 0;
        } catch (ParseException e) {
            return false;
        }
    }
}
