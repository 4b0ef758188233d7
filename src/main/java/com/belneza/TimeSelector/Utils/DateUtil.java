/*
 * Converts between Date and String with a caller-given SimpleDateFormat pattern; missing or
 * unparseable input gives null, and a null date gives an empty string.
 */
package com.belneza.TimeSelector.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {


    public static Date parse(String value, String format) {
        if (TextUtil.isEmpty(value)) {
            return null;
        }
        // Any failure here, including an invalid pattern, is printed and ends as null.
        try {
            SimpleDateFormat dateFormat  = new SimpleDateFormat(format);
            return dateFormat.parse(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String format(Date date, String format) {
        if (date != null) {
            SimpleDateFormat dateFormat  = new SimpleDateFormat(format);
            return dateFormat.format(date);
        }
        return "";
    }

}
