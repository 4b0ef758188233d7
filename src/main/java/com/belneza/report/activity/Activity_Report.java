/*
 * Shows a paged list of work reports fetched from a server, with four list views picked from a
 * title dropdown, a filter popup built from a report-type dictionary, a sort popup, a search page,
 * and a slide-out drawer of module shortcuts. A request starts in ListPreGetData, which builds a
 * JSON body from the shared fields lastviewid, checkedlist, SearchValue and page. The reply lands
 * in the getpredatalist handler, which reads currentPage, totalPage and the datas array.
 * GetListData turns each report into a HashMap row, and SetAdapterData (or SortTheList first, for
 * name order) installs a fresh SortAdapter_Report1. PreGetData chooses between that network path
 * and replaying a cached copy of the first reply, which SaveDatas writes to internal storage. A
 * broadcast receiver, onResume and initView keep an unread-message badge in step with counters
 * held in shared preferences.
 */
package com.belneza.report.activity;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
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
import android.view.VelocityTracker;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.cyrovio.legacy.R;
import com.belneza.ClientPublicPool.activity.Activity_GetTelPhoneNumber;
import com.belneza.ClientPublicPool.activity.Activity_PublicPoolManualNew;
import com.belneza.Clue.activity.Activity_ClueManualNew;
import com.belneza.CluePool.activity.Activity_CluePoolManualNew;
import com.belneza.Cust.activity.Activity_CustManualNew;
import com.belneza.DocumentManagement.activity.DocumentListActivity;
import com.belneza.Wlist.ListAllTitleTextView;
import com.belneza.activity.MainActivity;
import com.belneza.application.BaseApplication;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.common.Constant.MethodName;
import com.belneza.common.activity.Activity_CustomMod_ManualNew;
import com.belneza.contact.activity.Activity_ContactManualNew;
import com.belneza.listadapter.Adapter_phone_message;
import com.belneza.listadapter.XListView;
import com.belneza.listadapter.XListView_Custom;
import com.belneza.listadapter.XListView_Custom.IXListViewListener;
import com.belneza.listadapter.XListView_Custom.ScrollRightListener;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.sort_list_view.CharacterParser;
import com.belneza.sort_list_view.PinyinComparator1;
import com.belneza.sort_list_view.SideBar;
import com.belneza.sort_list_view.SortAdapter_Report1;
import com.belneza.sort_list_view.SortModel_cust;
import com.belneza.tools.AppStackUtil;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.CheckMoudleIdType;
import com.belneza.tools.CustomGridView;
import com.belneza.tools.L;
import com.belneza.tools.MultiDirectionSlidingDrawer;
import com.belneza.tools.PopCustomGrid;
import com.belneza.tools.ReturnLogin;
import com.belneza.tools.SPManager;
import com.belneza.uitools.SnackbarTools;
import com.belneza.uitools.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click handler for the tab bar, the search-cancel button and the forward
 * icon, and its own pull-to-refresh and load-more listener for the report list. initView registers
 * a broadcast receiver that onDestroy later unregisters.
 */
