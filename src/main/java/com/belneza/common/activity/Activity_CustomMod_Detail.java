/*
 * Opens a detail screen for one record of a custom module. It fills the DetailsActivity fields
 * from the intent extras and the screen metrics, fixes dataList to "customlist" and turns on the
 * time axis. It then calls initView and then GetData, after every field is set.
 */
package com.belneza.common.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;

import com.cyrovio.legacy.R;

public class Activity_CustomMod_Detail extends DetailsActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_personal_details_no_head_img2);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		float x = dm.scaledDensity;
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		bundle = this.getIntent().getExtras();
		//传递过来的主键值
		primarykey = bundle.getString("primarykey");
		myContext = this;
		activity = this;
		//方法名
		methedDetails = bundle.getString("get_infoname");
		//activity名
		AAD = bundle.getString("get_functionname");
		//模块名
		moduleType = bundle.getString("get_moduletype");
		//moduleId
		moduleId = bundle.getString("moduleId");
		//自定义模块的dataList
		dataList = "customlist";
		//是否不为系统模块对该界面设定了时间轴
		haveTimeAxis = true;


		initView();
		GetData();
	}

}
