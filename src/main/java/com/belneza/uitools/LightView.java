/*
 * Image view that shows at half opacity while it is pressed.
 */
package com.belneza.uitools;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 图标按钮：按下时变浅
 */
public class LightView extends ImageView {

    private static final float PRESSED_ALPHA = 0.5f;

    public LightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImgResource(Drawable drawable) {
        setImageDrawable(drawable);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // This runs on each change of drawable state, including press and release, so the alpha
        // goes back to 1 when the press ends.
        setAlpha(isPressed() ? PRESSED_ALPHA : 1f);
    }
}
