/*
 * Sets up a shared list screen for the customer pool. It reads the function name and module id
 * from the launching intent and passes them to the parent ListParseData through SendData, along
 * with fixed preference keys, labels and companion screen classes. The listScreen keys match those
 * in Activity_Sort_Custom, so both screens read the same stored screening settings.
 */
package com.belneza.ClientPublicPool.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.common.listactivity.ListParseData;

public class Activity_CluePublicPool extends ListParseData implements View.OnClickListener {
    String sha_listtemplateVer = "custpool_listtemplateVer";
    String sha_item_style = "custpool_item_style";
    String sha_listviews = "custpool_listviews";
    String sha_listScreen = "custpool_listScreen";
    String sha_listScreen_custom = "custpool_listScreen_custom";
    String list_function = "custpool_list";
    String activity_name = "客户池";
    String sortadapter_name = "custpool";
    Context context = this;

    Activity activity = this;
    Class activitynew = Activity_PublicPoolManualNew.class;
    Class activity_sortcustom = Activity_Sort_Custom.class;
    String function = "";

    String moduleId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_clue_public_pool);

        Intent intent = getIntent();
        function = intent.getStringExtra("function");
        moduleId = intent.getStringExtra("id");

        // If either extra is missing, getStringExtra yields null and SendData receives null. The
        // trailing literals are fixed flags for this screen.
        SendData(function, sha_listtemplateVer, sha_item_style, sha_listviews, sha_listScreen, sha_listScreen_custom, list_function, activity_name, sortadapter_name, context, activity, activitynew, activity_sortcustom,
                true, moduleId, false, "0", true);
    }
}
