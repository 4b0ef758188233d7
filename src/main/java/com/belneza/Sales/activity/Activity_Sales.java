/*
 * Opens the sales list screen. After setting the layout, it reads function and id from the intent.
 * It passes them to the inherited SendData together with the fixed key names, the list method, the
 * title and the classes of the new-entry and custom-sort screens.
 */
package com.belneza.Sales.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.common.listactivity.ListParseData;

public class Activity_Sales extends ListParseData implements View.OnClickListener{
	/**
	 * The sales_listScreen and sales_listScreen_custom values match those Activity_SalesSortCustom
	 * passes to its own SendData.
	 */
	String sha_listtemplateVer = "sales_listtemplateVer";
	String sha_item_style = "sales_item_style";
	String sha_listviews = "sales_listviews";
	String sha_listScreen = "sales_listScreen";
	String sha_listScreen_custom = "sales_listScreen_custom";
	String list_function = "opportunity_list";
	String activity_name = "销售机会";
	String sortadapter_name = "sales";
	/**
	 * Field initialisers run at construction, before onCreate, so these references are already set
	 * when SendData receives them.
	 */
	Context context = this;
	Activity activity = this;
	/**
	 * Screens handed to SendData: manual creation and custom sorting for this module.
	 */
	Class activitynew = Activity_SalesManualNew.class;
	Class activity_sortcustom = Activity_SalesSortCustom.class;
	String function = "";
	String moduleId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_clue_public_pool);

		Intent intent = getIntent();
		// getStringExtra returns null when the extra is absent, so function and moduleId may reach
		// SendData as null.
		function = intent.getStringExtra("function");
		moduleId = intent.getStringExtra("id");

		SendData(function, sha_listtemplateVer, sha_item_style, sha_listviews,
				sha_listScreen, sha_listScreen_custom, list_function,
				activity_name, sortadapter_name, context, activity, activitynew,
				activity_sortcustom, false, moduleId, false, "0", true);
	}
}
