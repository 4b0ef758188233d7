/*
 * Opens the home-service list screen, labelled 上门服务, by handing the shared list base ListParseData
 * everything it needs in a single SendData call. That call carries the SharedPreferences key
 * names, the list command, the adapter name, and the classes used for creating a record and for
 * customising sorting. The "function" and "id" extras of the launching Intent are read first and
 * passed along unchanged.
 */
package com.belneza.RoomService.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.common.listactivity.ListParseData;

public class Activity_RoomService extends ListParseData implements View.OnClickListener {

    /**
     * The key names all carry the "outdoor" prefix; the two list-screen keys match those in
     * Activity_RoomServiceSortCustom.
     */
    String sha_listtemplateVer = "outdoor_listtemplateVer";

    String sha_item_style = "outdoor_item_style";

    String sha_listviews = "outdoor_listviews";

    String sha_listScreen = "outdoor_listScreen";

    String sha_listScreen_custom = "outdoor_listScreen_custom";


    //方法判断
    String list_function = "outdoor_list";

    //模块名字
    String activity_name = "上门服务";

    String sortadapter_name =  "roomservice";

    Context context=this;

    Activity activity=this;

    Class activitynew = Activity_RoomServiceManualNew.class;

    Class activity_sortcustom=Activity_RoomServiceSortCustom.class;

    String function="";

    String moduleId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_clue_public_pool);

        Intent intent = getIntent();
        function=intent.getStringExtra("function");
        // Either value is null when the launcher omitted that extra; it is forwarded to SendData
        // as is.
        moduleId=intent.getStringExtra("id");

        SendData(function, sha_listtemplateVer, sha_item_style, sha_listviews, sha_listScreen, sha_listScreen_custom,
                list_function, activity_name, sortadapter_name, context, activity, activitynew,activity_sortcustom , false,
                moduleId, false, "0",true);
    }
}
