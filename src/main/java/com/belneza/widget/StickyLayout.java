/*
 * Holds only the OnGiveUpTouchEventListener callback type.
 */
package com.belneza.widget;

import android.view.MotionEvent;

/**
 * 放着 OnGiveUpTouchEventListener：内部列表通过它告知何时把滑动交给外层布局
 */
public class StickyLayout {

    public interface OnGiveUpTouchEventListener {
        /**
         * 返回 true 表示内部列表放弃这次滑动，交给外层布局处理
         */
        boolean giveUpTouchEvent(MotionEvent event);
    }
}
