/*
 * Opens the custom sort screen for the contact list. It passes the two contact screen preference
 * keys, this context and activity, and Activity_Contact as the activity to return to, all to
 * SortCustom's SendData.
 */
package com.belneza.contact.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.common.listactivity.SortCustom;

public class Activity_ContactSortCustom extends SortCustom {
	private static final int SelectSort = 1514;
	String sha_listScreen = "contact_listScreen";
	String sha_listScreen_custom = "contact_listScreen_custom";
	Context context = this; // 上下文对象
	Activity activity = this; // activity对象
	Class returnactivity = Activity_Contact.class; // 返回调用此界面的activity

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede setContentView, since Android refuses window features once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_sort_custom);
		SendData(sha_listScreen, sha_listScreen_custom,
				context, activity, returnactivity);
	}
}
