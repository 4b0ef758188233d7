/*
 * Shows and edits the details of one payment plan record. onCreate sets SignDetailsActivity fields
 * from the intent and from fixed pay_ names. It registers this activity as an observer on a new
 * RxAndroidTools subject, sets up the pager, model and titles, then calls initView and GetData.
 * Two overrides adjust fields: currencyRate is always read-only, and currencyName becomes
 * read-only once contractName has content.
 */
package com.belneza.PaymentPlan.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.cyrovio.legacy.R;
import com.belneza.common.activity.SignDetailsActivity;
import com.belneza.tools.RxAndroidTools;
import com.belneza.tools.SPManager;

/**
 * 付款计划编辑基础信息
 */
public class ActivityPayPlanDetails extends SignDetailsActivity implements View.OnClickListener {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_contract_detail);
        ButterKnife.bind(this);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.scaledDensity;
        int screenW = dm.widthPixels;
        int screenH = dm.heightPixels;
        screenWidth = screenW;
        screenHeight = screenH;
        bundle = getIntent().getExtras();
        primarykey = bundle.getString("primarykey");
        myContext = this;
        activity = this;
        AAD = "pay_cud";
        dataList =  "paylist";//对应业务表名
        moduleId = bundle.getString("moduleId");
        moduleType = myContext.getResources().getString(R.string.bh_pay1);
        comments = "pay_comments";//活动评论下面的两个参数需要设定
        methedDetails = "pay_getinfobyid";
        formtemplateVerName = "pay_version";//详情资料版本
        formtemplateVer = SPManager.getString(myContext, formtemplateVerName, "none");
        haveTimeAxis = false;
        // The subject is created and this activity registered before GetData runs.
        subject = new RxAndroidTools();
        subject.addObserver(this);
        initContractViewPaper();
        detailedView.setModel(0);
        initTitle("付款计划","付款计划明细");
        initView();
        GetData();
    }
    @Override
    public boolean otherReadOnly(String string) {
        // Only the currencyRate field is forced read-only; every other name falls through to the
        // base rule.
        if(string.equals("currencyRate")){
            return true;
        }else {

            return super.otherReadOnly(string);
        }
    }
    @Override
    public void otherView(LinearLayout mLViewMsg){

        super.otherView(mLViewMsg);
        // Both keys are checked first so the get calls below find entries. If contractName holds
        // even one character, currencyName is locked.
        if (allDetailsModelItempMap.containsKey("contractName") && allDetailsModelItempMap.containsKey("currencyName")) {
            if (allDetailsModelItempMap.get("contractName").getContent().length() != 0) {
                allDetailsModelItempMap.get("currencyName").setOnlyRead(true);
            }
        }
    }
}
