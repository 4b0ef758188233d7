/*
 * Circular image view whose drawing all comes from CircleImageView; it adds only the two-argument
 * constructor that XML inflation calls.
 */
package com.belneza.uitools;

import android.content.Context;
import android.util.AttributeSet;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 圆形头像，由 CircleImageView 绘制
 */
public class CircularImageView extends CircleImageView {

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
