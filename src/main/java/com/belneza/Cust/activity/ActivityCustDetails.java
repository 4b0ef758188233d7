/*
 * Customer details screen that only configures its DetailsActivity parent: onCreate fills
 * inherited fields with customer method names, storage keys and intent extras, then calls
 * initView() and GetData() once every field is set.
 */
package com.belneza.Cust.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.common.activity.DetailsActivity;
import com.belneza.tools.SPManager;

public class ActivityCustDetails extends DetailsActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android only accepts window features requested before content is added, so this call has
        // to stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_personal_details_no_head_img2);

        //系统初始值获取
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        float density = dm.scaledDensity;
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        //传递过来的值
        bundle=this.getIntent().getExtras();
        // getExtras() returns null for an intent without extras, so this screen must be started
        // with a bundle holding primarykey and moduleId.
        primarykey =bundle.getString("primarykey");

        myContext=this;//当前操作的Context
        activity=this;
        //方法名
        AAD="cust_cud";
        dataList="custlist";
        moduleId= bundle.getString("moduleId");
        moduleType=getResources().getString(R.string.app_customer1);//客户
        comments="cust_comments";

        methedDetails="cust_getinfobyid";
        formtemplateVerName="cust_version";
        // Saved template version under the key cust_version, or the literal none when nothing has
        // been stored yet.
        formtemplateVer= SPManager.getString(myContext,formtemplateVerName,"none");

        haveTimeAxis=true;

        initView();
        GetData();
    }
}
