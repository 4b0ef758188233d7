/*
 * Opens the detail screen for one actual-payment record on top of SignDetailsActivity. onCreate
 * fills the inherited fields with this module's request names (payactual_cud, payactuallist,
 * payactual_getinfobyid, payactual_comments) and the record key and module id from the intent.
 * Only then does it start the base class's view pager, title, views and data load, which come
 * after those fields are set.
 */
package com.belneza.ActualPayment.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;

import com.cyrovio.legacy.R;
import com.belneza.common.activity.SignDetailsActivity;
import com.belneza.tools.RxAndroidTools;
import com.belneza.tools.SPManager;

public class ActivityActualPaymentDetails extends SignDetailsActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_contract_detail);
        ButterKnife.bind(this);
        //其他初始化操作
        DisplayMetrics dm = getResources().getDisplayMetrics();
        /* 获取屏幕密度 */
        float scaledDensity = dm.scaledDensity;
        /* 获取屏幕宽dm.widthPixels */
        screenWidth = dm.widthPixels;
        /* 获取屏幕高dm.heightPixels */
        screenHeight = dm.heightPixels;
        // getExtras returns null for an intent without extras, so the caller must always supply a
        // bundle holding primarykey and moduleId.
        bundle = getIntent().getExtras();
        primarykey = bundle.getString("primarykey");
        myContext = this;
        activity = this;
        AAD = "payactual_cud";
        dataList = "payactuallist";
        moduleId= bundle.getString("moduleId");
        moduleType = myContext.getResources().getString(R.string.bh_pay_actual1);
        comments= "payactual_comments";
        methedDetails = "payactual_getinfobyid";
        formtemplateVerName = "payactual_version";
        // Falls back to "none" when nothing is stored under payactual_version, which is what a
        // first visit reads.
        formtemplateVer = SPManager.getString(myContext, formtemplateVerName, "none");
        haveTimeAxis=true;
        // A new subject is created and this activity is registered as its observer before the view
        // pager and data load start.
        subject=new RxAndroidTools();
        subject.addObserver(this);
        initContractViewPaper();
        detailedView.setModel(2);
        initTitle("实际付款","实际付款明细");
        initView();
        GetData();
    }

    @Override
    public boolean otherReadOnly(String name) {
        // Returns the inherited read-only decision unchanged.
        return super.otherReadOnly(name);
    }
}
