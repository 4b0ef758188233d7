/*
 * Sets up the sales-opportunity detail screen by filling the inherited DetailsActivity fields with
 * request method names, the form-template version key and the record identifiers, then calls
 * initView and GetData.
 */
package com.belneza.Sales.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.common.activity.DetailsActivity;
import com.belneza.tools.SPManager;

public class ActivitySalesDetails extends DetailsActivity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window features requested after
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉无用的标题栏
		setContentView(R.layout.activity_personal_details_no_head_img2);
		// 获得屏幕密度
		DisplayMetrics metric = getResources().getDisplayMetrics();
		float scaledDensity = metric.scaledDensity;
		screenWidth = metric.widthPixels;
		screenHeight = metric.heightPixels;

		// 接收参数
		bundle = getIntent().getExtras();
		// Assumes the launching intent carries extras with primarykey and moduleId, since
		// getExtras returns null when there are none.
		primarykey = bundle.getString("primarykey");

		// Every field below is assigned before initView and GetData are called at the end of
		// onCreate.
		myContext = this;
		activity = this;
		methedDetails = "opportunity_getinfobyid";
		formtemplateVerName = "opportunity_version";
		// Falls back to "none" when no version has been stored under opportunity_version.
		formtemplateVer = SPManager.getString(myContext, formtemplateVerName, "none");
		AAD = "opportunity_cud";
		moduleType = getResources().getString(R.string.app_opportunity1);
		comments = "opportunity_comments";
		dataList = "opportunitylist";
		moduleId = bundle.getString("moduleId");

		// 控件初始化
		initView();
		// 请求联网数据
		GetData();
	}
}
