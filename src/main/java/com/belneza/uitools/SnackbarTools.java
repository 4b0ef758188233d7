/*
 * Picks where to show a message from the static AutoLayoutActivity.context. A live Activity with a
 * content view gets a coloured Snackbar there; anything else falls back to a Toast on
 * BaseApplication.context.
 */
package com.belneza.uitools;

import android.app.Activity;
import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Toast;

import com.belneza.application.BaseApplication;
import com.belneza.auto_layout.AutoLayoutActivity;

/**
 * 在当前页面(AutoLayoutActivity.context)底部显示 Snackbar 提示；没有可用页面时改用 Toast
 */
public class SnackbarTools {

    private static final int COLOR_ERROR = Color.parseColor("#E53935");
    private static final int COLOR_SUCCESS = Color.parseColor("#43A047");

    /**
     * 错误提示(红色，短时)
     */
    public static void showErrorMsg(String message) {
        show(message, Snackbar.LENGTH_SHORT, COLOR_ERROR);
    }

    /**
     * 成功提示(绿色，长时)
     */
    public static void showLongSuccessMsg(String message) {
        show(message, Snackbar.LENGTH_LONG, COLOR_SUCCESS);
    }

    private static void show(String message, int duration, int color) {
        // The instanceof test also rejects a null context, and a finishing activity falls back to
        // a Toast.
        if (AutoLayoutActivity.context instanceof Activity
                && !((Activity) AutoLayoutActivity.context).isFinishing()) {
            // The Snackbar is anchored to the activity's content root.
            View root = ((Activity) AutoLayoutActivity.context).findViewById(android.R.id.content);
            if (root != null) {
                Snackbar snackbar = Snackbar.make(root, message, duration);
                // Only the background is tinted; text and duration are the Snackbar defaults for
                // the chosen length.
                snackbar.getView().setBackgroundColor(color);
                snackbar.show();
                return;
            }
        }
        // Snackbar durations are mapped to Toast durations: LENGTH_LONG becomes Toast.LENGTH_LONG,
        // and anything else becomes LENGTH_SHORT.
        Toast.makeText(BaseApplication.context, message,
                duration == Snackbar.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
