/*
 * Shrinks a photo on disk into a new JPEG in the same directory and stamps centred text onto a
 * copy of a bitmap. Neither method alters its input.
 */
package com.belneza.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩与水印
 */
public class ImageTools {

    /**
     * 图片的长边不超过此值
     */
    private static final int MAX_SIDE = 1280;

    /**
     * 把图片缩小并压缩成 JPEG，存到原图所在目录下的新文件中
     *
     * @param srcPath 原图路径
     * @return 压缩后文件的路径
     */
    public static String compressImage(String srcPath) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass decodes only the size, so outWidth and outHeight are known without
        // allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int sampleSize = 1;
        // Doubles until the long side divided by sampleSize is at most 1280. For a 4000 px side:
        // 4000/1 and 4000/2 = 2000 are too large, 4000/4 = 1000 fits, so sampleSize is 4.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        File src = new File(srcPath);
        // The name uses current milliseconds, so repeated calls make separate files and the source
        // file stays in place.
        File out = new File(src.getParentFile(), "compress_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = new FileOutputStream(out);
        try {
            // Quality 80. The stream is closed in finally even if compress throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
        } finally {
            fos.close();
        }
        return out.getAbsolutePath();
    }

    /**
     * 在图片中央绘制文字水印
     *
     * @param src  原图
     * @param text 水印文字
     * @return 带水印的新图
     */
    public static Bitmap createWaterMaskCenter(Bitmap src, String text) {
        // copy with ARGB_8888 and mutable true gives a bitmap a Canvas can draw on, leaving src
        // untouched.
        Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
        // Text size is one sixteenth of the width with a floor of 12 px, so a 640 px wide image
        // gets 40.
        paint.setTextSize(Math.max(12, result.getWidth() / 16));
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        float x = (result.getWidth() - bounds.width()) / 2f;
        // drawText takes a baseline y, so adding half the text height centres the bounds only
        // approximately when glyphs extend below the baseline.
        float y = (result.getHeight() + bounds.height()) / 2f;
        canvas.drawText(text, x, y, paint);
        return result;
    }
}
