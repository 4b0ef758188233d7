/*
 * Custom-sort screen for the question-and-answer list. After the layout is set it passes the two
 * filter cache keys, itself as context and activity, and Activity_QandA as the screen to return
 * to, into SortCustom.SendData.
 */
package com.belneza.QandA.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.common.listactivity.SortCustom;

public class Activity_QandASortCustom extends SortCustom {
    // 根据选择化条件项，要求用户选择具体标准
    private static final int SelectSort = 1514;
    //模块筛选条件JSONArray缓存(自定义筛选第一节点)：默认为(模名块称_listScreen) ;
    String sha_listScreen = "questionanswer_listScreen";
    //4.模块筛选条件JSONArray缓存(默认自定义字段提取地址)：默认为(模块名称 _listScreen_custom) ;
    String sha_listScreen_custom = "questionanswer_listScreen_custom";

    ////对应应用程序目录context, 以后成功后返回到该Activity，建议设置为类名_this(如:ClueDisrtibuteOutSide_this)
    Context context  =this;
    Activity activity  =this;
    //4.对用返回主页面，模块名
    Class returnactivity  = Activity_QandA.class;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //解析布局文件
        setContentView(R.layout.activity_sort_custom);

        // The last argument is the class opened when sorting finishes, so it must stay
        // Activity_QandA to land back on that list.
        SendData(sha_listScreen,sha_listScreen_custom,context,activity,returnactivity);
    }

}
