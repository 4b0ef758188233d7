/*
 * Sort and filter customisation screen for the home-service list. It passes SortCustom the same
 * two "outdoor" list-screen preference keys that Activity_RoomService uses, plus
 * Activity_RoomService as the screen to return to, in one SendData call after the layout is set.
 */
package com.belneza.RoomService.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.common.listactivity.SortCustom;

public class Activity_RoomServiceSortCustom extends SortCustom{

    private static final int SelectSort = 1514;
    String sha_listScreen = "outdoor_listScreen";
    String sha_listScreen_custom = "outdoor_listScreen_custom";
    Context context=this;
    Activity activity=this;

    Class returnactivity=Activity_RoomService.class;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sort_custom);

        SendData(sha_listScreen,sha_listScreen_custom,context,activity,returnactivity);
    }
}
