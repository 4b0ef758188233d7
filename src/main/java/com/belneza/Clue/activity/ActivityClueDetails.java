/*
 * Shows the details screen for one clue record. onCreate reads the record key and module id from
 * the launching intent, then fills the DetailsActivity fields with clue-specific command names,
 * list and comment keys and the timeline flag. The saved form template version falls back to
 * "none" when nothing is stored. initView and GetData, which are not declared in this class, run
 * only after all of this is set.
 */
package com.belneza.Clue.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.common.activity.DetailsActivity;
import com.belneza.tools.SPManager;
import com.belneza.uitools.RoundImageView;

public class ActivityClueDetails extends DetailsActivity implements View.OnClickListener {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_personal_details2);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		float SP = dm.scaledDensity;
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		// The launching intent must carry extras, because getExtras returns null when it has none.
		bundle = getIntent().getExtras();
		primarykey = bundle.getString("primarykey");
		moduleId = bundle.getString("moduleId");
		myContext = this;
		activity = this;
		AAD="clue_cud";
		moduleType = getResources().getString(R.string.app_clue1);
		comments = "clue_comments";
        dataList="cluelist";
        haveTimeAxis=true;
		methedDetails ="clue_getinfobyid";//解析字段数据

		formtemplateVerName = "clueform_version";
		formtemplateVer = SPManager.getString(myContext, formtemplateVerName,
				"none");

		initView();
		GetData();
	}
	@Override
	public void otherInitView() {
		super.otherInitView();
		ri_headImg=(RoundImageView) findViewById(R.id.ri_headImg);
        ri_headImg.setOnClickListener(this);
	}
}
