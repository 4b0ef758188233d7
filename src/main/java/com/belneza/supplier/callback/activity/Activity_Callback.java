/*
 * Opens the callback list by passing the inherited ListParseData.SendData fixed "callback_" key
 * names, plus the function and id extras from the launching intent. The same call also names
 * Activity_CallbackManualNew for creating a record by hand and Activity_CallbackSortCustom for
 * custom sorting.
 */
package com.belneza.supplier.callback.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.common.listactivity.ListParseData;

public class Activity_Callback extends ListParseData implements View.OnClickListener{


	/**
	 * These key names are passed unchanged to SendData and match the supplier list's fields apart
	 * from the prefix.
	 */
	String sha_listtemplateVer = "callback_listtemplateVer";
    String sha_item_style = "callback_item_style";
    String sha_listviews = "callback_listviews";
    String sha_listScreen = "callback_listScreen";
    String sha_listScreen_custom = "callback_listScreen_custom";
    String list_function = "callback_list";
    String activity_name = "回访";
    String sortadapter_name = "callback";
    /**
     * Both fields hold this activity instance, because field initializers run on the constructed
     * object. They are passed to SendData as separate Context and Activity arguments.
     */
    Context context = this;
    Activity activity = this;
    Class activitynew = Activity_CallbackManualNew.class;
    Class activity_sortcustom = Activity_CallbackSortCustom.class;
    String function =  "";
    String moduleId =  "";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_clue_public_pool);
		Intent intent = getIntent();
		// getStringExtra yields null for a missing extra, replacing the "" defaults.
		function = intent.getStringExtra("function");
		moduleId = intent.getStringExtra("id");
		// The first boolean is false here, where Activity_Supplier passes true; the other trailing
		// arguments match.
		SendData(function,sha_listtemplateVer, sha_item_style,sha_listviews,sha_listScreen,sha_listScreen_custom,
				list_function, activity_name, sortadapter_name, context,activity,activitynew,activity_sortcustom,false,moduleId,false,"0",true);
	}


}
