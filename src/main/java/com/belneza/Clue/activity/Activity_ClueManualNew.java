/*
 * Shows the form for creating a new clue. initInfo sets the clue command names, list and cache
 * keys and the saved form template version on the NewNameCardActivity fields, and reads intent
 * extras. Only then do initView and GetData_model run. The otherView hook routes taps on the head
 * image to this activity's click handling.
 */
package com.belneza.Clue.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.common.activity.NewNameCardActivity;
import com.belneza.tools.SPManager;
import com.belneza.uitools.RoundImageView;

//公海尺子新建
public class Activity_ClueManualNew extends NewNameCardActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pulic_pool_manual_new);
		initInfo();
		initView();
		GetData_model();
	}

	public void initInfo() {
		method = "clue_getinfobyid";
		upDate="clue_cud";
		dataList="cluelist";
		cacheName="clue_cache";
		formtemplateVerName = "clueform_version";
		formtemplateVer = SPManager.getString(context,formtemplateVerName,"none");
		bundle = getIntent().getExtras();
		relationModular = bundle.getString("relationModular");
		// The intent must carry a "relationModular" extra, since it is trimmed without a null
		// check. primarykey is read only when that value is not blank.
		if(relationModular.trim().length()!=0){
			primarykey = bundle.getString("primarykey");
			moduleId = bundle.getString("moduleId");
		}
		// moduleId is read again whatever relationModular holds, so it always ends up as the
		// intent's "moduleId" value.
		moduleId = bundle.getString("moduleId");//公海moduleId
		from=getResources().getString(R.string.app_clue1);

	}
	@Override
	public void otherView() {
		super.otherView();
		ri_headImg=(RoundImageView) findViewById(R.id.ri_headImg);
		ri_headImg.setOnClickListener(this);
	}
}
