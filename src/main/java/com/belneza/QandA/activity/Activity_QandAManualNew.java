/*
 * Create/edit form for question-and-answer entries, built on ManualNewActivity. initInfo fills in
 * the command names, cache keys, template version and intent-derived ids. It is called before
 * initView and GetData_model, so those run with the fields already set.
 */
package com.belneza.QandA.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.common.activity.ManualNewActivity;
import com.belneza.tools.L;
import com.belneza.tools.SPManager;

public class Activity_QandAManualNew extends ManualNewActivity implements View.OnClickListener{

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去除标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //解析布局文件
        setContentView(R.layout.pulic_pool_manual_new_no_head_img);
        initInfo();
        // Logs the fully qualified class name through L.s.
        L.s(getClass().getCanonicalName());
        initView();
        GetData_model();
    }




    public void initInfo() {
        method = "questionanswer_getinfobyid";
        upDate = "questionanswer_cud";
        dataList = "questionanswerlist";
        cacheName = "questionanswer_cache";
        formtemplateVerName = "questionanswer_version";
        //模块缓存数据本版信息
        formtemplateVer = SPManager.getString(context, formtemplateVerName, "none");
        // Extras must be present and hold relationModular; trim is called on it without a null
        // check.
        bundle = this.getIntent().getExtras();
        relationModular = bundle.getString("relationModular");
        // primarykey is only read when relationModular is non-blank. For example, "" or "  "
        // leaves primarykey unset.
        if (relationModular.trim().length()!=0) {
            primarykey = bundle.getString("primarykey");
            moduleId = bundle.getString("moduleId");
        }
        // moduleId is read from the extras in every case, whatever relationModular holds.
        moduleId=bundle.getString("moduleId");
        //模块编号
        from = getResources().getString(R.string.app_question_answer1);
    }
}
