/*
 * Builds the manual entry form for a new contact on top of NewNameCardActivity. initInfo sets the
 * contact-specific request names, cache and template keys and reads the launch extras. After that,
 * initView builds the form and GetData_model loads the model. Before the form is submitted,
 * otherUp ensures a customerName field is present. When a returned result code is one of two
 * values, the customer name item switches from editable to read-only display.
 */
package com.belneza.contact.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.common.activity.NewNameCardActivity;
import com.belneza.tools.L;
import com.belneza.tools.SPManager;
import com.belneza.uitools.RoundImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_ContactManualNew extends NewNameCardActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Window feature request comes before setContentView because Android rejects it once
		// content exists.
		setContentView(R.layout.pulic_pool_manual_new);

		initInfo();
		L.s(getClass().getCanonicalName());
		initView();
		GetData_model();
	}

	/**
	 * Must run before initView and GetData_model, as onCreate does, so the names and keys are set
	 * when those run.
	 */
	public void initInfo() {
		method = "contact_getinfobyid";
		upDate = "contact_cud";
		dataList = "contactlist";
		cacheName = "contact_cache";
		formtemplateVerName = "contact_version";
		formtemplateVer = SPManager.getString(context, formtemplateVerName, "none");
		bundle = this.getIntent().getExtras();
		relationModular = bundle.getString("relationModular");
		// Only a non-blank relationModular extra makes the primary key get read from the extras.
		if (relationModular.trim().length() != 0) {
			primarykey = bundle.getString("primarykey");
			moduleId = bundle.getString("moduleId");
		}
		// moduleId is read here whatever relationModular holds.
		moduleId = bundle.getString("moduleId");
		from = this.getResources().getString(R.string.app_contact1);
	}

	@Override
	public void otherView() {
		super.otherView();
		ri_headImg = (RoundImageView) this.findViewById(R.id.ri_headImg);
		ri_headImg.setOnClickListener(this);
	}
	
	@Override
	public JSONObject otherUp(JSONObject fieldsJson) {
		if (!fieldsJson.has("customerName")) {
			try {
				// The value is the current text of the customerName item's edit field; a
				// JSONException is printed and the object is returned without that key.
				fieldsJson.put("customerName",allDetailsModelItempMap.get("customerName").getEt_content_DetailsModelItem().getText().toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return fieldsJson;
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The branch is chosen by resultCode, not requestCode, and either 10079 or 10080 leads to
		// the same handling.
		switch (resultCode) {
		case 10079:
		case 10080:
			// Forms without a customerName item are left unchanged.
			if (allDetailsModelItempMap.containsKey("customerName")) {
				allDetailsModelItempMap.get("customerName").getEt_content_DetailsModelItem().setVisibility(View.GONE);
				allDetailsModelItempMap.get("customerName").getTv_content_DetailsModelItem().setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;

		}
		// Runs for every result code, so the base class still handles results after the name field
		// is switched.
		super.onActivityResult(requestCode, resultCode, data);
	}

}
