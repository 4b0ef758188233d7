/*
 * Shows the payment plan list screen. The fields hold preference keys, the pay_list method name,
 * the title and the new-record and sort screen classes. onCreate reads function and id from the
 * launching intent and passes everything to the inherited SendData in one call.
 */
package com.belneza.PaymentPlan.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.common.listactivity.ListParseData;

/**
 * @description:付款计划页面
 **/
public class Activity_PaymentPlan extends ListParseData implements View.OnClickListener {
    String sha_listtemplateVer = "cust_listtemplateVer";//listview显示的模板
    String sha_item_style = "cust_item_style";//界面模板
    String sha_listviews = "cust_listviews";//在缓存中保存的字段
    String sha_listScreen = "cust_listScreen";//搜索条件
    String sha_listScreen_custom = "cust_listScreen_custom";//自定义搜索条件
    String list_function = "pay_list";//方法名
    String activity_name = "付款计划";
    String sortadapter_name = "customer";
    Context context=Activity_PaymentPlan.this;
    Activity activity = Activity_PaymentPlan.this;
    /**
     * The list opens Activity_PayPlanManualNew for new records and Activity_PayPlanSort for custom
     * sorting.
     */
    Class activitynew = Activity_PayPlanManualNew.class;
    Class activity_sortcustom = Activity_PayPlanSort.class;

    String function = "";

    String moduleId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_clue_public_pool);

        Intent mIntent = getIntent();
        function = mIntent.getStringExtra("function");
        moduleId = mIntent.getStringExtra("id");

        // A missing function or id extra arrives as null, which replaces the empty-string defaults
        // before SendData is called.
        SendData(function, sha_listtemplateVer, sha_item_style, sha_listviews, sha_listScreen, sha_listScreen_custom, list_function, activity_name, sortadapter_name, context, activity, activitynew, activity_sortcustom, false, moduleId, false, "0", true);
    }
}
