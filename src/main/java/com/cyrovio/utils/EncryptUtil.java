/*
 * Hashes a string with a MessageDigest algorithm and returns the digest as lowercase hex. The md5
 * overloads pick MD5 and default the charset to UTF-8. A blank plaintext throws, while an unknown
 * algorithm or charset returns null.
 */
package com.cyrovio.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptUtil {

  public static String md5(String plaintext) {
    return encrypt(plaintext, "md5", "UTF-8");
  }

  public static String md5(String plaintext, String charset) {
    return encrypt(plaintext, "md5", charset);
  }

  public static String encrypt(String plaintext, String algorithm, String charset) {
    MessageDigest messageDigest = null;
    byte[] btInput;
    if (plaintext == null || "".equals(plaintext.trim())) {
      throw new IllegalArgumentException("explo");
    }

    if (algorithm == null || "".equals(algorithm.trim())) {
      algorithm = "md5";
    }

    try {
      messageDigest = MessageDigest.getInstance(algorithm);
      messageDigest.update(plaintext.getBytes(charset));

      btInput = messageDigest.digest();
      return hex(btInput);
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    return null;
  }

  private static String hex(byte[] array) {
    StringBuffer str = new StringBuffer();

    for (int i = 0; i < array.length; i++) {
      // & binds before |, so each byte keeps its low 8 bits under a forced ninth bit: 0x0A becomes
      // 0x10A, which is "10a", and substring(1, 3) keeps "0a", so every byte yields exactly two
      // digits.
      str.append(Integer.toHexString(0x100 | array[i] & 0xFF).substring(1, 3));
    }
    return str.toString();
  }
}
