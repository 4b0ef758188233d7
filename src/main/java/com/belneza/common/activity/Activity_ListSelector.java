/*
 * Lets the user pick one record, or several when selLookupType is "2", from a server-built list of
 * the module named by the "to" extra, and returns the choice through setResult. onCreate resolves
 * per-module keys and classes through MethodName and calls SendData, which stores them, starts a
 * request in PreGetData and builds the screen in initView. The getpredatalist Handler parses each
 * reply, caches template, views and filters in the "baihui_tempdata" preferences, then runs
 * PreWork, GetListData, SortTheList and SetAdapterData in turn. Picks arrive on needrefreshstate,
 * and ll_ok returns code 10079 (contact with linked customer from getConnectedData) or 10080.
 */
package com.belneza.common.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrovio.legacy.R;
import com.belneza.ClientPublicPool.activity.Activity_GetTelPhoneNumber;
import com.belneza.ClientPublicPool.activity.Activity_PublicPoolManualNew;
import com.belneza.Contract.activity.Activity_ContractManualNew;
import com.belneza.Cust.activity.Activity_CustManualNew;
import com.belneza.Wlist.ListAllTitleTextView;
import com.belneza.application.BaseActivity;
import com.belneza.application.BaseApplication;
import com.belneza.assignment.activity.Activity_AssignmentManualNew;
import com.belneza.common.Constant.MethodName;
import com.belneza.common.LogicMethod.MethodManage;
import com.belneza.common.adpater.ChioceAdapter;
import com.belneza.common.listactivity.ListPreGetData;
import com.belneza.listadapter.Adapter_phone_message;
import com.belneza.listadapter.XListView;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.sort_list_view.CharacterParser;
import com.belneza.sort_list_view.PinyinComparator1;
import com.belneza.sort_list_view.SideBar;
import com.belneza.sort_list_view.SortAdapter;
import com.belneza.sort_list_view.SortAdapter_ListSelector;
import com.belneza.sort_list_view.SortModel_cust;
import com.belneza.supplier.Activity_SupplierManualNew;
import com.belneza.tools.AppStackUtil;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.CheckMoudleIdType;
import com.belneza.tools.L;
import com.belneza.tools.ReturnLogin;
import com.belneza.uitools.MyDialog;
import com.belneza.uitools.ToastUtil;
import com.belneza.uitools.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_ListSelector extends BaseActivity implements OnClickListener, XListView.IXListViewListener {

    public boolean centerbuttonstatus = false;//点击号码时悬浮页面状态，当前是否显示
    /**
     * Number of property rows in the row template. PreWork sets 0 for an empty "property" object,
     * 1 when properties1 has entries and 2 when properties2 has entries, and the value is handed
     * to SortAdapter_ListSelector. It is not reset when the template has no "property" key, so the
     * previous count stays.
     */
    public int list_rows = 0;

    /**
     * Per-module key prefixes from MethodName. Each is joined with "_" and the user id to name a
     * cache entry in the "baihui_tempdata" preferences, such as the stored row template under
     * sha_item_style + "_" + userid.
     */
    String sha_listtemplateVer = "";
    String sha_item_style = "";
    String sha_listviews = "";
    String sha_listScreen = "";
    String sha_listScreen_custom = "";
    /**
     * Name of the list request passed to ListPreGetData; onCreate replaces it with "cust_currency"
     * for the currency module.
     */
    String list_function = "";
    String activity_name = "";
    /**
     * Key that also steers behaviour: "cluepool" and "custpool" add the isLock field to each row,
     * "visit" hides the sort-by-name button, and it is sent as "method" to the phone-record import
     * screen.
     */
    String sortadapter_name = "";
    /**
     * Both start as this activity; SendData reassigns them from its arguments, and onCreate passes
     * this activity again.
     */
    Context context = this;
    Activity activity = this;
    /**
     * Screen opened to create a new record of the target module; custom modules use
     * Activity_CustomMod_ManualNew instead of the MethodName lookup.
     */
    Class activitynew = null;
    Class activity_sortcustom = null;
    String moduleId = "";
    String lowerusers = "";


    String needtransid1 = "";//第一层列表id
    String needtransname1 = "";//第一层列表name
    String needtransid2 = "";
    String needtransname2 = "";
    /**
     * Echoed back unchanged as the "number" extra of every result Intent, so the caller can match
     * the answer to its own field.
     */
    int get_number = -1;
    private String get_type;
    private String get_functionname;
    private String get_infoname;


    String identification = "";//携带数据
    JSONObject listtemplate = null;
    JSONArray listdata = null;
    JSONArray listViews = null;
    JSONArray listScreen = null;
    /**
     * Page count from the reply's listdata "pages" value; onLoadMore refuses to go beyond it.
     */
    int totalpage = 1;
    String getlisttemplateVer = "";
    /**
     * Which sort button is highlighted in SetSort: 1 name, 2 created time, 3 modified time; any
     * other value leaves all three plain.
     */
    int nowsort = 1;
    /**
     * Read by the forward button: true shows the add menu of showPopupWindow_more, false opens
     * activitynew directly for result.
     */
    boolean needpopadd;

    String from = "";
    String function = "";
    String topmenulist = "";
    String myownerid = "";
    String shareOperation1 = "";
    String shareOperation2 = "";



    //第一层数据源
    String[] titlename = null;
    boolean pm_img = false;
    String img_url = "";
    /**
     * Name of the row field holding the record id, set by PreWork from isIdField and empty without
     * it; GetInfoById and SelectAllChecked find rows by comparing against this field.
     */
    String dataid = "";
    String mobilephone = "";

    //第二层数据源
    JSONArray properties = null;
    JSONArray operations = null;

    //操作权限
    boolean pm_phone = false;
    boolean pm_message = false;
    boolean pm_claim = false;
    boolean pm_visit = false;

    /**
     * Map built from the reply's shareOperation1 text by getMapForJson; ListItemPermission reads
     * it and treats a missing map or key as an empty string.
     */
    Map JASO = null;

    /**
     * Timeout action posted on myhandler by getConnectedData with a 10 second delay. The reply
     * handlers remove it, so it runs only when no reply arrives in time, closing the progress
     * dialog and showing a connection-timeout toast.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                MyProgressDialog.cancel();
                Toast.makeText(context, "连接超时", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Gate for PreGetData: a keyboard search sets it false after starting its request, and
     * SetAdapterData sets it true again, so repeated Enter presses do not start another request
     * before the last reply is rendered.
     */
    boolean canrequestnetwork = true;
    /**
     * When true only the search page is built and the filter and sort bar views stay null, which
     * is why every use of public_pool_ll_* is guarded by !issecond. onCreate passes true.
     */
    boolean issecond = false;
    /**
     * Record id from the "primarykey" extra. Empty means nothing to relate to, so selectmode
     * starts at 1 (all rows); otherwise it starts at 2 (related rows).
     */
    String getdataid = "";

    /**
     * Copies each top-level key of a JSON object text into a HashMap, keeping the org.json value
     * types; for {"a":1,"b":"x"} it yields a=1 and b=x. Malformed text prints the stack trace and
     * returns null.
     */
    public static Map<String, Object> getMapForJson(String jsonStr) {

        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(jsonStr);

            Iterator<String> keyIter = jsonObj.keys();
            String key;
            Object value;
            Map<String, Object> valueMap = new HashMap<String, Object>();

            while (keyIter.hasNext()) {
                key = (String) keyIter.next();
                value = jsonObj.get(key);
                valueMap.put(key, value);
            }

            return valueMap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the caller's extras and picks module-specific settings before handing them to
     * SendData. The extras bundle and its "to" entry must be present, since bundle and To are used
     * without null checks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before setContentView, otherwise Android throws, so
        // this order must stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_listselector);
        SharedPreferences sp = context.getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
        myownerid = sp.getString("userid", "");
        lowerusers = sp.getString("lowerusers", "");
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        float density = dm.scaledDensity;
        // Text sizes scale with screen width and are divided by the scaled density to get sp
        // values. For a 1080 px wide screen with scaledDensity 3: 1080/30 = 36 gives 12, 1080/22 ≈
        // 49.1 gives about 16.4, 1080/15 = 72 gives 24, and 1080/25 = 43.2 gives 14.4. screenWidth
        // is a float, so no integer rounding happens.
        textsize1 = ((screenWidth / 30)) / density;
        textsize2 = ((screenWidth / 22)) / density;
        textsize3 = ((screenWidth / 15)) / density;
        textsize4 = ((screenWidth / 25)) / density;
        checkedlist = new ArrayList<HashMap<String, Object>>();
        Bundle bundle = getIntent().getExtras();
        if (bundle.containsKey("primarykey")) {
            getdataid = bundle.getString("primarykey");
        }
        getmoduletype = bundle.getString("moduletype");
        from = bundle.getString("from");
        To = bundle.getString("to");
        identification = bundle.getString("identification");
        // Module id looked up from the module type; it is sent with every list request and to the
        // new-record screens.
        moduleId = CheckMoudleIdType.GetModuleIdByModuleType(context, To);

        get_number = bundle.getInt("number");
        get_type = bundle.getString("type");
        activity_name = bundle.getString("toName");

        // "1" by default; "2" switches the adapter to multi-select and makes ll_ok join the picks
        // from multiselectMap with commas.
        selLookupType = bundle.getString("selLookupType", "1");


        // Only matters for the contact module: there a true value sets hasmoreresult, which makes
        // a pick also fetch the contact's customer through getConnectedData and return both with
        // result code 10079.
        hasCustomer = bundle.getBoolean("hasCustomer");
        if (To.equals(getResources().getString(R.string.app_contact1))) {
            if (hasCustomer == true) {
                hasmoreresult = true;
            }
        }

        // Assignment lists are requested with view "view_assignment_prw"; every other module keeps
        // lastviewid "0" until a view is chosen in Views_Adapter.
        if (To.equals(getResources().getString(R.string.app_assignment1))) {
            lastviewid = "view_assignment_prw";
        }

        if (getdataid.equals("")) {
            selectmode = 1;
        } else {
            selectmode = 2;
        }
        // Defaults first; the chain below overrides them per module.
        activity_sortcustom = Link_ClueSortCustom.class;
        needpopadd = false;
        cannew = true;
        activitynew = MethodName.GET_NEW_CLASS(To);
        sha_listtemplateVer = MethodName.GET_LIST_TEMPLATEVER(To);
        sha_item_style = MethodName.GET_ITEM_STYLE(To);
        sha_listviews = MethodName.GET_LISTVIEWS(To);
        sha_listScreen = MethodName.GET_LIST_SCREEN(To);
        sha_listScreen_custom = MethodName.GET_LIST_SCREEN_CUSTOM(To);
        list_function = MethodName.GET_LIST_METHOD(To);
        sortadapter_name = MethodName.GET_SORT_ADAPTER_NAME(To);

        // Custom modules are matched by prefix rather than equality and get the generic
        // custom-module screens; get_functionname and get_infoname are passed on to the new-record
        // screen by the forward button.
        if (To.startsWith(getResources().getString(R.string.app_custom_mod))) {
            activitynew = Activity_CustomMod_ManualNew.class;
            activity_sortcustom = Activity_CustomMod_Sort_Custom.class;
            get_functionname = MethodName.GET_CUD(To);
            get_infoname = MethodName.GET_METHOD(To);
        } else if (To.equals(getResources().getString(R.string.app_customer1))) {
            if (getdataid.equals("")) {

            } else {
                // A customer list opened for a record takes its relation module from the
                // "moduleType" extra instead of "from".
                if (bundle.containsKey("moduleType")) {
                    from = bundle.getString("moduleType");
                }
            }
        } else if (To.equals(getResources().getString(R.string.app_clue_pool1)) || To.equals(getResources().getString(R.string.app_clue1))) {
            needpopadd = true;
            cannew = true;
        } else if (To.equals(getResources().getString(R.string.app_contact1))) {
            needpopadd = true;
            cannew = true;
            if (getdataid.equals("")) {
                from = getResources().getString(R.string.app_customer1);
            } else {
                if (hasmoreresult == true) {
                    from = getResources().getString(R.string.app_customer1);
                } else {
                    from = getResources().getString(R.string.app_customer1);
                }
            }
        } else if (To.equals(getResources().getString(R.string.app_opportunity1))) {
            if (!getdataid.equals("") && hasmoreresult == true) {
                from = getResources().getString(R.string.app_contact1);
            } else {
                from = getResources().getString(R.string.app_contact1);
            }
        } else if (To.equals(getResources().getString(R.string.app_currency1))) {
            // Currency has fixed request and adapter names that replace the MethodName results.
            list_function = "cust_currency";
            sortadapter_name = "currency";
        }

        // from becomes the request's function, needpopadd is passed as false and issecond as true,
        // so this screen always runs in the search-only layout.
        SendData(from, sha_listtemplateVer, sha_item_style, sha_listviews, sha_listScreen, sha_listScreen_custom, list_function, activity_name, sortadapter_name, context, activity, activitynew, activity_sortcustom, false, moduleId, true, getdataid, cannew);
    }


    boolean cannew = true;
    String getmoduletype = "";

    /**
     * Stores the module setup, gives every list buffer a fresh empty list, recomputes text sizes
     * and reloads the user ids, then starts the request in PreGetData before initView builds the
     * widgets. SetAdapterData and the sidebar use widgets created in initView, so initView must
     * have run before a reply is rendered.
     */
    public void SendData(String function, String sha_listtemplateVer, String sha_item_style, String sha_listviews, String sha_listScreen, String sha_listScreen_custom, String list_function, String activity_name, String sortadapter_name, Context context, Activity activity, Class activitynew, Class activity_sortcustom, boolean needpopadd, String moduleId, boolean issecond, String dataid, boolean cannew) {
        this.sha_listtemplateVer = sha_listtemplateVer;
        this.sha_item_style = sha_item_style;
        this.sha_listviews = sha_listviews;
        this.sha_listScreen = sha_listScreen;
        this.sha_listScreen_custom = sha_listScreen_custom;
        this.list_function = list_function;
        this.activity_name = activity_name;
        this.sortadapter_name = sortadapter_name;
        this.context = context;
        this.activity = activity;
        this.activitynew = activitynew;
        this.activity_sortcustom = activity_sortcustom;
        this.function = function;
        this.needpopadd = needpopadd;
        this.moduleId = moduleId;
        this.issecond = issecond;
        this.cannew = cannew;

        checkedlist = new ArrayList<HashMap<String, Object>>();
        listData_views = new ArrayList<HashMap<String, Object>>();
        listData_sortby1 = new ArrayList<HashMap<String, Object>>();
        listData_sortby2 = new ArrayList<HashMap<String, Object>>();
        listData_sortby1_changed = new ArrayList<HashMap<String, Object>>();
        listData_clue_public = new ArrayList<HashMap<String, Object>>();

        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        float density = dm.scaledDensity;
        textsize1 = ((screenWidth / 30)) / density;
        textsize2 = ((screenWidth / 22)) / density;
        textsize3 = ((screenWidth / 15)) / density;
        textsize4 = ((screenWidth / 25)) / density;

        SharedPreferences sp = context.getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
        myownerid = sp.getString("userid", "");
        lowerusers = sp.getString("lowerusers", "");
        PreGetData();
        initView();
    }

    /**
     * Clears all four operation flags; SetAdapterData then builds its adapter through the branch
     * for no permissions.
     */
    public void No_Permission() {
        pm_phone = false;
        pm_message = false;
        pm_claim = false;
        pm_visit = false;
    }

    /**
     * Starts a list request through ListPreGetData with the current filters, search text and page,
     * handing it getpredatalist for the reply together with myhandler and runnable. Mode 1 asks
     * for all rows with relation "0"; mode 2 asks for rows related to getdataid when the relation
     * module is the customer or needChioceView holds, and otherwise also falls back to all rows.
     */
    public void PreGetData() {
        if (canrequestnetwork == true) {
            if (selectmode == 1) {
                //选择列表显示全部
                new ListPreGetData(context, getpredatalist, sha_listtemplateVer, list_function, "createdTime", lastviewid, SetCheckedJsonArray(), SearchValue, page, myhandler, runnable, moduleId, "", "0", hasCustomer);
            }
            if (selectmode == 2) {
                if (function.equals(getResources().getString(R.string.app_customer1))) {
                    new ListPreGetData(context, getpredatalist, sha_listtemplateVer, list_function, "createdTime", lastviewid, SetCheckedJsonArray(), SearchValue, page, myhandler, runnable, moduleId, function, getdataid, false);
                } else {
                    if (needChioceView() == true) {
                        new ListPreGetData(context, getpredatalist, sha_listtemplateVer, list_function, "createdTime", lastviewid, SetCheckedJsonArray(), SearchValue, page, myhandler, runnable, moduleId, function, getdataid, false);
                    } else {
                        new ListPreGetData(context, getpredatalist, sha_listtemplateVer, list_function, "createdTime", lastviewid, SetCheckedJsonArray(), SearchValue, page, myhandler, runnable, moduleId, "", "0", false);
                    }
                }
            }
            // The buffers are emptied only after SetCheckedJsonArray was evaluated as an argument
            // above, so the current filters go out with the request while the reply refills the
            // lists from scratch.
            listData_views = new ArrayList<HashMap<String, Object>>();
            listData_sortby1 = new ArrayList<HashMap<String, Object>>();
            listData_sortby2 = new ArrayList<HashMap<String, Object>>();
            listData_sortby1_changed = new ArrayList<HashMap<String, Object>>();
            listData_clue_public = new ArrayList<HashMap<String, Object>>();
        }

    }

    /**
     * Turns the row template into needJson, the ordered list of fields GetListData copies from
     * each row, and sets the image, id and phone field names, the property rows and the operation
     * flags. needJson is filled in this order: textKeys, imgUrl, isIdField, ismobilePhoneField,
     * isLock for pool modules, then the keys of properties1 and properties2.
     */
    public void PreWork(JSONObject listtemplate) {
        listData_clue_public = new ArrayList<HashMap<String, Object>>();
        needJson = new ArrayList<HashMap<String, Object>>();
        SharedPreferences sp = getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
        String username = sp.getString("username", "");
        String userid = sp.getString("userid", "");
        String get_listtemplate1 = sp.getString(sha_item_style + "_" + userid, "");
        if (listtemplate != null) {
            try {
                if (listtemplate.has("textKeys")) {
                    JSONArray textKeys = listtemplate.getJSONArray("textKeys");
                    // A key given as the text "null" becomes an empty title part but is still
                    // added to needJson. For textKeys ["name","null"], titlename is ["name",""].
                    if (textKeys.length() > 0) {//包含第一层键
                        titlename = new String[textKeys.length()];
                        for (int i4 = 0; i4 < textKeys.length(); i4++) {
                            String get4 = textKeys.getString(i4);
                            if (get4.equals("null")) {
                                titlename[i4] = "";
                            } else {
                                titlename[i4] = get4;
                            }
                            HashMap<String, Object> map = new HashMap<String, Object>();
                            map.put("get", get4);
                            needJson.add(map);
                        }
                    }
                    // Entry i of textKeysProper sets "isencry" on entry i of needJson, which are
                    // the textKeys entries just added, so textKeysProper must have no more entries
                    // than textKeys.
                    if (listtemplate.has("textKeysProper")) {
                        JSONArray textKeysProper = listtemplate.getJSONArray("textKeysProper");
                        if (textKeysProper.length() > 0) {
                            for (int i = 0; i < textKeysProper.length(); i++) {
                                needJson.get(i).put("isencry", textKeysProper.getJSONObject(i).getBoolean("isencry"));
                            }
                        }
                    }
                }
                if (listtemplate.has("imgUrl")) {
                    if (function.equals(R.string.app_activity1)) {

                    }
                    img_url = listtemplate.getString("imgUrl");
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("get", img_url);
                    needJson.add(map);
                } else {
                    img_url = "";
                }
                if (listtemplate.has("isIdField")) {
                    dataid = listtemplate.getString("isIdField");
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("get", dataid);
                    needJson.add(map);
                } else {
                    dataid = "";
                }
                if (listtemplate.has("ismobilePhoneField")) {
                    mobilephone = listtemplate.getString("ismobilePhoneField");
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("get", mobilephone);
                    needJson.add(map);
                } else {
                    mobilephone = "";
                }
                if (sortadapter_name.equals("cluepool") || sortadapter_name.equals("custpool")) {
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("get", "isLock");
                    needJson.add(map);
                }

                // Rebuilds properties as one object per row, each {"defaultKey":[keys]}, for the
                // adapter and for the row count in GetListData. For properties1
                // [{"defaultKey":"phone","isencry":false}] and properties2 [] the result is
                // [{"defaultKey":["phone"]},{"defaultKey":[]}] with list_rows 1.
                if (listtemplate.has("property")) {
                    properties = new JSONArray();
                    JSONObject property = listtemplate.getJSONObject("property");
                    if (property.toString().equals("{}")) {
                        list_rows = 0;
                    } else {
                        if (property.has("properties1")) {
                            JSONArray properties1 = property.getJSONArray("properties1");
                            if (properties1.length() > 0) {
                                list_rows = 1;
                            }
                            JSONArray array1 = new JSONArray();
                            for (int i1 = 0; i1 < properties1.length(); i1++) {

                                // Each entry is parsed in its own try, so a broken entry, or one
                                // with defaultKey but no boolean isencry, is skipped without
                                // losing the rest of the row.
                                try {
                                    JSONObject jsonObject1 = properties1.getJSONObject(i1);
                                    if (jsonObject1.has("defaultKey")) {
                                        String Key1 = jsonObject1.getString("defaultKey");
                                        HashMap<String, Object> map = new HashMap<String, Object>();
                                        map.put("get", Key1);
                                        map.put("isencry", jsonObject1.getBoolean("isencry"));
                                        needJson.add(map);
                                        array1.put(Key1);
                                    }
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                            }
                            JSONObject js1 = new JSONObject();
                            try {
                                js1.put("defaultKey", array1);
                                properties.put(js1);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(context, "解析错误" + e.toString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                        if (property.has("properties2")) {
                            JSONArray properties2 = property.getJSONArray("properties2");
                            if (properties2.length() > 0) {
                                list_rows = 2;
                            }
                            JSONArray array2 = new JSONArray();
                            for (int i1 = 0; i1 < properties2.length(); i1++) {

                                try {
                                    JSONObject jsonObject1 = properties2.getJSONObject(i1);
                                    if (jsonObject1.has("defaultKey")) {
                                        String Key1 = jsonObject1.getString("defaultKey");
                                        HashMap<String, Object> map = new HashMap<String, Object>();
                                        map.put("get", Key1);
                                        map.put("isencry", jsonObject1.getBoolean("isencry"));
                                        needJson.add(map);
                                        array2.put(Key1);
                                    }
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                            }
                            JSONObject js1 = new JSONObject();
                            try {
                                js1.put("defaultKey", array2);
                                properties.put(js1);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(context, "解析错误" + e.toString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
                // Operation flags: an empty array or an entry of type "none" clears them, "system"
                // enables phone and message, and "service" or "select" stores the whole entry in
                // preferences and enables claim when the commit succeeds. Entries missing
                // operationType or isInvokPort are ignored, and flags set by earlier replies stay
                // set unless cleared here.
                if (listtemplate.has("operations")) {
                    operations = listtemplate.getJSONArray("operations");
                    if (operations.length() == 0) {
                        No_Permission();
                    } else {
                        for (int i1 = 0; i1 < operations.length(); i1++) {
                            JSONObject jsonObject = operations.getJSONObject(i1);
                            String itemInfo = jsonObject.toString();
                            if (jsonObject.has("operationType") && jsonObject.has("isInvokPort")) {
                                if (jsonObject.getString("operationType").equals("none")) {
                                    No_Permission();
                                }
                                if (jsonObject.getString("operationType").equals("system")) {
                                    pm_phone = true;
                                    pm_message = true;
                                }
                                if (jsonObject.getString("operationType").equals("service")) {
                                    // JsonHasValue returns the operationType value itself, so the
                                    // preference key is "service" or "select".
                                    String keyString = JsonHasValue(jsonObject, "operationType", "");
                                    SharedPreferences.Editor editor = sp.edit();
                                    editor.putString(keyString, itemInfo);
                                    if (!editor.commit()) {
                                        editor.commit();
                                    } else {
                                        pm_claim = true;
                                    }
                                }
                                if (jsonObject.getString("operationType").equals("select")) {
                                    String keyString = JsonHasValue(jsonObject, "operationType", "");
                                    SharedPreferences.Editor editor = sp.edit();
                                    editor.putString(keyString, itemInfo);
                                    if (!editor.commit()) {
                                        editor.commit();
                                    } else {
                                        pm_claim = true;
                                    }
                                }
                            }
                        }
                    }
                }
                // Builds the rows from the listdata field, which getpredatalist filled from the
                // same reply before calling PreWork.
                GetListData(listdata);
            } catch (JSONException e) {
                e.printStackTrace();
                activity.finish();
            }
        }
    }

    /**
     * Converts each JSON row into a map of display values, tags it with the number of non-empty
     * property rows, then sorts and shows the result. Rows that fail to parse are skipped. With
     * selectmode 2 and no rows, the screen falls back to all rows and asks again.
     */
    public void GetListData(JSONArray listdata) {
        L.s("模板解析完毕");
        if (listdata != null) {
            if (listData_clue_public.size() > 0) {
                listData_clue_public = new ArrayList<HashMap<String, Object>>();
            }
            MethodManage mm = new MethodManage(context);
            for (int i = 0; i < listdata.length(); i++) {
                HashMap<String, Object> map = new HashMap<String, Object>();
                try {
                    JSONObject js = listdata.getJSONObject(i);
                    if (needJson != null) {
                        for (int j = 0; j < needJson.size(); j++) {
                            // MethodManage.parseListFields is called once per needJson entry with
                            // its index j, filling map from js.
                            mm.parseListFields(needJson, map, js, j);
                        }
                    }

                    // Only the search-only layout copies inviteStatus; "默认状态" (default status) is
                    // used only when the key exists but cannot be read as text.
                    if (issecond) {
                        if (JsonhavetheValue(js, "inviteStatus")) {
                            map.put("inviteStatus", JsonHasValue(js, "inviteStatus", "默认状态"));
                        }
                    }

                    // The title joins the title fields with "——": the first non-empty value starts
                    // it, and each later empty value adds "——暂无" (none yet). For titlename
                    // ["name","company"], {"name":"Li","company":""} gives "Li——暂无" and
                    // {"name":"","company":"X"} gives "X".
                    String firstvalue = "";
                    if (titlename != null) {
                        for (int k = 0; k < titlename.length; k++) {
                            if (firstvalue.equals("")) {
                                firstvalue = JsonHasValue(js, titlename[k], "");
                            } else {
                                if (JsonHasValue(js, titlename[k], "").toString().trim().length() == 0) {
                                    firstvalue = firstvalue + "——暂无";
                                } else {
                                    firstvalue = firstvalue + "——" + JsonHasValue(js, titlename[k], "");
                                }
                            }
                        }
                    }

                    // Local names only; the fields of the same name that ll_ok returns are set by
                    // needrefreshstate and onActivityResult.
                    String needtransid1 = JsonHasValue(js, "id", "");
                    String ownerId = JsonHasValue(js, "ownerId", "");

                    map.put("title", firstvalue);

                    map.put("showmenu", false);
                    map.put("ownerId", ownerId);

                    // Customer rows keep an empty "phone", so GetInfoById returns an empty phone
                    // for customers; contact and clue rows keep "mobilePhone", which GetInfoById
                    // returns as phone.
                    if (To.equals(getResources().getString(R.string.app_customer1))) {
                        map.put("address", JsonHasValue(js, "address", ""));
                        map.put("phone", "");
                    }
                    if (To.equals(getResources().getString(R.string.app_contact1))
                            || To.equals(getResources().getString(R.string.app_clue1))) {
                        String address = JsonHasValue(js, "address", "");
                        String mobilePhone = JsonHasValue(js, "mobilePhone", "");
                        map.put("address", address);
                        map.put("mobilePhone", mobilePhone);
                    }
                    // canview does not depend on the row, so every row gets the same value, and it
                    // reads the preferences again for each row.
                    if (canview() == true) {
                        map.put("canview", "true");
                    } else {
                        map.put("canview", "false");
                    }

                    // Every row starts unchecked; SelectAllChecked looks for "true".
                    map.put("checked", "false");
                    listData_clue_public.add(map);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Counts for each row how many property rows have at least one key whose value is not
            // empty, and stores that as "rows". With properties
            // [{"defaultKey":["phone"]},{"defaultKey":["email"]}], phone "123" and email "", the
            // row gets rows 1.
            for (int i = 0; i < listData_clue_public.size(); i++) {
                int as = 0;
                if (properties != null) {
                    for (int j = 0; j < properties.length(); j++) {
                        int solve = 0;
                        try {
                            JSONObject jsonObject = properties.getJSONObject(j);
                            JSONArray array = jsonObject.getJSONArray("defaultKey");
                            for (int k = 0; k < array.length(); k++) {
                                String tt = array.getString(k);
                                if (("" + listData_clue_public.get(i).get(tt)).equals("")) {

                                } else {
                                    solve = 1;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (solve == 1) {
                            as = as + 1;
                        }
                    }
                } else {
                    as = 0;
                }
                listData_clue_public.get(i).put("rows", as);
            }
            // SortTheList also attaches the adapter. An empty result triggers the fallback only in
            // mode 2, so an empty "all" list stays empty.
            SortTheList(listData_clue_public);
            if (listData_clue_public.size() == 0) {
                if (selectmode == 1) {

                } else {
                    Toast.makeText(this, "由于关联数据不存在，自动查询全部数据", Toast.LENGTH_SHORT).show();
                    selectmode = 1;
                    PreGetData();
                    title.setText(activity_name + "--全部");
                }

            }

        }
    }

    /**
     * Appends one entry per view with keys viewName, viewId and viewicon for Views_Adapter; the
     * request paths empty the list first. Null or empty input adds nothing.
     */
    public void InitTopViews(JSONArray v) {
        if (v != null && v.length() != 0) {
            for (int i = 0; i < v.length(); i++) {
                try {
                    JSONObject js = v.getJSONObject(i);
                    String viewname = JsonHasValue(js, "name", "");
                    String id = JsonHasValue(js, "id", "");
                    String iconurl = JsonHasValue(js, "icon", "");
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("viewName", viewname);
                    map.put("viewId", id);
                    map.put("viewicon", iconurl);
                    listData_views.add(map);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Every custom filter category goes into both the full list and the shown list. The shown list
     * then ends with an "添加筛选" (add filter) entry whose id and dicValues are "addscreen", which
     * Sort1_Adapter turns into a jump to the category editor.
     */
    public void InitTopScreensCustom(JSONArray s) {
        JSONArray dicValues;
        if (s != null && s.length() != 0) {
            for (int i = 0; i < s.length(); i++) {
                try {
                    JSONObject js = s.getJSONObject(i);
                    String dicName = JsonHasValue(js, "dicName", "");
                    String dicPojoName = JsonHasValue(js, "dicPojoName", "");
                    String id = JsonHasValue(js, "id", "");
                    if (js.has("dicValues")) {
                        dicValues = js.getJSONArray("dicValues");
                    } else {
                        dicValues = null;
                    }
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("dicName", dicName);
                    map.put("dicPojoName", dicPojoName);
                    map.put("id", id);
                    map.put("dicValues", dicValues);
                    map.put("checked", "no");
                    listData_sortby1.add(map);

                    listData_sortby1_changed.add(map);



                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            HashMap<String, Object> map2 = new HashMap<String, Object>();
            map2.put("dicName", "添加筛选");
            map2.put("dicPojoName", "");
            map2.put("id", "addscreen");
            map2.put("dicValues", "addscreen");
            map2.put("checked", "no");
            listData_sortby1_changed.add(map2);
        }
    }

    /**
     * All categories go into listData_sortby1, which SetCheckedJsonArray searches, but only the
     * first two are shown: five categories give five in the full list and three shown, the last
     * being the add-filter entry. Both lists share the same map objects, so a "checked" change is
     * seen in both.
     */
    public void InitTopScreens(JSONArray s) {
        JSONArray dicValues;
        if (s != null && s.length() != 0) {
            for (int i = 0; i < s.length(); i++) {
                try {
                    JSONObject js = s.getJSONObject(i);
                    String dicName = JsonHasValue(js, "dicName", "");
                    String dicPojoName = JsonHasValue(js, "dicPojoName", "");
                    String id = JsonHasValue(js, "id", "");
                    if (js.has("dicValues")) {
                        dicValues = js.getJSONArray("dicValues");
                    } else {
                        dicValues = null;
                    }
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("dicName", dicName);
                    map.put("dicPojoName", dicPojoName);
                    map.put("id", id);
                    map.put("dicValues", dicValues);
                    map.put("checked", "no");
                    listData_sortby1.add(map);
                    if (i < 2) {
                        listData_sortby1_changed.add(map);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            HashMap<String, Object> map2 = new HashMap<String, Object>();
            map2.put("dicName", "添加筛选");
            map2.put("dicPojoName", "");
            map2.put("id", "addscreen");
            map2.put("dicValues", "addscreen");
            map2.put("checked", "no");
            listData_sortby1_changed.add(map2);
        }
    }

    /**
     * Shows the list of views in a fresh full-screen popup below the anchor, backed by
     * listData_views; picking a view is handled inside Views_Adapter. The popup's search box
     * reports search and Enter as handled.
     */
    public void SetViews(View view) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_topmenu_viewbutton, null);
        XListView pop_top_viewlist = (XListView) contentView.findViewById(R.id.pop_top_viewlist);
        EditText et_public_pool_search = (EditText) contentView.findViewById(R.id.et_public_pool_search);
        ImageView et_public_pool_clear = (ImageView) contentView.findViewById(R.id.et_public_pool_clear);
        pop_top_viewlist.setPullLoadEnable(false);
        pop_top_viewlist.setPullRefreshEnable(false);
        views_adapter = new Views_Adapter(context);
        pop_top_viewlist.setAdapter(views_adapter);
        views_adapter.notifyDataSetChanged();
        et_public_pool_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    return true;
                }
                return false;
            }
        });
        titlepopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, true);
        titlepopupWindow.setTouchable(true);
        titlepopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        titlepopupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.wheat));
        titlepopupWindow.showAsDropDown(view);
    }

    /**
     * Inflated once in initView and reused each time SetScreen or SetSort opens a popup, so filter
     * and sort widgets keep their state between openings.
     */
    View contentView, convertView_sort;
    PopupWindow sortbypopupWindow;

    /**
     * Opens the filter popup: the left list shows the categories of listData_sortby1_changed, a
     * tap there fills the right list with that category's values, and the OK button sends a new
     * request with the checked values from SetCheckedJsonArray.
     */
    public void SetScreen(View view) {
        pop_top_sortlist1 = (XListView) contentView.findViewById(R.id.pop_top_sortlist1);
        pop_top_sortlist2 = (XListView) contentView.findViewById(R.id.pop_top_sortlist2);
        sort_clear = (Button) contentView.findViewById(R.id.sort_clear);
        sort_ok = (Button) contentView.findViewById(R.id.sort_ok);
        pop_top_sortlist1.setPullLoadEnable(false);
        pop_top_sortlist1.setPullRefreshEnable(false);

        pop_top_sortlist2.setPullLoadEnable(false);
        pop_top_sortlist2.setPullRefreshEnable(false);
        sort1_adapter = new Sort1_Adapter(context);
        pop_top_sortlist1.setAdapter(sort1_adapter);
        sort1_adapter.notifyDataSetChanged();
        sort_clear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every checked filter value, not only the ones of the shown category.
                checkedlist.clear();
                sort2_adapter.notifyDataSetChanged();
            }
        });

        sortbypopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, true);
        sortbypopupWindow.setTouchable(true);
        sortbypopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        sortbypopupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.wheat));
        sortbypopupWindow.showAsDropDown(view);
        // The bar views exist only outside the search-only layout, which is why the reset is
        // guarded by !issecond.
        sortbypopupWindow.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                //popup消失的事件

                if (!issecond) {
                    public_pool_ll_search.setBackgroundResource(R.drawable.border_bgsort_untouch);
                    public_pool_ll_screening.setBackgroundResource(R.drawable.border_bgsort_untouch);
                    public_pool_ll_sort.setBackgroundResource(R.drawable.border_bgsort_untouch);
                }
            }
        });
        sort_ok.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same request as GetDataByCreateTime; the popup closes before the buffers are
                // emptied for the reply.
                new ListPreGetData(context, getpredatalist, sha_listtemplateVer, list_function, "createdTime", lastviewid, SetCheckedJsonArray(), SearchValue, page, myhandler, runnable, moduleId, function, getdataid, "1", "");
                if (sortbypopupWindow.isShowing()) {
                    sortbypopupWindow.dismiss();
                }
                listData_views = new ArrayList<HashMap<String, Object>>();
                listData_sortby1 = new ArrayList<HashMap<String, Object>>();
                listData_sortby2 = new ArrayList<HashMap<String, Object>>();
                listData_sortby1_changed = new ArrayList<HashMap<String, Object>>();
                listData_clue_public = new ArrayList<HashMap<String, Object>>();
            }
        });
    }

    private Views_Adapter views_adapter;
    private ListAllTitleTextView title;
    private Button topview1_back_p;
    private ImageView topview1_forward_p;
    private ImageView forward;
    PopupWindow titlepopupWindow;

    /**
     * Floats, so the text size divisions in onCreate and SendData keep their fractions.
     */
    private float screenWidth, screenHeight;
    private TextView dialog;
    private EditText et_public_pool_search;
    private SortAdapter myadapter2;
    private Adapter_phone_message myadapter1;
    private XListView clue_public_xListView;
    private SortAdapter_ListSelector myadapterL2;
    protected String needtransphone2;
    private String needtransaddress2;
    /**
     * Pages of public_pool_noscroll_viewpaper: the search page, plus the filter and sort bar
     * outside the search-only layout.
     */
    private ArrayList<View> mViews;
    private LinearLayout public_pool_ll_search;
    private LinearLayout public_pool_ll_screening;
    private LinearLayout public_pool_ll_sort;
    private ViewPager public_pool_noscroll_viewpaper;
    private Button bt_public_pool_search;
    private ImageView et_search_delete;
    private View view2;
    private View view1;
    FrameLayout public_pool_framelayout;
    TextView public_pool_framelayoutsplit;
    private String mPhone;
    private String mAddress;

    //表头数据
    private ArrayList<HashMap<String, Object>> listData_views;
    /**
     * Header data: listData_views holds the choices for Views_Adapter, listData_sortby1 every
     * filter category, listData_sortby2 the values of the category last tapped, and
     * listData_sortby1_changed the categories shown in the filter popup.
     */
    private ArrayList<HashMap<String, Object>> listData_sortby1;
    private ArrayList<HashMap<String, Object>> listData_sortby2;
    private ArrayList<HashMap<String, Object>> listData_sortby1_changed;
    //第一层数据源
    ArrayList<HashMap<String, Object>> listData_clue_public;
    ArrayList<HashMap<String, Object>> ArrayList_Properties;
    /**
     * Chosen filter values, one map each with dicPojoName (category), name, identif (value id) and
     * checked "yes". Change_checkedlist keeps each identif at most once, and PreGetData does not
     * clear it, so filters stay active across requests.
     */
    private ArrayList<HashMap<String, Object>> checkedlist;
    float textsize1;
    float textsize2;
    float textsize3;
    float textsize4;
    float textsizeplus;
    PopupWindow new_popwindow;
    XListView pop_top_sortlist1;
    XListView pop_top_sortlist2;
    /**
     * Ordered field descriptions built by PreWork; each map has "get" with the row key and, for
     * text and property keys, "isencry".
     */
    ArrayList<HashMap<String, Object>> needJson;
    private Button sort_clear;
    private Button sort_ok;
    private CharacterParser characterParser;
    private List<SortModel_cust> SourceDateList;
    PopupWindow sortpopupWindow;


    private SideBar sideBar;
    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinComparator1 pinyinComparator1;
    private Sort1_Adapter sort1_adapter;
    private Sort2_Adapter sort2_adapter;

    float chartsize1, charttextsize1;


    /**
     * Wires every widget of the screen; runs once from SendData, after the first request has been
     * started.
     */
    private void initView() {
        multiselectMap = new HashMap<String, String>();
        public_pool_framelayout = (FrameLayout) findViewById(R.id.public_pool_framelayout);
        public_pool_framelayoutsplit = (TextView) findViewById(R.id.public_pool_framelayoutsplit);
        clue_public_xListView = (XListView) findViewById(R.id.public_pool_xListView);
        // Pulls call onRefresh and onLoadMore through the listener set here.
        clue_public_xListView.setPullLoadEnable(true);
        clue_public_xListView.setPullRefreshEnable(true);
        clue_public_xListView.setXListViewListener(this);
        topview1_forward_p = (ImageView) findViewById(R.id.topview1_forward_p);
        TableRow ll01 = (TableRow) findViewById(R.id.ll01);
        ll_ok = (Button) findViewById(R.id.ll_ok);
        if (issecond) {
            public_pool_framelayoutsplit.setVisibility(View.GONE);
        }
        title = ((ListAllTitleTextView) findViewById(R.id.topview1_title_p));
        LayoutInflater inflater = LayoutInflater.from(this);
        if (issecond) {
            view2 = inflater.inflate(R.layout.clue_public_pool_view_item_search, null);
        } else {
            view2 = inflater.inflate(R.layout.clue_public_pool_view_item_search, null);
            view1 = inflater.inflate(R.layout.clue_public_pool_view_item, null);
        }
        // Popup contents are inflated once here and shared by every later SetScreen and SetSort
        // call.
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_topmenu_sort, null);
        convertView_sort = LayoutInflater.from(context).inflate(R.layout.pop_topmenu_sort1, null);
        public_pool_noscroll_viewpaper = (ViewPager) findViewById(R.id.public_pool_noscroll_viewpaper);
        if (issecond) {
            bt_public_pool_search = (Button) view2.findViewById(R.id.bt_public_pool_search);
            et_public_pool_search = (EditText) view2.findViewById(R.id.et_public_pool_search);
            et_search_delete = (ImageView) view2.findViewById(R.id.et_public_pool_clear);
            bt_public_pool_search.setVisibility(View.GONE);
        } else {
            bt_public_pool_search = (Button) view2.findViewById(R.id.bt_public_pool_search);
            et_public_pool_search = (EditText) view2.findViewById(R.id.et_public_pool_search);
            et_search_delete = (ImageView) view2.findViewById(R.id.et_public_pool_clear);
            bt_public_pool_search.setVisibility(View.VISIBLE);
            public_pool_ll_search = (LinearLayout) view1.findViewById(R.id.public_pool_ll_search);
            public_pool_ll_screening = (LinearLayout) view1.findViewById(R.id.public_pool_ll_screening);
            public_pool_ll_sort = (LinearLayout) view1.findViewById(R.id.public_pool_ll_sort);
        }
        et_public_pool_search.clearFocus();
        SourceDateList = new ArrayList<SortModel_cust>();
        characterParser = CharacterParser.getInstance();
        pinyinComparator1 = new PinyinComparator1();
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialog = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialog);
        // Jumps the list to the first row of the touched letter; -1 from getPositionForSection
        // means no row starts with it, so the list stays where it is.
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                int position = 0;
                //该字母首次出现的位置
                if (issecond) {
                    position = myadapterL2.getPositionForSection(s.charAt(0));
                } else {
                    position = myadapter2.getPositionForSection(s.charAt(0));
                }

                if (position != -1) {
                    clue_public_xListView.setSelection(position);
                }
            }

        });
        // Only lists that can be related to a record, as needChioceView decides, offer the
        // all/related choice.
        title.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (needChioceView() == true) {
                    showPopupWindow(title);
                }
            }
        });
        topview1_back_p = (Button) findViewById(R.id.topview1_back_p);
        topview1_back_p.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (issecond) {
                    finish();
                } else {
                    finish();
                }
            }
        });
        // Without the add menu the new-record screen opens for result selectNew with the
        // "isSelectNew" extra, so onActivityResult can return the new record as the pick.
        topview1_forward_p.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (needpopadd == true) {
                    showPopupWindow_more(v);
                } else {
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent(context, activitynew);
                    bundle.putString("from", "");
                    bundle.putString("moduleId", moduleId);
                    bundle.putString("relationModular", "");
                    bundle.putString("isSelectNew", "isSelectNew");
                    bundle.putString("get_functionname", get_functionname);
                    bundle.putString("get_infoname", get_infoname);
                    bundle.putString("get_moduletype", To);
                    intent.putExtras(getSpecialIntent(bundle));
                    startActivityForResult(intent, selectNew);
                    AppStackUtil.getInstance().addActivity(activity);
                }
            }
        });

        // Any text shows the cancel button; empty text hides it in the search-only layout and
        // keeps it shown otherwise, where the button also switches back to the bar page.
        et_public_pool_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
                if (et_public_pool_search.getText().length() != 0) {
                    if (issecond) {
                        bt_public_pool_search.setVisibility(View.VISIBLE);
                    } else {
                        bt_public_pool_search.setVisibility(View.VISIBLE);
                    }
                    bt_public_pool_search.setText("取消");
                } else {
                    if (issecond) {
                        bt_public_pool_search.setVisibility(View.GONE);
                    } else {
                        bt_public_pool_search.setVisibility(View.VISIBLE);
                    }
                    bt_public_pool_search.setText("取消");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The keyboard's search action, or Enter, stores the text as the search value and asks
        // again. canrequestnetwork is set false only after the request has started, blocking
        // further keyboard searches until SetAdapterData reopens them.
        et_public_pool_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    SearchValue = et_public_pool_search.getText().toString();
                    L.s("SearchValue is " + SearchValue);
                    PreGetData();
                    canrequestnetwork = false;
                    return true;
                }
                return false;
            }
        });
        bt_public_pool_search.setOnClickListener(this);
        if (!issecond) {
            public_pool_ll_search.setOnClickListener(this);
            public_pool_ll_screening.setOnClickListener(this);
            public_pool_ll_sort.setOnClickListener(this);
        }
        // With two pages the search page is 0 and the bar page 1.
        mViews = new ArrayList<View>();
        if (issecond) {
            mViews.add(view2);
        } else {
            mViews.add(view2);
            mViews.add(view1);
        }

        // Each page is one of the fixed views in mViews, added to and removed from the container
        // as the pager needs.
        PagerAdapter mPagerAdapter = new PagerAdapter() {

            @Override
            public int getCount() {
                return mViews.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {

                container.addView(mViews.get(position));
                return mViews.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(mViews.get(position));
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }
        };
        if (!needChioceView()) {
            title.setText(activity_name + "--全部");
        } else {
            title.setText(activity_name + "--关联");
        }

        public_pool_noscroll_viewpaper.setAdapter(mPagerAdapter);
        // Opens on the bar page; in the search-only layout there is one page, and ViewPager keeps
        // the index in range, showing the search page.
        public_pool_noscroll_viewpaper.setCurrentItem(1);
        // Clearing the box resets the search value and asks again for the same page.
        et_search_delete.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View v) {
                et_public_pool_search.setText("");
                SearchValue = "";
                PreGetData();
            }
        });
        // Returns the pick. A contact list with hasmoreresult sends the contact and its customer
        // with code 10079; every other case sends code 10080, after joining multi-select picks.
        // While needtransid1 is empty nothing is returned, only a "您还没有选择" (nothing chosen yet)
        // toast.
        ll_ok.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View v) {
                if (To.equals(getResources().getString(R.string.app_contact1)) && hasmoreresult) {
                    Intent intent = new Intent();
                    intent.putExtra("needtransid1", needtransid1);
                    intent.putExtra("needtransname1", needtransname1);
                    intent.putExtra("needtransid2", needtransid2);
                    intent.putExtra("needtransname2", needtransname2);
                    intent.putExtra("number", get_number);
                    intent.putExtra("To", To);
                    intent.putExtra("identification", identification);
                    intent.putExtra("type", get_type);
                    intent.putExtra("selLookupType", selLookupType);
                    String address = "";
                    String phone = "";

                    // Address and phone come from the shown row whose id field equals the pick;
                    // the customer half was stored earlier by getresult_handler.
                    HashMap<String, Object> getMapMsg = GetInfoById(needtransid1);
                    if (getMapMsg != null) {
                        if (getMapMsg.containsKey("address")) {
                            address = "" + getMapMsg.get("address");
                        }
                        if (getMapMsg.containsKey("phone")) {
                            phone = "" + getMapMsg.get("phone");
                        }
                    }
                    if (needtransid1.length() == 0) {
                        ToastUtil.showToast(context, "您还没有选择");

                    } else {
                        setResult(10079, connectedSelect(needtransid1, needtransname1, needtransid2, needtransname2, needtransaddress2, address, needtransphone2, phone));
                        activity.finish();
                    }
                } else {
                    if (selLookupType.equals("2")) {
                        needtransid1 = "";
                        needtransname1 = "";
                        // Ids and names are joined in the same loop over multiselectMap, so
                        // position k of one list matches position k of the other; the order
                        // follows the HashMap, not the order of picking. For {a1=Ann, b2=Bob} the
                        // ids become "a1,b2" and the names "Ann,Bob", or both reversed.
                        for (String key : multiselectMap.keySet()) {
                            needtransid1 = needtransid1 + key + ",";
                            needtransname1 = needtransname1 + multiselectMap.get(key) + ",";
                        }
                        // 去掉末尾的逗号，未选择时保持为空
                        if (needtransid1.length() > 0) {
                            needtransname1 = needtransname1.substring(0, needtransname1.length() - 1);
                            needtransid1 = needtransid1.substring(0, needtransid1.length() - 1);
                        }
                    }
                    // Only these modules carry address and phone into the result; when the lookup
                    // finds nothing, the values stay as set earlier, including by
                    // onActivityResult.
                    if (To.equals(getResources().getString(R.string.app_customer1))
                            || To.equals(getResources().getString(R.string.app_contact1))
                            || To.equals(getResources().getString(R.string.app_clue1))) {
                        HashMap<String, Object> getMapMsg = GetInfoById(needtransid1);
                        if (getMapMsg != null) {
                            if (getMapMsg.containsKey("address")) {
                                mAddress = "" + getMapMsg.get("address");
                            }
                            if (getMapMsg.containsKey("phone")) {
                                mPhone = "" + getMapMsg.get("phone");
                            }
                        }
                    }
                    if (needtransid1.length() == 0) {
                        ToastUtil.showToast(context, "您还没有选择");
                    } else {
                        setResult(10080, noConnectedSelect(needtransid1, needtransname1, mAddress, mPhone));
                        finish();
                    }
                }
            }
        });

        // The receiver registered here is unregistered in onDestroy; its onReceive is empty.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_DMEO_ADDDATA);
        if (mBroadcastReciver == null) {
            mBroadcastReciver = new ReceiveMessageBroadcastReciver();
        }
        //注册
        registerReceiver(mBroadcastReciver, filter);
    }

    /**
     * 给特定activity添加灵活属性
     *
     * @param bundle 基础bundle
     */
    private Bundle getSpecialIntent(Bundle bundle) {
        // 放点特殊Intent
        if (activitynew.equals(Activity_AssignmentManualNew.class)) {
            // Assignment and contract creation screens also get "mainTask" "1"; the same bundle is
            // returned.
            bundle.putString("mainTask", "1");
        } else if (activitynew.equals(Activity_ContractManualNew.class)) {
            bundle.putString("mainTask", "1");
        }
        return bundle;
    }

    /**
     * Builds the result for a contact with its customer: the *1 extras describe the contact and
     * the *2 extras the customer, with address1 and phone1 from the contact row and address2 and
     * phone2 from the customer lookup.
     */
    protected Intent connectedSelect(String needtransid1, String needtransname1, String needtransid2, String needtransname2, String needtransaddress2, String address, String needtransphone2, String phone) {
        Intent intent = new Intent();
        intent.putExtra("needtransid1", needtransid1);
        intent.putExtra("needtransname1", needtransname1);
        intent.putExtra("needtransid2", needtransid2);
        intent.putExtra("needtransname2", needtransname2);
        intent.putExtra("number", get_number);
        intent.putExtra("To", To);
        intent.putExtra("identification", identification);
        intent.putExtra("selLookupType", selLookupType);
        intent.putExtra("type", get_type);

        intent.putExtra("address2", needtransaddress2);
        intent.putExtra("address1", address);
        intent.putExtra("phone2", needtransphone2);
        intent.putExtra("phone1", phone);

        return intent;
    }

    /**
     * Builds the single-layer result; address and phone are added only for customer, contact and
     * clue lists.
     */
    protected Intent noConnectedSelect(String needtransid1, String needtransname1, String address1, String phone1) {
        Intent intent = new Intent();
        intent.putExtra("needtransid1", needtransid1);
        intent.putExtra("needtransname1", needtransname1);
        intent.putExtra("number", get_number);
        intent.putExtra("selLookupType", selLookupType);
        intent.putExtra("To", To);
        intent.putExtra("identification", identification);
        intent.putExtra("type", get_type);
        intent.putExtra("selLookupType", selLookupType);
        if (To.equals(getResources().getString(R.string.app_customer1))
                || To.equals(getResources().getString(R.string.app_contact1))
                || To.equals(getResources().getString(R.string.app_clue1))) {
            intent.putExtra("address", address1);
            intent.putExtra("phone", phone1);
        }
        return intent;
    }

    /**
     * 获取所有选中项的id
     */
    public String SelectAllChecked() {
        // Joins with commas the id field of every row whose "checked" is "true", for example
        // "12,15" for two checked rows; rows are created with "false". Any exception leaves the
        // ids gathered so far.
        String ids = "";
        try {
            if (listData_clue_public != null && listData_clue_public.size() > 0) {
                for (int i = 0; i < listData_clue_public.size(); i++) {
                    if (listData_clue_public.get(i).get("checked").equals("true")) {
                        if (ids.length() > 0) {
                            ids = ids + "," + listData_clue_public.get(i).get(dataid);
                        } else {
                            ids = "" + listData_clue_public.get(i).get(dataid);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return ids;
    }

    /**
     * 提交关联数据，仅在模块为活动时提交
     *
     * @param requestcommand 模块名称
     * @param relationDataIds 添加的id
     * @param auditOpinion 邀请状态
     */
    public void SubmitAllContents(String requestcommand, String relationDataIds, String auditOpinion) {
        // Saves the chosen ids as related data of record getdataid with the invite status, but
        // only when requestcommand is the activity module name and a user id is stored. The reply
        // goes to getsubmitresult, which reloads the list on code 200.
        org.json.JSONObject js = new JSONObject();
        try {
            SharedPreferences sp = context.getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
            String userid = sp.getString("userid", "");
            String username = sp.getString("username", "");
            if (!userid.equals("")) {
                if (requestcommand.equals(getResources().getString(R.string.app_activity1))) {
                    js.put("requestcommand", "activity_savereldatas");
                    js.put("requesttime", new BaihuiTimeChange().GetTimeBySP(context));
                    js.put("userId", userid);
                    js.put("id", getdataid);
                    js.put("relationDataIds", relationDataIds);
                    js.put("moduleType", To);
                    js.put("inviteStatus", auditOpinion);
                    XUtilsPost xupost = new XUtilsPost(context.getResources().getString(R.string.apiurllink), js, context, getsubmitresult, "加载数据...");
                    MyProgressDialog.getInstance().creatDialog(context, "获取数据中...", false, false);
                }

            } else {
                Toast.makeText(context, "未能获取当前用户信息", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(context, "错误信息：" + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    private class ReceiveMessageBroadcastReciver extends BroadcastReceiver {

        public ReceiveMessageBroadcastReciver() {

        }

        @Override
        public void onReceive(Context arg0, Intent intent) {
        }
    }

    /**
     * Unregisters the receiver from initView before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        // 注销
        if (mBroadcastReciver != null) {
            unregisterReceiver(mBroadcastReciver);
        }
        super.onDestroy();
    }

    public static final String ACTION_DMEO_ADDDATA = "getadddata";
    private ReceiveMessageBroadcastReciver mBroadcastReciver;

    /**
     * Bar buttons: search shows the search page, screening opens the filter popup and sort opens
     * the sort popup, each with its tab highlighted. The search button clears the text in the
     * search-only layout or goes back to the bar page, and in both cases drops the search value
     * and asks again.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.public_pool_ll_search) {
            public_pool_noscroll_viewpaper.setCurrentItem(0);
            public_pool_ll_search.setBackgroundResource(R.drawable.border_bgsort_untouch);
            public_pool_ll_screening.setBackgroundResource(R.drawable.border_bgsort_untouch);
            public_pool_ll_sort.setBackgroundResource(R.drawable.border_bgsort_untouch);
        } else if (id == R.id.public_pool_ll_screening) {
            SetScreen(v);
            public_pool_ll_search.setBackgroundResource(R.drawable.border_bgsort_untouch);
            public_pool_ll_screening.setBackgroundResource(R.drawable.border_bgsort_touch);
            public_pool_ll_sort.setBackgroundResource(R.drawable.border_bgsort_untouch);
        } else if (id == R.id.public_pool_ll_sort) {
            public_pool_ll_search.setBackgroundResource(R.drawable.border_bgsort_untouch);
            public_pool_ll_screening.setBackgroundResource(R.drawable.border_bgsort_untouch);
            public_pool_ll_sort.setBackgroundResource(R.drawable.border_bgsort_touch);
            SetSort(v);
        } else if (id == R.id.bt_public_pool_search) {
            if (issecond) {
                et_public_pool_search.setText("");
                bt_public_pool_search.setVisibility(View.GONE);
            } else {
                public_pool_noscroll_viewpaper.setCurrentItem(1);
            }
            SearchValue = "";

            PreGetData();
        }
    }

    /**
     * Linear scan of checkedlist comparing identif as text; true when any entry matches.
     */
    public boolean Checkedlist_Has_Item(String id) {
        boolean rnt = false;
        if (!checkedlist.isEmpty()) {
            for (int i = 0; i < checkedlist.size(); i++) {
                if (id.equals("" + checkedlist.get(i).get("identif"))) {
                    rnt = true;
                }
            }
        }
        return rnt;
    }

    /**
     * Toggles one filter value: an existing entry with the same identif is removed and its status
     * remembered, and the value is added back as "yes" unless it was "yes", in which case it stays
     * removed. Tapping id "7" once adds it, tapping again removes it.
     */
    public void Change_checkedlist(String dicPojoName, String dicValues, String id) {
        String oldstatus = "";
        if (checkedlist != null) {
            for (int i = 0; i < checkedlist.size(); i++) {
                if (id.equals("" + checkedlist.get(i).get("identif"))) {
                    oldstatus = "" + checkedlist.get(i).get("checked");
                    checkedlist.remove(checkedlist.get(i));
                }
            }
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("dicPojoName", dicPojoName);
            map.put("name", dicValues);
            map.put("identif", id);

            if (oldstatus.equals("no")) {
                map.put("checked", "yes");
                checkedlist.add(map);
            } else {
                if (oldstatus.equals("yes")) {

                } else {
                    map.put("checked", "yes");
                    checkedlist.add(map);
                }
            }


            if (!checkedlist.isEmpty()) {
                for (int j = 0; j < checkedlist.size(); j++) {
                    L.s(checkedlist.get(j).get("identif") + "");
                }
            }

        }
    }

    class ViewsHolder1 {
        public TextView pop_topmenu_order_tv1;
        public LinearLayout pop_topmenu_order_ll1;
        public ImageView pop_topmenu_order_iv1;
    }

    /**
     * Lists the views from listData_views. A tap puts the view name in the title and sends its id
     * as lastviewid; "101" and "102" are the "全部" and "关联" entries getpredatalist adds, and they
     * also switch selectmode to 1 or 2 before the new request.
     */
    public class Views_Adapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public Views_Adapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return listData_views.size();
        }

        @Override
        public Object getItem(int position) {
            return listData_views.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertview, ViewGroup arg2) {
            ViewsHolder1 holder;

            if (convertview != null && convertview.getTag() != null) {
                holder = (ViewsHolder1) convertview.getTag();
            } else {
                holder = new ViewsHolder1();
                convertview = mInflater.inflate(R.layout.item_pop_topmenu_apply, null);
                holder.pop_topmenu_order_tv1 = (TextView) convertview.findViewById(R.id.pop_topmenu_order_tv1);
                holder.pop_topmenu_order_ll1 = (LinearLayout) convertview.findViewById(R.id.pop_topmenu_order_ll1);
                convertview.setTag(holder);
            }
            String viewid = "" + listData_views.get(position).get("viewId");
            holder.pop_topmenu_order_tv1.setText("" + listData_views.get(position).get("viewName"));
            convertview.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    title.setText(activity_name + "--" + listData_views.get(position).get("viewName"));
                    lastviewid = "" + listData_views.get(position).get("viewId");
                    if (lastviewid.equals("101")) {
                        selectmode = 1;
                    }
                    if (lastviewid.equals("102")) {
                        selectmode = 2;
                    }
                    PreGetData();
                    if (titlepopupWindow.isShowing()) {
                        titlepopupWindow.dismiss();
                    }
                }
            });
            return convertview;
        }

    }

    class ViewsHolder_sort1 {
        public TextView pop_topmenu_order_tv1;
        public ImageView pop_topmenu_order_iv1;
    }

    /**
     * Lists the filter categories shown in the popup. "checked" "true" highlights a row for one
     * drawing only, because getView sets it back to "false" at once.
     */
    public class Sort1_Adapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public Sort1_Adapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return listData_sortby1_changed.size();
        }

        @Override
        public Object getItem(int position) {
            return listData_sortby1_changed.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertview, ViewGroup arg2) {
            ViewsHolder_sort1 holder;

            if (convertview != null && convertview.getTag() != null) {
                holder = (ViewsHolder_sort1) convertview.getTag();
            } else {
                holder = new ViewsHolder_sort1();
                convertview = mInflater.inflate(R.layout.item_pop_topmenu_sort, null);
                holder.pop_topmenu_order_tv1 = (TextView) convertview.findViewById(R.id.pop_topmenu_order_tv1);
                holder.pop_topmenu_order_iv1 = (ImageView) convertview.findViewById(R.id.pop_topmenu_order_iv1);
                convertview.setTag(holder);
            }
            holder.pop_topmenu_order_iv1.setVisibility(View.GONE);
            holder.pop_topmenu_order_tv1.setText("" + listData_sortby1_changed.get(position).get("dicName"));
            final String tag = "" + listData_sortby1_changed.get(position).get("dicPojoName");
            final String viewid = "" + listData_sortby1_changed.get(position).get("id");
            final String dicValues = "" + listData_sortby1_changed.get(position).get("dicValues");//取出属性

            if (("" + listData_sortby1_changed.get(position).get("checked")).equals("true")) {
                holder.pop_topmenu_order_tv1.setBackgroundResource(R.drawable.border_bgsort_touch);
            } else {
                holder.pop_topmenu_order_tv1.setBackgroundResource(R.drawable.border_bgsort_untouch);
            }
            listData_sortby1_changed.get(position).remove("checked");
            listData_sortby1_changed.get(position).put("checked", "false");


            convertview.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View v) {
                    // The add-filter entry opens the category editor with request 1514; any other
                    // category is highlighted and its dicValues text is parsed into
                    // listData_sortby2, each value tagged with the category's dicPojoName as
                    // groupname.
                    if (("" + listData_sortby1_changed.get(position).get("dicName")).equals("添加筛选")) {
                        Intent intent = new Intent(context, activity_sortcustom);
                        intent.putExtra("function", function);//输入客户、联系人等
                        startActivityForResult(intent, 1514);

                    } else {
                        listData_sortby1_changed.get(position).remove("checked");
                        listData_sortby1_changed.get(position).put("checked", "true");
                        // A new adapter redraws every row, so only the tapped row shows
                        // highlighted.
                        sort1_adapter = new Sort1_Adapter(context);
                        pop_top_sortlist1.setAdapter(sort1_adapter);
                        sort1_adapter.notifyDataSetChanged();
                        listData_sortby2 = new ArrayList<HashMap<String, Object>>();
                        // A category without dicValues stores the text "null", which fails to
                        // parse as an array, so the right-hand adapter is not rebuilt.
                        if (dicValues.equals("")) {
                            //do nothing

                        } else {
                            try {
                                JSONArray tval = new JSONArray(dicValues);
                                if (tval.length() == 0) {
                                    //do nothing
                                } else {
                                    for (int i = 0; i < tval.length(); i++) {
                                        JSONObject sj = tval.getJSONObject(i);
                                        String dicvalue = "";
                                        String dicid = "";
                                        if (sj.has("name")) {
                                            dicvalue = sj.getString("name");
                                        }
                                        if (sj.has("id")) {
                                            dicid = sj.getString("id");
                                        }
                                        HashMap<String, Object> map = new HashMap<String, Object>();
                                        map.put("groupname", tag);
                                        map.put("name", dicvalue);
                                        map.put("identif", dicid);
                                        map.put("checked", "no");
                                        listData_sortby2.add(map);
                                    }
                                }
                                sort2_adapter = new Sort2_Adapter(context);
                                pop_top_sortlist2.setAdapter(sort2_adapter);
                                sort2_adapter.notifyDataSetChanged();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
            return convertview;
        }

    }

    class ViewsHolder_sort2 {
        public TextView pop_topmenu_order_tv1;
        public ImageView pop_topmenu_order_iv1;
    }

    /**
     * Lists the values of the tapped category, marked when Checkedlist_Has_Item finds their id. A
     * tap toggles the value through Change_checkedlist and rebuilds the adapter so every row
     * re-reads its state.
     */
    public class Sort2_Adapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public Sort2_Adapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return listData_sortby2.size();
        }

        @Override
        public Object getItem(int position) {
            return listData_sortby2.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertview, ViewGroup arg2) {
            ViewsHolder_sort2 holder;


            if (convertview != null && convertview.getTag() != null) {
                holder = (ViewsHolder_sort2) convertview.getTag();
            } else {
                holder = new ViewsHolder_sort2();
                convertview = mInflater.inflate(R.layout.item_pop_topmenu_sort, null);
                holder.pop_topmenu_order_tv1 = (TextView) convertview.findViewById(R.id.pop_topmenu_order_tv1);
                holder.pop_topmenu_order_iv1 = (ImageView) convertview.findViewById(R.id.pop_topmenu_order_iv1);
                convertview.setTag(holder);
            }

            final String id = "" + listData_sortby2.get(position).get("identif");
            if (Checkedlist_Has_Item(id)) {
                holder.pop_topmenu_order_tv1.setText("" + listData_sortby2.get(position).get("name"));
                holder.pop_topmenu_order_tv1.setBackgroundResource(R.drawable.border_bgsort_touch);
                holder.pop_topmenu_order_iv1.setImageResource(R.drawable.de_ui_friend_checkbox_hover);
            } else {
                holder.pop_topmenu_order_tv1.setText("" + listData_sortby2.get(position).get("name"));
                holder.pop_topmenu_order_tv1.setBackgroundResource(R.drawable.border_bgsort_untouch);
                holder.pop_topmenu_order_iv1.setImageResource(R.drawable.de_ui_friend_checkbox);
            }

            convertview.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View v) {
                    Change_checkedlist("" + listData_sortby2.get(position).get("groupname"), "" + listData_sortby2.get(position).get("name"), "" + listData_sortby2.get(position).get("identif"));
                    sort2_adapter = new Sort2_Adapter(context);
                    pop_top_sortlist2.setAdapter(sort2_adapter);
                    sort2_adapter.notifyDataSetChanged();
                }
            });
            return convertview;
        }

    }

    /**
     * 获取联系人绑定的客户id
     */
    protected void getConnectedData(String id) {
        // Asks the server for the customer linked to the contact id, with a 10 second timeout;
        // getresult_handler stores the customer fields and, for a newly created contact, finishes
        // with both layers. Nothing is sent when no user id is stored.
        org.json.JSONObject js = new JSONObject();
        try {
            SharedPreferences sp = context.getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
            String userid = sp.getString("userid", "");
            String username = sp.getString("username", "");
            if (!userid.equals("")) {
                js.put("requestcommand", "sys_getcustsbycontact");
                js.put("requesttime", new BaihuiTimeChange().GetTimeBySP(context));
                js.put("userId", userid);
                js.put("id", id);
                XUtilsPost xupost = new XUtilsPost(context.getResources().getString(R.string.apiurllink), js, context, getresult_handler, "加载数据...");
                MyProgressDialog.getInstance().creatDialog(context, "获取数据中...", false, false);
                myhandler.postDelayed(runnable, 10000);
            } else {
                Toast.makeText(context, "未能获取当前用户信息", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(context, "错误信息：" + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Finds the row whose id field equals id and copies its address and phone. If several rows
     * match the last wins, and with no match the map is empty, never null.
     */
    public HashMap<String, Object> GetInfoById(String id) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        if (listData_clue_public != null && listData_clue_public.size() > 0) {
            for (int i = 0; i < listData_clue_public.size(); i++) {
                if (("" + listData_clue_public.get(i).get(dataid)).equals(id)) {
                    if (To.equals(getResources().getString(R.string.app_customer1))) {
                        map.put("address", "" + listData_clue_public.get(i).get("address"));
                        map.put("phone", "" + listData_clue_public.get(i).get("phone"));
                    }
                    if (To.equals(getResources().getString(R.string.app_contact1))
                            || To.equals(getResources().getString(R.string.app_clue1))) {
                        map.put("address", "" + listData_clue_public.get(i).get("address"));
                        map.put("phone", "" + listData_clue_public.get(i).get("mobilePhone"));
                    }
                }
            }
        }
        return map;
    }

    /**
     * Reads a key as text, with the org.json conversion of non-string values; returns the default
     * when the key is missing or cannot be read.
     */
    public String JsonHasValue(JSONObject json, String title1, String value) {
        if (json.has(title1)) {
            try {
                return json.getString(title1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            return value;
        }
        return value;
    }

    public boolean JsonhavetheValue(JSONObject json, String title1) {
        if (json.has(title1)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A new or changed record flagged in BaseApplication reloads the list each time the screen
     * comes back.
     */
    @Override
    protected void onResume() {
        if (BaseApplication.isNewOrchanged) {
            PreGetData();
        }

        super.onResume();
    }

    /**
     * Opens the sort popup over the shared convertView_sort with the active sort highlighted. Sort
     * by name and sort by created time both request with "createdTime" and differ only in nowsort;
     * sort by modified time uses "modifiedTime". Tapping outside the buttons closes the popup.
     */
    public void SetSort(View view) {
        sortpopupWindow = new PopupWindow(convertView_sort, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, true);
        sortpopupWindow.setTouchable(true);
        sortpopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        Button bt_sortbyname = (Button) convertView_sort.findViewById(R.id.bt_sortbyname);
        Button bt_sortbycreate = (Button) convertView_sort.findViewById(R.id.bt_sortbycreate);
        Button bt_sortbymodify = (Button) convertView_sort.findViewById(R.id.bt_sortbymodify);
        LinearLayout pop_non_view = (LinearLayout) convertView_sort.findViewById(R.id.pop_non_view);

        if (sortadapter_name.equals("visit")) {
            bt_sortbyname.setVisibility(View.GONE);
        }
        pop_non_view.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View v) {
                if (sortpopupWindow.isShowing()) {
                    sortpopupWindow.dismiss();
                }
            }
        });
        if (nowsort == 1) {
            bt_sortbyname.setBackgroundResource(R.drawable.border_bgsort_touch);
            bt_sortbycreate.setBackgroundResource(R.drawable.border_bgsort_untouch);
            bt_sortbymodify.setBackgroundResource(R.drawable.border_bgsort_untouch);
        } else if (nowsort == 2) {
            bt_sortbyname.setBackgroundResource(R.drawable.border_bgsort_untouch);
            bt_sortbycreate.setBackgroundResource(R.drawable.border_bgsort_touch);
            bt_sortbymodify.setBackgroundResource(R.drawable.border_bgsort_untouch);
        } else if (nowsort == 3) {
            bt_sortbyname.setBackgroundResource(R.drawable.border_bgsort_untouch);
            bt_sortbycreate.setBackgroundResource(R.drawable.border_bgsort_untouch);
            bt_sortbymodify.setBackgroundResource(R.drawable.border_bgsort_touch);
        } else {
            bt_sortbyname.setBackgroundResource(R.drawable.border_bgsort_untouch);
            bt_sortbycreate.setBackgroundResource(R.drawable.border_bgsort_untouch);
            bt_sortbymodify.setBackgroundResource(R.drawable.border_bgsort_untouch);
        }
        bt_sortbyname.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                nowsort = 1;
                bt_sortbyname.setBackgroundResource(R.drawable.border_bgsort_touch);
                bt_sortbycreate.setBackgroundResource(R.drawable.border_bgsort_untouch);
                bt_sortbymodify.setBackgroundResource(R.drawable.border_bgsort_untouch);
                GetDataByCreateTime();
                if (sortpopupWindow.isShowing()) {
                    sortpopupWindow.dismiss();
                }
            }
        });
        bt_sortbycreate.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View v) {
                nowsort = 2;
                bt_sortbyname.setBackgroundResource(R.drawable.border_bgsort_untouch);
                bt_sortbycreate.setBackgroundResource(R.drawable.border_bgsort_touch);
                bt_sortbymodify.setBackgroundResource(R.drawable.border_bgsort_untouch);
                GetDataByCreateTime();
                if (sortpopupWindow.isShowing()) {
                    sortpopupWindow.dismiss();
                }
            }
        });
        bt_sortbymodify.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View v) {
                nowsort = 3;
                bt_sortbyname.setBackgroundResource(R.drawable.border_bgsort_untouch);
                bt_sortbycreate.setBackgroundResource(R.drawable.border_bgsort_untouch);
                bt_sortbymodify.setBackgroundResource(R.drawable.border_bgsort_touch);
                GetDataByModifiedTime();
                if (sortpopupWindow.isShowing()) {
                    sortpopupWindow.dismiss();
                }
            }
        });
        sortpopupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.none_color));
        sortpopupWindow.showAsDropDown(view);
        sortpopupWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                //popup消失的事件
                public_pool_ll_search.setBackgroundResource(R.drawable.border_bgsort_untouch);
                // SetSort is reached only from the sort tab, which exists only outside the
                // search-only layout, so these views are set here.
                public_pool_ll_screening.setBackgroundResource(R.drawable.border_bgsort_untouch);
                public_pool_ll_sort.setBackgroundResource(R.drawable.border_bgsort_untouch);
            }
        });
    }

    /**
     * Requests with the created-time sort key and the current filters, then empties the buffers
     * for the reply.
     */
    public void GetDataByCreateTime() {
        new ListPreGetData(context, getpredatalist, sha_listtemplateVer, list_function, "createdTime", lastviewid, SetCheckedJsonArray(), SearchValue, page, myhandler, runnable, moduleId, function, getdataid, "1", "");
        listData_views = new ArrayList<HashMap<String, Object>>();
        listData_sortby1 = new ArrayList<HashMap<String, Object>>();
        listData_sortby2 = new ArrayList<HashMap<String, Object>>();
        listData_sortby1_changed = new ArrayList<HashMap<String, Object>>();
        listData_clue_public = new ArrayList<HashMap<String, Object>>();
    }

    /**
     * Same as GetDataByCreateTime but sorted by "modifiedTime".
     */
    public void GetDataByModifiedTime() {
        new ListPreGetData(context, getpredatalist, sha_listtemplateVer, list_function, "modifiedTime", lastviewid, SetCheckedJsonArray(), SearchValue, page, myhandler, runnable, moduleId, function, getdataid, "1", "");
        listData_views = new ArrayList<HashMap<String, Object>>();
        listData_sortby1 = new ArrayList<HashMap<String, Object>>();
        listData_sortby2 = new ArrayList<HashMap<String, Object>>();
        listData_sortby1_changed = new ArrayList<HashMap<String, Object>>();
        listData_clue_public = new ArrayList<HashMap<String, Object>>();
    }

    /**
     * Groups the checked filter values by category, in listData_sortby1 order, for the request.
     * With checked status 3, status 5 and level A it returns
     * [{"dicPojoName":"status","dicValues":["3","5"]},{"dicPojoName":"level","dicValues":["A"]}].
     * Values whose category is not in listData_sortby1 are left out, and null, not an empty array,
     * is returned when nothing is checked.
     */
    public JSONArray SetCheckedJsonArray() {
        JSONArray retArray = new JSONArray();
        if (!checkedlist.isEmpty()) {
            for (int i = 0; i < listData_sortby1.size(); i++) {
                String sortby1 = "" + listData_sortby1.get(i).get("dicPojoName");
                boolean canRnt = false;
                JSONObject retObject = new JSONObject();
                JSONArray dicvalue = new JSONArray();
                for (int j = 0; j < checkedlist.size(); j++) {
                    String sortby2 = "" + checkedlist.get(j).get("dicPojoName");
                    if (sortby2.equals(sortby1)) {
                        dicvalue.put("" + checkedlist.get(j).get("identif"));
                        canRnt = true;
                    }
                }
                if (canRnt == true) {
                    try {
                        retObject.put("dicPojoName", sortby1);
                        retObject.put("dicValues", dicvalue);
                        canRnt = true;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        canRnt = false;
                    }
                }
                if (canRnt == true) {
                    retArray.put(retObject);
                }
            }
        } else {
            retArray = null;
        }
        return retArray;
    }

    /**
     * Gives each row a "SortLetters" group letter from the first character of getSelling on its
     * title, then sorts with pinyinComparator1 and hands the list to SetAdapterData. If getSelling
     * returns "zhangsan" the letter is "Z"; an empty result or a non-letter such as a digit gives
     * "#". The maps are the same objects as in listData_clue_public, so those rows gain the letter
     * too.
     */
    public void SortTheList(ArrayList<HashMap<String, Object>> list) {
        L.s("开始排序");
        ArrayList sortedList = new ArrayList<>();
        String[] titles = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            titles[i] = list.get(i).get("title").toString();
        }
        for (int i = 0; i < titles.length; i++) {
            // 取标题拼音首字母作为分组字母
            String pinyin = characterParser.getSelling(titles[i]);
            String sortString;
            if (pinyin.length() != 0) {
                sortString = pinyin.substring(0, 1).toUpperCase();
            } else {
                sortString = "#";
            }
            HashMap<String, Object> map = list.get(i);
            if (sortString.matches("[A-Z]")) {
                map.put("SortLetters", sortString.toUpperCase());
            } else {
                map.put("SortLetters", "#");
            }
            sortedList.add(map);
        }
        Collections.sort(sortedList, pinyinComparator1);
        SetAdapterData(sortedList);
    }

    public void SetAdapterData(ArrayList<HashMap<String, Object>> list) {
        L.s("开始装载");
        // The three branches pass the same arguments; when none matches, the previous adapter
        // stays. needrefreshstate goes to the adapter, and its cases 7 and 8 record the picks.
        if (pm_phone && pm_message) {
            myadapterL2 = new SortAdapter_ListSelector(activity, function, needrefreshstate, sortadapter_name, dataid,
                    mobilephone, context, list, img_url, titlename, properties, operations, list_rows, textsize2,
                    textsize1, textsize4, moduleId);
        }
        if (!pm_phone && !pm_message && !pm_claim && !pm_visit) {
            myadapterL2 = new SortAdapter_ListSelector(activity, function, needrefreshstate, sortadapter_name, dataid,
                    mobilephone, context, list, img_url, titlename, properties, operations, list_rows, textsize2,
                    textsize1, textsize4, moduleId);
        }
        if (pm_claim) {
            myadapterL2 = new SortAdapter_ListSelector(activity, function, needrefreshstate, sortadapter_name, dataid,
                    mobilephone, context, list, img_url, titlename, properties, operations, list_rows, textsize2,
                    textsize1, textsize4, moduleId);
        }
        if (selLookupType.equals("2") && myadapterL2 != null) {
            myadapterL2.setMultiselect(true);
        }
        if (myadapterL2 != null) {
            clue_public_xListView.setAdapter(myadapterL2);
            myadapterL2.notifyDataSetChanged();
        }
        // Ends the pull animations of the list and reopens keyboard searches.
        clue_public_xListView.stopRefresh();
        clue_public_xListView.stopLoadMore();
        canrequestnetwork = true;
    }

    /**
     * Pull-to-refresh starts again from page 1.
     */
    @Override
    public void onRefresh() {
        page = 1;
        PreGetData();
    }

    @Override
    public void onLoadMore() {
        // page holds the reply's currentPage. With page 3 of 3 this shows the no-more-data toast;
        // otherwise the next page is requested, and since GetListData rebuilds the rows from the
        // reply alone, its rows replace the shown ones.
        if (page + 1 > totalpage) {
            Toast.makeText(context, "已经没有更多数据了", Toast.LENGTH_SHORT).show();
            clue_public_xListView.stopLoadMore();
        } else {
            page = page + 1;
            PreGetData();
        }
    }

    /**
     * Text form of the shareOperation1 value for key, or "" when there is no map or no such key.
     */
    public String ListItemPermission(String key) {
        if (JASO != null && JASO.containsKey(key)) {
            return "" + JASO.get(key);
        } else {
            return "";
        }
    }

    /**
     * True when the stored functionlist has an entry for this moduleId that carries
     * "headoperations"; no list, no match or a parse error gives false.
     */
    public boolean DealwithFunction() {
        boolean needview = false;
        SharedPreferences sp = getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
        String functionlist = sp.getString("functionlist", "");
        L.s("functionlist is " + functionlist);
        if (!functionlist.equals("")) {
            try {
                JSONArray function0 = new JSONArray(functionlist);
                for (int i = 0; i < function0.length(); i++) {
                    JSONObject fj = function0.getJSONObject(i);
                    if (fj.has("moduleId") && fj.getString("moduleId").equals(moduleId)) {
                        if (fj.has("headoperations")) {
                            return true;
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return needview;
    }

    /**
     * True when any module in the stored functionlist, not only this one, has a list operation
     * with identif "view".
     */
    public boolean canview() {
        boolean rnt = false;
        SharedPreferences sp = getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
        String functionlist = sp.getString("functionlist", "");

        if (!functionlist.equals("")) {
            try {
                JSONArray function0 = new JSONArray(functionlist);
                for (int i = 0; i < function0.length(); i++) {
                    JSONObject fj = function0.getJSONObject(i);
                    if (fj.has("listoperations")) {
                        JSONArray onp = fj.getJSONArray("listoperations");
                        for (int j = 0; j < onp.length(); j++) {
                            JSONObject jo = onp.getJSONObject(j);
                            if (jo.has("identif")) {
                                if (jo.getString("identif").equals("view")) {
                                    rnt = true;
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return rnt;
    }

    private boolean hasCustomer;
    private String selLookupType;

    /**
     * Shows a dialog listing the strings, ticks the one equal after trimming to tagname2's text,
     * and writes the tapped string into tagname2 before closing.
     */
    private void showListView(final ArrayList<String> optionParasIdentityMap2, String value, final TextView tagname2) {

        //弹窗部分
        MyDialog.Builder builder = new MyDialog.Builder(context);
        final MyDialog myDialog = builder.create(1);
        builder.getDelete().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        builder.setAdpter(new BaseAdapter() {
            @Override
            public View getView(final int index, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.public_select_item, null);
                }
                TextView title = (TextView) convertView.findViewById(R.id.title);
                title.setText(optionParasIdentityMap2.get(index));
                ImageView is_choice = (ImageView) convertView.findViewById(R.id.is_choice);
                if (tagname2.getText().toString().trim().equals(optionParasIdentityMap2.get(index).toString().trim())) {
                    is_choice.setVisibility(View.VISIBLE);
                } else {
                    is_choice.setVisibility(View.GONE);
                }
                title.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tagname2.setText(optionParasIdentityMap2.get(index));
                        myDialog.dismiss();
                    }
                });
                return convertView;
            }

            @Override
            public Object getItem(int position) {
                return optionParasIdentityMap2.get(position);
            }

            @Override
            public int getCount() {
                return optionParasIdentityMap2.size();
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }
        });
        myDialog.show();
    }

    Button ll_ok;
    boolean hasmoreresult = false;
    /**
     * 1 asks for all rows, 2 for rows related to getdataid; set in onCreate, by Views_Adapter, by
     * showPopupWindow and by the empty-result fallback in GetListData.
     */
    int selectmode = 1;

    /**
     * Returns the moduleId of the functionlist entry whose modulePort equals name, the last match
     * winning. Every entry needs moduleId, moduleName, modulePort and moduleUrl; otherwise the
     * scan stops there and returns what it found so far.
     */
    public String GetFuncyionIDByName(String name) {
        String retid = "";
        SharedPreferences spNotification = getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
        String functionlist = spNotification.getString("functionlist", "");
        if (!functionlist.equals("")) {
            try {
                ArrayList<String> retlist = new ArrayList<String>();
                JSONArray js = new JSONArray(functionlist);
                for (int j = 0; j < js.length(); j++) {
                    JSONObject js1 = js.getJSONObject(j);
                    String moduleId = js1.getString("moduleId");
                    String moduleName = js1.getString("moduleName");
                    String modulePort = js1.getString("modulePort");
                    String moduleUrl = js1.getString("moduleUrl");
                    if (modulePort.equals(name)) {
                        retid = moduleId;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return retid;
    }

    /**
     * Reverse of GetFuncyionIDByName: returns the modulePort for a moduleId, with the same key and
     * last-match rules.
     */
    public String GetFuncyionNameByID(String id) {
        String retname = "";
        SharedPreferences spNotification = getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
        String functionlist = spNotification.getString("functionlist", "");
        if (!functionlist.equals("")) {
            try {
                ArrayList<String> retlist = new ArrayList<String>();
                JSONArray js = new JSONArray(functionlist);
                for (int j = 0; j < js.length(); j++) {
                    JSONObject js1 = js.getJSONObject(j);
                    String moduleId = js1.getString("moduleId");
                    String moduleName = js1.getString("moduleName");
                    String modulePort = js1.getString("modulePort");
                    String moduleUrl = js1.getString("moduleUrl");
                    if (moduleId.equals(id)) {
                        retname = modulePort;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return retname;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without data, such as from a screen closed without answering, is ignored.
        if (data == null) {
            return;
        }

        // A record created from this screen is returned as the pick at once for single selection;
        // for a contact with hasmoreresult the customer lookup runs first and getresult_handler
        // finishes because isSelectNew is set. Multi-select ignores the new record.
        if (requestCode == selectNew) {
            if (!selLookupType.equals("2")) {
                Bundle bundle = data.getExtras();
                String mId = "";
                String mName = "";
                if (bundle.containsKey("mId")) {
                    mId = bundle.getString("mId");
                }
                if (bundle.containsKey("mName")) {
                    mName = bundle.getString("mName");
                }
                mAddress = "";
                mPhone = "";
                if (bundle.containsKey("mAddress")) {
                    mAddress = bundle.getString("mAddress");
                }
                if (bundle.containsKey("mPhone")) {
                    mPhone = bundle.getString("mPhone");
                }
                needtransid1 = mId;
                needtransname1 = mName;
                if (To.equals(getResources().getString(R.string.app_contact1))) {
                    if (hasmoreresult == true) {
                        //获取第二层id
                        isSelectNew = true;
                        getConnectedData(needtransid1);
                    } else {
                        setResult(10080, noConnectedSelect(mId, mName, mAddress, mPhone));
                        finish();
                    }
                } else {
                    setResult(10080, noConnectedSelect(mId, mName, mAddress, mPhone));
                    finish();
                }
            }
        }
        // A result code of 1514 with "refresh" true rebuilds the shown categories from the cached
        // custom list and redraws the left list of the filter popup.
        if (resultCode == 1514) {
            Bundle extras11 = data.getExtras();
            boolean refresh1 = extras11.getBoolean("refresh");
            if (refresh1 == true) {
                listData_sortby1_changed = new ArrayList<HashMap<String, Object>>();
                SharedPreferences sp = getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
                String UserId = sp.getString("username", "");
                String userid = sp.getString("userid", "");
                String get_listScreen_custom = sp.getString(sha_listScreen_custom + userid, "");
                if (!get_listScreen_custom.equals("")) {
                    try {
                        listScreen = new JSONArray(get_listScreen_custom);
                        InitTopScreensCustom(listScreen);
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                }
                sort1_adapter = new Sort1_Adapter(context);
                pop_top_sortlist1.setAdapter(sort1_adapter);
                sort1_adapter.notifyDataSetChanged();


            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * View id sent with every request; "0" until a view is picked, or "view_assignment_prw" for
     * assignments.
     */
    private String lastviewid = "0";
    String To = "";
    String firstvalue = "";
    /**
     * 1-based page of the last request, overwritten by the reply's currentPage.
     */
    private int page = 1;
    private String SearchValue = "";
    /**
     * Request code for the new-record screen opened by the forward button.
     */
    private static final int selectNew = 10001;
    private static final int SelectSort = 1514;
    private boolean isSelectNew = false;//解决新建两个弹窗问题
    /**
     * Multi-select picks, id to name; created in initView and changed only by needrefreshstate
     * case 8.
     */
    private HashMap<String, String> multiselectMap;

    /**
     * Main-thread Handler that carries the timeout runnable and is passed to every ListPreGetData.
     */
    private Handler myhandler = new Handler();
    /**
     * Message 1 carrying "close" sets centerbuttonstatus false; other texts and codes are ignored.
     */
    Handler centerbutton = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                case 1:
                    String status = msg.obj.toString();
                    if (status.equals("close")) {
                        centerbuttonstatus = false;
                    } else {

                    }
                    break;

                default:
                    break;
            }
        }
    };


    /**
     * Receives picks from the list adapter. Case 7 takes "id@name" as the single pick, ignoring
     * text that does not split into exactly two parts, such as a name containing "@", and for a
     * contact with hasmoreresult fetches its customer. Case 8 toggles a multi-select pick:
     * "a1@Ann" adds a1 if absent, while "a1@" splits to just "a1", so the empty name removes a1
     * when present.
     */
    @SuppressLint("HandlerLeak")
    Handler needrefreshstate = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 5://触发1级列表修改
                    String message = msg.obj.toString();
                    if (message.equals("update")) {

                    }
                    break;
                case 6:
                    HashMap<String, Object> reinfo = new HashMap<String, Object>();
                    reinfo = (HashMap<String, Object>) msg.obj;
                    break;
                case 7:
                    String[] mess = msg.obj.toString().split("@");
                    if (mess.length != 2) {
                        return;
                    }
                    needtransid1 = mess[0];
                    needtransname1 = mess[1];
                    if (To.equals(getResources().getString(R.string.app_contact1))) {
                        if (hasmoreresult == true) {
                            //获取第二层id
                            getConnectedData(needtransid1);
                        }
                    }
                    break;
                case 8:
                    String[] messList = msg.obj.toString().split("@");

                    String mCId = messList[0];
                    String mCName = "";
                    if (messList.length != 1) {
                        mCName = messList[1];
                    }
                    if (mCName.length() == 0 && mCId.length() != 0 && multiselectMap != null
                            && multiselectMap.containsKey(mCId)) {
                        multiselectMap.remove(mCId);
                        break;
                    }
                    if (multiselectMap != null) {
                        if (!multiselectMap.containsKey(mCId)) {
                            multiselectMap.put(mCId, mCName);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Handles the reply to getConnectedData: what 2 closes the dialog, cancels the timeout and, on
     * code "200", stores the customer's id, name, address and phone for ll_ok. Other codes show
     * the server message and pass the code to ReturnLogin; an empty reply shows a toast.
     */
    Handler getresult_handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:

                    try {
                        MyProgressDialog.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    myhandler.removeCallbacks(runnable);
                    SharedPreferences sp = getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
                    String UserId = sp.getString("username", "");
                    String userid = sp.getString("userid", "");
                    SharedPreferences.Editor editor = sp.edit();
                    if (!msg.obj.toString().equals("")) {
                        try {
                            JSONObject js = new JSONObject(msg.obj.toString());
                            String code = "";
                            if (js.has("code")) {
                                code = js.getString("code");
                            }
                            if (code.equals("200")) {
                                if (js.has("data")) {
                                    JSONObject jsonObject = js.getJSONObject("data");
                                    needtransid2 = JsonHasValue(jsonObject, "customerId", "");
                                    needtransname2 = JsonHasValue(jsonObject, "customerName", "");
                                    needtransaddress2 = JsonHasValue(jsonObject, "address", "");
                                    needtransphone2 = JsonHasValue(jsonObject, "phone", "");
                                }
                                // Only a record just created finishes here with code 10079; after
                                // a pick from the list the customer fields are only stored, and
                                // ll_ok sends them when tapped.
                                if (isSelectNew) {
                                    setResult(10079, connectedSelect(needtransid1, needtransname1, needtransid2, needtransname2, needtransaddress2, mAddress, needtransphone2, mPhone));
                                    activity.finish();
                                }
                            } else {
                                String message = js.getString("message");
                                Utils.showToast(context, message);
                                ReturnLogin returnlogin = new ReturnLogin(code, activity);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Utils.showToast(context, "服务器返回NULL! ");
                    }
                    break;

                case 3:
                    break;

            }
        }
    };
    /**
     * Handles each list reply (what 2). It closes the dialog and cancels the timeout, then on code
     * "200" takes the template, shareOperation1, paging and rows, builds the view choices, picks
     * the filter list, caches them in preferences, and builds the page only when the commit
     * succeeds. Keys missing from the reply leave the previous values in place.
     */
    Handler getpredatalist = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:

                    try {
                        MyProgressDialog.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    myhandler.removeCallbacks(runnable);
                    SharedPreferences sp = getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
                    String UserId = sp.getString("username", "");
                    String userid = sp.getString("userid", "");
                    SharedPreferences.Editor editor = sp.edit();
                    String tempnum = "normal";
                    if (!msg.obj.toString().equals("")) {
                        try {
                            JSONObject js = new JSONObject(msg.obj.toString());
                            String code = "";
                            if (js.has("code")) {
                                code = js.getString("code");
                            }
                            if (code.equals("200")) {
                                if (js.has("data")) {
                                    JSONObject jsonObject = js.getJSONObject("data");
                                    if (jsonObject.has("listtemplateVer")) {
                                        getlisttemplateVer = jsonObject.getString("listtemplateVer");
                                    }
                                    if (jsonObject.has("listtemplate")) {
                                        // An empty template ("" or "{}") falls back to the one
                                        // cached under sha_item_style + "_" + userid; with no
                                        // cache the template is null and PreWork does nothing.
                                        if (jsonObject.getString("listtemplate").equals("") || jsonObject.getString("listtemplate").equals("{}")) {
                                            if (!sp.getString(sha_item_style + "_" + userid, "").equals("")) {
                                                listtemplate = new JSONObject(sp.getString(sha_item_style + "_" + userid, ""));
                                            } else {
                                                listtemplate = null;
                                            }
                                        } else {
                                            listtemplate = jsonObject.getJSONObject("listtemplate");
                                        }
                                    }

                                    if (jsonObject.has("shareOperation1")) {
                                        JASO = new HashMap<String, Object>();
                                        JASO = getMapForJson(jsonObject.getString("shareOperation1"));
                                    }
                                    if (jsonObject.has("shareOperation2")) {
                                        shareOperation2 = jsonObject.getString("shareOperation2");
                                    }


                                    if (jsonObject.has("listdata")) {
                                        L.s("listdata is " + jsonObject.getString("listdata"));
                                        JSONObject listdata0 = jsonObject.getJSONObject("listdata");
                                        if (listdata0.has("currentPage")) {
                                            page = listdata0.getInt("currentPage");
                                        }
                                        if (listdata0.has("pages")) {
                                            totalpage = listdata0.getInt("pages");
                                        }
                                        listdata = listdata0.getJSONArray("list");
                                    }
                                    // The choices are always built here: "全部" with id 101, plus
                                    // "关联" with id 102 when a record id exists and needChioceView
                                    // holds. Views_Adapter maps these ids to selectmode 1 and 2.
                                    if (jsonObject.has("listViews")) {
                                        JSONObject listViews0 = jsonObject.getJSONObject("listViews");
                                        JSONArray listViews1 = new JSONArray();
                                        JSONObject allView = new JSONObject();
                                        allView.put("id", "101");
                                        allView.put("name", "全部");
                                        listViews1.put(allView);
                                        if (!getdataid.equals("")) {
                                            if (needChioceView() == true) {
                                                JSONObject allView1 = new JSONObject();
                                                allView1.put("id", "102");
                                                allView1.put("name", "关联");
                                                listViews1.put(allView1);
                                            }
                                        }
                                        if (jsonObject.getString("listViews").equals("[]")) {
                                            listViews = listViews1;
                                        } else {
                                            listViews = listViews1;
                                        }
                                    }
                                    // Filter list source: an empty server list is taken as is;
                                    // otherwise a cached custom list under sha_listScreen_custom +
                                    // "_" + userid wins, else the server list. tempnum records
                                    // which, so only server lists are cached and each kind is
                                    // built by its own Init method.
                                    if (jsonObject.has("listScreen")) {
                                        if (jsonObject.getString("listScreen").equals("[]")) {
                                            listScreen = jsonObject.getJSONArray("listScreen");
                                            tempnum = "normal";
                                        } else {
                                            if (!sp.getString(sha_listScreen_custom + "_" + userid, "").equals("")) {
                                                listScreen = new JSONArray(sp.getString(sha_listScreen_custom + "_" + userid, ""));
                                                tempnum = "custom";
                                            } else {
                                                listScreen = jsonObject.getJSONArray("listScreen");
                                                tempnum = "normal";
                                            }
                                        }
                                    }

                                    editor.putString(sha_listtemplateVer + "_" + userid, getlisttemplateVer);
                                    if (listtemplate != null) {
                                        editor.putString(sha_item_style + "_" + userid, listtemplate.toString());
                                    }
                                    if (listViews != null) {
                                        editor.putString(sha_listviews + "_" + userid, listViews.toString());
                                    }
                                    if (listScreen != null) {
                                        if (tempnum.equals("normal")) {
                                            editor.putString(sha_listScreen + "_" + userid, listScreen.toString());
                                        }
                                    }
                                    // The page is built only after the cache write succeeds; a
                                    // failed commit leaves the shown list as it was for this
                                    // reply.
                                    if (editor.commit()) {
                                        L.s("开始创建页面");
                                        PreWork(listtemplate);
                                        InitTopViews(listViews);
                                        if (tempnum.equals("normal")) {
                                            InitTopScreens(listScreen);
                                        }
                                        if (tempnum.equals("custom")) {
                                            InitTopScreensCustom(listScreen);
                                        }
                                    }
                                }
                            } else {
                                String message = js.getString("message");
                                Utils.showToast(context, message);
                                ReturnLogin returnlogin = new ReturnLogin(code, activity);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Utils.showToast(context, "服务器返回NULL! ");
                    }
                    break;

                case 3:
                    break;

            }
        }
    };
    /**
     * Reply to SubmitAllContents: closes the dialog, cancels the timeout and reloads the list on
     * code "200"; other codes are ignored.
     */
    Handler getsubmitresult = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    try {
                        MyProgressDialog.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    myhandler.removeCallbacks(runnable);
                    if (!msg.obj.toString().equals("")) {
                        try {
                            JSONObject js = new JSONObject(msg.obj.toString());

                            String code = "";

                            if (js.has("code")) {
                                code = js.getString("code");
                            }
                            if (code.equals("200")) {
                                PreGetData();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Utils.showToast(context, "服务器返回NULL! ");
                    }
                    break;
            }
        }
    };

    /**
     * True only for contact, opportunity and customer lists opened with a record id; a contact
     * list with primarykey "5" gives true, the same list without it false, and any other module
     * false.
     */
    private boolean needChioceView() {
        if (To.equals(getResources().getString(R.string.app_contact1))) {
            if (getdataid.length() == 0) {
                return false;
            } else {
                return true;
            }
        }
        if (To.equals(getResources().getString(R.string.app_opportunity1))) {
            if (getdataid.length() == 0) {
                return false;
            } else {
                return true;
            }
        }
        if (To.equals(getResources().getString(R.string.app_customer1))) {
            if (getdataid.length() == 0) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the add menu: manual entry opens activitynew with startActivity, so the new record
     * does not come back as a pick; phone-record import opens Activity_GetTelPhoneNumber; card
     * scanning opens activitynew with a "NAME_CARD" extra. Each closes the menu.
     */
    private void showPopupWindow_more(View v) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pubilc_pool_pop_item, null);
        new_popwindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        Button manual_new = (Button) contentView.findViewById(R.id.manual_new);//手工新建
        Button tel_import = (Button) contentView.findViewById(R.id.tel_import);//话单导入
        tel_import.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Activity_GetTelPhoneNumber.class);
                intent.putExtra("method", sortadapter_name);
                startActivity(intent);
                if (new_popwindow.isShowing()) {
                    new_popwindow.dismiss();
                }
            }
        });
        Button card_scanning = (Button) contentView.findViewById(R.id.card_scanning);//名片扫描
        ImageView im02 = (ImageView) contentView.findViewById(R.id.im02);
        ImageView im01 = (ImageView) contentView.findViewById(R.id.im01);
        ImageView im03 = (ImageView) contentView.findViewById(R.id.im03);
        // Public pool, customer and supplier creation screens hide phone-record import and im03.
        if (activitynew.equals(Activity_PublicPoolManualNew.class) || activitynew.equals(Activity_CustManualNew.class) || activitynew.equals(Activity_SupplierManualNew.class)) {
            tel_import.setVisibility(View.GONE);
            im03.setVisibility(View.GONE);
        }

        manual_new.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                Intent intent = new Intent(context, activitynew);
                bundle.putString("from", "");
                bundle.putString("relationModular", "");
                bundle.putString("moduleId", moduleId);
                intent.putExtras(bundle);
                startActivity(intent);
                AppStackUtil.getInstance().addActivity(activity);
                if (new_popwindow.isShowing()) {
                    new_popwindow.dismiss();
                }
            }
        });
        card_scanning.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("Error", "test06.....");
                Bundle bundle = new Bundle();
                Intent intent = new Intent(context, activitynew);
                bundle.putString("from", "");
                bundle.putString("relationModular", "");
                bundle.putString("moduleId", moduleId);
                bundle.putString("NAME_CARD", "");
                intent.putExtras(bundle);
                startActivity(intent);
                if (new_popwindow.isShowing()) {
                    new_popwindow.dismiss();
                }
            }
        });

        new_popwindow.setTouchable(true);
        new_popwindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        new_popwindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.popping));
        new_popwindow.showAsDropDown(v, 0, 20);
    }

    /**
     * Offers related and "全部" (all) choices for relatable lists; the related label names the
     * custom module when from is "bh_custom_module_1", otherwise it reads "与联系人关联" (related to
     * contacts). A choice sets the title and selectmode, asks again and closes the popup.
     */
    @SuppressLint("NewApi")
    private void showPopupWindow(View v) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.check_chioce_view, null);
        PopupWindow new_popwindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        final ArrayList<String> chioce = new ArrayList<>();
        ListView check_chioce_listview = (ListView) contentView.findViewById(R.id.check_chioce_listview);
        if (from.equals("bh_custom_module_1")) {
            chioce.add("与" + CheckMoudleIdType.GetModuleNameByModuleID(context, CheckMoudleIdType.GetModuleIdByModuleType(context, "bh_custom_module_1")) + "关联");
        } else {
            chioce.add("与联系人关联");
        }
        chioce.add("全部");
        ChioceAdapter chioceAdapter = new ChioceAdapter(context, chioce);
        check_chioce_listview.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (chioce.get(position).equals("全部")) {
                    title.setText(activity_name + "--全部");
                    selectmode = 1;
                } else {
                    title.setText(activity_name + "--关联");
                    selectmode = 2;
                }
                PreGetData();
                new_popwindow.dismiss();
            }
        });
        check_chioce_listview.setAdapter(chioceAdapter);
        new_popwindow.setTouchable(true);
        new_popwindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        new_popwindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.popping_center));
        new_popwindow.showAsDropDown(v, -50, 30);
    }


}
