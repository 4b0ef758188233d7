package com.belneza.Wlist;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A TextView row that shows the material touch ripple over its own background when pressed.
 */
public class MaterialTextView extends AppCompatTextView {

    public MaterialTextView(Context context, AttributeSet attrs) {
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
