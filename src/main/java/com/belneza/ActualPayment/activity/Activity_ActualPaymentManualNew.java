/*
 * Opens the form for entering a new actual payment on top of SignNewActivity. onCreate binds views
 * and registers this activity as observer of a fresh RxAndroidTools subject. initInfo then sets
 * the module's request names, cache name, template version and intent values. Only after that are
 * the view pager, views, form model load and money lookup started, in that order.
 */
package com.belneza.ActualPayment.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;

import com.cyrovio.legacy.R;
import com.belneza.common.activity.SignNewActivity;
import com.belneza.tools.L;
import com.belneza.tools.RxAndroidTools;
import com.belneza.tools.SPManager;

public class Activity_ActualPaymentManualNew extends SignNewActivity implements View.OnClickListener {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_contract_new);
        ButterKnife.bind(this);
        subject=new RxAndroidTools();
        subject.addObserver(this);
        initInfo();
        initContractViewPaper();
        detailedView.setModel(2);
        initTitle("实际付款","实际付款明细");
        L.s(getClass().getCanonicalName());
        initView();
        GetData_model();
        // The money lookup is started last, after the form model load has been kicked off.
        methodManage.getMoney();
    }

    @Override
    public boolean otherReadOnly(String name) {
        return super.otherReadOnly(name);
    }

    /**
     * When relationModular is present and not blank, primarykey and moduleId come from the extras;
     * otherwise primarykey is not read. moduleId is assigned from the extras again right after in
     * both cases.
     */
    public void initInfo() {
        method = "payactual_getinfobyid";
        upDate = "payactual_cud";
        dataList ="payactuallist";
        cacheName = "payactual_cache";
        formtemplateVerName= "payactual_version";
        formtemplateVer = SPManager.getString(context,formtemplateVerName,"none");
        // The intent must carry extras, because getExtras returns null otherwise and the next line
        // would throw.
        bundle = getIntent().getExtras();
        relationModular = bundle.getString("relationModular");
        if(relationModular==null || relationModular.trim().length()==0){
        } else {
            primarykey = bundle.getString("primarykey");
            moduleId = bundle.getString("moduleId");
        }
        moduleId= bundle.getString("moduleId");
        // Display label from the bh_pay_actual1 resource, the same one the details screen uses as
        // its moduleType.
        from = getResources().getString(R.string.bh_pay_actual1);
    }
}
