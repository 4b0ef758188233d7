/*
 * Creates a competitor record. initInfo fills the inherited ManualNewActivity fields with the
 * competitor request methods, cache keys and intent values. onCreate calls it before initView and
 * GetData_model, which depend on those fields.
 */
package com.belneza.Competitors.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.common.activity.ManualNewActivity;
import com.belneza.tools.L;
import com.belneza.tools.SPManager;

public class Activity_CompetitorsManualNew extends ManualNewActivity implements View.OnClickListener {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pulic_pool_manual_new_no_head_img);
		// Runs before initView and GetData_model so the method names, cache keys and ids are
		// already assigned.
		initInfo();
		L.s(getClass().getCanonicalName());
		initView();
		GetData_model();
	}

	/**
	 * 访问方法、修改方法、列表子数据、缓存名称
	 */
	public void initInfo(){
		method = "competitor_getinfobyid";
		upDate = "competitor_cud";
		dataList = "competitorlist";
		cacheName = "competitor_cache";
		formtemplateVerName = "competitor_version";
		// formtemplateVerName is assigned on the line above because it is the key for this lookup,
		// with "none" passed as the default.
		formtemplateVer=SPManager.getString(context, formtemplateVerName, "none");
		bundle = getIntent().getExtras();
		relationModular = bundle.getString("relationModular");
		// trim throws if the relationModular extra is absent. primarykey is taken only for a
		// non-blank value, and moduleId is taken again afterwards regardless.
		if (relationModular.trim().length() != 0) {
			primarykey = bundle.getString("primarykey");
			moduleId = bundle.getString("moduleId");
		}
		moduleId = bundle.getString("moduleId");
		from = getResources().getString(R.string.app_competitor1);
	}
}
