/*
 * Draws the activity's decor view into a bitmap that holds only its lower half.
 */
package com.belneza.uitools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * 截取当前页面的下半部分
 */
public class ScreenShot {

    public Bitmap ScreenShot(Activity activity, Context context) {
        View view = activity.getWindow().getDecorView();
        int width = view.getWidth();
        int height = view.getHeight();
        // The bitmap holds height - height / 2 rows, so an odd height such as 1921 gives 961 rows;
        // the translate then moves the drawing up 960 rows.
        Bitmap bitmap = Bitmap.createBitmap(width, height - height / 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(0, -(height / 2));
        view.draw(canvas);
        return bitmap;
    }
}
