/*
 * Custom sort and filter screen for the customer list: onCreate passes the customer listScreen
 * preference keys and Activity_Cust as the return target to the inherited SortCustom.SendData.
 */
package com.belneza.Cust.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.common.listactivity.SortCustom;

public class Activity_CustSortCustom extends SortCustom {

    /**
     * The same key strings Activity_Cust passes to its own SendData, so both screens name
     * identical preference entries.
     */
    String sha_listScreen = "cust_listScreen";
    String sha_listScreen_custom = "cust_listScreen_custom";
    Context context=this;
    Activity activity=this;
    Class returnactivity=Activity_Cust.class;
    private final static int SelectSort = 1514;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sort_custom);
        SendData(sha_listScreen, sha_listScreen_custom,context,activity,returnactivity);
    }
}
