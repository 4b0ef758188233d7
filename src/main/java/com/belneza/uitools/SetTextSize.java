/*
 * Converts a fraction of the screen width into sp units, for use as a text size.
 */
package com.belneza.uitools;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 按屏幕宽度计算的默认字号(sp)：DefaultTextSize1_N 为屏幕宽度的 1/N
 */
public class SetTextSize {

    public float DefaultTextSize1_16(Context context) {
        return size(context, 16);
    }

    public float DefaultTextSize1_20(Context context) {
        return size(context, 20);
    }

    public float DefaultTextSize1_22(Context context) {
        return size(context, 22);
    }

    public float DefaultTextSize1_25(Context context) {
        return size(context, 25);
    }

    private float size(Context context, int parts) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Pixels are divided by the part count and then by scaledDensity to get sp: 1080px / 20 /
        // 3 = 18sp.
        return dm.widthPixels / (float) parts / dm.scaledDensity;
    }
}
