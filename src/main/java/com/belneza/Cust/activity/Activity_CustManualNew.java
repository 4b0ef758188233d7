/*
 * Customer entry form built on NewNameCardActivity: initInfo fills inherited fields with customer
 * method names, cache and version keys and intent extras. onCreate then logs the class name,
 * builds the view and loads the form model, in that order, so both later calls see the configured
 * fields.
 */
package com.belneza.Cust.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.common.activity.NewNameCardActivity;
import com.belneza.tools.L;
import com.belneza.tools.SPManager;

public class Activity_CustManualNew extends NewNameCardActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pulic_pool_manual_new_no_head_img);
        //初始化信息
        initInfo();
        L.s(getClass().getCanonicalName());
        initView();
        GetData_model();

    }

    public void initInfo() {
        method = "cust_getinfobyid";
        upDate = "cust_cud";
        dataList = "custlist";
        cacheName = "cust_cache";

        formtemplateVerName = "cust_version";
        // Falls back to the string none when no template version has been saved under
        // cust_version.
        formtemplateVer = SPManager.getString(context, formtemplateVerName, "none");

        // getExtras() is null for an intent without extras, which would make the next line throw.
        bundle = getIntent().getExtras();
        //关联模块类型
        relationModular = bundle.getString("relationModular");
        // primarykey is taken from the extras only when relationModular is non-null and not just
        // whitespace; otherwise it keeps its inherited value.
        if (relationModular != null && relationModular.trim().length() != 0) {
            primarykey = bundle.getString("primarykey");//服务器返回的ID得到
            moduleId = bundle.getString("moduleId");
        }
        // Read unconditionally, so moduleId is set from the extras whether or not the branch above
        // ran.
        moduleId = bundle.getString("moduleId");
        from=getResources().getString(R.string.app_customer1);
    }
}
