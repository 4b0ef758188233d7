/*
 * Creates an alert dialog raised to the system alert window type, shows it with a caller-supplied
 * view, and sets its width to the screen width divided by a caller-given divisor.
 */
package com.belneza.uitools;

import android.app.AlertDialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class AlertDialogTools {
	public AlertDialog buildDialogTools(Context context, View dialog_view,
			float divisor) {
		final AlertDialog logDialog = new AlertDialog.Builder(context).create();
		logDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);//加入类型以后就可以让LogoDialog在系统顶层进行显示了
		logDialog.show();
		// The content view is set only after show(), once the dialog's window has been created.
		logDialog.setContentView(dialog_view);
		Window window = logDialog.getWindow(); //得到对话框窗口
		WindowManager.LayoutParams wl = window.getAttributes();
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		// Float division, then truncation: with a 1080-pixel-wide screen and a divisor of 1.5, the
		// width is 720 pixels.
		wl.width = (int) (screenWidth / divisor);
		window.setAttributes(wl);
		return logDialog;
	}
}
