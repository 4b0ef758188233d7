/*
 * Hashes a string with a MessageDigest algorithm, MD5 by default, and returns the digest as
 * lowercase hex; the md5 overloads fix the algorithm and optionally the charset.
 */
package com.belneza.network;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 加密
 */
public class EncryptUtil {
    public static String md5(String content) {
        return encrypt(content, "md5", "UTF-8");
    }

    public static String md5(String content, String charset) {
        return encrypt(content, "md5", charset);
    }

    public static String encrypt(String content, String type, String charset) {
        // Null or blank content is rejected with IllegalArgumentException before any hashing.
        if (content == null || "".equals(content.trim())) {
            throw new IllegalArgumentException("explo");
        }

        if (type == null || "".equals(type.trim())) {
            type = "md5";
        }
        try {
            MessageDigest md = MessageDigest.getInstance(type);
            md.update(content.getBytes(charset));
            return hex(md.digest());
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Reached only when the algorithm or charset is unsupported; the exception is just printed
        // and the caller gets null.
        return null;
    }

    private static String hex(byte[] b) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            // OR-ing 0x100 forces three hex digits, so substring(1,3) keeps two with any leading
            // zero: byte 0x0A gives 10a, then 0a; byte -1 masks to 255, gives 1ff, then ff.
            sb.append(Integer.toHexString((b[i] & 0xFF) | 0x100).substring(1, 3));

        }
        return sb.toString();
    }
}
