/*
 * Shows toasts for non-empty text. Short toasts share one Toast that is created with the first
 * caller's context and afterwards only given new text, so a new message replaces the one on
 * screen.
 */
package com.belneza.uitools;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtil {
    /**
     * Toast单例（无需大量new Toast对象）
     */
    private static Toast toast;
    public static final int SHOW_TOAST = 0;

    public static void showToast(Context context, String conent) {
        if (!TextUtils.isEmpty(conent)) {

            if (toast == null) {
                toast = Toast.makeText(context, conent,
                        Toast.LENGTH_SHORT);
            } else {
                toast.setText(conent);
            }
            toast.show();
        }

    }
    /**
     * 显示长时间的Toast，自定义显示几次
     */
    public static void showLongToast(Context context, String content, int times) {
        if (!TextUtils.isEmpty(content)) {
            // Each repetition queues a separate long Toast, and a count of zero or less shows
            // nothing.
            for (int i = 0; i < times; i++) {
                Toast.makeText(context, content, Toast.LENGTH_LONG).show();
            }
        }
    }
}
