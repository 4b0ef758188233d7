/*
 * Shows the custom-sort screen for the sales list. It passes the two sales list-screen key names,
 * itself as context and activity, and Activity_Sales as the screen to return to, into the
 * inherited SendData.
 */
package com.belneza.Sales.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.common.listactivity.SortCustom;

public class Activity_SalesSortCustom extends SortCustom {
	/**
	 * These values equal the ones Activity_Sales declares under the same names.
	 */
	String sha_listScreen = "sales_listScreen";
	String sha_listScreen_custom = "sales_listScreen_custom";
	private static final int SelectSort = 1514;
	Context context = this;
	Activity activity = this;
	Class returnactivity = Activity_Sales.class;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏

		setContentView(R.layout.activity_sort_custom);

		SendData(sha_listScreen, sha_listScreen_custom, context, activity,
				returnactivity);
	}
}
