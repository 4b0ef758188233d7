/*
 * Builds the create screen for an actual-collection record on top of SignNewActivity. initInfo
 * runs first and fills the inherited request names, cache name, form template version and launch
 * extras. Then the view pager, detail model 3, title and views are set up. GetData_model loads the
 * form, and methodManage.getMoney is called last.
 */
package com.belneza.ActualCollection.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;

import com.cyrovio.legacy.R;
import com.belneza.common.activity.SignNewActivity;
import com.belneza.tools.RxAndroidTools;
import com.belneza.tools.SPManager;

/**
 * 实际收款 新建
 */

public class Activity_ActualCollectionManualNew extends SignNewActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_contract_new);
        ButterKnife.bind(this);
        subject = new RxAndroidTools();
        subject.addObserver(this);
        initInfo();
        initContractViewPaper();

        detailedView.setModel(3);
        initTitle("实际收款", "实际收款明细");
        initView();
        GetData_model();
        methodManage.getMoney();
    }

    @Override
    public boolean otherReadOnly(String readOnly) {
        return super.otherReadOnly(readOnly);
    }

    /**
     * Reads the Intent extras, so the launching Intent must carry a Bundle or bundle.getString
     * throws NullPointerException.
     */
    public void initInfo() {
        method = "receiveactual_getinfobyid";
        upDate = "receiveactual_cud";
        dataList = "receiveactuallist";
        cacheName = "receiveactual_cache";
        formtemplateVerName = "receiveactual_version";
        // Cached template version, with "none" when never stored.
        formtemplateVer = SPManager.getString(context, formtemplateVerName, "none");
        bundle = getIntent().getExtras();
        relationModular = bundle.getString("relationModular");
        // primarykey is read only when relationModular is non-null and non-blank; for example a
        // value of "  " trims to length 0 and leaves primarykey unset.
        if (null != relationModular && relationModular.trim().length() != 0) {
            primarykey = bundle.getString("primarykey");
            moduleId = bundle.getString("moduleId");
        }
        // moduleId is taken from the extras in every case, related or not.
        moduleId = bundle.getString("moduleId");
        // Same string resource that the detail screen stores as its moduleType.
        from = getResources().getString(R.string.bh_receive_actual1);
    }
}
