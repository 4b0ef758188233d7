package com.belneza.Visit.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Helpers to shrink a photo before it is shown or uploaded.
 */
public class ImageThumbnail {

    /**
     * How many times the old size must be divided to fit within the new one: the larger of the
     * two whole ratios, and at least 1. A 2000x1000 photo fitted to width 500 gives 4.
     */
    public static int reckonThumbnail(int oldWidth, int oldHeight, int newWidth, int newHeight) {
        int widthRatio = newWidth > 0 ? oldWidth / newWidth : 1;
        int heightRatio = newHeight > 0 ? oldHeight / newHeight : 1;
        return Math.max(1, Math.max(widthRatio, heightRatio));
    }

    /**
     * The bitmap scaled to the given width and height.
     */
    public static Bitmap PicZoom(Bitmap bmp, int width, int height) {
        Matrix matrix = new Matrix();
        matrix.postScale((float) width / bmp.getWidth(), (float) height / bmp.getHeight());
        return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
    }
}
