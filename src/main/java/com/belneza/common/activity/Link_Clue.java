/*
 * Opens a list of records from the target module so that one can be linked to the record that
 * started the request. onCreate reads the caller's intent extras and the stored user ids, works
 * out the target module's id and its list configuration keys, then passes everything to the
 * inherited SendSecondData, SendData and SendSecondTransportData calls that do the loading.
 * onCreate makes those three calls only when PermissionUtils.needPermission(1) returns true.
 * Otherwise getPermissionsNext makes them once it receives request code 111.
 */
package com.belneza.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.cyrovio.legacy.R;
import com.belneza.common.Constant.MethodName;
import com.belneza.common.listactivity.CalculateFunction;
import com.belneza.common.listactivity.ListParseData;
import com.belneza.listadapter.XListView;
import com.belneza.network.MyProgressDialog;
import com.belneza.tools.PermissionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Link_Clue extends ListParseData implements View.OnClickListener {

    //请求码
    private static final int   SelectSort = 1523;

    //配置信息
    String sha_listtemplateVer = "";
    String sha_item_style      = "";
    String sha_listviews       = "";
    String sha_listScreen      = "";
    String sha_listScreen_custom = "";
    String list_function       = "";
    String activity_name       = "";
    String sortadapter_name    = "";

    //模块的类名
    Context context = this;
    Activity activity = this;
    Class activitynew = null;
    Class activity_sortcustom = null;

    //数据解析的数据存放
    JSONObject listtemplate 	       = null;
    JSONArray listdata 			 = null;
    JSONArray listViews 			 = null;
    JSONArray listScreen 		 = null;

    private String lastviewid = "none";
    int page = 1;
    int totalpage=1;
    String getlisttemplateVer = "";
    String[] titlename=null;
    boolean pm_img = false;
    String img_url = "";

    String dataid = "";
    JSONArray properties     = null;
    JSONArray operations     = null;

    boolean pm_phone=false;
    boolean pm_message=false;
    boolean pm_claim=false;
    boolean pm_visit=false;

    String function = "";
    String from     = "";
    String topmenulist = "";
    public int list_rows = 0;

    private float screenWidth;
    private float screenHeight;
    float textsize1;
    float textsize2;
    float textsize3;
    float textsize4;
    float textsizeplus;
    float chartsize1;
    float charttextsize1;
    PopupWindow sortbypopupWindow;
    PopupWindow titlepopupWindow;
    View contentView;
    boolean needpopadd;
    ArrayList<HashMap<String, Object>> ArrayList_Properties;
    ArrayList<HashMap<String, Object>> listData_clue_public;
    ArrayList<HashMap<String, Object>> needJson;
    private ArrayList<HashMap<String, Object>> checkedlist;

    XListView pop_top_sortlist1;
    XListView pop_top_sortlist2;

    private Handler myhandler = new Handler();
    /**
     * When run, it dismisses the shared progress dialog and shows a connection-timeout toast. Any
     * exception from either call is printed and ignored.
     */
    Runnable runnable = new Runnable()	{
        @Override
        public void run() {
            try	{
                MyProgressDialog.cancel();
                Toast.makeText(Link_Clue.this, "连接超时", Toast.LENGTH_SHORT).show();
            } catch (Exception e)

            {
                e.printStackTrace();
            }
        }
    };

    boolean canrequestnetwork = true;
    String shareOperation1 = "";
    String shareOperation2 = "";
    Map JASO = null;
    String getid = "";
    String getmoduletype = "";
    String To = "";
    String getcontractid = "";
    String getdataid = "";//主键值
    String myownerid = "";
    String moduleId = "";
    String lowerusers = "";
    boolean cannew = true;
    String oldModule = "";
    private String toModuleInvefield = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_clue_public_pool);
        // Both values come from the shared baihui_tempdata preferences. A missing key gives an
        // empty string, not null.
        SharedPreferences preferences = context.getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
        myownerid = preferences.getString("userid", "");
        lowerusers = preferences.getString("lowerusers", "");

        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // Text sizes scale with screen width and are divided by scaledDensity so they are in sp
        // units. On a screen 1080 pixels wide with scaledDensity 3, textsize1 is 1080 / 30 / 3 =
        // 12 and textsize3 is 1080 / 15 / 3 = 24.
        float scaledDensity = dm.scaledDensity;
        textsize1 = screenWidth / 30 / scaledDensity;
        textsize2 = screenWidth / 22 / scaledDensity;
        textsize3 = screenWidth / 15 / scaledDensity;
        textsize4 = screenWidth / 25 / scaledDensity;

        checkedlist = new ArrayList<HashMap<String,Object>>();

        // Extras are read without a null check, so the launching intent must carry them.
        // primarykey, moduletype, from, to and toName are always read, while oldModule and
        // toModuleInvefield keep their empty defaults unless present.
        Bundle extras = getIntent().getExtras();
        getdataid = extras.getString("primarykey");
        getmoduletype = extras.getString("moduletype");//被关联模块
        from = extras.getString("from");//发起关联的模块
        To = extras.getString("to");//被关联模块
        activity_name = extras.getString("toName");
        if(extras.containsKey("oldModule")){
            oldModule = extras.getString("oldModule");
        }
        if(extras.containsKey("toModuleInvefield")){
            toModuleInvefield = extras.getString("toModuleInvefield");
        }

        System.out.println("dataid is " + getdataid);
        // The target module's id is derived from its type string To and is passed to every loading
        // call below.
        moduleId = new CalculateFunction().CalculateModuleIDByType(context, To);

        // By default the sort screen is Link_ClueSortCustom, and every list setting comes from a
        // MethodName lookup keyed by To. The branch below can override these.
        activity_sortcustom = Link_ClueSortCustom.class;

        needpopadd = false;
        cannew = true;
        activitynew = MethodName.GET_NEW_CLASS(To);
        sha_listtemplateVer = MethodName.GET_LIST_TEMPLATEVER(To);
        sha_item_style = MethodName.GET_ITEM_STYLE (To);
        sha_listviews = MethodName.GET_LISTVIEWS (To);
        sha_listScreen = MethodName.GET_LIST_SCREEN (To);
        sha_listScreen_custom = MethodName.GET_LIST_SCREEN_CUSTOM (To);
        list_function = MethodName.GET_LIST_METHOD (To);
        sortadapter_name = MethodName.GET_SORT_ADAPTER_NAME(To);

        // If To begins with the app_custom_mod string, the custom-module create and sort screens
        // are used instead. The three listed modules turn on needpopadd instead. cannew is true on
        // every path.
        if (To.startsWith(getResources().getString(R.string.app_custom_mod))){
            activitynew = Activity_CustomMod_ManualNew.class;
            activity_sortcustom = Activity_CustomMod_Sort_Custom.class;
        } else if (To.equals(getResources().getString(R.string.app_clue_pool1))
                || To.equals(getResources().getString(R.string.app_contact1))
                || To.equals(getResources().getString(R.string.app_clue1))) {
            needpopadd = true;
            cannew = true;
        }
        // Loading continues here only when needPermission(1) returns true. Otherwise onCreate
        // stops, and the same three calls wait for getPermissionsNext.
        PermissionUtils pu = new PermissionUtils((Activity) context);
        if(!pu.needPermission(1)){
            return;
        }
        // Here SendSecondData runs before SendData, while getPermissionsNext calls SendData first.
        SendSecondData(getdataid, getmoduletype, from, To, moduleId, toModuleInvefield);
        SendData(from, sha_listtemplateVer, sha_item_style, sha_listviews, sha_listScreen, sha_listScreen_custom, list_function, activity_name, sortadapter_name, context, activity, activitynew, activity_sortcustom, false, moduleId, true, getdataid, cannew);
        SendSecondTransportData(oldModule);
    }

    /**
     * Runs the loading that onCreate skipped, but only for request code 111 and only after the
     * superclass has handled the result.
     */
    @Override
    public void getPermissionsNext(int requestCode) {
        super.getPermissionsNext(requestCode);
        if(requestCode == 111){
            SendData(from, sha_listtemplateVer, sha_item_style, sha_listviews, sha_listScreen, sha_listScreen_custom, list_function, activity_name, sortadapter_name, context, activity, activitynew, activity_sortcustom, false, moduleId, true, getdataid ,cannew);
            SendSecondData(getdataid, getmoduletype, from, To, moduleId, toModuleInvefield);
            SendSecondTransportData(oldModule);
        }
    }
}
