/*
 * Configures a shared list screen for one custom module. It takes the function extra and keeps the
 * part after its last underscore. From that suffix it builds the key strings and the list command,
 * then passes them to SendData inherited from ListParseData, together with the module id and the
 * creation and sort activity classes. When the function does not start with the app_custom_mod
 * resource string, every derived string stays empty.
 */
package com.belneza.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.common.listactivity.ListParseData;

public class Activity_CustomFunction_List extends ListParseData implements View.OnClickListener{

	String sha_listtemplateVer = "",
			sha_item_style = "",
			sha_listviews = "",
			sha_listScreen = "",
			sha_listScreen_custom = "",
			list_function = "",
			activity_name = "",
			sortadapter_name = "";

	Context context = null;
	Activity activity = null;
	Class activitynew = null,
			activity_sortcustom = null;
    String function = "";
    String moduleId = "";
    String functionname = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_clue_public_pool);

         Intent intent = getIntent();
        function = intent.getStringExtra("function");
        moduleId = intent.getStringExtra("id");
        functionname = intent.getStringExtra("functionname");

        // With no underscore, lastIndexOf gives -1, so the whole function string becomes funcName.
        if(function.startsWith(getResources().getString(R.string.app_custom_mod))) {
            //取最后一个下划线之后的方法名
            String funcName = function.substring(function.lastIndexOf("_") + 1, function.length());
            //显示方案字段
            sha_listtemplateVer = "custom_mod_listtemplateVer_" + funcName;
            //样式
            sha_item_style = "custom_mod_item_style_" + funcName;
            //展示字段
            sha_listviews = "custom_mod_listviews_" + funcName;
            //筛选项展示字段
            sha_listScreen = "custom_mod_listScreen_" + funcName;
            //排序展示字段
            sha_listScreen_custom = "custom_mod_listScreen_custom_" + funcName;

            // A suffix of "orders" yields "customorders_list".
            list_function = "custom" + funcName + "_list";

            activity_name = functionname;
            sortadapter_name = "custom_mod_" + funcName;
        }

		// context and activity are assigned before SendData, which receives both along with the
		// two target classes.
		context = this;
		activity = this;
		activitynew = Activity_CustomMod_ManualNew.class;
		activity_sortcustom = Activity_CustomMod_Sort_Custom.class;

		SendData("", sha_listtemplateVer, sha_item_style, sha_listviews, sha_listScreen, sha_listScreen_custom,
				list_function, activity_name, sortadapter_name, context, activity, activitynew,
				activity_sortcustom, false, moduleId, false, "0", true);
	}
}
