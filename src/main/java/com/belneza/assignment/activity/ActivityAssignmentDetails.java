/*
 * Shows the detail screen for one assignment record using the shared DetailsActivity. onCreate
 * reads the record's primarykey and moduleId from the intent extras and stores the screen size and
 * the assignment request, comment and list names in inherited fields. It then calls initView and
 * GetData in that order, so the views exist before the data request is made.
 */
package com.belneza.assignment.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.cyrovio.legacy.R;
import com.belneza.common.activity.DetailsActivity;
import com.belneza.tools.SPManager;

public class ActivityAssignmentDetails extends DetailsActivity implements
		View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_personal_details_no_head_img2);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		float density = dm.scaledDensity;
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		bundle = this.getIntent().getExtras();// 获取其他类传过来的值
		primarykey = bundle.getString("primarykey");
		moduleId = bundle.getString("moduleId");
		myContext = this;
		activity = this;
		AAD = "assignment_cud";
		comments = "assignment_comments";
		moduleType = this.getResources().getString(R.string.app_assignment1);
		dataList = "assignmentlist";
		methedDetails = "assignment_getinfobyid";
		formtemplateVerName = "assignment_version";
		// The form template version defaults to "none" when no value is stored under
		// assignment_version.
		formtemplateVer = SPManager.getString(myContext, formtemplateVerName, "none");
		initView();// 初始化View
		GetData();// 请求接口
	}

	/**
	 * Defers entirely to the base class, so the details header gets no assignment-specific rows.
	 */
	@Override
	public void otherView(LinearLayout dhead) {
		super.otherView(dhead);

	}

}
