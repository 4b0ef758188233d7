/*
 * Creates a new clue-pool record on the inherited NewNameCardActivity screen. onCreate sets the
 * layout and fills the inherited fields through initInfo. It then logs the class name and calls
 * initView and GetData_model. initInfo has to run first, so that the method names, cache name and
 * form template version are set before the view and data steps read them.
 */
package com.belneza.CluePool.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.common.activity.NewNameCardActivity;
import com.belneza.tools.L;
import com.belneza.tools.SPManager;
import com.belneza.uitools.RoundImageView;

/**
 * @ClassName: Activity_CluePoolManualNew
 * @Description: 线索池新建
 */
public class Activity_CluePoolManualNew extends NewNameCardActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pulic_pool_manual_new);
        initInfo();
        L.s(this.getClass().getCanonicalName());
        initView();
        GetData_model();
    }

    /**
     * The launching intent must carry extras with a non-null relationModular string, because trim
     * is called on it directly. When that string is non-blank, primarykey is read as well.
     * moduleId is read from the bundle on every path.
     */
    public void initInfo() {
        method = "cluepool_getinfobyid";
        upDate = "cluepool_cud";
        dataList = "cluePoollist";
        cacheName = "cluepool_cache";
        formtemplateVerName = "cluepool_version";
        // This falls back to "none" when no template version has been cached under this key.
        formtemplateVer = SPManager.getString(context, formtemplateVerName, "none");

        bundle = getIntent().getExtras();
        relationModular = bundle.getString("relationModular");
        if (relationModular.trim().length() != 0) {
            primarykey = bundle.getString("primarykey");
            moduleId = bundle.getString("moduleId");
        }
        moduleId = bundle.getString("moduleId");
        from = getResources().getString(R.string.app_clue_pool1);
    }

    @Override
    public void otherView() {
        super.otherView();

        // Clicks on the head image go to this activity, which implements View.OnClickListener.
        ri_headImg = (RoundImageView) findViewById(R.id.ri_headImg);
        ri_headImg.setOnClickListener(this);
    }


}
