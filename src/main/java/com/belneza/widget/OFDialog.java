/*
 * A Dialog whose window is centred without dimming what lies behind it; show(int) sets the
 * window's vertical offset before showing.
 */
package com.belneza.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

public class OFDialog extends Dialog {

    public OFDialog(Context context, int themeResId) {
        super(context, themeResId);

        final Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    public void show(int y) {
        final Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The offset stays in the window attributes, so a later plain show() keeps it.
        layoutParams.y = y;
        window.setAttributes(layoutParams);
        super.show();
    }
}
