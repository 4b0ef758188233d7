/*
 * Custom sort screen opened from the payment plan list. onCreate sets the layout, then passes two
 * search-condition preference keys, itself and a return screen class into the inherited SendData,
 * which carries out the sorting screen.
 */
package com.belneza.PaymentPlan.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.Cust.activity.Activity_Cust;
import com.belneza.common.listactivity.SortCustom;

/**
 * @description: 付款计划排序
 **/
public class Activity_PayPlanSort extends SortCustom {
    /**
     * These are the same cust_ keys that Activity_PaymentPlan passes as its search-condition keys.
     */
    String sha_listScreen = "cust_listScreen";
    String sha_listScreen_custom = "cust_listScreen_custom";
    Context context=Activity_PayPlanSort.this;
    Activity activity = Activity_PayPlanSort.this;
    Class returnactivity =  Activity_Cust.class;
    private static final int SelectSort = 1514;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sort_custom);
        //开启该界面
        SendData(sha_listScreen, sha_listScreen_custom, context, activity, returnactivity);
    }
}
