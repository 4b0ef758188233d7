/*
 * Draws the activity's decor view into a bitmap that holds only its upper half.
 */
package com.belneza.uitools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * 截取当前页面的上半部分
 */
public class ScreenShot2 {

    public Bitmap ScreenShot2(Activity activity, Context context) {
        View view = activity.getWindow().getDecorView();
        int width = view.getWidth();
        int height = view.getHeight();
        // height / 2 rows are kept, so 1921 gives 960. Without a translate the canvas keeps the
        // top rows and drops the rest of the drawing.
        Bitmap bitmap = Bitmap.createBitmap(width, height / 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
}
