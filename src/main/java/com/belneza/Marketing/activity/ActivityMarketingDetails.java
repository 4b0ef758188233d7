/*
 * Opens the detail screen for one marketing activity record. onCreate fills the fields it inherits
 * from DetailsActivity: the record key and module id come from the launching intent, and the
 * method and table names are fixed. It also reads the cached form template version, then calls
 * initView and GetData.
 */
package com.belneza.Marketing.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.common.activity.DetailsActivity;
import com.belneza.tools.SPManager;

public class ActivityMarketingDetails extends DetailsActivity implements View.OnClickListener{
    //市场活动详情

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_personal_details_no_head_img2);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.scaledDensity;
        int screenW = dm.widthPixels;
        int screenH = dm.heightPixels;
        screenWidth = screenW;
        screenHeight = screenH;
        bundle = getIntent().getExtras();
        // The launching intent must carry an extras bundle, and both primarykey and moduleId are
        // read from that same bundle.
        primarykey = bundle.getString("primarykey");

        activity = ActivityMarketingDetails.this;
        AAD = "activity_cud";
        myContext = this;
        moduleType = myContext.getResources().getString(R.string.app_activity1);
        comments = "activity_comments";//活动评论下面的两个参数需要设定
        moduleId = bundle.getString("moduleId");//模块id
        dataList = "activitylist";//对应业务表名
        methedDetails = "activity_getinfobyid";
        formtemplateVerName = "activity_version";//详情资料版本
        // "none" is passed as the default for when no version has been saved under
        // activity_version.
        formtemplateVer = SPManager.getString(myContext, formtemplateVerName, "none");
        haveTimeAxis = true;
        // These calls run only after every field above is assigned, so the base-class methods see
        // the values set here.
        initView();
        GetData();
    }


}
