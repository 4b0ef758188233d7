/*
 * Header row view that inflates pay_title_modell into itself. The constructor looks up the title,
 * add-icon and reminder views, and callers can change only the title text, through setMyTextTitle.
 */
package com.belneza.Contract.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovio.legacy.R;

public class PayTitle_Model extends LinearLayout {

    private TextView pay_title;
    private ImageView iv_payment_add;
    private TextView tv_payment_details_remind;

    public PayTitle_Model(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(
                R.layout.pay_title_modell, this);
        initView();
        onCreate();
    }

    private void onCreate() {


    }

    private void initView() {
        pay_title = (TextView) findViewById(R.id.pay_title);
        iv_payment_add= (ImageView) findViewById(R.id.iv_payment_add);
        tv_payment_details_remind= (TextView) findViewById(R.id.tv_payment_details_remind);
    }

    /**
     * Writes to the title view looked up in initView; the constructor has already run initView, so
     * the field is assigned before any caller can reach this.
     */
    public void setMyTextTitle(String title) {
        pay_title.setText(title);
    }

}
