/*
 * Opens the form for a new callback record: initInfo fills inherited fields with the callback
 * method names, the cache and version keys and values from the launch extras, then initView and
 * GetData_model run in that order.
 */
package com.belneza.callback.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.common.activity.ManualNewActivity;
import com.belneza.tools.L;
import com.belneza.tools.SPManager;

/**
 * 新建回访
 */
public class Activity_CallbackManualNew extends ManualNewActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pulic_pool_manual_new_no_head_img);

        // Runs before initView and GetData_model so the inherited fields are already set when
        // those are called.
        initInfo();

        L.s(this.getClass().getCanonicalName());

        initView();
        GetData_model();
    }

    public void initInfo() {
        method = "callback_getinfobyid";

        upDate = "callback_cud";

        dataList = "callbacklist";

        cacheName = "callback_cache";

        formtemplateVerName = "callback_version";

        formtemplateVer = SPManager.getString(context, formtemplateVerName, "none");

        bundle = getIntent().getExtras();
        relationModular = bundle.getString("relationModular");

        // relationModular must be present in the extras or trim throws, and a blank value skips
        // reading primarykey.
        if (relationModular.trim().length() != 0) {
            primarykey = bundle.getString("primarykey");
            moduleId = bundle.getString("moduleId");
        }

        // Read again unconditionally, so only primarykey depends on the check above.
        moduleId = bundle.getString("moduleId");
        from = getResources().getString(R.string.app_callback1);
    }

}
