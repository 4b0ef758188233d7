/*
 * Opens the shared custom-sort screen for the apply list. It hands SortCustom the apply preference
 * keys for the general and custom filter selections, this activity as both context and activity,
 * and Activity_Apply as the screen to return to.
 */
package com.belneza.apply.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.common.listactivity.SortCustom;

public class Activity_ApplySortCustom extends SortCustom {
	private static final int SelectSort = 1514;
	String sha_listScreen = "apply_listScreen";
	String sha_listScreen_custom = "apply_listScreen_custom";
	Context context = Activity_ApplySortCustom.this;
	Activity activity = Activity_ApplySortCustom.this;
	Class returnactivity = Activity_Apply.class;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_sort_custom);
		SendData(sha_listScreen, sha_listScreen_custom, context, activity,
				returnactivity);
	}

}
