/*
 * A ViewPager subclass that adds no behaviour; its constructors only pass through, and the
 * AttributeSet one allows use from XML layouts.
 */
package com.belneza.multi_image_selector.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class SuperViewPager extends ViewPager {
    public SuperViewPager(Context context) {
        super(context);
    }

    public SuperViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
