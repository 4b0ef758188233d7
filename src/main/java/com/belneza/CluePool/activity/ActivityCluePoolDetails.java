/*
 * Shows the detail screen for one clue-pool record on the inherited DetailsActivity. onCreate
 * reads the record key and module id from the launching intent's extras and fills the inherited
 * fields with clue-pool server method names and the cached form template version. It then calls
 * initView and GetData. otherInitView adds to the inherited view setup by wiring the round head
 * image to this activity's click handling.
 */
package com.belneza.CluePool.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.common.activity.DetailsActivity;
import com.belneza.tools.SPManager;
import com.belneza.uitools.RoundImageView;

/**
 * @ClassName: ActivityCluePoolDetails
 * @Description: 线索池详情
 */
public class ActivityCluePoolDetails extends DetailsActivity implements View.OnClickListener {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android only accepts a window feature request before content is added, so this call must
        // stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_personal_details2);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float scale = dm.scaledDensity;
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // The launching intent must carry extras, because primarykey and moduleId are read from
        // the bundle without a null check.
        bundle = this.getIntent().getExtras();
        primarykey = bundle.getString("primarykey");
        myContext = this;
        activity = this;
        AAD = "cluepool_cud";
        moduleId = bundle.getString("moduleId");
        moduleType = getResources().getString(R.string.app_clue_pool1);
        comments = "cluepool_comments";
        dataList = "cluePoollist";
        haveTimeAxis = true;
        methedDetails = "cluepool_getinfobyid";
        formtemplateVerName = "cluepool_version";
        // When no template version has been cached under this key, the value falls back to "none".
        formtemplateVer = SPManager.getString(myContext, formtemplateVerName, "none");
        initView();

        GetData();

    }

    @Override
    public void otherInitView() {
        super.otherInitView();
        ri_headImg = (RoundImageView) findViewById(R.id.ri_headImg);
        ri_headImg.setOnClickListener(this);
    }
}
