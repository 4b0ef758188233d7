/*
 * Circular image view drawn entirely by CircleImageView; it adds only the XML-inflation
 * constructor.
 */
package com.belneza.uitools;

import android.content.Context;
import android.util.AttributeSet;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 圆形图片(头像、图标)，由 CircleImageView 绘制
 */
public class RoundImageView extends CircleImageView {

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
