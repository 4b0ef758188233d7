/*
 * Reports whether a string is null or has no characters.
 */
package com.belneza.TimeSelector.Utils;

/**
 * 文本工具
 */
public class TextUtil {

    /**
     * null 或长度为0时为空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
