/*
 * Passes context and theme to OFDialog unchanged and adds no behaviour of its own.
 */
package com.belneza.widget;

import android.content.Context;

/**
 * 居中显示、不使背景变暗的提示框
 */
public class OFHud extends OFDialog {

    public OFHud(Context context, int themeResId) {
        super(context, themeResId);
    }
}
