/*
 * Inflates the pay_model layout into itself, the same layout Cut uses; with both hooks empty, it
 * adds no behavior beyond that layout.
 */
package com.belneza.Contract.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.cyrovio.legacy.R;

public class Pay_model extends LinearLayout {

    public Pay_model(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(
                R.layout.pay_model, this);
        initView();
        onCreate();
    }

    private void onCreate() {
    }

    private void initView() {
    }
}
