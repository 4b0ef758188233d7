/*
 * Custom sort screen for the actual-collection list. It passes SortCustom the two list-screen
 * preference keys, and Activity_ActualCollection as the activity to return to.
 */
package com.belneza.ActualCollection.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.common.listactivity.SortCustom;

public class Activity_ActualCollectionSort extends SortCustom {

    String sha_listScreen = "cust_listScreen";
    String sha_listScreen_custom = "cust_listScreen_custom";
    private static final int SelectSort = 1514;
    Context context = this;
    Activity activity = this;
    Class returnactivity = Activity_ActualCollection.class;//返回的activity

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sort_custom);

        // The key names must match the ones Activity_ActualCollection gives ListParseData, so both
        // screens read the same stored filters.
        SendData(sha_listScreen, sha_listScreen_custom, context, activity, returnactivity);
    }

}
