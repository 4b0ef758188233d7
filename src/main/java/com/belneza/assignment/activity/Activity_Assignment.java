/*
 * Shows the assignment list through the shared ListParseData screen. The string fields are
 * preference keys and labels, all tied to the assignment module, which the base class uses to
 * store template versions, item layouts and filter selections. The two Class fields name the
 * screens opened for a new record and for custom sorting.
 */
package com.belneza.assignment.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.common.listactivity.ListParseData;

public class Activity_Assignment extends ListParseData implements
		View.OnClickListener {
    String sha_listtemplateVer="assignment_listtemplateVer";//记录版本号
    String sha_item_style="assignment_item_style";//记录自定义列表显示
    String sha_listviews="assignment_listviews";//记录筛选的内容
    String sha_listScreen="assignment_listScreen";//列表的一般筛选选中内容列表
    String sha_listScreen_custom="assignment_listScreen_custom";//列表的自定义筛选选中内容列表
    String list_function="assignment_list";//记录请求列表的方法
    String activity_name="任务";//记录模块的名字
    String sortadapter_name="assignment";//记录筛选框的区分
	Context context = Activity_Assignment.this;
	Activity activity = Activity_Assignment.this;
	Class activitynew = Activity_AssignmentManualNew.class;
	Class activity_sortcustom = Activity_AssignmentSortCustom.class;
	String function = "";
	String moduleId = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_clue_public_pool);
		Intent intent = getIntent();
		function = intent.getStringExtra("function");
		moduleId = intent.getStringExtra("id");
		// function and moduleId come from the intent extras "function" and "id" and are passed to
		// SendData along with the keys, so a launch without those extras hands null values on.
		SendData(function,sha_listtemplateVer,sha_item_style,sha_listviews
                ,sha_listScreen,sha_listScreen_custom,list_function,
                activity_name,sortadapter_name,context,activity, activitynew,
                activity_sortcustom,true,moduleId,false,"0",true);
	}

	
	
}
