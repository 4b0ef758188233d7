/*
 * Shows the detail screen for one actual-collection record. It reuses SignDetailsActivity and only
 * fills its inherited fields with the receiveactual request names, comment and version keys, and
 * the launch extras. After that it runs the inherited view setup and GetData. Every field is
 * assigned before initContractViewPaper, initView and GetData are called.
 */
package com.belneza.ActualCollection.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;

import com.cyrovio.legacy.R;
import com.belneza.common.activity.SignDetailsActivity;
import com.belneza.tools.RxAndroidTools;
import com.belneza.tools.SPManager;

/**
 * 实际收款明细
 */

public class ActivityActualCollectionDetails extends SignDetailsActivity implements View.OnClickListener {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, because Android throws once
        // content has been added to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_contract_detail);
        ButterKnife.bind(this);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.scaledDensity;
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // The launching Intent must carry extras: with none, getExtras returns null and the next
        // getString throws NullPointerException.
        bundle = this.getIntent().getExtras();
        primarykey = bundle.getString("primarykey");
        myContext = this;
        activity = this;
        AAD = "receiveactual_cud";
        dataList = "receiveactuallist";
        moduleId = bundle.getString("moduleId");
        moduleType = getResources().getString(R.string.bh_receive_actual1);
        comments = "receiveactual_comments";
        methedDetails = "receiveactual_getinfobyid";
        formtemplateVerName = "receiveactual_version";
        // Reads the cached form template version from preferences, falling back to "none" when
        // nothing is stored yet.
        formtemplateVer = SPManager.getString(myContext, formtemplateVerName, "none");

        haveTimeAxis = true;

        // A fresh subject is created and this activity registered as its observer before GetData
        // requests anything.
        subject = new RxAndroidTools();
        subject.addObserver(this);
        initContractViewPaper();
        detailedView.setModel(3);
        initTitle("实际收款", "实际收款明细");
        initView();
        GetData();

    }

    /**
     * Delegates unchanged to the parent's read-only check.
     */
    @Override
    public boolean otherReadOnly(String readonly) {
        return super.otherReadOnly(readonly);
    }

}
