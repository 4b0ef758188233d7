/*
 * Builds and shows an AlertDialog with the given title and message and a single positive button.
 */
package com.belneza.uitools;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 只有一个"确定"按钮的提示框
 */
public class ShowInfo {

    public void showInfo(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            // The click handler is empty; pressing an AlertDialog button closes
                            // the dialog anyway.
                            public void onClick(DialogInterface dialog,
                                                int which) {
                            }
                        }).show();
    }
}
