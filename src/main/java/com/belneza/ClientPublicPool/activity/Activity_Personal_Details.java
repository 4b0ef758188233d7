/*
 * Opens the detail view of one customer-pool record. It fills the fields inherited from
 * DetailsActivity with the record key and module id from the launching extras, the customer-pool
 * command names and list key, and the stored form template version. Only then does it call
 * initView and GetData.
 */
package com.belneza.ClientPublicPool.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.common.activity.DetailsActivity;
import com.belneza.tools.SPManager;

public class Activity_Personal_Details extends DetailsActivity implements View.OnClickListener {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_personal_details_no_head_img2);

        // 获取屏幕的宽和高
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float screenDensity = dm.scaledDensity;// 字体缩放系数
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        Intent intent = getIntent();
        // The launching intent must carry extras holding primarykey and moduleId, since both are
        // read from this bundle.
        bundle = intent.getExtras();
        primarykey = bundle.getString("primarykey");
        myContext = this;
        activity = this;
        AAD = "custpool_cud";
        moduleType = this.getResources().getString(R.string.app_customer_pool1);
        comments = "custpool_comments";
        moduleId = bundle.getString("moduleId");
        dataList = "custPoollist";

        haveTimeAxis = true;

        methedDetails = "custpool_getinfobyid";

        formtemplateVerName = "custpool_version";
        // Gets the stored form template version, or none when nothing has been saved under
        // custpool_version.
        formtemplateVer = SPManager.getString(myContext, formtemplateVerName, "none");

        initView();
        GetData();
    }
}
