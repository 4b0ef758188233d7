package com.cyrovio.utils;

import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;

/**
 * 底部导航辅助方法
 */
public final class BottomNavigationViewHelper {

    private BottomNavigationViewHelper() {
    }

    /**
     * Keeps every item the same width with its label always shown, also with more than three
     * items, where the view would otherwise shift the selected one.
     */
    public static void removeShiftMode(BottomNavigationView view) {
        view.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        view.setItemHorizontalTranslationEnabled(false);
    }
}
