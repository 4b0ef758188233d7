/*
 * Custom sort screen for the marketing activity list. onCreate sets the layout, then passes the
 * market_ search-condition keys, itself and Activity_Marketing as the screen to return to into the
 * inherited SendData.
 */
package com.belneza.Marketing.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.common.listactivity.SortCustom;

/**
 * @description:市场活动排序
 **/
public class Activity_MarketingSortCustom extends SortCustom {
    private static final int SelectSort = 1514;
    String sha_listScreen = "market_listScreen";
    String sha_listScreen_custom = "market_listScreen_custom";
    Context context=Activity_MarketingSortCustom.this;
    Activity activity = Activity_MarketingSortCustom.this;
    /**
     * Activity_Marketing in turn passes this class to its own SendData, so both screens work on
     * the same market_listScreen keys.
     */
    Class returnactivity = Activity_Marketing.class;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sort_custom);
        //开启该界面
        SendData(sha_listScreen, sha_listScreen_custom, context, activity, returnactivity);
    }
}
