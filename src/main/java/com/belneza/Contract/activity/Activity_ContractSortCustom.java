/*
 * Sort customisation screen for the contract list: it shows the shared sort layout and passes
 * SortCustom this module's two preference keys and Activity_Contract as the screen to return to.
 */
package com.belneza.Contract.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.common.listactivity.SortCustom;

public class Activity_ContractSortCustom extends SortCustom
{
	String sha_listScreen="contract_listScreen";
	String sha_listScreen_custom="contract_listScreen_custom";
	
	Context context=this;
	Activity activity=this;
	
	Class returnactivity= Activity_Contract.class;
	
	private static final int SelectSort=1514;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		
		//去除标题栏
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	setContentView(R.layout.activity_sort_custom);//合同列表页面分类定制
    	
    	// Runs after setContentView, so the layout exists before SortCustom starts using it.
    	SendData(sha_listScreen,sha_listScreen_custom,context,activity,returnactivity);
	}//end of create
	
	
	
}
