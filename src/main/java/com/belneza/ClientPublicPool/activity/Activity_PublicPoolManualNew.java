/*
 * Opens the manual-entry form for a customer-pool record, built on NewNameCardActivity. initInfo
 * sets the inherited command names, list and cache keys and the stored template version. It also
 * reads the linked record from the intent extras, all before initView and GetData_model run.
 */
package com.belneza.ClientPublicPool.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.common.activity.NewNameCardActivity;
import com.belneza.tools.L;
import com.belneza.tools.SPManager;

public class Activity_PublicPoolManualNew extends NewNameCardActivity implements View.OnClickListener{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.pulic_pool_manual_new_no_head_img);

        initInfo();

        L.s(this.getClass().getCanonicalName());

        initView();
        GetData_model();
    }

    public void initInfo(){
        method = "custpool_getinfobyid";

        upDate = "custpool_cud";
        dataList = "custPoollist";
        cacheName = "custpool_cache";
        formtemplateVerName = "custpool_version";
        formtemplateVer = SPManager.getString(context, formtemplateVerName, "none");

        bundle = this.getIntent().getExtras();
        relationModular = bundle.getString("relationModular");
        // primarykey is read only when relationModular is not blank. moduleId is read again right
        // after this block, so it is set either way.
        if (relationModular.trim().length() != 0) {
            primarykey = bundle.getString("primarykey");
            moduleId = bundle.getString("moduleId");
        }
        moduleId = bundle.getString("moduleId");

        from = this.getResources().getString(R.string.app_customer_pool1);
    }
}
