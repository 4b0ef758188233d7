/*
 * Screen for the visit record list. It reads the function and id extras from its launching Intent
 * and passes them to the shared ListParseData setup through SendData. Along with them go fixed
 * preference keys, the list function and display names, and the classes of the create and
 * sort-customise screens.
 */
package com.belneza.Visit.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.common.listactivity.ListParseData;

public class Activity_Visit extends ListParseData implements View.OnClickListener {

    /**
     * The visit_ prefixed preference keys keep this list's template version, item style, views and
     * screen filters apart from other modules' lists.
     */
    String sha_listtemplateVer = "visit_listtemplateVer";
    String sha_item_style = "visit_item_style";
    String sha_listviews = "visit_listviews";
    String sha_listScreen = "visit_listScreen";
    String sha_listScreen_custom = "visit_listScreen_custom";
    String list_function = "visit_list";
    String activity_name = "拜访";
    String sortadapter_name = "visit";
    Context context = this;
    Activity activity = this;
    Class activitynew = Activity_VisitManualNew.class;
    Class activity_sortcustom = Activity_VisitSortCustom.class;
    String function = "";
    String moduleId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题栏
        setContentView(R.layout.activity_clue_public_pool);
        //getDate
        Intent intent = getIntent();
        // getStringExtra gives null for either extra when the caller did not supply it.
        function = intent.getStringExtra("function");
        moduleId = intent.getStringExtra("id");
        //SendData
        SendData(function,sha_listtemplateVer,sha_item_style,sha_listviews,sha_listScreen,sha_listScreen_custom,list_function,activity_name,sortadapter_name,context,activity,activitynew,activity_sortcustom,false,moduleId,false,"0",true);
    }
}
