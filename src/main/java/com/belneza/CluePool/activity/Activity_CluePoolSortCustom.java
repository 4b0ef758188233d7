/*
 * Shows the custom sort and filter screen for the clue-pool list. It hands the inherited
 * SortCustom.SendData the two preference keys shared with Activity_CluePool, and names
 * Activity_CluePool as the class to return to.
 */
package com.belneza.CluePool.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.common.listactivity.SortCustom;

public class Activity_CluePoolSortCustom extends SortCustom {
    private static final int SelectSort = 1514;
    String sha_listScreen = "cluepool_listScreen";
    String sha_listScreen_custom = "cluepool_listScreen_custom";
    Context context = this;
    Activity activity = this;
    Class returnactivity = Activity_CluePool.class;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature is requested before setContentView, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sort_custom);
        SendData(sha_listScreen, sha_listScreen_custom, context, activity, returnactivity);
    }

}
