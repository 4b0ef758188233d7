/*
 * Opens the collection-plan list by passing preference key names, the receive_list server
 * function, the title, the adapter name, and the new-record and sort-screen classes to the
 * inherited ListParseData.SendData.
 */
package com.belneza.CollectionPlan.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.common.listactivity.ListParseData;

/**
 * @ClassName: Activity_CollectionPlan
 * @Description: 收款计划列表
 */
public class Activity_CollectionPlan extends ListParseData implements View.OnClickListener {
    /**
     * The cust_ keys are the same ones Activity_CollectionPlanSort uses, so the list and its sort
     * screen share the stored screen settings.
     */
    String sha_listtemplateVer = "cust_listtemplateVer";
    String sha_item_style = "cust_item_style";
    String sha_listviews = "cust_listviews";
    String sha_listScreen = "cust_listScreen";
    String sha_listScreen_custom = "cust_listScreen_custom";
    String list_function = "receive_list";
    String activity_name = "收款计划";
    String sortadapter_name = "customer";
    Context context = this;
    Activity activity = this;
    Class activitynew = ActivityCollectionPlancManualNew.class;
    Class activity_sortcustom = Activity_CollectionPlanSort.class;
    String function = "";
    String moduleId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_clue_public_pool);
        Intent intent = getIntent();
        // There are no hasExtra checks here, so an absent extra leaves function or moduleId null,
        // because getStringExtra returns null for a missing key.
        function = intent.getStringExtra("function");
        moduleId = intent.getStringExtra("id");
        SendData(function, sha_listtemplateVer, sha_item_style, sha_listviews, sha_listScreen, sha_listScreen_custom, list_function,
                activity_name, sortadapter_name, context, activity, activitynew, activity_sortcustom, false
                , moduleId, false, "0", true);
    }

}
