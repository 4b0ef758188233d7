/*
 * Lists actual-collection records by handing ListParseData.SendData its whole configuration in one
 * call. That configuration covers the preference keys, the "receiveactual_list" request, the
 * screen title and adapter name. It also names Activity_ActualCollectionManualNew for new records
 * and Activity_ActualCollectionSort for custom sorting. The function and module id come from the
 * launching Intent.
 */
package com.belneza.ActualCollection.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.common.listactivity.ListParseData;

public class Activity_ActualCollection extends ListParseData implements View.OnClickListener {
    /**
     * Preference key names passed to SendData; they carry the cust_ prefix, not a receiveactual
     * one.
     */
    String sha_listtemplateVer = "cust_listtemplateVer";
    String sha_item_style = "cust_item_style";
    String sha_listviews = "cust_listviews";
    String sha_listScreen = "cust_listScreen";
    String sha_listScreen_custom = "cust_listScreen_custom";
    String list_function = "receiveactual_list";
    String activity_name = "实际收款";
    String sortadapter_name = "customer";
    Context context = this;
    Activity activity = this;
    Class activitynew = Activity_ActualCollectionManualNew.class;
    Class activity_sortcustom = Activity_ActualCollectionSort.class;
    String function = "";
    String moduleId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_clue_public_pool);
        Intent intent = getIntent();
        // getStringExtra returns null for a missing extra, so function and moduleId can reach
        // SendData as null rather than "".
        function = intent.getStringExtra("function");
        moduleId = intent.getStringExtra("id");

        // Arguments are positional, so their order must match SendData's signature; the literal
        // booleans and "0" take their meaning from SendData.
        SendData(function, sha_listtemplateVer, sha_item_style, sha_listviews, sha_listScreen, sha_listScreen_custom, list_function, activity_name, sortadapter_name, context, activity, activitynew, activity_sortcustom, false, moduleId, false, "0", true);

    }

}
