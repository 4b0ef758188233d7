/*
 * Sets up the shared DetailsActivity for the question-and-answer module. After the layout is
 * inflated it records the screen size and reads primarykey and moduleId from the intent extras. It
 * then assigns the command names for saving, fetching details, comments and the list, and reads
 * the cached form-template version. initView and GetData are called last, after every field has
 * been assigned.
 */
package com.belneza.QandA.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.common.activity.DetailsActivity;
import com.belneza.tools.SPManager;

public class ActivityQandADetails extends DetailsActivity implements View.OnClickListener {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView; Android rejects it once content has
        // been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //解析布局文件
        setContentView(R.layout.activity_personal_details_no_head_img2);
        DisplayMetrics metric = getResources().getDisplayMetrics();
        float singlescale = metric.scaledDensity;
        screenWidth =metric.widthPixels;
        screenHeight =metric.heightPixels;
        // getExtras returns null when the intent carries no extras, so this screen must be started
        // with extras holding primarykey and moduleId.
        this.bundle =this.getIntent().getExtras();
        primarykey = bundle.getString("primarykey");
        myContext = this;
        activity = this;
        AAD = "questionanswer_cud";
        methedDetails = "questionanswer_getinfobyid";
        formtemplateVerName = "questionanswer_version";
        //模块缓存数据本版信息
        formtemplateVer = SPManager.getString(myContext,formtemplateVerName,"none");
        //模块编号
        moduleType=getResources().getString(R.string.app_question_answer1);
        comments = "questionanswer_comments";
        dataList = "questionanswerlist";
        moduleId = bundle.getString("moduleId");
        initView();
        GetData();
    }


}
