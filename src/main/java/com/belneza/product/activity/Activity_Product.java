/*
 * Product list screen. It declares the product-specific preference keys, the list command, display
 * names and follow-on activities. onCreate passes all of these, with the intent's function and id,
 * to the inherited SendData.
 */
package com.belneza.product.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.common.listactivity.ListParseData;

/**
 * 产品列表页面
 */
public class Activity_Product extends ListParseData implements View.OnClickListener {
	// 必须要重写的字段 start
		String sha_listtemplateVer = "product_listtemplateVer";
		String sha_item_style = "product_item_style";
		String sha_listviews = "product_listviews";// 重要字段一般相同，type对应的接口的字段
		String sha_listScreen = "product_listScreen";
		String sha_listScreen_custom="product_listScreen_custom";
		String list_function = "product_list";
		String activity_name = "产品";
		String sortadapter_name = "product";
		/**
		 * Both references point to this activity and are set during field initialisation.
		 */
		Context context = this;
		Activity activity = this;
		/**
		 * Screens opened for creating a product and for custom sorting.
		 */
		Class activitynew = Activity_ProductManualNew.class;
		Class activity_sortcustom = Activity_ProductSortCustom.class;
	// 必须要重写的字段 end
	String function = "";
	String moduleId = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_clue_public_pool);
		Intent intent = getIntent();
		// Both values are read from the extras "function" and "id".
		function = intent.getStringExtra("function");
		moduleId = intent.getStringExtra("id");
		SendData(function, sha_listtemplateVer, sha_item_style, sha_listviews,
				sha_listScreen,sha_listScreen_custom, list_function, activity_name, sortadapter_name, context,
				activity, activitynew, activity_sortcustom, false, moduleId, false, "0",
				true);
	}
}
