/*
 * Password input that adds a show/hide toggle to the clearable field. The field starts masked, and
 * the toggle is shown only while the field is focused. A click on the toggle swaps masked and
 * plain text by reading and then flipping the ToggleImage's closed state.
 */
package com.open.zy.libwidget.input;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;

import com.open.zy.libwidget.R;

/**
 * 带清除与密码切换的输入框
 */
public class ClearableTogglePasswordInputText extends ClearableInputText {
    private ToggleImage togglePassword;

    public ClearableTogglePasswordInputText(Context context) {
        this(context, null);
    }

    public ClearableTogglePasswordInputText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClearableTogglePasswordInputText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 查询 Toggle PasswordView
        togglePassword = findViewById(R.id.wrapped_password_toggle_image);
        // set PasswordTransformationMethod
        inputText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // add click listener
        togglePassword.setOnClickListener(this);
        // Hidden until the field gains focus, matching the clear button's behaviour.
        togglePassword.setVisibility(GONE);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The base call handles the clear button before the toggle's visibility is set.
        super.onFocusChange(v, hasFocus);
        if (v == inputText) {
            if (hasFocus) {
                togglePassword.setVisibility(VISIBLE);
            } else {
                togglePassword.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles a clear click, since both buttons share this listener.
        super.onClick(v);
        int vid = v.getId();
        if (vid == R.id.wrapped_password_toggle_image) {

            int selectionStart = inputText.getSelectionStart();
            int selectionEnd = inputText.getSelectionEnd();

            // Password
            boolean isClose = togglePassword.isClose();
            // Closed means masked, so a click reveals the text. Otherwise it masks it again.
            if (isClose) {
                inputText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                // Changing the transformation method can move the cursor, so the saved selection
                // end is restored below.
                inputText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

            // 切回原来位置
            inputText.setSelection(selectionEnd);
            // update
            togglePassword.setClose(!isClose);
        }

    }
}
