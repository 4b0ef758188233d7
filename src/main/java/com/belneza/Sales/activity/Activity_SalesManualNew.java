/*
 * Prepares the screen for creating a sales-opportunity record from a dynamic form. initInfo fills
 * the inherited ManualNewActivity fields with the request, update, cache and template-version
 * names and reads the intent values. initView and GetData_model are called only after that.
 */
package com.belneza.Sales.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.common.activity.ManualNewActivity;
import com.belneza.tools.L;
import com.belneza.tools.SPManager;

public class Activity_SalesManualNew extends ManualNewActivity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉无用的标题栏
		setContentView(R.layout.pulic_pool_manual_new_no_head_img);
		// 参数初始化
		initInfo();
		L.s(getClass().getCanonicalName());
		// 控件初始化
		initView();
		// 获取动态表单内容
		GetData_model();
	}
	//参数初始化
	public void initInfo() {
		// 网络请求数据的初始化
		method = "opportunity_getinfobyid";
		upDate = "opportunity_cud";
		dataList = "opportunitylist";
		cacheName = "opportunity_cache";
		formtemplateVerName = "opportunity_version";
		// Uses "none" when no template version has been stored yet.
		formtemplateVer = SPManager.getString(context, formtemplateVerName, "none");
		// 传值初始化
		bundle = getIntent().getExtras();
		// The intent must carry relationModular, or trim below fails on a null string.
		relationModular = bundle.getString("relationModular");

		// Only primarykey depends on a non-blank relationModular; moduleId is read in both cases.
		if (relationModular.trim().length() != 0) {// 关联
			primarykey = bundle.getString("primarykey");
			moduleId = bundle.getString("moduleId");
		}
		moduleId = bundle.getString("moduleId");
		from = getResources().getString(R.string.app_opportunity1);
	}
}
