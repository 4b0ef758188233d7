/*
 * Input field with a clear button, built by inflating a layout into this ConstraintLayout. The
 * clear button is shown only while the field has text and focus, kept in step by the text watcher
 * and focus listener registered on the inner EditText. Subclasses reuse the same click and focus
 * callbacks, so each one checks which view fired it.
 */
package com.open.zy.libwidget.input;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.open.zy.libwidget.R;

/**
 * 带清除按钮的输入框组件
 */

public class ClearableInputText extends ConstraintLayout implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener {

    protected EditText inputText;
    private ImageView imageClear;

    public ClearableInputText(Context context) {
        this(context, null);
    }

    public ClearableInputText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClearableInputText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ClearableInputText);

        // Falls back to the default layout when the attribute is absent. Any layout given must
        // hold views with ids wrapped_text_input and wrapped_clearable_image, as both are looked
        // up and used at once below.
        int wrappedLayout = typedArray.getResourceId(R.styleable.ClearableInputText_wrapped_layout, R.layout.default_clearable_edit);

        // The typed array is recycled before throwing as well as on the normal path.
        if (wrappedLayout == 0) {
            typedArray.recycle();
            throw new IllegalArgumentException("ClearableInput wrapped_layout is null,please set it");
        }

        typedArray.recycle();
        // inflate
        LayoutInflater.from(context).inflate(wrappedLayout, this);
        inputText = findViewById(R.id.wrapped_text_input);
        imageClear = findViewById(R.id.wrapped_clearable_image);

        // Sets the starting visibility from any text the inflated layout already holds.
        if (TextUtils.isEmpty(inputText.getText().toString())) {
            imageClear.setVisibility(View.GONE);
        } else {
            imageClear.setVisibility(View.VISIBLE);
        }

        // add watcher
        inputText.addTextChangedListener(this);
        inputText.setOnFocusChangeListener(this);
        imageClear.setOnClickListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Shows the clear button whenever text is present, whatever the focus.
        imageClear.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        // Matches by id because subclasses route their own clicks through this same handler.
        if (vid == R.id.wrapped_clearable_image) {
            // Clearing the text fires onTextChanged, which hides the button.
            inputText.setText("");
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only the inner EditText's focus matters, and losing focus always hides the button.
        if (v == inputText) {
            if (hasFocus) {
                imageClear.setVisibility(getText() != null && getText().length() > 0 ? VISIBLE : GONE);
            } else {
                imageClear.setVisibility(GONE);
            }
        }
    }

    public Editable getText() {
        return inputText.getText();
    }

    public void setText(String text) {
        inputText.setText(text);
    }
}
