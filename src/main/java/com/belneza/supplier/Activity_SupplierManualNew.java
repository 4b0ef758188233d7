/*
 * Sets up the inherited NewNameCardActivity form for entering a supplier by hand. initInfo() fills
 * in the supplier method names, list and cache names and form template version, and reads keys
 * from the launching intent. After that the class name is logged, and the inherited initView() and
 * GetData_model() run.
 */
package com.belneza.supplier;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.common.activity.NewNameCardActivity;
import com.belneza.tools.L;
import com.belneza.tools.SPManager;

public class Activity_SupplierManualNew extends NewNameCardActivity implements
		View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pulic_pool_manual_new_no_head_img);
		initInfo();
		L.s(this.getClass().getCanonicalName());
		initView();
		GetData_model();
		

	}

	/**
	 * onCreate calls this before initView() and GetData_model(), so these fields are set by the
	 * time those calls run.
	 */
	public void initInfo() {
		method = "supp_getinfobyid";
		upDate = "supp_cud";
		dataList = "supplist";
		cacheName = "supp_cache";
		
		formtemplateVerName = "supp_version";
        formtemplateVer  = SPManager.getString(context,formtemplateVerName, "none");
		bundle = getIntent().getExtras();
		relationModular = bundle.getString("relationModular");
		// relationModular must be present in the extras, since trim() on null throws. primarykey
		// is read only when relationModular is not blank, while moduleId is read either way.
		if(relationModular.trim().length() != 0){
		primarykey = bundle.getString("primarykey");
		moduleId  = bundle.getString("moduleId");
		}
		moduleId  = bundle.getString("moduleId");
		from = getResources().getString(R.string.app_supplier1);
	}


}
