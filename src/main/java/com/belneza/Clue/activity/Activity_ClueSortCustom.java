/*
 * Screen for setting which fields the clue list sorts on. The constructor sets the filter
 * preference keys and makes Activity_Clue the screen to return to. onCreate then passes these to
 * the shared SortCustom.SendData.
 */
package com.belneza.Clue.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.common.listactivity.SortCustom;

/**
 * 排序字段设定 界面
 */
public class Activity_ClueSortCustom extends SortCustom {
    String sha_listScreen, sha_listScreen_custom;
    Context context;
    Activity activity;
    Class returnactivity;
    private static final int SelectSort = 1514;

    public Activity_ClueSortCustom() {
        // These are the same key strings that Activity_Clue passes to its list setup, so both
        // screens refer to the same entries.
        sha_listScreen = "clue_listScreen";
        sha_listScreen_custom = "clue_listScreen_custom";
        context = this;
        activity = this;
        returnactivity = Activity_Clue.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sort_custom);
        SendData(sha_listScreen, sha_listScreen_custom, context, activity, returnactivity);

    }
}
