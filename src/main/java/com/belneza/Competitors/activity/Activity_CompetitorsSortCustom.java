/*
 * Opens the custom filter and sort screen for competitors. It passes SortCustom.SendData the two
 * filter keys and Activity_Competitors as the screen to return to.
 */
package com.belneza.Competitors.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.common.listactivity.SortCustom;

public class Activity_CompetitorsSortCustom extends SortCustom {
	/* 识别码 */
	private static final int SelectSort = 1514;
	/* 数据存储名称 */
	String sha_listScreen="competitors_listScreen";//列表筛选所有字段内容
	String sha_listScreen_custom="competitors_listScreen_custom";//列表自定义筛选所有字段内容
	Context context=this;
	Activity activity=this;
	Class returnactivity = Activity_Competitors.class;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/* 去除标题栏 */
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		/* 关联布局文件 */
		setContentView(R.layout.activity_sort_custom);
		SendData(sha_listScreen,sha_listScreen_custom
				,context,activity,returnactivity);
	}
}
