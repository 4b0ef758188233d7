/*
 * Configures the shared details screen for contact records and then loads one record. onCreate
 * fills the base class's fields with contact-specific values: the request method names, the list
 * key, the template version key and a time-axis flag. Only after that does it call initView and
 * GetData. otherInitView adds a round head image on top of the base view setup.
 */
package com.belneza.contact.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.common.activity.DetailsActivity;
import com.belneza.tools.SPManager;
import com.belneza.uitools.RoundImageView;

public class ActivityContactDetails  extends DetailsActivity  implements View.OnClickListener{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before any content is added, so this
		// call must stay ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_personal_details2);
		
		DisplayMetrics dm=getResources().getDisplayMetrics();
		float density =dm.scaledDensity;
		screenWidth=dm.widthPixels;
		screenHeight=dm.heightPixels;
		myContext = this;
		bundle = this.getIntent().getExtras();
		// The record to show is picked by the "primarykey" extra, so the launching intent must
		// carry extras.
		primarykey=bundle.getString("primarykey");
		activity=this;
		AAD = "contact_cud";
		moduleId = bundle.getString("moduleId");
		moduleType = this.getResources().getString(R.string.app_contact1);
		methedDetails = "contact_getinfobyid";
		formtemplateVerName = "contact_version";
		// Reads the locally stored form template version under the key "contact_version", with
		// "none" passed as the fallback.
		formtemplateVer = SPManager.getString(myContext, formtemplateVerName, "none");
		dataList = "contactlist";
		haveTimeAxis = true;
		initView();
		GetData();
	
	}
	
	@Override
	public void otherInitView() {
		// Calls the base setup first so the layout views exist before the head image is looked up.
		super.otherInitView();
		ri_headImg = (RoundImageView) this.findViewById(R.id.ri_headImg);
		// Clicks on the head image go to this activity's onClick.
		ri_headImg.setOnClickListener(this);
	}
}
