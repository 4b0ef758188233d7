/*
 * Builds a horizontal input bar in code: an image button, a text box that takes the remaining
 * width, and a send button. Callers attach their own click listeners and read the typed text. The
 * text box field is static, so every instance and the static getter use the box made by the most
 * recent constructor call.
 */
package com.belneza.newface;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 评论输入栏：选图片按钮、输入框和发送按钮
 */
public class MessageInputLayout extends LinearLayout {

    /**
     * 当前输入栏的输入框
     */
    private static EditText et_sendmessage;
    private Button btn_send;
    private Button iv_uploadimage;

    public MessageInputLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.parseColor("#F2F2F2"));
        // Converts 6dp to pixels for the current screen; at density 2 this is 12 px on every side.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                context.getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);

        iv_uploadimage = new Button(context);
        iv_uploadimage.setText("图片");
        et_sendmessage = new EditText(context);
        et_sendmessage.setHint("说点什么...");
        et_sendmessage.setMaxLines(4);
        btn_send = new Button(context);
        btn_send.setText("发送");

        addView(iv_uploadimage, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Width 0 with weight 1 gives the text box all the width left between the two buttons.
        addView(et_sendmessage, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addView(btn_send, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public static EditText getEt_sendmessage() {
        return et_sendmessage;
    }

    /**
     * 输入的文字
     */
    public String getEtSendmessage() {
        // Reads the shared static text box, so it returns the text of the most recently built bar.
        return et_sendmessage.getText().toString();
    }

    /**
     * 设置发送按钮的点击监听
     */
    public void getBtnSend(View.OnClickListener listener) {
        // A later call replaces the listener set before on the send button.
        btn_send.setOnClickListener(listener);
    }

    /**
     * 设置选图片按钮的点击监听
     */
    public void getIv_uploadimage(View.OnClickListener listener) {
        // A later call replaces the listener set before on the image button.
        iv_uploadimage.setOnClickListener(listener);
    }
}
