/*
 * Opens the form for creating a marketing activity record. onCreate calls initInfo first to fill
 * the ManualNewActivity fields: method names, table name, cache key, template version and intent
 * values. It then logs the class name and calls initView and GetData_model.
 */
package com.belneza.Marketing.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.common.activity.ManualNewActivity;
import com.belneza.tools.L;
import com.belneza.tools.SPManager;

public class Activity_MarkingManualNew extends ManualNewActivity implements View.OnClickListener{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pulic_pool_manual_new_no_head_img);

        initInfo();
        L.s(getClass().getCanonicalName());//执行日志
        initView();
        GetData_model();
    }

    public void initInfo(){

        method = "activity_getinfobyid";
        upDate = "activity_cud";
        dataList =  "activitylist";//对应业务表名
        cacheName = "activity_cache";//缓存key
        formtemplateVerName = "activity_version";//详情资料版本
        formtemplateVer = SPManager.getString(context, formtemplateVerName, "none");
        bundle = getIntent().getExtras();
        relationModular = bundle.getString("relationModular");
        // primarykey is read only when relationModular is non-blank after trimming. For example, "
        // " trims to length 0 and leaves primarykey unchanged.
        if(relationModular != null && relationModular.trim().length() != 0){//relationModular不为空 ，进行转换
            primarykey = bundle.getString("primarykey");
            moduleId = bundle.getString("moduleId");
        }
        // moduleId is read here whatever relationModular holds, so it is set on both paths.
        moduleId = bundle.getString("moduleId");
        from = getResources().getString(R.string.app_activity1);
    }
}
