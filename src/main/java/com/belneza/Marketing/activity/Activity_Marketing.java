/*
 * Shows the marketing activity list screen. The fields hold the preference keys, the list method
 * name, the title and the classes for the new-record and sort screens. onCreate reads function and
 * id from the launching intent and passes everything to the inherited SendData in a single call.
 */
package com.belneza.Marketing.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.common.listactivity.ListParseData;

//市场活动列表界面
public class Activity_Marketing extends ListParseData implements View.OnClickListener {
    /**
     * All five keys start with market_, and the last two are the same keys
     * Activity_MarketingSortCustom uses.
     */
    String sha_listtemplateVer = "market_listtemplateVer";//listview显示的模板
    String sha_item_style = "market_item_style";//界面模板
    String sha_listviews = "market_listviews";//在缓存中保存的字段
    String sha_listScreen = "market_listScreen";//搜索条件
    String sha_listScreen_custom = "market_listScreen_custom";//自定义搜索条件
    String list_function = "activity_list";//方法名
    String activity_name = "市场活动";
    String sortadapter_name = "market";
    Context context=Activity_Marketing.this;
    Activity activity = Activity_Marketing.this;
    /**
     * SendData receives these two classes as the screens for creating a record and for custom
     * sorting.
     */
    Class activitynew = Activity_MarkingManualNew.class;
    Class activity_sortcustom = Activity_MarketingSortCustom.class;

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

        // getStringExtra returns null for a missing extra, and that null replaces the empty-string
        // defaults of function and moduleId.
        SendData(function, sha_listtemplateVer, sha_item_style, sha_listviews, sha_listScreen, sha_listScreen_custom, list_function, activity_name, sortadapter_name, context, activity, activitynew, activity_sortcustom, false, moduleId, false, "0", true);
    }

}
