/*
 * Opens the custom-sort screen for the callback list and passes the inherited SendData the two
 * list-screen keys, with Activity_Callback as the activity to return to.
 */
package com.belneza.callback.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.common.listactivity.SortCustom;

/**
 * 回访bean的自定义排序
 */
public class Activity_CallbackSortCustom extends SortCustom {
    /**
     * These must equal the matching keys in Activity_Callback so that both screens pass the same
     * keys.
     */
    String sha_listScreen = "callback_listScreen";
    String sha_listScreen_custom = "callback_listScreen_custom";

    Context context = this;
    Activity activity = this;
    Class returnactivity = Activity_Callback.class;

    private static final int SelectSort = 1514;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sort_custom);

        SendData(sha_listScreen, sha_listScreen_custom, context, activity, returnactivity);
    }

}
