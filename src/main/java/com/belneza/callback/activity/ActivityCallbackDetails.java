/*
 * Sets up the inherited details screen for one callback record: onCreate stores the screen size,
 * the record key and module id from the launch extras, the callback method names and the cached
 * form-template version in inherited fields, then calls initView and then GetData.
 */
package com.belneza.callback.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.common.activity.DetailsActivity;
import com.belneza.tools.SPManager;

/**
 * 回访bean的详情展示
 */
public class ActivityCallbackDetails extends DetailsActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_personal_details_no_head_img2);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.scaledDensity;
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // The launch intent must carry extras with primarykey and moduleId; without extras the
        // bundle is null and the next line throws.
        bundle = getIntent().getExtras();
        primarykey = bundle.getString("primarykey");
        myContext = this;
        formtemplateVerName = "callback_version";
        formtemplateVer = SPManager.getString(myContext, formtemplateVerName, "none");

        methedDetails = "callback_getinfobyid";
        activity = this;
        AAD = "callback_cud";
        moduleType = getResources().getString(R.string.app_callback1);
        comments = "callback_comments";
        moduleId = bundle.getString("moduleId");
        dataList = "callbacklist";

        initView();

        GetData();

    }

}
