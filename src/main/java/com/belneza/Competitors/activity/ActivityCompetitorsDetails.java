/*
 * Shows one competitor record. It sets the inherited DetailsActivity fields to the competitor
 * request methods, cache keys and the intent's primarykey and moduleId, then starts initView and
 * GetData.
 */
package com.belneza.Competitors.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.common.activity.DetailsActivity;
import com.belneza.tools.SPManager;

public class ActivityCompetitorsDetails extends DetailsActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because Android rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_personal_details_no_head_img2);
        /* 获取屏幕分辨率 */
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float scaledDensity = dm.scaledDensity;// 显示密度
        screenWidth = dm.widthPixels;// 屏幕宽度
        screenHeight = dm.heightPixels;// 屏幕高度
        /* 接收数据 */
        myContext = this;
        // A launching intent without extras leaves bundle null, and the next getString would
        // throw.
        bundle = getIntent().getExtras();
        primarykey = bundle.getString("primarykey");
        activity = this;
        AAD = "competitor_cud";
        formtemplateVerName = "competitor_version";//模板版本
        formtemplateVer=SPManager.getString(myContext, formtemplateVerName, "none");
        methedDetails = "competitor_getinfobyid";//主数据方法
        moduleId = bundle.getString("moduleId");//模块ID
        moduleType = getResources().getString(R.string.app_competitor1);//模块名称
        comments = "competitor_comments";//评论/动态方法存放的地方
        dataList = "competitorlist";//列表缓存
        /* 初始化 */
        initView();
        // This runs only after every key above is set, because these methods work from those
        // fields.
        GetData();
    }

}
