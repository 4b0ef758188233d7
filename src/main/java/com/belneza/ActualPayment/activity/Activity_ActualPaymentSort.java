/*
 * Configures the custom sort screen for the actual-payment list. After setting the layout, it
 * passes the two screen-filter keys, this activity and Activity_Cust as return class to the
 * inherited SortCustom.SendData.
 */
package com.belneza.ActualPayment.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.Cust.activity.Activity_Cust;
import com.belneza.common.listactivity.SortCustom;

public class Activity_ActualPaymentSort extends SortCustom {


    private static final int SelectSort = 1514;
    String sha_listScreen= "cust_listScreen";
    String sha_listScreen_custom= "cust_listScreen_custom";
    Context context = this;
    Activity activity = this;
    Class returnactivity = Activity_Cust.class;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sort_custom);
        SendData(sha_listScreen,sha_listScreen_custom,context,activity,returnactivity);
    }
}
