/*
 * Sets up the sort and filter screen for a custom module. It builds two key strings from the part
 * of the function extra after its last underscore. It passes them to SendData in SortCustom,
 * together with this activity and Activity_CustomFunction_List as the class to return to. A
 * function without the app_custom_mod prefix leaves both keys empty.
 */
package com.belneza.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.common.listactivity.SortCustom;

public class Activity_CustomMod_Sort_Custom extends SortCustom{
	private static final int SelectSort = 1514;
	String sha_listScreen = "",
			sha_listScreen_custom = "";

	Context context = this;
	Activity activity = this;
	Class returnactivity = Activity_CustomFunction_List.class;


    String function = "";
	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_sort_custom);
        Intent intent = getIntent();
        function = intent.getStringExtra("function");
        // Uses the same suffix rule as Activity_CustomFunction_List, so both screens derive
        // matching key strings for one function.
        if(function.startsWith(getResources().getString(R.string.app_custom_mod))) {
            String funcName = function.substring(function.lastIndexOf("_") + 1, function.length());
            //自定义排序筛选宏
            sha_listScreen = "custom_mod_listScreen_" + funcName;
            sha_listScreen_custom = "custom_mod_listScreen_custom_" + funcName;
        }
        SendData(sha_listScreen, sha_listScreen_custom, context, activity, returnactivity);
	}

}
