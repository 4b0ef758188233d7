/*
 * Opens the supplier list by passing the inherited ListParseData.SendData a fixed set of supplier
 * key names, plus the function and id extras from the launching intent. The same call also names
 * Activity_SupplierManualNew as the screen for creating a record by hand and
 * Activity_SupplierSortCustom as the custom sort screen.
 */
package com.belneza.supplier;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.common.listactivity.ListParseData;

public class Activity_Supplier extends ListParseData implements View.OnClickListener{


	/**
	 * These are supplier key names that are passed unchanged to SendData. Activity_Callback
	 * declares the same fields with a "callback_" prefix instead.
	 */
	String sha_listtemplateVer = "supp_listtemplateVer";
    String sha_item_style = "supp_item_style";
    String sha_listviews = "supp_listviews";
    String sha_listScreen = "supp_listScreen";
    String sha_listScreen_custom = "supp_listScreen_custom";
    String list_function = "supp_list";
    String activity_name = "回访";
    String sortadapter_name = "supp";
    Class activitynew = Activity_SupplierManualNew.class;
    Class activity_sortcustom = Activity_SupplierSortCustom.class;
    String function =  "";
    String moduleId =  "";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_clue_public_pool);
		Intent intent = getIntent();
		// getStringExtra returns null when an extra is absent, so function and moduleId may become
		// null here, replacing their "" defaults.
		function = intent.getStringExtra("function");
		moduleId = intent.getStringExtra("id");
		// context is not declared in this class and is cast to Activity. The first boolean is true
		// here, where Activity_Callback passes false; the other trailing arguments match.
		SendData(function,sha_listtemplateVer, sha_item_style,sha_listviews,sha_listScreen,sha_listScreen_custom,
				list_function, activity_name, sortadapter_name, context,(Activity) context,activitynew,activity_sortcustom,true,moduleId,false,"0",true);
	}


}
