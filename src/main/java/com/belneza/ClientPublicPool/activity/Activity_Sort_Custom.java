/*
 * Custom screening screen for the customer-pool list. It passes SortCustom, through SendData, the
 * two preference keys that Activity_CluePublicPool also uses, itself, and that list class as the
 * screen to return to.
 */
package com.belneza.ClientPublicPool.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.common.listactivity.SortCustom;

public class Activity_Sort_Custom extends SortCustom {

    String sha_listScreen ="custpool_listScreen";
    String sha_listScreen_custom ="custpool_listScreen_custom";

    private static final int SelectSort = 1514;

    Context context = this;
    Activity activity = this;
    Class returnactivity = Activity_CluePublicPool.class;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_sort_custom);

        SendData(sha_listScreen, sha_listScreen_custom, context, activity, returnactivity);
    }



}
