/*
 * Configures the shared manual-entry form from Activity_ManualNew for the apply module. onCreate
 * sets a title-less window and layout, then fills the inherited request names and intent values
 * before initView and GetData_model run, so those later calls read apply-specific settings.
 */
package com.belneza.apply.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.common.activity.Activity_ManualNew;
import com.belneza.tools.L;
import com.belneza.tools.SPManager;

public class Activity_ApplyManualNew extends Activity_ManualNew implements
		View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pulic_pool_manual_new_no_head_img);
		initInfo();
		L.s(getClass().getCanonicalName());
		initView();
		GetData_model();
	}

	public void initInfo() {
		method = "apply_getinfobyid";
		upDate = "apply_cud";
		dataList = "applylist";
		myContext = this;
		formtemplateVerName = "apply_version";
		// The cached form template version falls back to "none" when nothing is stored under
		// apply_version.
		formtemplateVer = SPManager.getString(myContext, formtemplateVerName,
				"none");
		bundle = this.getIntent().getExtras();
		relationModular = bundle.getString("relationModular");
		// primarykey and moduleId are read only when relationModular has non-blank text; otherwise
		// they keep whatever the base class holds.
		if (relationModular.trim().length() != 0) {
			primarykey = bundle.getString("primarykey");
			moduleId = bundle.getString("moduleId");
		}
		from = getResources().getString(R.string.app_apply);
	}

}
