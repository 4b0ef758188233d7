/*
 * Shows the detail screen for one collection-plan record on the inherited SignDetailsActivity.
 * onCreate reads primarykey and moduleId from the intent extras and sets the collection-plan
 * server method names and cached template version. It registers this activity as an observer of a
 * new RxAndroidTools subject and sets up the contract view pager and detail view, then calls
 * initView and GetData. The overrides make currencyRate read-only and lock currencyName once a
 * contract name is present.
 */
package com.belneza.CollectionPlan.activity;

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
 * @ClassName: ActivityCollectionPlanDetails
 * @Description: 收款计划详情
 */
public class ActivityCollectionPlanDetails extends SignDetailsActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_contract_detail);
        ButterKnife.bind(this);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float scale = dm.scaledDensity;
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        bundle = this.getIntent().getExtras();
        primarykey = bundle.getString("primarykey");
        myContext = this;
        activity = this;
        // These names and the template version are set before initView and GetData run, so they
        // are already in place when those calls start.
        AAD = "receive_cud";
        dataList = "receivelist";
        moduleId = bundle.getString("moduleId");
        moduleType = getResources().getString(R.string.bh_receive1);
        comments = "receive_comments";
        methedDetails = "receive_getinfobyid";
        formtemplateVerName = "receive_version";
        formtemplateVer = SPManager.getString(myContext, formtemplateVerName, "none");
        haveTimeAxis = false;
        // The subject is created and this activity registered as its observer before the views are
        // built and data is loaded.
        subject = new RxAndroidTools();// 需要注册的观察者对象
        subject.addObserver(this);// 注册观察者对象
        initContractViewPaper();
        detailedView.setModel(1);
        initTitle("收款计划", "收款计划明细");
        initView();
        GetData();
    }

    /**
     * A field identified as currencyRate is read-only; every other identification falls back to
     * the inherited rule.
     */
    @Override
    public boolean otherReadOnly(String identification) {
        if (identification.equals("currencyRate")) {
            return true;
        } else {
            return super.otherReadOnly(identification);
        }
    }

    @Override
    public void otherView(LinearLayout linearLayout) {
        // The inherited layout runs first, so the field map is filled before the lock below is
        // applied.
        super.otherView(linearLayout);
        // The nested containsKey checks avoid a null lookup when either field is missing from the
        // form. currencyName is locked only when contractName has content: an empty contract name
        // leaves the currency editable.
        if (allDetailsModelItempMap.containsKey("contractName")) {
            if (allDetailsModelItempMap.containsKey("currencyName")) {
                if (allDetailsModelItempMap.get("contractName").getContent().length() != 0) {
                    allDetailsModelItempMap.get("currencyName").setOnlyRead(true);
                }
            }
        }
    }

}
