/*
 * Shows the inputchat layout without a title bar; initView finds ll01 and sets this activity as
 * the click listener of tv_background, and onClick reads the clicked view's id without acting on
 * it.
 */
package com.belneza.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovio.legacy.R;
import com.belneza.auto_layout.AutoLayoutActivity;

public class InputChat extends AutoLayoutActivity implements View.OnClickListener {

    private TextView tv_background;
    private LinearLayout ll01;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.inputchat);
        initView();
    }

    private void initView() {
        ll01 = (LinearLayout)findViewById(R.id.ll01);
        tv_background.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
    }
}
