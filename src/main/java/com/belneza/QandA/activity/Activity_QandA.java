/*
 * List screen for the question-and-answer module, built on ListParseData. Its fields hold the
 * cache keys, the list command, the Chinese display name, the sort-adapter name, and the classes
 * opened to create an entry or to set a custom sort. onCreate reads the "function" and "id" extras
 * and hands all of these to SendData in a single call.
 */
package com.belneza.QandA.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.common.listactivity.ListParseData;

public class Activity_QandA extends ListParseData implements View.OnClickListener{
	//1.模块模板(json)缓存: 默认为(模块名_version) ;
	String sha_listtemplateVer = "questionanswer_listtemplateVer";
	//2.模块(json)缓存:  默认为(模块名_cache) ;
	String sha_item_style = "questionanswer_item_style";
	//3.模块视图清单解析:  默认为(模块名_listviews) ;
	String sha_listviews = "questionanswer_listviews";
	//4.模块筛选条件JSONArray缓存(自定义筛选第一节点)：默认为(模名块称_listScreen) ;
	String sha_listScreen = "questionanswer_listScreen";
	//5.模块筛选条件JSONArray缓存(默认自定义字段提取地址)：默认为(模块名称 _listScreen_custom) ;
	String sha_listScreen_custom = "questionanswer_listScreen_custom";
	//6.主体链接功能(请求网络提取数据)：默认为(模块名称 _list) ;
	String list_function = "questionanswer_list";
	//7.模块中文名称(默认为"第三方导入")：默认为(activity_name) ;
	String activity_name = "问答";
	//8.排序显示适配器类名：默认为(sortadapter_name)
	String sortadapter_name = "questionanswer";

	////对应应用程序目录context, 以后成功后返回到该Activity，建议设置为类名_this(如:ClueDisrtibuteOutSide_this)
	Context context  =this;
	Activity activity  =this;
	//8.新建数据对应Activity类名：默认为(Activity_QandAManualNew) ;
	Class activitynew  = Activity_QandAManualNew.class;
	//排序字段对应自定义Activity： 默认为(Activity_QandASortCustom) ;
	Class activity_sortcustom = Activity_QandASortCustom.class;
	//9.进入APP是否显示二级菜单栏：默认为(false)
	//11.请求网络提取数据-功能号的参数id 且该id无需进入APP时是否显示二级菜单栏：默认为(false[0])
	//10.对应选择查询筛选器字段值,在SqlData类中定制：默认为(false[0]);
	String function = "",moduleId = "";

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		//解析布局文件
		setContentView(R.layout.activity_clue_public_pool);
		Intent intent =getIntent();
		// Both extras are passed on as they are; if an extra is absent the value is null.
		function = intent.getStringExtra("function");
		moduleId = intent.getStringExtra("id");
		// Arguments must follow SendData's parameter order exactly. The trailing false, moduleId,
		// false, "0", true fill the numbered options described above the fields.
		SendData(function, sha_listtemplateVer,sha_item_style,sha_listviews,sha_listScreen,sha_listScreen_custom,list_function,activity_name,sortadapter_name,context,activity,activitynew,activity_sortcustom,false,moduleId,false,"0",true);

	}

}
