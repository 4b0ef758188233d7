/*
 * Opens the custom sort screen for the product list. After setting its layout, it passes three
 * values to the inherited SendData: the product-specific preference names for the list filter and
 * the custom filter, and Activity_Product as the screen to go back to.
 */
package com.belneza.product.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.common.listactivity.SortCustom;

public class Activity_ProductSortCustom extends SortCustom {
	/*************************************************
	 * 
	 * 
	 * 筛选的共享参数名
	 * 
	 ************************************************/
	String sha_listScreen = "product_listScreen";
	/*************************************************
	 * 
	 * 
	 * 自定义筛选的分享参数名
	 * 
	 ************************************************/
	String sha_listScreen_custom = "product_listScreen_custom";
	Context context = this;
	Activity activity = this;
	/**
	 * This is the screen class handed to SendData as the return target.
	 */
	Class returnactivity = Activity_Product.class;

	/*************************************************
	 * 
	 * 
	 * 查询类型,返回
	 * 
	 ************************************************/
	private static final int SelectSort = 1514;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_sort_custom);
		// SendData runs after setContentView, so the layout exists by the time the inherited logic
		// starts.
		SendData(sha_listScreen, sha_listScreen_custom, context, activity, returnactivity);
	}


}
