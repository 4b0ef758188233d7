/*
 * Opens the contact list screen by passing a fixed set of contact settings to the shared list
 * logic in ListParseData. The fields hold the preference key names for list templates, item style,
 * views and screens, plus the list request name, the title and the sort adapter name. They also
 * name the classes for creating a contact and for custom sorting. onCreate reads the launch
 * extras, then hands everything to SendData in a single call.
 */
package com.belneza.contact.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.common.listactivity.ListParseData;

public class Activity_Contact extends ListParseData implements View.OnClickListener {
	String sha_listtemplateVer = "contact_listtemplateVer";
	String sha_item_style = "contact_item_style";
	String sha_listviews = "contact_listviews";
	String sha_listScreen = "contact_listScreen";
	String sha_listScreen_custom = "contact_listScreen_custom";
	String list_function = "contact_list";
	String activity_name = "联系人";
	String sortadapter_name = "contact";
	Context context = this;
	Activity activity = this;
	Class activitynew = Activity_ContactManualNew.class;
	Class activity_sortcustom = Activity_ContactSortCustom.class;
	String function = "";
	String moduleId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_clue_public_pool);
		Intent intent = getIntent();
		// Both extras come from getStringExtra, which yields null when the launching intent did
		// not supply them.
		function = intent.getStringExtra("function");
		moduleId = intent.getStringExtra("id");
		// The argument order must match SendData's parameter list exactly, because several
		// neighbouring arguments are plain strings and booleans.
		SendData(function, sha_listtemplateVer, sha_item_style, sha_listviews,
				sha_listScreen, sha_listScreen_custom, list_function,
				activity_name, sortadapter_name, context, activity,
				activitynew, activity_sortcustom, true, moduleId, false, "0",
				true);
	}

}
