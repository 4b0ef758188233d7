/*
 * Wraps android.util.Base64 and java.util.zip so callers can chain decode and then ungzipbase to
 * turn Base64 text into a UTF-8 string. bitmapToBase64 goes the other way for images.
 */
package com.belneza.tools;

import android.graphics.Bitmap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

/**
 * Base64 与 gzip 工具：服务器的回复是 JSON 经 gzip 压缩后的 Base64 文本。
 */
public class Base64 {

    /**
     * Base64 文本解码为字节
     */
    public static byte[] decode(String str) {
        // DEFAULT flags accept padded text that contains line breaks. Malformed input makes the
        // platform decoder throw IllegalArgumentException rather than return null.
        return android.util.Base64.decode(str, android.util.Base64.DEFAULT);
    }

    /**
     * 解压 gzip 数据并按 UTF-8 转为字符串，数据不是 gzip 格式时返回 null
     */
    public static String ungzipbase(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPInputStream in = null;
        try {
            in = new GZIPInputStream(new ByteArrayInputStream(data));
            byte[] buffer = new byte[1024];
            int n;
            // Copies in 1024-byte chunks until read returns -1, so the whole inflated text is held
            // in memory.
            while ((n = in.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 将Bitmap转换成Base64字符串(JPEG 质量100)
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG has no alpha channel, so any transparency in the bitmap is lost.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return android.util.Base64.encodeToString(baos.toByteArray(), android.util.Base64.DEFAULT);
    }
}
