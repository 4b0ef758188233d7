/*
 * Opens the clue-pool list by passing a fixed set of preference key names, the server list
 * function, a title, an adapter name, and the new-record and sort-screen classes to the inherited
 * ListParseData.SendData. The function and moduleId values come from optional intent extras.
 */
package com.belneza.CluePool.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.common.listactivity.ListParseData;

/**
 * @ClassName: Activity_CluePool
 * @Description: 线索池列表
 */
public class Activity_CluePool extends ListParseData implements View.OnClickListener {

    /**
     * These keys name where the list template version, item style, views and screen filter
     * settings are stored. Activity_CluePoolSortCustom uses the same two screen keys, so both
     * screens work on the same stored settings.
     */
    String sha_listtemplateVer = "cluepool_listtemplateVer";
    String sha_item_style = "cluepool_item_style";
    String sha_listviews = "cluepool_listviews";
    String sha_listScreen = "cluepool_listScreen";
    String sha_listScreen_custom = "cluepool_listScreen_custom";


    String list_function = "cluepool_list";
    String activity_name = "线索池";
    String sortadapter_name = "cluepool";
    Context context = this;
    Activity activity = this;
    /**
     * These classes are handed to SendData as the screens opened for a new record and for custom
     * sorting.
     */
    Class activitynew = Activity_CluePoolManualNew.class;
    Class activity_sortcustom = Activity_CluePoolSortCustom.class;
    String function = "";
    String moduleId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_clue_public_pool);
        Intent intent = getIntent();
        // The hasExtra checks keep the empty-string defaults when an extra is absent, since
        // getStringExtra returns null for a missing key.
        if (intent.hasExtra("function")) {
            function = intent.getStringExtra("function");
        }
        if (intent.hasExtra("id")) {
            moduleId = intent.getStringExtra("id");
        }
        // Arguments must follow SendData's parameter order exactly; the trailing literals are
        // passed as they stand.
        SendData(function, sha_listtemplateVer, sha_item_style, sha_listviews, sha_listScreen, sha_listScreen_custom, list_function,
                activity_name, sortadapter_name, context, activity, activitynew, activity_sortcustom, true, moduleId, false, "0", true);
    }

}
