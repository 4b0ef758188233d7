/*
 * Opens the contract list by handing a fixed set of contract-specific keys, labels and screen
 * classes to ListParseData's SendData, together with the function and module id taken from the
 * launching intent.
 */
package com.belneza.Contract.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.common.listactivity.ListParseData;

public class Activity_Contract extends ListParseData implements android.view.View.OnClickListener{  
	
	 
	/**
	 * Fixed contract-specific strings, all passed unchanged to SendData in onCreate; activity_name
	 * is the screen's label.
	 */
	String sha_listtemplateVer 	 = "contract_listtemplateVer",
		   sha_item_style 	 	 = "contract_item_style",    
		   sha_listviews 	 	 = "contract_listviews",
		   sha_listScreen 	     = "contract_listScreen",
		   sha_listScreen_custom = "contract_listScreen_custom",
		   list_function 	 	 = "contract_list",
		   activity_name 	 	 = "合同",
		   sortadapter_name 	 = "contract"; //与listview中的adapter名称相关联,设置一个ID
	Context context 						 = Activity_Contract.this;
	Activity activity 						 = Activity_Contract.this;
	/**
	 * Screen classes handed to SendData along with the keys above.
	 */
	Class activitynew   					 = Activity_ContractManualNew.class;
	Class activity_sortcustom  				 = Activity_ContractSortCustom.class;
	//
	String function =  "";
	String moduleId =  "";
	//----------------------------------------------------------------------------------
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_clue_public_pool);
		
		Intent intent = this.getIntent();
		// getStringExtra returns null when the extra is absent, so function and moduleId can lose
		// their "" defaults.
		function = intent.getStringExtra("function");
		moduleId = intent.getStringExtra("id");

		// Arguments are positional, so their order must match SendData's parameter list.
		SendData(
				function, 
				sha_listtemplateVer, 
				sha_item_style, 
				sha_listviews, 
				sha_listScreen, 
				sha_listScreen_custom, 
				list_function, 
				activity_name, 
				sortadapter_name, 
				context, 
				activity, 
				activitynew, 
				activity_sortcustom, 
				true,
				moduleId,
				false, //如果指定那个字段id，将直接跳转页面 
				"0",  //从 0 开始 
				true //通过moduleId查询
				);
	}
	
	
}
