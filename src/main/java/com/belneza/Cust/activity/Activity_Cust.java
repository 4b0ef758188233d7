/*
 * Customer list screen: it holds the customer-specific preference keys, list function name, title
 * and companion activity classes. In onCreate it passes them, with the intent's function and id
 * extras, to the inherited ListParseData.SendData.
 */
package com.belneza.Cust.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.common.listactivity.ListParseData;

public class Activity_Cust extends ListParseData implements View.OnClickListener {

    /**
     * Preference key strings, all prefixed cust_; Activity_CustSortCustom declares the same two
     * listScreen strings for its own SendData call.
     */
    String sha_listtemplateVer="cust_listtemplateVer";
    String sha_item_style="cust_item_style";
    String sha_listviews="cust_listviews";
    String sha_listScreen="cust_listScreen";
    String sha_listScreen_custom="cust_listScreen_custom";
    String list_function="cust_list";
    String activity_name="客户";
    String sortadapter_name="customer";
    Context context=this;
    Activity activity=this;
    /**
     * Activity classes handed to SendData; the sort screen names Activity_Cust as its return
     * target in turn.
     */
    Class activitynew=Activity_CustManualNew.class;
    Class activity_sortcustom=Activity_CustSortCustom.class;

    //携带过来的数据
    String function="";
    String moduleId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_clue_public_pool);

        Intent intent=getIntent();
        // getStringExtra returns null when an extra is absent, so the empty-string defaults above
        // are replaced even then.
        function=intent.getStringExtra("function");
        moduleId=intent.getStringExtra("id");
        // Arguments are positional and must follow SendData's parameter order; the trailing
        // literals are passed through unchanged.
        SendData(function, sha_listtemplateVer, sha_item_style, sha_listviews, sha_listScreen, sha_listScreen_custom
                , list_function,activity_name,sortadapter_name,context,activity,activitynew,activity_sortcustom,true,moduleId,false,"0",true);
    }
}
