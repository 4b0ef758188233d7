package com.belneza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 头部可收起的纵向布局；内部列表通过 OnGiveUpTouchEventListener 告知何时把滑动交给本布局
 */
public class StickyLayout extends LinearLayout {

    public StickyLayout(Context context) {
        super(context);
    }

    public StickyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnGiveUpTouchEventListener {
        /**
         * 返回 true 表示内部列表放弃这次滑动，交给 StickyLayout 处理
         */
        boolean giveUpTouchEvent(MotionEvent event);
    }
}
