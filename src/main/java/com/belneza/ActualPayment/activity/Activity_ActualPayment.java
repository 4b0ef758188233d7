/*
 * Shows the actual-payment list by handing a fixed configuration to the inherited
 * ListParseData.SendData. That configuration covers the keys for list template, item style, views
 * and screen filters, the payactual_list request name, the screen title, the classes opened for a
 * new record and for custom sorting, and the function and id extras from the launching intent. The
 * listing itself is driven by the inherited SendData, and this class only supplies its settings.
 */
package com.belneza.ActualPayment.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.common.listactivity.ListParseData;

public class Activity_ActualPayment extends ListParseData implements View.OnClickListener {

    String sha_listtemplateVer = "cust_listtemplateVer";
    String sha_item_style = "cust_item_style";
    String sha_listviews= "cust_listviews";
    String sha_listScreen= "cust_listScreen";
    String sha_listScreen_custom= "cust_listScreen_custom";
    String list_function = "payactual_list";
    String activity_name = "实际付款";
    String sortadapter_name = "customer";
    Context context = this;
    Activity activity = this;
    /**
     * Class opened for the new-record action: the manual entry screen in this package.
     */
    Class activitynew= Activity_ActualPaymentManualNew.class;
    Class activity_sortcustom = Activity_ActualPaymentSort.class;
    String function="";
    String moduleId = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_clue_public_pool);
        Intent intent = getIntent();
        // Either extra may be null if the caller omits it; both pass straight to SendData
        // unchecked.
        function = intent.getStringExtra("function");
        moduleId = intent.getStringExtra("id");
        // The trailing booleans and "0" are positional arguments whose meaning is set by the base
        // class, so keep their order when editing this call.
        SendData(function,sha_listtemplateVer,
                sha_item_style,
                sha_listviews,
                sha_listScreen,
                sha_listScreen_custom,
                list_function,
                activity_name,
                sortadapter_name,
                context,
                activity,
                activitynew,
                activity_sortcustom,
                false,
                moduleId,
                false,
                "0",
                true);
    }
}
