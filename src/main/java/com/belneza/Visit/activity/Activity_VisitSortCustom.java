/*
 * Sort-customisation screen for the visit list. It passes the visit_ screen-filter preference keys
 * also used by Activity_Visit, and Activity_Visit as the screen to return to, into the shared
 * SortCustom setup.
 */
package com.belneza.Visit.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.common.listactivity.SortCustom;

public class Activity_VisitSortCustom extends SortCustom {
    private static final int SelectSort = 1514;
    String sha_listScreen = "visit_listScreen";
    String sha_listScreen_custom = "visit_listScreen_custom";
    Context context = this;
    Activity activity = this;
    Class returnactivity = Activity_Visit.class;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sort_custom);
        //SendData
        SendData(sha_listScreen,sha_listScreen_custom,context,activity,returnactivity);
    }
}