public class Activity_Report extends AutoLayoutActivity implements
        OnClickListener, IXListViewListener {
    // -----------------上方控件-----------------------
    private ViewPager public_pool_noscroll_viewpaper;// viewpaper
    /**
     * Set to true when the center button opens a PopCustomGrid, and set back to false only by the
     * centerbutton handler on a "close" message. Until then, further taps on the center button are
     * ignored, so only one grid popup is open at a time.
     */
    public boolean centerbuttonstatus = false;

    /**
     * These three tabs live inside view1, the second pager page, not in the activity layout. Their
     * backgrounds are switched between touch and untouch drawables when a popup opens, and reset
     * when the filter or sort popup is dismissed.
     */
    private LinearLayout public_pool_ll_search;// 搜索框linearlayout
    private LinearLayout public_pool_ll_screening;// 筛选linearlayout
    private LinearLayout public_pool_ll_sort;// 排序linearlayou
    // ---------------------------

    private Button bt_public_pool_search;
    /**
     * This field sits on view2, the search page. An IME search action or Enter copies its text
     * into SearchValue and reloads the list.
     */
    private EditText et_public_pool_search;
    private ImageView et_search_delete;
    /**
     * Opened by the list's scroll-right gesture through opendrawer. Tapping content1 closes it
     * again.
     */
    private MultiDirectionSlidingDrawer mDrawer1;
    private MultiDirectionSlidingDrawer mDrawer2;
    private LinearLayout content1;
    private CustomGridView drawer_content1;
    public int list_rows = 0;
    /**
     * Kept current by the drawer grid's onScroll. scrollhandler reads it as the anchor when it
     * snaps the grid after a scroll stops.
     */
    public int firstVisibleItem1 = -1;
    /**
     * Each time the grid comes to rest, the pending task is cancelled and a new one is scheduled,
     * so only the last stop within 50 ms produces a snap message.
     */
    private TimerTask task;// 抽屉滑动时监听是否自动拉动对应的位置
    /**
     * Created lazily on the first idle scroll and then reused for every later task.
     */
    private Timer timer = null;

    /**
     * The sha_ strings serve as shared-preference keys or file-name prefixes. onCreate replaces
     * this first one with the value stored under it plus the owner id, so after that it holds a
     * version string rather than a key.
     */
    String sha_listtemplateVer = "report_listtemplateVer";
    /**
     * Forms the cache file name together with the owner id, for example report_item_style_42.txt
     * for owner 42, in both SaveDatas and ReadDatas.
     */
    String sha_item_style = "report_item_style";
    String sha_listviews = "report_listviews";
    String sha_listScreen = "report_listScreen";
    /**
     * Combined with the user id, this is the preference key that onActivityResult reads to rebuild
     * the custom filter groups.
     */
    String sha_listScreen_custom = "report_listScreen_custom";
    /**
     * Sent as "requestcommand" in every list request.
     */
    String list_function = "report_list";
    /**
     * Prefix for the title text, joined to the view name with "--".
     */
    String activity_name = "工作报告";
    String sortadapter_name = "report";
    Context context = this;
    Activity activity = this;
    /**
     * The new-report screen, started by the forward icon and by the manual-new button of the more
     * popup.
     */
    Class activitynew = Activity_ReportManualNew.class;
    /**
     * Started for a result with SelectSort when the "add filter" row of the filter popup is
     * tapped.
     */
    Class activity_sortcustom = Activity_ReportSortCustom.class;
    ArrayList<HashMap<String, Object>> needJson;
    String moduleId = "";
    /**
     * Read from preferences as a single string. DealPermission tests it with String.contains
     * against a report's owner id, so a match is a substring match on the raw text.
     */
    String lowerusers = "";// 下级所有人员的id的string
    /**
     * Rows built by GetListData, one HashMap per report. It is replaced by a new empty list before
     * or after each reload, so rows from different replies are never merged.
     */
    ArrayList<HashMap<String, Object>> listData_clue_public;
    private ArrayList<HashMap<String, Object>> listData_views;
    /**
     * Filter groups. Each map holds dicName, dicPojoName, id, dicValues (a JSONArray) and checked.
     * SetCheckedJsonArray walks this list to group the selected values.
     */
    private ArrayList<HashMap<String, Object>> listData_sortby1;
    /**
     * The list that Sort1_Adapter displays. InitTopScreens and InitTopScreensCustom add the same
     * map objects to this list and to listData_sortby1, so a checked change made here is also seen
     * through listData_sortby1 until onActivityResult swaps in a new list.
     */
    private ArrayList<HashMap<String, Object>> listData_sortby1_changed;
    /**
     * The values of the group tapped last. Sort1_Adapter rebuilds it on each group tap, with
     * groupname, name, identif and checked keys.
     */
    private ArrayList<HashMap<String, Object>> listData_sortby2;
    /**
     * Selected filter values across all groups. Each entry carries dicPojoName, name, identif and
     * checked. It is emptied by the clear button and serialized by SetCheckedJsonArray for each
     * request.
     */
    private ArrayList<HashMap<String, Object>> checkedlist;

    JSONObject prelistdata = null;
    /**
     * The last datas array received. If a reply lacks workReportsPage, this keeps the previous
     * array and GetListData rebuilds the old rows from it.
     */
    JSONArray listdata = null;
    JSONArray listViews = null;
    /**
     * Still null when onCreate passes it to InitTopScreens. It is only set in onActivityResult,
     * from the stored custom template.
     */
    JSONArray listScreen = null;
    /**
     * Total page count from the last reply. onLoadMore refuses to go past it.
     */
    int totalpage = 1;
    /**
     * Only the first non-empty reply is written to the cache file. After that this flag stays
     * false for the life of the activity.
     */
    boolean isfirstcome = true;
    String getlisttemplateVer = "";
    /**
     * Selected in the sort popup. Only the value 1 changes local handling: GetListData then sorts
     * by the pinyin initial and shows the side bar. For 2 and 3 the rows keep the order of the
     * reply.
     */
    int nowsort = 3;// 1:name 2:create 3:modify

    String[] titlename = null;

    boolean pm_img = false;
    String img_url = "";
    String dataid = "";
    JSONArray properties = null;
    JSONArray operations = null;
    boolean pm_phone = false;
    boolean pm_message = false;
    boolean pm_claim = false;
    boolean pm_visit = false;

    String function = "";
    String topmenulist = "";

    /**
     * Read from preferences in onCreate. It is compared with each report's userId in
     * DealPermission and forms part of the cache file name.
     */
    String myownerid = "";
    // 可分享的操作
    String shareOperation1 = "";
    /**
     * When non-empty, DealPermission uses it as the operationFlag for level-4 rows.
     */
    String shareOperation2 = "";
    // 分享权限列表
    Map JASO = null;

    private SharedPreferences mySharedPreferences;
    private String desmobile;
    private String userid;

    ArrayList<HashMap<String, Object>> ArrayList_Properties;

    /**
     * Each of these popups is rebuilt on every open. The filter and sort popups wrap layouts
     * inflated once in initView.
     */
    PopupWindow titlepopupWindow;
    PopupWindow sortpopupWindow;
    PopupWindow sortbypopupWindow;

    /**
     * 记录public_pool_noscroll_viewpaper集合：
     */
    private ArrayList<View> mViews;
    /**
     * 记录listview
     */
    private XListView_Custom clue_public_xListView;
    private View menu;
    private View view1;
    private View view2;
    private LinearLayout id_mainpage_left;
    private LinearLayout id_mainpage_right;
    private ImageView id_mainpage_leftimg;
    private ImageView id_mainpage_right_img;

    /**
     * pop_top_sortlist1 shows the filter groups and pop_top_sortlist2 shows the values of the
     * chosen group. Both are looked up inside contentView by SetScreen.
     */
    XListView pop_top_sortlist1;
    XListView pop_top_sortlist2;
    private Views_Adapter views_adapter;
    /**
     * Each of these is replaced with a new instance whenever its list changes, instead of calling
     * notify on the old one.
     */
    private Sort1_Adapter sort1_adapter;
    private Sort2_Adapter sort2_adapter;

    private Button topview1_back_p;
    private ImageView forward;
    private ListAllTitleTextView title;
    private Button sort_clear;
    private Button sort_ok;

    private Adapter_phone_message myadapter1;
    /**
     * The current report-list adapter, replaced on every SetAdapterData. The side bar's letter
     * listener calls it, so it is only usable after the first list has loaded.
     */
    private SortAdapter_Report1 myadapter2;
    private TextView main_bottom_centerroundtv;
    private LinearLayout content2;
    private GridView drawer_content2;

    private CharacterParser characterParser;
    private List<SortModel_cust> SourceDateList;
    private PinyinComparator1 pinyinComparator1;
    private SideBar sideBar;
    private TextView dialog;

    private boolean isMenuVisible;

    private View mainpage1_page1bg;
    private ImageView mainpage1_page1bgimg1, mainpage1_page1bgimg2;
    /**
     * textsize1 to textsize4 are set in onCreate from the screen width, and SetAdapterData passes
     * three of them to the list adapter.
     */
    float chartsize1;
    float textsize1;
    float textsize2;
    float textsize3;
    float textsize4;
    float charttextsize1;
    float textsizeplus;

    /**
     * The filter popup layout, inflated once in initView and reused by every SetScreen call. Its
     * lists and buttons are looked up from this view again each time.
     */
    View contentView;
    /**
     * The sort popup layout, inflated once and reused by every SetSort call. Its button listeners
     * are reattached on each open.
     */
    View convertView_sort;

    /**
     * Checks every NetworkInfo the system reports and returns true at the first one in the
     * CONNECTED state, logging the state and type of each one it passes. It returns false when
     * there is no connectivity service or the array is empty. PreGetData uses the result to choose
     * between the cache file and a server request.
     */
    public boolean isNetworkAvailable(Activity activity) {
        Context context = activity.getApplicationContext();
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理)
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            // 获取网络连接管理的对象
            NetworkInfo[] netWorkInfo = connectivityManager.getAllNetworkInfo();
            if (netWorkInfo != null && netWorkInfo.length > 0) {
                for (int i = 0; i < netWorkInfo.length; i++) {
                    L.s(i + "===状态===" + netWorkInfo[i].getState());
                    L.s(i + "===类型===" + netWorkInfo[i].getTypeName());
                    // 判断当前网络状态是否为连接状态
                    if (netWorkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public void deleteFile(File file) {
        // A missing path is a no-op. A directory is emptied depth-first before the final delete,
        // because File.delete only removes empty directories.
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            // This final delete runs for both branches. For a directory, it runs after all
            // children have been removed.
            file.delete();
        }
    }

    /**
     * Copies the top-level keys of a JSON object string into a HashMap. Nested objects and arrays
     * stay as JSONObject or JSONArray values. For example, {"a":1,"b":{"c":2}} gives a=1 and b as
     * a JSONObject. Any parse failure is printed and null is returned, so callers must handle
     * null.
     */
    public static Map<String, Object> getMapForJson(String jsonStr) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonStr);

            @SuppressWarnings("unchecked")
            Iterator<String> keyIter = jsonObject.keys();
            String key;
            Object value;
            Map<String, Object> valueMap = new HashMap<String, Object>();
            while (keyIter.hasNext()) {
                key = (String) keyIter.next();
                value = jsonObject.get(key);
                valueMap.put(key, value);
            }
            return valueMap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Handed to each SortAdapter_Report1. A message with what 5 and obj "yes" reloads the list
     * through PreGetData. obj must be non-null for what 5, because toString is only reached after
     * the what test succeeds.
     */
    Handler needrefreshstate = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 5 && msg.obj.toString().equals("yes")) {
                PreGetData();
            }
        }

    };

    /**
     * Unread counters for five message categories, read from preferences. Their sum drives the
     * title badge: it is hidden at zero and shows the number otherwise.
     */
    private int Count_AnnMsg = 0;
    private int Count_EwsMsg = 0;
    private int Count_SysMsg = 0;
    private int Count_AttMsg = 0;
    private int Count_ExaMsg = 0;
    private ImageView main_title_imgnum2;
    private TextView main_title_notinum2;


    /**
     * One-based page number sent as "number". Each reply's currentPage overwrites it. onRefresh
     * resets it to 1 and onLoadMore raises it.
     */
    private int page = 1;
    /**
     * Sent as "searchVallist". The editor search action sets it and the clear icon empties it.
     */
    private String SearchValue = "";
    /**
     * Created on the main thread. It runs the ten-second timeout runnable that ListPreGetData
     * posts and the reply handler removes.
     */
    private Handler myhandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the platform throws when the
        // feature is requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_clue_public_pool);
        SharedPreferences sPreferences = context.getSharedPreferences(
                "baihui_tempdata", Context.MODE_PRIVATE);
        myownerid = sPreferences.getString("userid", "");
        lowerusers = sPreferences.getString("lowerusers", "");
        // After this assignment the field no longer names a preference key. It holds the stored
        // version string for this owner, or the empty string when nothing is stored.
        sha_listtemplateVer = sPreferences.getString(sha_listtemplateVer + myownerid, "");

        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        float density = dm.scaledDensity;

        // screenWidth is a float, so these divisions keep their fractions. With a width of 1080 px
        // and a scaledDensity of 3.0, the sizes are 12, about 16.4, 24 and 14.4 for textsize1 to
        // textsize4.
        textsize1 = (screenWidth / 30) / density;
        textsize2 = (screenWidth / 22) / density;
        textsize3 = (screenWidth / 15) / density;
        textsize4 = (screenWidth / 25) / density;

        Intent intent = this.getIntent();
        // moduleId must be read before initView, because DealwithFunction, called from initView,
        // compares function-list entries against it to decide whether to show the forward icon.
        function = intent.getStringExtra("function");
        moduleId = intent.getStringExtra("id");
        checkedlist = new ArrayList<HashMap<String, Object>>();
        listData_views = new ArrayList<HashMap<String, Object>>();

        listData_sortby1 = new ArrayList<HashMap<String, Object>>();
        listData_sortby2 = new ArrayList<HashMap<String, Object>>();
        listData_sortby1_changed = new ArrayList<HashMap<String, Object>>();

        listData_clue_public = new ArrayList<HashMap<String, Object>>();
        L.s(this.getClass().getCanonicalName());
        // initView wires every widget, the pager and the receiver. The view lists and filter lists
        // must already exist, which the assignments above ensure.
        initView();

        // 顶部视图列表
        try {
            // The four view ids "1" to "4" match the switch in initLastviewid and are sent as the
            // request "type". The names are my reports, reported to me, @ or forwarded to me, and
            // drafts.
            JSONArray views_ja = new JSONArray();
            JSONObject temp_jo1 = new JSONObject();
            temp_jo1.put("id", "1");
            temp_jo1.put("name", "我的报告");
            views_ja.put(temp_jo1);
            JSONObject temp_jo2 = new JSONObject();
            temp_jo2.put("id", "2");
            temp_jo2.put("name", "报告给我");
            views_ja.put(temp_jo2);
            JSONObject temp_jo3 = new JSONObject();
            temp_jo3.put("id", "3");
            temp_jo3.put("name", "@或转发给我的");
            views_ja.put(temp_jo3);
            JSONObject temp_jo4 = new JSONObject();
            temp_jo4.put("id", "4");
            temp_jo4.put("name", "草稿箱");
            views_ja.put(temp_jo4);
            listViews = views_ja;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Appends to listData_views and does not clear it first, so this is meant to run once.
        InitTopViews(listViews);
        // Builds the fixed report-type group. It ignores its argument, which is still null at this
        // point.
        InitTopScreens(listScreen);

        // This must run before ListPreGetData. It loads lastviewid and the userid field, and
        // ListPreGetData uses both to write lastviewid back under the user-plus-module key.
        initLastviewid(moduleId);
        ListPreGetData();



    }

    /**
     * Turns off the four row permission flags together.
     */
    public void No_Permission() {
        pm_phone = false;
        pm_message = false;
        pm_claim = false;
        pm_visit = false;
    }



    /**
     * Holds a view id from "1" to "4". It defaults to "2" (reported to me) when nothing is stored
     * for this user and module.
     */
    private String lastviewid = "2";

    /**
     * Loads userid and the saved view id for this user and module, then titles the screen with the
     * matching view name. Integer.valueOf throws on a non-numeric stored value. An unknown number
     * leaves the title unchanged.
     */
    private void initLastviewid(String moduleId) {
        mySharedPreferences = getSharedPreferences("baihui_tempdata",
                MODE_PRIVATE);
        desmobile = mySharedPreferences.getString("username", "");
        userid = mySharedPreferences.getString("userid", "");
        lastviewid = SPManager.getString(context, userid + moduleId + "lastviewid", "2");
        switch (Integer.valueOf(lastviewid)) {
            case 1:
                title.setText(activity_name + "--我的报告");
                break;
            case 2:
                title.setText(activity_name + "--报告给我");
                break;
            case 3:
                title.setText(activity_name + "--@或转发给我");
                break;
            case 4:
                // 草稿箱
                title.setText(activity_name + "--草稿箱");
                break;
            default:
                break;
        }
    }

    // 查询列表数据
    public void ListPreGetData() {
        // Saving the view id on every request means the next visit to this module opens on the
        // view used last.
        SPManager.putString(context, userid + moduleId + "lastviewid", "" + lastviewid);
        JSONObject requestjo = new JSONObject();
        try {
            SharedPreferences mySharedPreferences = context
                    .getSharedPreferences("baihui_tempdata",
                            Activity.MODE_PRIVATE);
            String userid = mySharedPreferences.getString("userid", "");
            String username = mySharedPreferences.getString("username", "");
            // With no stored user id, no request is sent and no progress dialog appears. Only a
            // toast is shown.
            if (!userid.equals("")) {
                requestjo.put("requestcommand", list_function);
                requestjo
                        .put("requesttime", new BaihuiTimeChange().GetTimeBySP(context));
                requestjo.put("moduleId", moduleId);
                requestjo.put("userId", userid);

                // Each request carries the view type, the selected filters, the search text and
                // the page, and asks for up to 500 reports per page.
                requestjo.put("type", lastviewid);
                // SetCheckedJsonArray returns null when nothing is checked. org.json's put with a
                // null value removes the key, so dicSearch is then left out of the request.
                requestjo.put("dicSearch", SetCheckedJsonArray());
                requestjo.put("searchVallist", SearchValue);
                requestjo.put("number", page);
                requestjo.put("size", 500);

                // The reply comes back through getpredatalist, whose only handled case is what 2.
                new XUtilsPost(context.getResources().getString(R.string.apiurllink), requestjo, context,
                        getpredatalist, "加载数据...");
                MyProgressDialog.getInstance().creatDialog(context, "获取数据中...", false, false);
                // If no reply removes this runnable within ten seconds, it closes the dialog and
                // shows a timeout toast.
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
     * Parses list replies, both from the server and from the offline cache path in PreGetData.
     * Both paths arrive with what 2, so the same parsing covers them.
     */
    Handler getpredatalist = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                try {
                    // Kept in a try because the offline path reaches here without having created a
                    // dialog.
                    MyProgressDialog.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Stops the pending timeout so that a reply that did arrive is not followed by a
                // timeout toast.
                myhandler.removeCallbacks(runnable);
                // An empty string also comes from ReadDatas when the cache file cannot be read, so
                // offline with no cache shows the same message as an empty server reply.
                if (!msg.obj.toString().equals("")) {
                    if (isfirstcome) {
                        SaveDatas(msg.obj.toString(), myownerid);
                        isfirstcome = false;
                    }
                    try {
                        JSONObject ALLJSONObject = new JSONObject(msg.obj.toString());
                        String code = "";
                        // A missing code leaves "", which takes the non-200 branch. There,
                        // getString("message") throws if message is missing too, and the catch
                        // below absorbs it.
                        if (JsonhavetheValue(ALLJSONObject, "code")) {
                            code = ALLJSONObject.getString("code");
                        }
                        SharedPreferences mySharedPreferences = getSharedPreferences(
                                "baihui_tempdata", Activity.MODE_PRIVATE);
                        String username = mySharedPreferences.getString("username", "");
                        String nowuserid = mySharedPreferences.getString("userid", "");
                        SharedPreferences.Editor editor = mySharedPreferences
                                .edit();
                        if (code.equals("200")) {
                            if (JsonhavetheValue(ALLJSONObject, "data")) {
                                JSONObject data = ALLJSONObject.getJSONObject("data");
                                // ----------------------------------------------------------------------
                                if (JsonhavetheValue(data, "workReportsPage")) {
                                    L.s("listdata is " + data.getString("workReportsPage"));
                                    JSONObject workReportsPage = data.getJSONObject("workReportsPage");
                                    if (workReportsPage != null && JsonhavetheValue(workReportsPage, "datas")) {
                                        listdata = workReportsPage.getJSONArray("datas");
                                    }
                                    if (JsonhavetheValue(workReportsPage, "currentPage")) {
                                        page = workReportsPage.getInt("currentPage");
                                    }
                                    if (JsonhavetheValue(workReportsPage, "totalPage")) {
                                        totalpage = workReportsPage.getInt("totalPage");
                                    }

                                }
                                //-----------------------------------------------------------------------
                                GetListData(listdata);
                            }
                        } else {
                            String message = ALLJSONObject.getString("message");
                            Utils.showToast(context, message);

                            // The non-200 code is passed to ReturnLogin along with the activity.
                            new ReturnLogin(code, activity);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Utils.showToast(context, "服务器返回NULL! ");
                }
            }
        }
    };


    /**
     * Builds one display row per report and hands the list to the adapter path chosen by nowsort.
     * A null array changes nothing. Because the row list is replaced before filling, each call
     * shows only the current reply's reports.
     */
    public void GetListData(JSONArray listdata) {
        if (listdata != null) {
            if (listData_clue_public.size() > 0) {
                listData_clue_public = new ArrayList<HashMap<String, Object>>();
            }
            for (int i = 0; i < listdata.length(); i++) {
                HashMap<String, Object> map = new HashMap<String, Object>();
                int likePeople = 0;
                int isRead = 0;
                JSONObject jo;
                try {
                    jo = listdata.getJSONObject(i);

                    String ctime = "";
                    String mtime = "";
                    // createdTime and modifiedTime must be objects. If either is missing,
                    // getJSONObject throws and the whole report is skipped by the catch. A missing
                    // inner time value only leaves that date as "".
                    JSONObject cto = jo.getJSONObject("createdTime");
                    String ct = JsonHasValue(cto, "time", "");
                    if (!ct.equals("")) {
                        ctime = new BaihuiTimeChange().StampToDateString(
                                JsonHasValue(cto, "time", ""));
                    }
                    JSONObject mto = jo.getJSONObject("modifiedTime");
                    String mt = JsonHasValue(mto, "time", "");
                    if (!mt.equals("")) {
                        mtime = new BaihuiTimeChange().StampToDateString(
                                JsonHasValue(mto, "time", ""));
                    }
                    // likePeople counts the qusers entries, and isRead takes the isView of the
                    // last entry. For example, [{isView:1},{isView:0}] gives likePeople 2 and
                    // isRead 0.
                    if (jo.has("qusers")) {
                        JSONArray qusers_ja = jo.getJSONArray("qusers");
                        likePeople = qusers_ja.length();
                        if (qusers_ja.length() > 0) {
                            for (int j = 0; j < qusers_ja.length(); j++) {
                                JSONObject qusers_jo = qusers_ja.getJSONObject(j);
                                String touserId = qusers_jo.getString("toUserId");
                                int isView = qusers_jo.getInt("isView");
                                isRead = isView;
                            }
                        }
                    }
                    String id = JsonHasValue(jo, "id", "");
                    String theme = JsonHasValue(jo, "theme", "");
                    String type = JsonHasValue(jo, "type", "");
                    String userName = JsonHasValue(jo, "userName", "");

                    String portraitUri = JsonHasValue(jo, "portraitUri", "");//头像
                    String ownerId = JsonHasValue(jo, "userId", "");

                    map.put("id", id);
                    map.put("name", theme);
                    map.put("username", userName);
                    map.put("portraitUri", portraitUri);
                    map.put("type", type);
                    // reportStatus, isDiscuss and isTranspond are always stored as empty strings.
                    map.put("reportStatus", "");//审核状态
                    map.put("isDiscuss", "");//评论
                    map.put("isTranspond", "");//转发
                    map.put("likePeople", likePeople);
                    map.put("isRead", isRead);//此报告是否已经阅读
                    map.put("time", ctime);
                    map.put("modtime", mtime);
                    // 每一个item的分享权限
                    map.put("ownerId", ownerId);
                    // Stores a JSON string whose permission level depends on who owns the report.
                    // See DealPermission.
                    map.put("permission", DealPermission(id, ownerId));
                    // canview re-reads and re-parses the stored function list on every row. Its
                    // result does not depend on the row, so all rows get the same value.
                    if (canview()) {
                        map.put("canview", "true");
                    } else {
                        map.put("canview", "false");
                    }
                    listData_clue_public.add(map);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            // SetAdapterData always makes the side bar visible. For the non-name orders, the GONE
            // call must therefore come after it to hide the bar.
            if (nowsort == 1) {
                SortTheList(listData_clue_public);
                sideBar.setVisibility(View.VISIBLE);
            } else {
                SetAdapterData(listData_clue_public);
                sideBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Converts the view array into rows keyed viewName and viewId for Views_Adapter. A null or
     * empty array adds nothing.
     */
    public void InitTopViews(JSONArray array) {
        if (array == null || array.length() == 0) {

        } else {
            for (int i = 0; i < array.length(); i++) {
                JSONObject jo;
                try {
                    jo = array.getJSONObject(i);
                    String name = JsonHasValue(jo, "name", "");
                    String id = JsonHasValue(jo, "id", "");
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("viewName", name);
                    map.put("viewId", id);
                    listData_views.add(map);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Appends one filter group per entry, with checked "no". dicValues stays null when absent.
     * listData_sortby1 is not cleared here, so repeated calls keep adding groups to it.
     */
    public void InitTopScreensCustom(JSONArray array) {
        if (array != null && array.length() != 0) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject jo;
                try {
                    jo = array.getJSONObject(i);
                    String dicName = JsonHasValue(jo, "dicName", "");
                    String dicPojoName = JsonHasValue(jo, "dicPojoName", "");
                    String id = JsonHasValue(jo, "id", "");
                    JSONArray dicValues = null;
                    if (jo.has("dicValues")) {
                        dicValues = jo.getJSONArray("dicValues");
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
        }
    }

    /**
     * Adds one fixed filter group: report type, dicPojoName TYPE, id 4321. Its values are 1 daily,
     * 2 weekly and 3 monthly. The same map object goes into both group lists.
     */
    public void InitTopScreens(JSONArray array) {
        try {
            JSONArray views_ja = new JSONArray();
            JSONObject temp_jo1 = new JSONObject();
            temp_jo1.put("id", "1");
            temp_jo1.put("name", "日报");
            views_ja.put(temp_jo1);
            JSONObject temp_jo2 = new JSONObject();
            temp_jo2.put("id", "2");
            temp_jo2.put("name", "周报");
            views_ja.put(temp_jo2);
            JSONObject temp_jo3 = new JSONObject();
            temp_jo3.put("id", "3");
            temp_jo3.put("name", "月报");
            views_ja.put(temp_jo3);

            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("dicName", "报告类型");
            map.put("dicPojoName", "TYPE");
            map.put("id", "4321");
            map.put("dicValues", views_ja);
            map.put("checked", "no");
            listData_sortby1.add(map);
            listData_sortby1_changed.add(map);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the view-switch dropdown under the title, as a full-size popup backed by a new
     * Views_Adapter. Choosing a row there changes lastviewid and reloads.
     */
    public void SetViews(View parent) {
        View convertView = LayoutInflater.from(context).inflate(
                R.layout.pop_topmenu_view_report, null);
        XListView cinfo_top_viewlist = (XListView) convertView
                .findViewById(R.id.pop_top_viewlist);
        cinfo_top_viewlist.setPullLoadEnable(false);
        cinfo_top_viewlist.setPullRefreshEnable(false);
        views_adapter = new Views_Adapter(context);
        cinfo_top_viewlist.setAdapter(views_adapter);
        views_adapter.notifyDataSetChanged();
        titlepopupWindow = new PopupWindow(convertView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                true);
        titlepopupWindow.setTouchable(true);
        titlepopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        titlepopupWindow.setBackgroundDrawable(getResources().getDrawable(
                R.color.wheat));
        titlepopupWindow.showAsDropDown(parent);

    }

    /**
     * Opens the filter popup under the screening tab. Group and value lists, and the clear and OK
     * buttons, are looked up again from the shared contentView each time, and fresh listeners are
     * attached.
     */
    public void SetScreen(View parent) {
        pop_top_sortlist1 = (XListView) contentView
                .findViewById(R.id.pop_top_sortlist1);
        pop_top_sortlist2 = (XListView) contentView
                .findViewById(R.id.pop_top_sortlist2);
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
                // Clearing empties the selections of every group at once, not just the group on
                // screen.
                checkedlist.clear();
                sort2_adapter.notifyDataSetChanged();
            }
        });

        sortbypopupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                true);
        sortbypopupWindow.setTouchable(true);
        sortbypopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                return false;
            }
        });
        sortbypopupWindow.setBackgroundDrawable(getResources().getDrawable(
                R.color.wheat));
        sortbypopupWindow.showAsDropDown(parent);
        sortbypopupWindow
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    public void onDismiss() {
                        // Whatever closes the filter popup, all three tabs return to their
                        // untouched background.
                        public_pool_ll_search.setBackgroundResource(R.drawable.border_bgsort_untouch);
                        public_pool_ll_screening.setBackgroundResource(R.drawable.border_bgsort_untouch);
                        public_pool_ll_sort.setBackgroundResource(R.drawable.border_bgsort_untouch);
                    }
                });

        sort_ok.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // OK sends a new request with the current selections, closes the popup and drops
                // the old rows.
                ListPreGetData();
                if (sortbypopupWindow.isShowing()) {
                    sortbypopupWindow.dismiss();
                }
                listData_clue_public = new ArrayList<HashMap<String, Object>>();
            }
        });

    }


    /**
     * Finds and wires every widget: the list, badge, title bar, pager pages, drawer grid, side
     * bar, search field and bottom buttons. It ends by registering the badge receiver, which
     * onDestroy unregisters.
     */
    private void initView() {
        //TopView顶部view
        clue_public_xListView = (XListView_Custom) findViewById(R.id.public_pool_xListView);
        // Pull-down calls onRefresh and pull-up calls onLoadMore on this activity.
        clue_public_xListView.setPullLoadEnable(true);
        clue_public_xListView.setPullRefreshEnable(true);
        clue_public_xListView.setXListViewListener(this);


        SharedPreferences sPreferences = getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
        Count_AnnMsg = sPreferences.getInt("Count_AnnMsg", 0);
        Count_EwsMsg = sPreferences.getInt("Count_EwsMsg", 0);
        Count_SysMsg = sPreferences.getInt("Count_SysMsg", 0);
        Count_AttMsg = sPreferences.getInt("Count_AttMsg", 0);
        Count_ExaMsg = sPreferences.getInt("Count_ExaMsg", 0);
        //消息数量监听
        main_title_notinum2 = ((TextView) findViewById(R.id.main_title_notinum2));
        main_title_imgnum2 = (ImageView) findViewById(R.id.main_title_imgnum2);


        // Example: counters of 2, 0, 1, 0 and 0 give a badge showing 3. All zero hides both the
        // badge image and the number.
        int allcount = Count_AnnMsg + Count_EwsMsg + Count_SysMsg + Count_AttMsg + Count_ExaMsg;
        if (allcount == 0) {
            main_title_imgnum2.setVisibility(View.INVISIBLE);
            main_title_notinum2.setVisibility(View.INVISIBLE);
        } else {
            main_title_imgnum2.setVisibility(View.VISIBLE);
            main_title_notinum2.setVisibility(View.VISIBLE);
            main_title_notinum2.setText(allcount + "");
        }

        forward = (ImageView) findViewById(R.id.topview1_forward_p);
        title = (ListAllTitleTextView) findViewById(R.id.topview1_title_p);
        // The forward icon is only shown when this module's function-list entry carries
        // headoperations.
        if (!DealwithFunction()) {
            forward.setVisibility(View.INVISIBLE);
        } else {
            forward.setVisibility(View.VISIBLE);
        }
        forward.setOnClickListener(this);
        //------------------------------------------
        // ------------------------------------------XListView
        view1 = LayoutInflater.from(this).inflate(R.layout.clue_public_pool_view_item, null);
        view2 = LayoutInflater.from(this).inflate(
                R.layout.clue_public_pool_view_item_search, null);
        // The filter and sort popup layouts are inflated once here and reused on every open.
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_topmenu_sort, null);
        convertView_sort = LayoutInflater.from(context).inflate(R.layout.pop_topmenu_sort1, null);
        public_pool_noscroll_viewpaper = (ViewPager) findViewById(R.id.public_pool_noscroll_viewpaper);
        public_pool_ll_search = (LinearLayout) view1.findViewById(R.id.public_pool_ll_search);
        public_pool_ll_screening = (LinearLayout) view1.findViewById(R.id.public_pool_ll_screening);
        public_pool_ll_sort = (LinearLayout) view1.findViewById(R.id.public_pool_ll_sort);
        // --------------------------------
        bt_public_pool_search = (Button) view2.findViewById(R.id.bt_public_pool_search);
        et_public_pool_search = (EditText) view2.findViewById(R.id.et_public_pool_search);
        et_search_delete = (ImageView) view2.findViewById(R.id.et_public_pool_clear);
        bt_public_pool_search.setVisibility(View.VISIBLE);

        // ------------------------------------------SlidingDrawer

        mDrawer1 = (MultiDirectionSlidingDrawer) findViewById(R.id.main_drawer1);
        content1 = (LinearLayout) this.findViewById(R.id.content1);
        drawer_content1 = (CustomGridView) content1
                .findViewById(R.id.drawer_content_1);
        content1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mDrawer1.animateClose();

            }
        });
        // When the grid comes to rest, a TimerTask fires 50 ms later. Timer threads must not touch
        // views, so the task only posts a message to scrollhandler, which snaps the grid on the
        // main thread.
        drawer_content1.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (task != null) {
                        task.cancel();
                    }
                    task = new TimerTask() {
                        @Override
                        public void run() {
                            Message message = new Message();
                            message.what = 1;
                            scrollhandler.sendMessage(message);
                        }
                    };
                    if (timer == null) {
                        timer = new Timer();
                    }
                    timer.schedule(task, 50);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                firstVisibleItem1 = firstVisibleItem;

            }
        });
        // Records the direction of the last move for scrollhandler. Returning false leaves the
        // grid's own scrolling untouched. mLastY starts at 0, so the first move counts as downward
        // whenever y is above 0.
        drawer_content1.setOnTouchListener(new OnTouchListener() {
            private int mLastY = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        int y = (int) event.getY();
                        if (y > mLastY) {
                            // 向下滑动
                            isUp = false;
                            isDown = true;
                        } else {
                            isUp = true;
                            isDown = false;
                        }
                        mLastY = y;
                        break;
                }
                return false;
            }
        });
        // A rightward swipe on the report list opens the module drawer and fills it.
        clue_public_xListView.SetScrollRightListener(new ScrollRightListener() {

            @Override
            public boolean ScrollRightOpen() {
                opendrawer(true, true);
                return true;
            }
        });
        main_bottom_centerroundtv = (TextView) findViewById(R.id.id_mainpage_centerroundtv);

        id_mainpage_left = (LinearLayout) findViewById(R.id.id_mainpage_leftbutton);
        id_mainpage_right = (LinearLayout) findViewById(R.id.id_mainpage_rightbutton);
        id_mainpage_leftimg = (ImageView) findViewById(R.id.id_mainpage_leftimg);
        id_mainpage_right_img = (ImageView) findViewById(R.id.id_mainpage_right_img);
        SourceDateList = new ArrayList<>();
        characterParser = CharacterParser.getInstance();
        pinyinComparator1 = new PinyinComparator1();
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialog = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialog);
        // Jumps the list to the first row whose initial matches the touched letter. A position of
        // -1 means no such row, and the list stays where it is.
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            public void onTouchingLetterChanged(String s) {
                int position = myadapter2.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    clue_public_xListView.setSelection(position);
                }
            }
        });

        topview1_back_p = (Button) findViewById(R.id.topview1_back_p);
        topview1_back_p.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        et_public_pool_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Both branches set the same label, so once typing starts the button reads the
                // cancel text whether or not the field is empty.
                if (et_public_pool_search.getText().length() != 0) {
                    bt_public_pool_search.setText("取消");
                } else {
                    bt_public_pool_search.setText("取消");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_public_pool_search
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId,
                                                  KeyEvent event) {
                        // Fires on the keyboard search action or on an Enter key event. The event
                        // can be null for IME actions, so it is checked first.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH
                                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                            SearchValue = et_public_pool_search.getText().toString();
                            PreGetData();
                            // PreGetData checks this flag before it is cleared here, so this
                            // search request still goes out. Further network reloads are then held
                            // back until SetAdapterData sets the flag to true again.
                            canrequestnetwork = false;
                            return true;
                        }
                        return false;
                    }
                });
        // ------------------------------------------
        bt_public_pool_search.setOnClickListener(this);
        public_pool_ll_search.setOnClickListener(this);
        public_pool_ll_screening.setOnClickListener(this);
        public_pool_ll_sort.setOnClickListener(this);
        // -----------------------------------------
        // 记录public_pool_noscroll_viewpaper集合：mViews
        mViews = new ArrayList<View>();
        mViews.add(view2);
        mViews.add(view1);

        // Serves the two fixed pages from mViews. A page is added to the container when
        // instantiated and removed when destroyed, and each page view is its own key object.
        PagerAdapter pagerAdapter = new PagerAdapter() {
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
            public void destroyItem(ViewGroup container, int position,
                                    Object object) {
                container.removeView(mViews.get(position));
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }
        };

        // 初始化pager的界面

        title.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SetViews(v);
            }
        });
        // ------------------
        public_pool_noscroll_viewpaper.setAdapter(pagerAdapter);
        public_pool_noscroll_viewpaper.setCurrentItem(1);

        main_bottom_centerroundtv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // PopCustomGrid gets the centerbutton handler, which resets the flag when it
                // receives "close".
                if (!centerbuttonstatus) {
                    centerbuttonstatus = true;
                    PopCustomGrid pcustomgrid = new PopCustomGrid(activity, v, centerbutton);
                }

            }
        });
        id_mainpage_left.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        id_mainpage_right.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The home button opens MainActivity and finishes this screen, so back does not
                // return here.
                Intent intent = new Intent(context, MainActivity.class);
                startActivity(intent);
                activity.finish();
            }
        });

        // These touch listeners only swap the icon and label colour on press and release.
        // Returning false lets the click listeners above still fire.
        id_mainpage_left.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int actionID = event.getAction();
                switch (actionID) {
                    case MotionEvent.ACTION_DOWN:
                        id_mainpage_leftimg
                                .setImageResource(R.drawable.bb_applytouch);
                        ColorStateList csl = getBaseContext().getResources()
                                .getColorStateList(R.color.yellow4);
                        TextView textView = ((TextView) findViewById(R.id.id_mainpage_left_tx));
                        if (csl != null)
                            textView.setTextColor(csl);

                        break;
                    case MotionEvent.ACTION_UP:
                        // return id_mainpage_leftimg to untouch
                        id_mainpage_leftimg
                                .setImageResource(R.drawable.bb_apply);
                        // return textView to white
                        textView = ((TextView) findViewById(R.id.id_mainpage_left_tx));
                        textView.setTextColor(Color.WHITE);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        break;
                }
                return false;
            }
        });
        id_mainpage_right.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int actionID = event.getAction();
                switch (actionID) {
                    case MotionEvent.ACTION_DOWN:
                        id_mainpage_right_img
                                .setImageResource(R.drawable.home_page_main_right_bottom_btntouch_icon);
                        ColorStateList csl = getBaseContext().getResources()
                                .getColorStateList(R.color.yellow4);
                        TextView textView = ((TextView) findViewById(R.id.id_mainpage_right_tx));
                        if (csl != null)
                            textView.setTextColor(csl);

                        break;
                    case MotionEvent.ACTION_UP:
                        // return id_mainpage_right_img to untouch
                        id_mainpage_right_img
                                .setImageResource(R.drawable.home_page_main_right_bottom_btn_icon);
                        // return textView to white
                        textView = ((TextView) findViewById(R.id.id_mainpage_right_tx));
                        textView.setTextColor(Color.WHITE);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        break;
                }
                return false;
            }
        });

        et_search_delete.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                et_public_pool_search.setText("");
                // Clears the stored search text as well as the field, but does not reload the
                // list.
                SearchValue = "";
            }
        });
        IntentFilter filter = new IntentFilter();
        // The badge receiver listens only for the ACTION_DMEO_ADDDATA action.
        filter.addAction(ACTION_DMEO_ADDDATA);
        if (mBroadcastReciver == null) {
            mBroadcastReciver = new ReceiveMessageBroadcastReciver();
        }
        registerReceiver(mBroadcastReciver, filter);
    }

    private ReceiveMessageBroadcastReciver mBroadcastReciver;

    @Override
    protected void onDestroy() {
        // Balances the registration done in initView.
        if (mBroadcastReciver != null) {
            unregisterReceiver(mBroadcastReciver);
        }
        super.onDestroy();
    }

    /**
     * On the ACTION_DMEO_ADDDATA broadcast, re-reads the five counters from preferences and
     * redraws the title badge, using the same rule as initView and onResume.
     */
    private class ReceiveMessageBroadcastReciver extends BroadcastReceiver {
        public ReceiveMessageBroadcastReciver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ACTION_DMEO_ADDDATA)) {
                SharedPreferences sp = getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
                Count_AnnMsg = sp.getInt("Count_AnnMsg", 0);
                Count_EwsMsg = sp.getInt("Count_EwsMsg", 0);
                Count_SysMsg = sp.getInt("Count_SysMsg", 0);
                Count_AttMsg = sp.getInt("Count_AttMsg", 0);
                Count_ExaMsg = sp.getInt("Count_ExaMsg", 0);
                int allcount = Count_AnnMsg + Count_EwsMsg + Count_SysMsg + Count_AttMsg + Count_ExaMsg;


                if (allcount == 0) {
                    main_title_imgnum2.setVisibility(View.INVISIBLE);
                    main_title_notinum2.setVisibility(View.INVISIBLE);
                } else {
                    main_title_imgnum2.setVisibility(View.VISIBLE);
                    main_title_notinum2.setVisibility(View.VISIBLE);
                    main_title_notinum2.setText(allcount + "");
                }
            }
        }
    }

    /**
     * Handles the tab bar, the forward icon and the search cancel button, using the view id to
     * tell them apart.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.public_pool_ll_search:
                // 切换搜索界面

                // 设置选中状态
                public_pool_noscroll_viewpaper.setCurrentItem(0);
                public_pool_ll_search
                        .setBackgroundResource(R.drawable.border_bgsort_untouch);
                public_pool_ll_screening
                        .setBackgroundResource(R.drawable.border_bgsort_untouch);
                public_pool_ll_sort
                        .setBackgroundResource(R.drawable.border_bgsort_untouch);
                break;
            case R.id.public_pool_ll_screening:
                // 切换筛选界面
                SetScreen(v);
                // 设置选中状态
                public_pool_ll_search
                        .setBackgroundResource(R.drawable.border_bgsort_untouch);
                public_pool_ll_screening
                        .setBackgroundResource(R.drawable.border_bgsort_touch);
                public_pool_ll_sort
                        .setBackgroundResource(R.drawable.border_bgsort_untouch);
                break;
            case R.id.public_pool_ll_sort:
                // 切换排序界面
                SetSort(v);

                break;
            // Opens the new-report screen with this module id and an empty from value, and records
            // this activity in AppStackUtil's stack.
            case R.id.topview1_forward_p:
                Bundle bundle = new Bundle();
                Intent intent = new Intent(context, activitynew);
                bundle.putString("from", "");
                bundle.putString("moduleId", moduleId);
                intent.putExtras(bundle);
                startActivity(intent);
                // 记录该activity
                AppStackUtil.getInstance().addActivity(activity);
                break;
            case R.id.bt_public_pool_search:
                // 点击了取消后，切换到查看界面
                public_pool_noscroll_viewpaper.setCurrentItem(1);
                break;
            default:
                break;
        }

    }

    /**
     * Builds a wrap-content popup with three buttons, shown 20 px below the anchor. Only the
     * manual-new button opens another screen.
     */
    private void showPopupWindow_more(View parent) {
        View convertView = LayoutInflater.from(context).inflate(
                R.layout.pubilc_pool_pop_item, null);
        Button manual_new = (Button) convertView.findViewById(R.id.manual_new);
        Button tel_import = (Button) convertView.findViewById(R.id.tel_import);
        tel_import.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        Button card_scanning = (Button) convertView
                .findViewById(R.id.card_scanning);
        manual_new.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, activitynew);
                startActivity(intent);
                AppStackUtil.getInstance().addActivity(activity);
            }
        });
        card_scanning.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("Error", "test03.....");
            }
        });

        PopupWindow popupWindow = new PopupWindow(convertView,
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);

        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.border_bgwhite));
        popupWindow.showAsDropDown(parent, 0, 20);

    }

    /**
     * Scans every selected entry and compares only identif. A value id that is selected in one
     * group therefore also reads as selected in any other group that uses the same id.
     */
    public boolean Checkedlist_Has_Item(String identif) {
        boolean result = false;
        if (!checkedlist.isEmpty()) {
            for (int i = 0; i < checkedlist.size(); i++) {
                String id = "" + checkedlist.get(i).get("identif");
                if (identif.equals(id)) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Toggles one value. Any entry with the same identif is removed first, and its checked state
     * decides what happens next. "yes" means the value stays removed. "no", or no entry at all,
     * means it is added back with checked "yes". Example: the first tap on id "2" adds it, and a
     * second tap removes it.
     */
    public void Change_checkedlist(String pojoname, String name, String identif) {
        if (checkedlist != null) {
            String status = "";
            for (int i = 0; i < checkedlist.size(); i++) {
                String id = "" + checkedlist.get(i).get("identif");
                if (identif.equals(id)) {
                    status = "" + checkedlist.get(i).get("checked");
                    checkedlist.remove(checkedlist.get(i));
                }
            }

            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("dicPojoName", pojoname);
            map.put("name", name);
            map.put("identif", identif);
            if (status.equals("no")) {
                map.put("checked", "yes");
                checkedlist.add(map);
            } else if (status.equals("yes")) {

            } else {
                map.put("checked", "yes");
                checkedlist.add(map);
            }

            if (!checkedlist.isEmpty()) {
                for (int j = 0; j < checkedlist.size(); j++) {
                    L.s("" + checkedlist.get(j).get("identif"));
                }
            }
        }
    }

    /**
     * Groups the selected values under their group, in the order of listData_sortby1, skipping
     * groups with no selection. Example: selected TYPE values 1 and 3 give
     * [{"dicPojoName":"TYPE","dicValues":["1","3"]}]. It returns null, not an empty array, when
     * nothing is selected.
     */
    public JSONArray SetCheckedJsonArray() {
        JSONArray result = new JSONArray();

        if (!checkedlist.isEmpty()) {
            for (int i = 0; i < listData_sortby1.size(); i++) {
                String dicPojoName = "" + listData_sortby1.get(i).get("dicPojoName");
                boolean addthispojoname = false;
                //如果当前父项下没有子项被选中,就不添加该父项
                JSONObject pojoobject = new JSONObject();
                JSONArray dicValues = new JSONArray();
                for (int j = 0; j < checkedlist.size(); j++) {
                    // Matching works because Sort2_Adapter stores each value's groupname, which
                    // Sort1_Adapter copied from the group's dicPojoName, as the dicPojoName of the
                    // checkedlist entry.
                    if (("" + checkedlist.get(j).get("dicPojoName")).equals(dicPojoName)) {
                        dicValues.put("" + checkedlist.get(j).get("identif"));
                        addthispojoname = true;
                    }
                }
                if (addthispojoname) {
                    try {
                        pojoobject.put("dicPojoName", dicPojoName);
                        pojoobject.put("dicValues", dicValues);
                        addthispojoname = true;
                    } catch (JSONException e) {
                        addthispojoname = false;
                        e.printStackTrace();

                    }
                }
                if (addthispojoname == true) {
                    result.put(pojoobject);
                }

            }
        } else {
            result = null;
        }

        return result;

    }

    /**
     * Tags each row with a SortLetters initial taken from the pinyin of its name, sorts with
     * PinyinComparator1 and then loads the adapter. The maps are the original rows, so the tag is
     * written into listData_clue_public as well.
     */
    public void SortTheList(ArrayList<HashMap<String, Object>> datas) {
        L.s("开始排序");

        ArrayList<HashMap<String, Object>> neworderlist = new ArrayList<HashMap<String, Object>>();

        String[] names = new String[datas.size()];
        for (int i = 0; i < datas.size(); i++) {
            names[i] = datas.get(i).get("name").toString();
        }

        for (int i = 0; i < names.length; i++) {
            // 汉字转换成拼音
            String pinyin = characterParser.getSelling(names[i]);
            String sortString;
            // Example: if getSelling returns "gongzuo", the tag is G. If it returns text starting
            // with a digit or another symbol, or an empty string, the tag is #.
            if (pinyin.length() != 0) {
                sortString = pinyin.substring(0, 1).toUpperCase();
            } else {
                sortString = "#";
            }

            HashMap<String, Object> map = new HashMap<String, Object>();
            // map保存新的数据
            map = datas.get(i);
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                map.put("SortLetters", sortString.toUpperCase());
            } else {
                map.put("SortLetters", "#");
            }

            String id = "" + datas.get(i).get("id");
            String name = "" + datas.get(i).get("name");

            neworderlist.add(map);
        }

        Collections.sort(neworderlist, pinyinComparator1);
        SetAdapterData(neworderlist);

    }

    /**
     * Installs a new SortAdapter_Report1 for the current view type. The value "1" gives type 1,
     * "4" gives type 4, and any other value is parsed, so all three branches pass the parsed view
     * id. It then ends the list's refresh and load-more indicators and allows network reloads
     * again.
     */
    public void SetAdapterData(ArrayList<HashMap<String, Object>> listdatas) {

        L.s("开始装载");
        sideBar.setVisibility(View.VISIBLE);
        if (lastviewid.equals("1")) {
            myadapter2 = new SortAdapter_Report1(activity, needrefreshstate,
                    dataid, context, listdatas, 1, textsize2, textsize1,
                    textsize4, moduleId);
            clue_public_xListView.setAdapter(myadapter2);
            myadapter2.notifyDataSetChanged();
        } else if (lastviewid.equals("4")) {
            myadapter2 = new SortAdapter_Report1(activity, needrefreshstate,
                    dataid, context, listdatas, 4, textsize2, textsize1,
                    textsize4, moduleId);
            clue_public_xListView.setAdapter(myadapter2);
            myadapter2.notifyDataSetChanged();
        } else {
            myadapter2 = new SortAdapter_Report1(activity, needrefreshstate,
                    dataid, context, listdatas, Integer.parseInt(lastviewid), textsize2, textsize1,
                    textsize4, moduleId);
            clue_public_xListView.setAdapter(myadapter2);
            myadapter2.notifyDataSetChanged();
        }
        // A read event from a row only redraws the adapter. No data is fetched again.
        myadapter2.setOnReadListener(new SortAdapter_Report1.OnReadListener() {
            @Override
            public void onReadListener() {
                myadapter2.notifyDataSetChanged();
            }
        });

        clue_public_xListView.stopRefresh();
        clue_public_xListView.stopLoadMore();
        // Re-enables the network path of PreGetData after a search had disabled it.
        canrequestnetwork = true;
    }

    /**
     * This value serves both as the request code and as the result code tested in
     * onActivityResult. The filter editor must therefore return 1514 as its result code for its
     * changes to be picked up.
     */
    private static final int SelectSort = 1514;

    // 处理刷新与筛选
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // When the result code matches, data must be non-null and carry a refresh extra. Only true
        // rebuilds the groups.
        if (resultCode == SelectSort) {
            boolean isbacktoright = data.getExtras().getBoolean("refresh");
            if (isbacktoright) {
                // 筛选刷新数据
                listData_sortby1_changed = new ArrayList<HashMap<String, Object>>();
                SharedPreferences mySharedPreferences = getSharedPreferences(
                        "baihui_tempdata", Activity.MODE_PRIVATE);
                String username = mySharedPreferences.getString("username", "");
                String userid = mySharedPreferences.getString("userid", "");
                String template_custom = mySharedPreferences.getString(sha_listScreen_custom + userid, "");
                if (!template_custom.equals("")) {
                    try {
                        listScreen = new JSONArray(template_custom);
                        InitTopScreensCustom(listScreen);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // pop_top_sortlist1 is already set by this point, because the filter editor can
                // only be opened from inside the filter popup, after SetScreen has run.
                sort1_adapter = new Sort1_Adapter(context);
                pop_top_sortlist1.setAdapter(sort1_adapter);
                sort1_adapter.notifyDataSetChanged();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns the field as a string, or the given default when the key is absent. org.json's
     * getString converts numbers, so {"id":15} yields "15".
     */
    public String JsonHasValue(JSONObject obj, String name, String defaultvalue) {
        String result = defaultvalue;
        if (obj.has(name)) {
            try {
                result = obj.getString(name);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public boolean JsonhavetheValue(JSONObject obj, String name) {
        return obj.has(name);
    }

    @Override
    protected void onResume() {
        // Another screen can raise this global flag to request a reload. It is cleared after the
        // reload, so the reload happens once.
        if (BaseApplication.isNewOrchanged) {
            PreGetData();
            BaseApplication.isNewOrchanged = false;
        }

        // The badge is re-read on every resume, so counts changed elsewhere show up when the user
        // returns.
        SharedPreferences sPreferences = getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
        Count_AnnMsg = sPreferences.getInt("Count_AnnMsg", 0);
        Count_EwsMsg = sPreferences.getInt("Count_EwsMsg", 0);
        Count_SysMsg = sPreferences.getInt("Count_SysMsg", 0);
        Count_AttMsg = sPreferences.getInt("Count_AttMsg", 0);
        Count_ExaMsg = sPreferences.getInt("Count_ExaMsg", 0);

        int allcount = Count_AnnMsg + Count_EwsMsg + Count_SysMsg + Count_AttMsg + Count_ExaMsg;

        if (allcount == 0) {
            main_title_imgnum2.setVisibility(View.INVISIBLE);
            main_title_notinum2.setVisibility(View.INVISIBLE);
        } else {
            main_title_imgnum2.setVisibility(View.VISIBLE);
            main_title_notinum2.setVisibility(View.VISIBLE);
            main_title_notinum2.setText(allcount + "");
        }
        super.onResume();
    }

    /**
     * Opens the sort popup under the sort tab, with the button for the current nowsort
     * highlighted. Any other value highlights none. Picking an order sets nowsort, redraws the
     * buttons, reloads and closes the popup.
     */
    public void SetSort(View parent) {

        sortpopupWindow = new PopupWindow(convertView_sort, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        sortpopupWindow.setTouchable(true);
        sortpopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                return false;
            }
        });
        Button bt_sortbyname = (Button) convertView_sort.findViewById(R.id.bt_sortbyname);
        Button bt_sortbycreate = (Button) convertView_sort.findViewById(R.id.bt_sortbycreate);
        Button bt_sortbymodify = (Button) convertView_sort.findViewById(R.id.bt_sortbymodify);
        // Tapping the empty area of the popup closes it.
        LinearLayout pop_non_view = (LinearLayout) convertView_sort.findViewById(R.id.pop_non_view);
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
            bt_sortbycreate
                    .setBackgroundResource(R.drawable.border_bgsort_untouch);
            bt_sortbymodify
                    .setBackgroundResource(R.drawable.border_bgsort_untouch);
        } else if (nowsort == 2) {
            bt_sortbyname
                    .setBackgroundResource(R.drawable.border_bgsort_untouch);
            bt_sortbycreate.setBackgroundResource(R.drawable.border_bgsort_touch);
            bt_sortbymodify
                    .setBackgroundResource(R.drawable.border_bgsort_untouch);
        } else if (nowsort == 3) {
            bt_sortbyname
                    .setBackgroundResource(R.drawable.border_bgsort_untouch);
            bt_sortbycreate
                    .setBackgroundResource(R.drawable.border_bgsort_untouch);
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
                // The name order also goes through GetDataByCreateTime. The name sort itself
                // happens in GetListData once the reply arrives.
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

        sortpopupWindow.setBackgroundDrawable(getResources().getDrawable(
                R.color.none_color));
        sortpopupWindow.showAsDropDown(parent);
        sortpopupWindow
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    public void onDismiss() {
                        public_pool_ll_search.setBackgroundResource(R.drawable.border_bgsort_untouch);
                        public_pool_ll_screening.setBackgroundResource(R.drawable.border_bgsort_untouch);
                        public_pool_ll_sort.setBackgroundResource(R.drawable.border_bgsort_untouch);
                    }
                });

    }

    /**
     * Both reload helpers send the same request, because nowsort is not part of the request body.
     * The previous rows are dropped in each case.
     */
    public void GetDataByCreateTime() {
        ListPreGetData();
        listData_clue_public = new ArrayList<HashMap<String, Object>>();
    }

    public void GetDataByModifiedTime() {
        ListPreGetData();
        listData_clue_public = new ArrayList<HashMap<String, Object>>();
    }

    /**
     * Restarts from page 1 and stops the pull indicator at once, without waiting for the reply.
     */
    @Override
    public void onRefresh() {
        page = 1;
        PreGetData();
        clue_public_xListView.stopRefresh();
    }

    @Override
    public void onLoadMore() {
        // Example: on page 2 of 2, asking for page 3 only shows a toast. On page 1 of 3, page
        // becomes 2 and PreGetData sends that page number.
        if ((page + 1) > totalpage) {
            Toast.makeText(context, "已经没有更多数据了", Toast.LENGTH_SHORT).show();
            clue_public_xListView.stopLoadMore();
        } else {
            page++;
            PreGetData();
        }

    }

    /**
     * Returns the share-permission JSON string stored in JASO for this id, or "" when JASO is null
     * or has no such key.
     */
    public String ListItemPermission(String id) {
        String result = "";
        L.s("~~~~~~~~~~~~~~~~~~~~~~~~~~JASO是" + JASO + " 数据id是" + id);
        if (JASO != null && JASO.containsKey(id)) {
            result = JASO.get(id) + "";
            L.s("分享的权限是" + result);
        }
        return result;
    }

    /**
     * Picks a permission level for one report, checking in order: own report (1), owner listed in
     * lowerusers (2), shared through JASO (3, with functionFlag and operationFlag copied from the
     * stored JSON or defaulted to 2 and 3), and otherwise 4. Example: an owner equal to myownerid
     * gives {"permission":"1","functionFlag":"2","operationFlag":"3"}. The result is "" only if
     * building the JSON fails.
     */
    public String DealPermission(String id, String ownerid) {
        String result = "";
        if (ownerid.equals(myownerid)) {
            // 是自己的单子，拥有全部权限
            JSONObject jo = new JSONObject();
            try {
                jo.put("permission", "1");
                jo.put("functionFlag", "2");
                jo.put("operationFlag", "3");
                result = jo.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (lowerusers.contains(ownerid)) {
            JSONObject jo = new JSONObject();
            try {
                jo.put("permission", "2");
                jo.put("functionFlag", "2");
                jo.put("operationFlag", "3");
                result = jo.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (!ListItemPermission(id).equals("")) {
            // 是通过分享得到的权限
            try {
                JSONObject jo = new JSONObject();
                JSONObject local_jo = new JSONObject(ListItemPermission(id));
                jo.put("permission", "3");
                if (local_jo.has("functionFlag")) {
                    jo.put("functionFlag", local_jo.getString("functionFlag"));
                } else {
                    jo.put("functionFlag", "2");
                }
                if (local_jo.has("operationFlag")) {
                    jo.put("operationFlag", local_jo.getString("operationFlag"));
                } else {
                    jo.put("operationFlag", "3");
                }
                result = jo.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (!shareOperation2.equals("")) {
            JSONObject jo = new JSONObject();
            try {
                jo.put("permission", "4");
                jo.put("functionFlag", "2");
                jo.put("operationFlag", shareOperation2);
                result = jo.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            JSONObject jo = new JSONObject();
            try {
                jo.put("permission", "4");
                jo.put("functionFlag", "2");
                jo.put("operationFlag", "3");
                result = jo.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Returns true when any stored function-list entry with this moduleId has a headoperations
     * key. The content of that key is not examined. A missing or unparsable list gives false.
     */
    public boolean DealwithFunction() {
        boolean result = false;
        SharedPreferences share = activity.getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
        String functionlist = share.getString("functionlist", "");
        L.s("functionlist is " + functionlist);
        if (!functionlist.equals("")) {
            try {
                JSONArray ja = new JSONArray(functionlist);
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jo = ja.getJSONObject(i);
                    if (jo.has("moduleId")) {
                        String local_moduleId = jo.getString("moduleId");
                        if (local_moduleId.equals(moduleId)) {
                            if (jo.has("headoperations")) {
                                result = true;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Returns true when any module's listoperations has an entry whose identif is "view". Unlike
     * DealwithFunction, it does not filter by this moduleId.
     */
    public boolean canview() {
        boolean result = false;
        SharedPreferences share = activity.getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
        String functionlist = share.getString("functionlist", "");
        if (!functionlist.equals("")) {
            try {
                JSONArray ja = new JSONArray(functionlist);
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jo = ja.getJSONObject(i);

                    if (jo.has("listoperations")) {
                        JSONArray listoperations = jo.getJSONArray("listoperations");
                        for (int j = 0; j < listoperations.length(); j++) {
                            JSONObject listjo = listoperations.getJSONObject(j);
                            if (listjo.has("identif")) {
                                if (listjo.getString("identif").equals("view")) {
                                    result = true;
                                }
                            }

                        }
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }


    private int menuPadding = 10;
    /**
     * Counts getView calls on the drawer grid since the drawer last opened. After more than 20
     * calls, items stop playing the entry animation.
     */
    private int num = 0;




    /**
     * Posted ten seconds after a request is sent, and removed by the reply handler when a reply
     * arrives first.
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
     * Only guards the network branch of PreGetData. It is cleared after a search and set again in
     * SetAdapterData.
     */
    boolean canrequestnetwork = true;

    // ------------------------------------------------------------------------------------------

    private float xDown;
    private float xUp;
    private float yDown;
    private float yUp;
    private int scrolledX;
    private int scrolledY;
    private VelocityTracker mVelocityTracker;




    Bitmap bgimg1 = null;
    Bitmap bgimg2 = null;

    /**
     * The broadcast action that the badge receiver is registered for.
     */
    public static final String ACTION_DMEO_ADDDATA = "getadddata";


    /**
     * One drawer shortcut. SetFunctionList fills it through getGridViewItem, so url holds
     * modulePort, title moduleName, funccode moduleId and picurl moduleUrl.
     */
    public class GridViewItem {
        public String url;
        public String title;
        public String funccode;
        public int position;
        public String picurl;

        public GridViewItem() {
        }

        public GridViewItem(String funcurl, String fun_name, String fun_code, int position, String picurl) {
            this.url = funcurl;
            this.title = fun_name;
            this.funccode = fun_code;
            this.position = position;
            this.picurl = picurl;
        }
    }

    /**
     * Drawer grid adapter. It inflates a new cell on every call, with no view reuse. Each cell
     * shows a remote image or the default icon, a background colour that cycles by position, an
     * entry animation, and a click that opens a create screen for that module.
     */
    public class MyAdapter extends BaseAdapter {
        private LayoutInflater layoutInflater;
        private List<HashMap<String, GridViewItem>> list;

        public MyAdapter(Context context,
                         List<HashMap<String, GridViewItem>> list) {
            this.list = list;
            this.layoutInflater = LayoutInflater.from(context);

        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View view = null;
            if (layoutInflater != null) {
                view = layoutInflater.inflate(R.layout.activity_gridview_item,
                        null);
                ImageView bg = (ImageView) view.findViewById(R.id.item_cust_img1);
                TextView textview = (TextView) view.findViewById(R.id.title);
                final GridViewItem temlistItem = list.get(position).get("item");
                // A non-empty picurl is loaded by BitmapUtils from the image base URL plus picurl.
                // An empty one shows the bundled report icon.
                if (!temlistItem.picurl.equals("")) {
                    new BitmapUtils(activity).display(bg,activity.getResources().getString(R.string.imgurllink) + temlistItem.picurl);
                } else {
                    new BitmapUtils(activity);
                    bg.setImageResource(R.drawable.bh_work_report);

                }
                textview.setText(temlistItem.title);
                int circle = position;
                // The background cycles through five colours. For example, position 7 gives 2,
                // which is green.
                if (circle >= 5) {
                    circle = position % 5;
                }
                switch (circle) {
                    case 0:
                        bg.setBackgroundResource(R.drawable.module_rount_red);
                        break;
                    case 1:
                        bg.setBackgroundResource(R.drawable.module_rount_bule);
                        break;
                    case 2:
                        bg.setBackgroundResource(R.drawable.module_rount_green);
                        break;

                    case 3:
                        bg.setBackgroundResource(R.drawable.module_rount_yellow);
                        break;
                    case 4:
                        bg.setBackgroundResource(R.drawable.module_rount_purple);
                        break;

                    default:
                        break;
                }
                // num is shared by all cells and reset only in opendrawer. The first 21 getView
                // calls animate from 0.7 up, and later calls hold at 0.9.
                num++;
                if (num > 20) {
                    isAnimaltion = false;
                }
                if (isAnimaltion) {
                    propertyValuesHolder(view);
                } else {
                    propertyValuesHolder2(view);
                }
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Nothing opens unless the module-type permission check on the port
                        // passes. Otherwise an error snackbar is shown.
                        if (CheckMoudleIdType.initPermissionsMoudleType(context, temlistItem.url, 1)) {
                            if (temlistItem.url.equals(getResources().getString(R.string.app_customer_pool1)) ||//客户池
                                    temlistItem.url.equals(getResources().getString(R.string.app_customer1)) ||//客户
                                    temlistItem.url.equals(getResources().getString(R.string.app_clue_pool1)) ||//线索池
                                    temlistItem.url.equals(getResources().getString(R.string.app_clue1)) ||//线索
                                    temlistItem.url.equals(getResources().getString(R.string.app_contact1))//联系人
                                    ) {
                                // The customer, customer-pool, clue, clue-pool and contact ports
                                // go through setDialog to choose how the record is created.
                                setDialog(temlistItem.url);
                            } else if (temlistItem.url.equals(getResources().getString(R.string.bh_document_file1))) {
                                Intent intent = new Intent(activity, DocumentListActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("from", "create");
                                bundle.putString("relationModular", "");
                                intent.putExtras(bundle);
                                activity.startActivity(intent);
                            } else {

                                if (temlistItem.url.startsWith(getResources().getString(R.string.app_custom_mod))) {

                                    // The part after the last underscore names the custom module.
                                    // For example, a port ending in _7 gives custom7_cud and
                                    // custom7_getinfobyid as the function names passed on.
                                    String custom = temlistItem.url.substring(temlistItem.url.lastIndexOf("_") + 1, temlistItem.url.length());
                                    Intent intent = new Intent(activity, Activity_CustomMod_ManualNew.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("from", "");
                                    bundle.putString("primarykey", "");
                                    bundle.putString("moduleId", "");
                                    bundle.putString("relationModular", "");
                                    bundle.putString("get_functionname", "custom" + custom + "_cud");
                                    bundle.putString("get_infoname", "custom" + custom + "_getinfobyid");
                                    bundle.putString("get_moduletype", temlistItem.url);
                                    intent.putExtras(bundle);
                                    activity.startActivity(intent);
                                } else {
                                    // Any other port is mapped to its create screen by
                                    // MethodName.GET_NEW_CLASS.
                                    Intent intent = new Intent(
                                            activity,
                                            MethodName
                                                    .GET_NEW_CLASS(temlistItem.url));
                                    Bundle bundle = new Bundle();
                                    bundle.putString("relationModular", "");
                                    intent.putExtras(bundle);
                                    activity.startActivity(intent);
                                }

                            }
                        } else {
                            SnackbarTools
                                    .showErrorMsg("抱歉，您没有新建权限，请联系您的管理员。");
                        }


                    }
                });

            }

            return view;
        }
    }

    /**
     * Runs on the main thread, where it was created, and snaps the drawer grid after a scroll
     * stops. After an upward move it scrolls to four items past the first visible item, for
     * example from 8 to 12. After a downward move it scrolls back to the first visible item. Each
     * direction flag is cleared once used.
     */
    private Handler scrollhandler = new Handler() {
        public void handleMessage(Message msg) {

            if (msg.what == 1) {
                if (isUp) {

                    drawer_content1.smoothScrollToPositionFromTop(
                            firstVisibleItem1 + 4, 0, 200);
                    isUp = false;

                }
                if (isDown) {

                    drawer_content1.smoothScrollToPositionFromTop(
                            firstVisibleItem1, 0, 200);
                    isDown = false;

                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Written by the grid's touch listener and read then cleared by scrollhandler.
     */
    boolean isUp = false;
    boolean isDown = false;
    boolean isAnimaltion = true;
    public static final int SNAP_VELOCITY = 200;

    /**
     * Only the animated open of the first drawer does anything. It also resets the animation
     * counter and rebuilds the grid from the stored function list on every open.
     */
    public void opendrawer(boolean animate, boolean which) {
        if (animate) {
            if (which) {
                mDrawer1.animateOpen();
                num = 0;
                isAnimaltion = true;
                SetFunctionList();
            }
        }
    }

    /**
     * Builds drawer shortcuts from the stored function list, skipping entries whose modulePort
     * equals the apply port. Every entry needs moduleId, moduleName, modulePort and moduleUrl. One
     * missing key throws, and the grid is then not updated at all. Each position is the index in
     * the full array, skipped entries included.
     */
    public void SetFunctionList() {
        SharedPreferences sPreferences = activity.getSharedPreferences(
                "baihui_tempdata", Context.MODE_PRIVATE);
        String funclist = sPreferences.getString("functionlist", "");
        L.s("funclist is " + funclist);
        if (!funclist.equals("")) {
            try {
                List<HashMap<String, GridViewItem>> gridViewItems = new ArrayList<HashMap<String, GridViewItem>>();
                JSONArray ja = new JSONArray(funclist);
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject itemjo = ja.getJSONObject(i);
                    String local_funccode = itemjo.getString("moduleId");
                    String fun_name = itemjo.getString("moduleName");
                    String fun_code = itemjo.getString("modulePort");
                    String funcurl = itemjo.getString("moduleUrl");
                    if (!fun_code.equals(activity.getResources().getString(R.string.app_apply))) {
                        HashMap<String, GridViewItem> map = new HashMap<String, GridViewItem>();
                        // getGridViewItem reorders these arguments, so the stored url is
                        // modulePort and picurl is moduleUrl.
                        map.put("item", getGridViewItem(local_funccode, fun_name, fun_code, i, funcurl));
                        gridViewItems.add(map);
                    }

                }

                MyAdapter adapter = new MyAdapter(activity, gridViewItems);
                drawer_content1.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public GridViewItem getGridViewItem(String local_funccode, String fun_name,
                                        String fun_code, int position, String picurl) {
        return new GridViewItem(fun_code, fun_name, local_funccode, position, picurl);
    }

    /**
     * Shows a three-choice dialog for creating a customer, customer-pool, clue, clue-pool or
     * contact record. The middle choice is hidden for the two customer ports. The other two open
     * the matching new-record screen, and the middle one opens the phone-number picker with the
     * method name for that port.
     */
    private void setDialog(final String port) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view1 = LayoutInflater.from(activity).inflate(R.layout.dialog_details_new, null);
        final AlertDialog mAlertDialog = builder.create();

        TextView tv_sao = (TextView) view1.findViewById(R.id.dialog_details_sao);
        TextView tv_dao = (TextView) view1.findViewById(R.id.dialog_details_dao);
        TextView tv_new = (TextView) view1.findViewById(R.id.dialog_details_new);
        if (port.equals(getResources().getString(R.string.app_customer1)) || port.equals(getResources().getString(R.string.app_customer_pool1))) {
            tv_dao.setVisibility(View.GONE);
        }
        tv_sao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                Intent intent = null;
                if (port.equals(
                        getResources().getString(R.string.app_clue_pool1))) {//线索池
                    intent = new Intent(activity, Activity_CluePoolManualNew.class);

                } else if (port.equals(getResources().getString(R.string.app_clue1))
                        ) {//线索
                    intent = new Intent(activity, Activity_ClueManualNew.class);

                } else if (port.equals(getResources().getString(R.string.app_contact1))
                        ) {//联系人
                    intent = new Intent(activity, Activity_ContactManualNew.class);

                } else if (port.equals(getResources().getString(R.string.app_customer1))) {//客户
                    intent = new Intent(activity, Activity_CustManualNew.class);
                } else if (port.equals(getResources().getString(R.string.app_customer_pool1))) {//客户池
                    intent = new Intent(activity, Activity_PublicPoolManualNew.class);
                }
                bundle.putString("relationModular", "");
                bundle.putString("NAME_CARD", "");
                // intent is only set for the five ports that MyAdapter routes here.
                intent.putExtras(bundle);
                startActivity(intent);
                mAlertDialog.dismiss();
            }
        });
        tv_dao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, Activity_GetTelPhoneNumber.class);
                // The contact port passes contactlist rather than a cud method name.
                if (port.equals(
                        getResources().getString(R.string.app_clue_pool1))) {//线索池
                    intent.putExtra("method", "cluepool_cud");

                } else if (port.equals(getResources().getString(R.string.app_clue1))
                        ) {//线索
                    intent.putExtra("method", "clue_cud");

                } else if (port.equals(getResources().getString(R.string.app_contact1))
                        ) {//联系人
                    intent.putExtra("method", "contactlist");
                }

                startActivity(intent);
                mAlertDialog.dismiss();
            }
        });
        tv_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                if (port.equals(getResources().getString(R.string.app_customer_pool1))) {//客户池
                    intent = new Intent(activity, Activity_PublicPoolManualNew.class);
                } else if (port.equals(getResources().getString(R.string.app_customer1))) {//客户
                    intent = new Intent(activity, Activity_CustManualNew.class);
                } else if (port.equals(
                        getResources().getString(R.string.app_clue_pool1))) {//线索池
                    intent = new Intent(activity, Activity_CluePoolManualNew.class);

                } else if (port.equals(getResources().getString(R.string.app_clue1))
                        ) {//线索
                    intent = new Intent(activity, Activity_ClueManualNew.class);

                } else if (port.equals(getResources().getString(R.string.app_contact1))
                        ) {//联系人
                    intent = new Intent(activity, Activity_ContactManualNew.class);

                }
                Bundle bundle = new Bundle();
                bundle.putString("relationModular", "");
                intent.putExtras(bundle);
                startActivity(intent);
                mAlertDialog.dismiss();
            }
        });

        // The custom layout is set after show, and the width is then set to two-thirds of the
        // screen width. For example, a 1080 px screen gives 720 px.
        mAlertDialog.show();
        mAlertDialog.setContentView(view1);
        Window window = mAlertDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (getResources().getDisplayMetrics().widthPixels / 1.5); // 宽度
        window.setAttributes(lp);

    }


    /**
     * Lists the values of the tapped filter group and marks each as selected or not using
     * Checkedlist_Has_Item. Tapping a value toggles it in checkedlist and redraws by installing a
     * new adapter.
     */
    public class Sort2_Adapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public Sort2_Adapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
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
        public long getItemId(int arg0) {
            return arg0;
        }

        @SuppressWarnings("unchecked")
        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            ViewsHolder_sort2 holder_sort2 = null;
            if (convertView == null || convertView.getTag() == null) {
                holder_sort2 = new ViewsHolder_sort2();
                convertView = mInflater.inflate(R.layout.item_pop_topmenu_sort,
                        null);

                holder_sort2.pop_topmenu_order_tv1 = (TextView) convertView
                        .findViewById(R.id.pop_topmenu_order_tv1);
                holder_sort2.pop_topmenu_order_iv1 = (ImageView) convertView
                        .findViewById(R.id.pop_topmenu_order_iv1);

                convertView.setTag(holder_sort2);
            } else {
                holder_sort2 = (ViewsHolder_sort2) convertView.getTag();
            }
            String identif = "" + listData_sortby2.get(position).get("identif");
            if (Checkedlist_Has_Item(identif)) {
                holder_sort2.pop_topmenu_order_tv1.setText(""
                        + listData_sortby2.get(position).get("name"));
                holder_sort2.pop_topmenu_order_iv1
                        .setImageResource(R.drawable.pub_filtingselect);
            } else {
                holder_sort2.pop_topmenu_order_tv1.setText(""
                        + listData_sortby2.get(position).get("name"));
                holder_sort2.pop_topmenu_order_iv1
                        .setImageResource(R.drawable.pub_filtingunselect);
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // The group's dicPojoName, stored on each value as groupname, is what ties the
                    // selection to its group in SetCheckedJsonArray.
                    Change_checkedlist(""
                            + listData_sortby2.get(position).get("groupname"), ""
                            + listData_sortby2.get(position).get("name"), ""
                            + listData_sortby2.get(position).get("identif"));
                    sort2_adapter = new Sort2_Adapter(context);
                    pop_top_sortlist2.setAdapter(sort2_adapter);
                    sort2_adapter.notifyDataSetChanged();
                }
            });
            return convertView;
        }
    }

    class ViewsHolder_sort2 {
        public TextView pop_topmenu_order_tv1;
        public ImageView pop_topmenu_order_iv1;
    }

    /**
     * Lists the filter groups. Tapping a group highlights it and fills the value list from the
     * group's dicValues. Tapping the row named "添加筛选" (add filter) opens the filter editor for a
     * result instead.
     */
    public class Sort1_Adapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public Sort1_Adapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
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
        public long getItemId(int arg0) {
            return arg0;
        }

        @SuppressWarnings("unchecked")
        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            ViewsHolder_sort1 holder_sort1 = null;
            if (convertView == null || convertView.getTag() == null) {
                holder_sort1 = new ViewsHolder_sort1();
                convertView = mInflater.inflate(R.layout.item_pop_topmenu_sort,
                        null);

                holder_sort1.pop_topmenu_order_tv1 = (TextView) convertView
                        .findViewById(R.id.pop_topmenu_order_tv1);
                holder_sort1.pop_topmenu_order_iv1 = (ImageView) convertView
                        .findViewById(R.id.pop_topmenu_order_iv1);
                convertView.setTag(holder_sort1);
            } else {
                holder_sort1 = (ViewsHolder_sort1) convertView.getTag();
            }
            holder_sort1.pop_topmenu_order_iv1.setVisibility(View.GONE);
            holder_sort1.pop_topmenu_order_tv1.setText(""
                    + listData_sortby1_changed.get(position).get("dicName"));
            final String groupname = ""
                    + listData_sortby1_changed.get(position).get("dicPojoName");
            final String id = ""
                    + listData_sortby1_changed.get(position).get("id");
            // dicValues is turned into text here and parsed again on tap. A null dicValues yields
            // the text null, which fails to parse, and the catch then leaves the value list
            // unfilled.
            final String child = ""
                    + listData_sortby1_changed.get(position).get("dicValues");
            String checked = ""
                    + listData_sortby1_changed.get(position).get("checked");
            if (checked.equals("true")) {
                holder_sort1.pop_topmenu_order_tv1
                        .setBackgroundResource(R.drawable.border_bgsort_touch);
            } else {
                holder_sort1.pop_topmenu_order_tv1
                        .setBackgroundResource(R.drawable.border_bgsort_untouch);
            }
            // Each draw resets the flag to "false". A tap sets "true" and rebuilds the adapter, so
            // only the row tapped last is drawn highlighted.
            listData_sortby1_changed.get(position).remove("checked");
            listData_sortby1_changed.get(position).put("checked", "false");

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    String dicName = ""
                            + listData_sortby1_changed.get(position).get("dicName");
                    if (!dicName.equals("添加筛选")) {
                        listData_sortby1_changed.get(position)
                                .remove("checked");
                        listData_sortby1_changed.get(position)
                                .put("checked", "true");
                        sort1_adapter = new Sort1_Adapter(context);
                        pop_top_sortlist1.setAdapter(sort1_adapter);
                        sort1_adapter.notifyDataSetChanged();
                        // ---------------二级目录设置
                        listData_sortby2 = new ArrayList<HashMap<String, Object>>();
                        if (!child.equals("")) {
                            try {
                                JSONArray ja = new JSONArray(child);
                                if (ja.length() != 0) {
                                    for (int j = 0; j < ja.length(); j++) {
                                        String name = "";
                                        String identif = "";
                                        JSONObject jo = ja.getJSONObject(j);
                                        if (jo.has("name")) {
                                            name = jo.getString("name");
                                        }
                                        if (jo.has("id")) {
                                            identif = jo.getString("id");
                                        }
                                        HashMap<String, Object> map = new HashMap<String, Object>();
                                        map.put("groupname", groupname);
                                        map.put("name", name);
                                        map.put("identif", identif);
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

                    } else {
                        // 跳转到 添加筛选的页面
                        Intent intent = new Intent(context, activity_sortcustom);
                        intent.putExtra("function", function);
                        startActivityForResult(intent, SelectSort);

                    }
                }
            });
            return convertView;
        }
    }

    class ViewsHolder_sort1 {
        public TextView pop_topmenu_order_tv1;
        public ImageView pop_topmenu_order_iv1;
    }

    /**
     * Lists the four report views. Tapping one updates the title, stores its id as lastviewid,
     * reloads and closes the dropdown.
     */
    public class Views_Adapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public Views_Adapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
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
        public long getItemId(int arg0) {
            return arg0;
        }

        @SuppressWarnings("unchecked")
        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            ViewsHolder1 holder = null;
            if (convertView == null || convertView.getTag() == null) {
                holder = new ViewsHolder1();
                convertView = mInflater.inflate(R.layout.item_pop_topmenu_report,
                        null);

                holder.pop_topmenu_order_tv1 = (TextView) convertView
                        .findViewById(R.id.pop_topmenu_order_tv1);
                holder.pop_topmenu_order_ll1 = (LinearLayout) convertView
                        .findViewById(R.id.pop_topmenu_order_ll1);

                convertView.setTag(holder);
            } else {
                holder = (ViewsHolder1) convertView.getTag();
            }
            String id = "" + listData_views.get(position).get("viewId");
            holder.pop_topmenu_order_ll1.setBackgroundColor(Color.WHITE);
            holder.pop_topmenu_order_tv1.setText(""
                    + listData_views.get(position).get("viewName"));
            holder.pop_topmenu_order_tv1.setTextColor(Color.BLACK);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    title.setText(activity_name
                            + "--"
                            + listData_views.get(position).get("viewName"));
                    lastviewid = ""
                            + listData_views.get(position).get("viewId");
                    // PreGetData reads lastviewid, so lastviewid must be assigned before this call
                    // for the new view to be requested.
                    PreGetData();
                    if (titlepopupWindow.isShowing()) {
                        titlepopupWindow.dismiss();
                    }

                }
            });
            return convertView;
        }
    }

    class ViewsHolder1 {
        public LinearLayout pop_topmenu_order_ll1;
        public TextView pop_topmenu_order_tv1;
        public ImageView pop_topmenu_order_iv1;
    }

    // 无网络时读取本地缓存，有网络时重新请求列表
    public void PreGetData(){
        if (!isNetworkAvailable(activity)) {
            // 无网络
            listData_clue_public = new ArrayList<HashMap<String, Object>>();
            // Same name pattern as SaveDatas, for example report_item_style_42.txt for owner 42.
            String thisdata = ReadDatas(sha_item_style + "_" + myownerid);
            Message msg = getpredatalist.obtainMessage();
            if (getpredatalist != null) {
                msg.obj = thisdata;
                msg.what = 2;
                getpredatalist.sendMessage(msg);
            }
        } else {
            // 有网络
            if (canrequestnetwork) {
                ListPreGetData();
                listData_clue_public = new ArrayList<HashMap<String, Object>>();
            }
        }

    }

    /**
     * Writes the reply as UTF-8 text into the cache folder, under a name built from the item-style
     * prefix and the owner id. The old file is deleted first, so opening in append mode writes a
     * fresh file. Any I/O error is only printed.
     */
    public void SaveDatas(String datas, String myownerid) {
        try {

            // 如果文件已经存在，将它删除
            File myFile = new File(getTempDatasDir(), sha_item_style + "_" + myownerid + ".txt");
            if (myFile.exists()) {
                myFile.delete();
            }
            // 以字节流形式写到文件
            FileOutputStream outputStream = new FileOutputStream(myFile, true);
            OutputStreamWriter outStream = new OutputStreamWriter(outputStream,
                    "utf-8");
            outStream.write(datas);
            outStream.flush();
            outStream.close();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The cache folder lives in the app's internal files directory and is created on first use.
     */
    private File getTempDatasDir() {
        File dir = new File(getFilesDir(), "baihuicrm/TempDatas");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Reads the whole file in a single read sized by available(), and decodes it with the platform
     * default charset, which is UTF-8 on Android. A missing or unreadable file returns "".
     */
    public String ReadDatas(String FileName) {
        String result = "";
        try {
            File file = new File(getTempDatasDir(), FileName + ".txt");
            FileInputStream in = new FileInputStream(file);
            byte[] buffer = new byte[in.available()];
            in.read(buffer);

            result = new String(buffer);
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    private float screenWidth;
    private float screenHeight;

    /**
     * Each child fades in while sliding down from one own height above, over 300 ms. The 0.5 delay
     * starts each next child 150 ms after the previous one, so the third child starts at 300 ms.
     */
    public LayoutAnimationController getAnimationController() {
        AnimationSet set = new AnimationSet(true);
        Animation alpha = new AlphaAnimation(0.0f, 1.0f);
        long duration = 300;
        alpha.setDuration(duration);
        set.addAnimation(alpha);
        Animation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        translate.setDuration(duration);
        set.addAnimation(translate);
        LayoutAnimationController controller = new LayoutAnimationController(set, 0.5f);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        return controller;
    }

    /**
     * The update listener copies the animated value, from 1 down to 0 over 500 ms, into the view's
     * alpha and both scales, shrinking and fading the view out.
     */
    public void rotateyAnimRun(final View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "zhy", 1.0f, 0.0f).setDuration(500);
        animator.start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float cVal = (Float) animation.getAnimatedValue();
                view.setAlpha(cVal);
                view.setScaleX(cVal);
                view.setScaleY(cVal);
            }
        });
    }

    /**
     * Pops a drawer cell from 0.7 up to 1.0 and settles it at 0.9 over one second. The final 0.9
     * matches the resting state that propertyValuesHolder2 sets.
     */
    public void propertyValuesHolder(View view) {
        PropertyValuesHolder p1 = PropertyValuesHolder.ofFloat("alpha", 0.7f, 1.0f, 0.9f);
        PropertyValuesHolder p2 = PropertyValuesHolder.ofFloat("scaleX", 0.7f, 1.0f, 0.9f);
        PropertyValuesHolder p3 = PropertyValuesHolder.ofFloat("scaleY", 0.7f, 1.0f, 0.9f);
        ObjectAnimator obj = ObjectAnimator.ofPropertyValuesHolder(view, p1, p2, p3).setDuration(1000);
        obj.start();
    }

    /**
     * Holds a cell at 0.9 alpha and scale, so that cells drawn after the entry animation stops
     * look the same as animated ones once those have finished.
     */
    public void propertyValuesHolder2(View view) {
        PropertyValuesHolder p1 = PropertyValuesHolder.ofFloat("alpha", 0.9f, 0.9f, 0.9f);
        PropertyValuesHolder p2 = PropertyValuesHolder.ofFloat("scaleX", 0.9f, 0.9f, 0.9f);
        PropertyValuesHolder p3 = PropertyValuesHolder.ofFloat("scaleY", 0.9f, 0.9f, 0.9f);
        ObjectAnimator obj = ObjectAnimator.ofPropertyValuesHolder(view, p1, p2, p3).setDuration(1000);
        obj.start();
    }

    /**
     * Receives messages from the center-button grid popup. A what 1 message with obj "close"
     * allows the popup to be opened again.
     */
    Handler centerbutton = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (msg.obj.toString().equals("close")) {
                        centerbuttonstatus = false;
                    }
                    break;

                default:
                    break;
            }
        }
    };
}
