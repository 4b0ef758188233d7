package com.belneza.Wlist;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * A button that shows the material touch ripple over its own background (a solid colour in the
 * layouts) when pressed.
 */
public class MaterialButtonView extends AppCompatButton {

    public MaterialButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // The ripple is drawn as foreground, so the background the layout gives stays as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            TypedArray array = context.obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
            setForeground(array.getDrawable(0));
            array.recycle();
        }
    }
}
