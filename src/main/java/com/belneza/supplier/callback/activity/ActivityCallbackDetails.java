/*
 * Sets up the shared DetailsActivity screen for one callback record. It reads the record's primary
 * key and module id from the launching intent and records the screen size. It then fills in the
 * callback key names: form template version key, details method, AAD, comments key and list name.
 * Only after that does it call the inherited initView() and GetData().
 */
package com.belneza.supplier.callback.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.common.activity.DetailsActivity;
import com.belneza.tools.SPManager;

public class ActivityCallbackDetails extends DetailsActivity implements View.OnClickListener{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView adds content, so
		// this order is needed.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_personal_details_no_head_img2);
        //获取屏幕信息
		DisplayMetrics dm = getResources().getDisplayMetrics(); 
        float density = dm.scaledDensity;  
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // The intent must carry extras, because getExtras() returns null otherwise and the next
        // line would throw.
        bundle = getIntent().getExtras();
        primarykey = bundle.getString("primarykey");
        myContext =  this;
        formtemplateVerName = "callback_version";
        // Reads the form template version stored under "callback_version", passing "none" as the
        // default.
        formtemplateVer  = SPManager.getString(myContext,formtemplateVerName, "none");
        methedDetails = "callback_getinfobyid";
        activity = this;
        AAD = "callback_cud";
        moduleType = getResources().getString(R.string.app_callback1);
        comments = "callback_comments";
        moduleId  = bundle.getString("moduleId");
        dataList = "callbacklist";
        // Every field above is set first, so initView() and GetData() read completed values.
        initView();
        GetData();
        
	}

}
