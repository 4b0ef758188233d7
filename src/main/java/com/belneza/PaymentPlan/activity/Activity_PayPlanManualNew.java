/*
 * Opens the form for creating a payment plan. onCreate calls initInfo to set the pay_ method,
 * table and cache names, read intent values and register this activity on a new RxAndroidTools
 * subject. It then builds the pager, titles and view, loads the template with GetData_model and
 * calls methodManage.getMoney. The overrides keep currencyRate read-only, fill orderDate with the
 * current time and prefill the plan name once a contract is chosen.
 */
package com.belneza.PaymentPlan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.cyrovio.legacy.R;
import com.belneza.common.activity.SignNewActivity;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.L;
import com.belneza.tools.RxAndroidTools;
import com.belneza.tools.SPManager;

/**
 * 付款计划新建
 */
public class Activity_PayPlanManualNew extends SignNewActivity implements View.OnClickListener {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_contract_new);
        ButterKnife.bind(this);

        // initInfo runs before the pager and view are built, so the names, intent values and
        // subject are already set when they are.
        initInfo();
        initContractViewPaper();

        detailedView.setModel(0);
        initTitle("付款计划","付款计划明细");
        L.s(getClass().getCanonicalName());//执行日志
        initView();
        GetData_model();
        methodManage.getMoney();
    }

    @Override
    public boolean otherReadOnly(String string) {
        // Only currencyRate is always read-only; every other field name defers to the base class.
        if(string.equals("currencyRate")){
            return true;
        }else {

            return super.otherReadOnly(string);
        }

    }

    @Override
    public void otherView(LinearLayout mLViewMsg) {
        super.otherView(mLViewMsg);
        // The current time stamp comes from BaihuiTimeChange, is turned into a date string and is
        // used to fill orderDate after the base view is built.
        String ocurrentTime = new BaihuiTimeChange().GetTimeBySP(context);
        String mailDate = BaihuiTimeChange.StampToDateString(ocurrentTime);
        setTime(mailDate, "orderDate");//默认生单时间

    }
    public void initInfo(){

        method = "pay_getinfobyid";
        upDate = "pay_cud";
        dataList =  "paylist";//对应业务表名
        cacheName = "pay_cache";//缓存key
        formtemplateVerName = "pay_version";//详情资料版本
        formtemplateVer = SPManager.getString(context, formtemplateVerName, "none");
        bundle = getIntent().getExtras();
        relationModular = bundle.getString("relationModular");
        // primarykey is taken from the intent only when relationModular is non-blank after
        // trimming, while moduleId is read again below on every path.
        if(relationModular != null && relationModular.trim().length() != 0){//relationModular不为空 ，进行转换
            primarykey = bundle.getString("primarykey");
            moduleId = bundle.getString("moduleId");
        }
        moduleId = bundle.getString("moduleId");
        from = getResources().getString(R.string.bh_pay1);
        subject = new RxAndroidTools();
        subject.addObserver(this);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择合同后返回
        if (resultCode == 10080) {
            if(data.getStringExtra("identification").equals("contractName")){
                // The name is filled only while it is empty, so a name the user already typed is
                // kept. For example, needtransname1 "ABC" gives "ABC--付款计划".
                if (allDetailsModelItempMap.get("name").getContent().length() == 0) {
                    allDetailsModelItempMap.get("name").setMyTextContent(data.getStringExtra("needtransname1") + "--付款计划");
                }
            }
        }

    }
}
