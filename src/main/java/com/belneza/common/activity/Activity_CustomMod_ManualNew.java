/*
 * Opens the entry form for a custom module; initInfo copies the intent extras into
 * ManualNewActivity fields before initView and GetData_model run.
 */
package com.belneza.common.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.tools.L;

public class Activity_CustomMod_ManualNew extends ManualNewActivity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pulic_pool_manual_new_no_head_img);
		initInfo();
		L.s(getClass().getCanonicalName());

		initView();
		GetData_model();
	}

	public void initInfo() {
		dataList = "customlist";
        bundle = this.getIntent().getExtras();
        relationModular = bundle.getString("relationModular");
        // primarykey and moduleId are read only when relationModular is non-blank; otherwise they
        // keep their inherited values.
        if (!(relationModular.trim().length() == 0)) {
            primarykey = bundle.getString("primarykey");
            moduleId = bundle.getString("moduleId");
        }
        method = bundle.getString("get_infoname");
        upDate = bundle.getString("get_functionname");
        from = bundle.getString("get_moduletype");
	}
}
