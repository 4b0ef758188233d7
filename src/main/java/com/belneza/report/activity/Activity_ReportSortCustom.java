/*
 * Opens the shared SortCustom screen for reports, passing the report preference keys, itself as
 * both context and activity, and Activity_Report as the screen to return to.
 */
package com.belneza.report.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.common.listactivity.SortCustom;

public class Activity_ReportSortCustom extends SortCustom {
	private static final int SelectSort = (int) 0x5ea;
	/**
	 * These preference keys are passed through SendData to SortCustom.
	 */
	String sha_listScreen = "report_listScreen";
	String sha_listScreen_custom = "report_listScreen_custom";
	Context context = this;
	Activity activity = this;
	Class returnactivity = Activity_Report.class;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_sort_custom);

		SendData(sha_listScreen, sha_listScreen_custom, context, activity, returnactivity);
	}
}
