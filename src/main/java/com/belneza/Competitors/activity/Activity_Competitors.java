/*
 * Lists competitor records. Its fields hold the competitors_ preference keys, the competitor_list
 * request method, the screen title, the sort adapter name, and the new-record and custom-sort
 * screens. onCreate forwards these, along with the function and id extras, to
 * ListParseData.SendData.
 */
package com.belneza.Competitors.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.common.listactivity.ListParseData;

public class Activity_Competitors extends ListParseData implements View.OnClickListener {
	/* 数据存储名称 */
	String sha_listtemplateVer = "competitors_listtemplateVer";
	String sha_item_style="competitors_item_style";
	String sha_listviews="competitors_listviews";//列表所有字段内容
	/**
	 * This key and the one below are shared with Activity_CompetitorsSortCustom, so filters saved
	 * on that screen apply here.
	 */
	String sha_listScreen="competitors_listScreen";//列表筛选所有字段内容
	String sha_listScreen_custom="competitors_listScreen_custom";//列表自定义筛选所有字段内容
	String list_function= "competitor_list";//列表方法
	String activity_name="竞争对手";
	String sortadapter_name="competitors";
	/**
	 * Both fields point at this activity, since field initializers run while it is being
	 * constructed.
	 */
	Context context=this;
	Activity activity=this;
	Class activitynew=Activity_CompetitorsManualNew.class;//新建
	Class activity_sortcustom=Activity_CompetitorsSortCustom.class;//自定义排序
	
	/* 页面传值 */
	String function="";//功能名称
	String moduleId="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/* 去除标题栏 */
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		/* 关联布局文件 */
		setContentView(R.layout.activity_clue_public_pool);
		/* 获取数据 */
		Intent intent = getIntent();
		function = intent.getStringExtra("function");
		// Unlike the details and new-record screens, the list takes its module id from the "id"
		// extra rather than "moduleId".
		moduleId=intent.getStringExtra("id");
		// The order of arguments is fixed by SendData, and the constant flags after
		// activity_sortcustom match the other two list screens.
		SendData(function,sha_listtemplateVer,sha_item_style
				    ,sha_listviews,sha_listScreen,sha_listScreen_custom
				    ,list_function,activity_name,sortadapter_name
				    ,context,activity,activitynew
				    ,activity_sortcustom,false,moduleId,false,"0",true);
	}
}
