/*
 * Drives a configurable record-list screen. A host activity passes module settings and
 * preference-key prefixes to SendData, which loads the saved view id, binds the views and starts a
 * fetch. The fetch goes through ListPreGetData or, when offline, reads a response file cached
 * earlier. Every reply reaches the getpredatalist handler, which caches the template, filters and
 * views in shared preferences, then runs PreWork, which parses the template and hands off to
 * GetListData. GetListData turns rows into maps, merges pages and installs a SortAdapter or
 * SortAdapterLinker. Popups for views, filters, sort order and record creation all change shared
 * fields (lastviewid, checkedlist, nowsort, SearchValue, page) and then issue a new request.
 */
package com.belneza.common.listactivity;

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
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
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
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.cyrovio.legacy.R;
import com.belneza.ClientPublicPool.activity.Activity_GetTelPhoneNumber;
import com.belneza.ClientPublicPool.activity.Activity_PublicPoolManualNew;
import com.belneza.Clue.activity.Activity_ClueManualNew;
import com.belneza.CluePool.activity.Activity_CluePoolManualNew;
import com.belneza.Contract.activity.Activity_ContractManualNew;
import com.belneza.Cust.activity.Activity_CustManualNew;
import com.belneza.DocumentManagement.activity.DocumentListActivity;
import com.belneza.Wlist.CommentTextView;
import com.belneza.Wlist.ListAllTitleTextView;
import com.belneza.activity.MainActivity;
import com.belneza.application.BaseApplication;
import com.belneza.assignment.activity.Activity_AssignmentManualNew;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.common.Constant.MethodName;
import com.belneza.common.LogicMethod.MethodManage;
import com.belneza.common.activity.Activity_CustomMod_ManualNew;
import com.belneza.common.activity.Activity_Details;
import com.belneza.common.activity.Activity_Relation;
import com.belneza.common.bean.ViewSelectBean;
import com.belneza.contact.activity.Activity_ContactManualNew;
import com.belneza.listadapter.Adapter_phone_message;
import com.belneza.listadapter.XListView;
import com.belneza.listadapter.XListView_Custom;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.sort_list_view.CharacterParser;
import com.belneza.sort_list_view.PinyinComparator1;
import com.belneza.sort_list_view.SideBar;
import com.belneza.sort_list_view.SortAdapter;
import com.belneza.sort_list_view.SortAdapterLinker;
import com.belneza.sort_list_view.SortAdapter_Visit;
import com.belneza.sort_list_view.SortModel_cust;
import com.belneza.supplier.Activity_SupplierManualNew;
import com.belneza.tools.AppStackUtil;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.CheckMoudleIdType;
import com.belneza.tools.CustomGridView;
import com.belneza.tools.JsonParseUtil;
import com.belneza.tools.L;
import com.belneza.tools.MultiDirectionSlidingDrawer;
import com.belneza.tools.PopCustomGrid;
import com.belneza.tools.ReturnLogin;
import com.belneza.tools.SPManager;
import com.belneza.tools.ShowTeachPage;
import com.belneza.uitools.SnackbarTools;
import com.belneza.uitools.ToastUtil;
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
 * Base activity for list screens: it takes click events from its own views and the pull-to-refresh
 * and load-more callbacks of the main XListView_Custom, and SendData must be called once the
 * layout holding these ids is set, because initView looks every view up on this activity.
 */
public class ListParseData extends AutoLayoutActivity implements View.OnClickListener, XListView_Custom.IXListViewListener {
    private VelocityTracker mVelocityTracker;
    public static final int SNAP_VELOCITY = 200;
    /**
     * Used both as the request code when the add-filter screen is launched and as the result code
     * checked in onActivityResult, so that screen must finish with this exact value as its result
     * code for the filter list to reload.
     */
    private static final int SelectSort = 1514;

    /**
     * Starts as this activity but is replaced by whatever context the host passes to SendData;
     * preferences, toasts and inflaters read it from then on.
     */
    public Context context = this;
    FrameLayout public_pool_framelayout;
    TextView public_pool_framelayoutsplit;
    private XListView_Custom clue_public_xListView;
    /**
     * Guards the centre button so only one PopCustomGrid opens at a time; a tap sets it true, and
     * the centerbutton handler clears it when it receives what 1 with the text "close".
     */
    public boolean centerbuttonstatus = false;
    /**
     * Number of property row groups in the current template: 0 for an empty property object, 1
     * when properties1 has items, 2 when properties2 has items; it is passed to every adapter.
     */
    public int list_rows = 0;
    /**
     * Last first-visible position reported by the drawer grid's onScroll; scrollhandler snaps
     * relative to it after scrolling stops.
     */
    public int firstVisibleItem1 = -1;
    /**
     * The following strings are preference-key prefixes set by SendData; each is joined with "_"
     * and the user id (or owner id) so cached data is kept per user.
     */
    String get_sha_listtemplateVer = "";
    String sha_listtemplateVer = "";
    String sha_item_style = "";
    String sha_listviews = "";
    String sha_listScreen = "";
    String sha_listScreen_custom = "";
    /**
     * Server list function name; custom modules use the form "custom<code>_list", which onClick
     * splits to build the cud and getinfobyid names.
     */
    String list_function = "";
    String activity_name = "";
    String sortadapter_name = "";
    Activity activity = null;
    /**
     * Screen opened to create a new record; showPopupWindow_more and isToNew also compare it
     * against specific classes to choose labels and extras.
     */
    Class activitynew = null;
    /**
     * Screen launched from the add-filter row of the filter popup, for a result tagged SelectSort.
     */
    Class activity_sortcustom = null;
    String moduleId = "";
    /**
     * Matched with String.contains in DealPermission to decide whether an owner counts as a
     * subordinate, so it is a plain substring test on the whole string.
     */
    String lowerusers = "";
    JSONObject listtemplate = null;
    JSONArray listdata = null;
    JSONArray listViews = null;
    JSONArray listScreen = null;
    JSONArray listScreen_Custom = null;
    /**
     * Page count reported by the server in listdata.pages; onLoadMore refuses to go past it.
     */
    int totalpage = 1;
    /**
     * 是否需要加载上新模板
     */
    boolean neednewtemplate = true;
    /**
     * 是否为程序初始化
     */
    boolean isfirstcome = true;

    /**
     * Template version from the latest response; it is compared with the cached version and saved
     * back with the user id appended.
     */
    String getlisttemplateVer = "";
    /**
     * Sort mode: 1 sorts by name locally with the letter side bar, 2 by created time, 3 by
     * modified time; it is saved per user and module after each successful response.
     */
    int nowsort = 1;
    /**
     * Template keys whose row values are joined with " | " to form each row title; a key written
     * as "null" contributes an empty title part.
     */
    String[] titlename = null;
    boolean pm_img = false;
    String img_url = "";
    /**
     * Name of the field that holds each row's id; rows are looked up in idAndInv by this field's
     * value.
     */
    String dataid = "";
    String mobilephone = "";
    /**
     * One entry per property row group, each shaped {"defaultKey": [keys]}; GetListData counts a
     * group as a visible row when any of its keys has a value.
     */
    JSONArray properties = null;
    JSONArray operations = null;
    /**
     * The four pm_ flags are set from the template's operations in PreWork and decide which branch
     * of SetAdapterData builds the list adapter.
     */
    boolean pm_phone = false;
    boolean pm_message = false;
    boolean pm_claim = false;
    boolean pm_visit = false;
    String function = "";
    /**
     * 顶部菜单栏
     */
    String topmenulist = "";
    /**
     * Compared with each row's ownerId in DealPermission and used in the cached response file name
     * and several preference keys.
     */
    String myownerid = "";
    String shareOperation1 = "";
    String shareOperation2 = "";
    /**
     * Map from data id to a per-record share permission, rebuilt from the response's
     * shareOperation1 string through getMapForJson.
     */
    Map JASO = null;
    /**
     * Map from data id to a selection value, taken from idAndInv in the response and stored on
     * each row as "whatselect".
     */
    Map idAndInv = null;
    /**
     * Timeout action handed to ListPreGetData together with myhandler; getpredatalist removes it
     * once a reply arrives, so it only shows the connection-timeout toast if no reply came first.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                MyProgressDialog.cancel();
                Toast.makeText(context, "连接超时", 0).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Gate for PreGetData's network branch; a submitted search clears it, and SetAdapterData sets
     * it again once a reply has been shown, so repeated submits while loading are dropped.
     */
    boolean canrequestnetwork = true;
    Bitmap bgimg1 = null;
    Bitmap bgimg2 = null;
    /**
     * 是否为二级界面
     */
    boolean issecond = false;

    /**
     * Record id passed in by the host; SendData keeps the given activity_name instead of the
     * module name when this has two or more characters.
     */
    String getdataid = "";
    boolean cannew = true;

    String oldModule = "";

    /**
     * 是否为有动画
     */
    boolean isAnimaltion = true;
    /**
     * 上滑设置为true，下滑设置为false
     */
    boolean isUp = false;
    /**
     * isDown and isUp record the last drag direction on the drawer grid and are consumed once by
     * scrollhandler.
     */
    boolean isDown = false;
    /**
     * These flags are set true at the end of InitTopViews, InitTopScreensCustom, InitTopScreens
     * and PreWork respectively, even when there was nothing to parse.
     */
    boolean is_view_ok = false;
    boolean is_screen_c_ok = false;
    boolean is_screen_ok = false;
    boolean is_prework_ok = false;
    boolean is_firstin = true;

    /**
     * Receives the close notice from PopCustomGrid so the centre button can open the grid again.
     */
    Handler centerbutton = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (msg.obj.toString().equals("close")) {
                    centerbuttonstatus = false;
                }
            }
        }

        ;
    };
    /**
     * Created lazily in initView, registered for ACTION_DMEO_ADDDATA there and unregistered in
     * onDestroy.
     */
    private ReceiveMessageBroadcastReciver mBroadcastReciver;

    /**
     * 公告消息数目
     */
    private int Count_AnnMsg = 0;
    /**
     * 预警消息数目
     */
    private int Count_EwsMsg = 0;
    /**
     * 系统消息数目
     */
    private int Count_SysMsg = 0;
    private int Count_AttMsg = 0;
    private int Count_ExaMsg = 0;
    private TextView main_bottom_centerroundtv;
    private LinearLayout id_mainpage_left;
    private LinearLayout id_mainpage_right;
    private ImageView id_mainpage_leftimg;
    private ImageView id_mainpage_right_img;
    /**
     * Id of the list view selected on the server; "none" means no view is chosen. It is sent with
     * every request and, on top-level screens, saved per user and module.
     */
    private String lastviewid = "none";
    /**
     * One-based page being shown; refresh sets it to 1, load-more adds one, and each reply
     * overwrites it with the server's currentPage.
     */
    private int page = 1;
    /**
     * mDrawer2, content2 and drawer_content2 are declared alongside the first drawer;
     * drawer_content1 is the grid that SetFunctionList fills with modules.
     */
    private MultiDirectionSlidingDrawer mDrawer1;
    private MultiDirectionSlidingDrawer mDrawer2;
    private LinearLayout content1;
    private LinearLayout content2;
    private CustomGridView drawer_content1;
    private TextView main_title_notinum2;
    private ImageView main_title_imgnum2;
    private GridView drawer_content2;
    private Button bt_public_pool_search, sort_clear, sort_ok;
    private ListAllTitleTextView title;
    private EditText et_public_pool_search;
    private ImageView et_search_delete;
    /**
     * Text sent with each request as the search filter; it changes only when a search is submitted
     * or cleared.
     */
    private String SearchValue = "";
    private List<SortModel_cust> SourceDateList;
    private CharacterParser characterParser;
    private PinyinComparator1 pinyinComparator1;
    private SideBar sideBar;
    private TextView dialog;
    /**
     * Carries the timeout runnable for ListPreGetData; the reply handler removes the runnable from
     * it.
     */
    private Handler myhandler = new Handler();
    /**
     * Handed to the list adapters. A message with what 5 and obj "yes" (a row changed on the
     * server) reloads the list from the first page.
     */
    Handler needrefreshstate = new Handler() {
        // Handed to every list adapter; a message with what 5 and "yes" reloads the list from page
        // 1.
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 5 && msg.obj.toString().equals("yes")) {
                page = 1;
                PreGetData();
            }
        }
    };
    private int menuPadding = 10;
    private ImageView forward;
    private Button topview1_back_p;
    private LinearLayout public_pool_ll_search;
    private LinearLayout public_pool_ll_screening;
    private LinearLayout public_pool_ll_sort;
    /**
     * The second_ fields describe the parent record and relation of a second-level list;
     * SendSecondData fills them and request building, creation and relation popups read them.
     */
    private String second_id = "";
    private String second_getmoduletype = "";
    private String second_from = "";
    private String second_to = "";
    private String second_moduleId = "";
    private String second_toModuleInvefield;

    /**
     * Holds one page on second-level screens (the search bar) and two on top-level screens (search
     * bar, then the search/filter/sort tool bar).
     */
    private ViewPager public_pool_noscroll_viewpaper;
    ArrayList<HashMap<String, Object>> ArrayList_Properties;

    /**
     * Rows of {viewName, viewId, viewicon} from InitTopViews; listData_views_bak holds the same
     * map objects.
     */
    private ArrayList<HashMap<String, Object>> listData_views;
    /**
     * Every filter group from the last screen list, used by SetCheckedJsonArray to decide the
     * order of the groups it sends.
     */
    private ArrayList<HashMap<String, Object>> listData_sortby1;
    /**
     * Values of the filter group currently open in the right-hand column, each tagged with its
     * group's dicPojoName as "groupname".
     */
    private ArrayList<HashMap<String, Object>> listData_sortby2;
    /**
     * Filter groups shown in the left-hand column, ending in the add-filter row; the init methods
     * only refill it while it is empty.
     */
    private ArrayList<HashMap<String, Object>> listData_sortby1_changed;
    /**
     * Selected filter values as {dicPojoName, name, identif, checked}; Change_checkedlist toggles
     * entries and SetCheckedJsonArray turns them into the request filter.
     */
    private ArrayList<HashMap<String, Object>> checkedlist;
    /**
     * All rows loaded so far across pages; fillPageDataList clears it only when the reply is for
     * page 1.
     */
    ArrayList<HashMap<String, Object>> listData_clue_public;
    /**
     * Ordered field specs {"get": key, optional "isencry": flag} built by PreWork;
     * MethodManage.parseListFields reads one spec per call to copy a field into a row.
     */
    ArrayList<HashMap<String, Object>> needJson;

    /**
     * Screen size in pixels, taken once in SendData; textsize1 to textsize4 are derived from its
     * width.
     */
    private float screenWidth;
    /**
     * 屏幕高度
     */
    private float screenHeight;
    private float xDown;
    private float xUp;
    private float yDown;
    private float yUp;
    /**
     * Text sizes derived in SendData from the screen width and scaled density, then passed to the
     * adapters.
     */
    float textsize1;
    float textsize2;
    float textsize3;
    float textsize4;
    float chartsize1;
    float charttextsize1;

    /**
     * 用来控制菜单是否显示
     */
    private boolean isMenuVisible;
    /**
     * When true the view popup shows every group expanded, because its content is a search result.
     */
    private boolean isViewSeacher;
    PopupWindow sortbypopupWindow;
    View contentView;
    private View view1;
    private View view2;
    private ArrayList<View> mViews;
    XListView pop_top_sortlist1, pop_top_sortlist2;
    private Sort1_Adapter sort1_adapter;
    private Sort2_Adapter sort2_adapter;
    private Views_Adapter views_adapter;
    private SortAdapter myadapter2;
    private SortAdapterLinker myadapterL2;
    private SortAdapter_Visit myadapterV2;
    private ArrayList<HashMap<String, Object>> listData_views_bak;
    private Adapter_phone_message myadapter1;
    /**
     * protected fields for the view popup: tempViewList holds the full view groups from the last
     * reply, and viewList is what Views_Adapter shows, either that same list or a filtered copy
     * made by SearchViewsList.
     */
    protected int viewNum;
    protected ArrayList<HashMap<String, ArrayList<ViewSelectBean>>> tempViewList;
    protected ArrayList<HashMap<String, ArrayList<ViewSelectBean>>> viewList;
    PopupWindow new_popwindow;
    PopupWindow sortpopupWindow;
    PopupWindow titlepopupWindow;
    View convertView_sort;
    float textsizeplus;

    /**
     * When true, the new button on a top-level screen opens a menu of creation options instead of
     * opening activitynew directly.
     */
    boolean needpopadd;
    private View mainpage1_page1bg;
    private ImageView mainpage1_page1bgimg1;
    private ImageView mainpage1_page1bgimg2;
    ImageView topview1_titleimg;
    private View menu;
    private SharedPreferences mySharedPreferences;
    private String userid;
    private String desmobile;
    /**
     * Number of grid cells created since the drawer last opened; after 20 the remaining cells skip
     * the bounce animation.
     */
    private int num = 0;
    /**
     * The timer is created once and reused; task is cancelled and replaced on each scroll stop so
     * only the newest snap runs.
     */
    private Timer timer;
    private TimerTask task;
    /**
     * Runs on the main thread after a 50 ms delay from the grid's scroll listener and snaps the
     * grid, four positions ahead after an upward drag or back to the first visible item after a
     * downward one.
     */
    private Handler scrollhandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (isUp) {
                    drawer_content1.smoothScrollToPositionFromTop(firstVisibleItem1
                            + (int) 4, 0, 200);
                    isUp = false;
                }
                if (isDown) {
                    drawer_content1.smoothScrollToPositionFromTop(firstVisibleItem1, 0, 200);
                    isDown = false;
                }
            }
        }

        ;
    };

    /**
     * 广播接收者
     */
    private class ReceiveMessageBroadcastReciver extends BroadcastReceiver {
        //内部类
        @Override
        public void onReceive(Context context, Intent intent) {

            // Refreshes the unread badge when the add-data broadcast arrives: it rereads five
            // counters from the temp-data preferences and shows their sum, or hides the badge when
            // the sum is 0, for example 2, 0, 1, 0, 0 shows "3".
            if (intent.getAction().equals(ACTION_DMEO_ADDDATA)) {
                SharedPreferences mPreferences = getSharedPreferences(
                        "baihui_tempdata", Context.MODE_PRIVATE);
                Count_AnnMsg = mPreferences.getInt("Count_AnnMsg", 0);
                Count_EwsMsg = mPreferences.getInt("Count_EwsMsg", 0);
                Count_SysMsg = mPreferences.getInt("Count_SysMsg", 0);
                Count_AttMsg = mPreferences.getInt("Count_AttMsg", 0);
                Count_ExaMsg = mPreferences.getInt("Count_ExaMsg", 0);

                int a = Count_AnnMsg + Count_EwsMsg + Count_SysMsg
                        + Count_AttMsg + Count_ExaMsg;
                if (a == 0) {
                    main_title_imgnum2.setVisibility(View.INVISIBLE);
                    main_title_notinum2.setVisibility(View.INVISIBLE);
                } else {
                    main_title_imgnum2.setVisibility(View.VISIBLE);
                    main_title_notinum2.setVisibility(View.VISIBLE);
                    main_title_notinum2.setText("" + a);
                }
            }
        }
    }

    /**
     * Action string for the badge refresh broadcast; initView registers the receiver only for this
     * action.
     */
    public static final String ACTION_DMEO_ADDDATA = "getadddata";

    /**
     * Entry point that configures the screen: it stores the module settings, sets the default
     * sort, loads the last view id, starts the first request and then binds the views. PreGetData
     * runs before initView, and the offline path only queues its message, so that reply is handled
     * after initView has bound the views.
     */
    public void SendData(String function, String get_sha_listtemplateVer,
                         String sha_item_style, String sha_listviews,
                         String sha_listScreen, String sha_listScreen_custom, String list_function,
                         String activity_name, String sortadapter_name,
                         Context context, Activity activity, Class activitynew,
                         Class activity_sortcustom, boolean needpopadd, String moduleId, boolean issecond, String getdataid, boolean cannew) {
        this.get_sha_listtemplateVer = get_sha_listtemplateVer;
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
        this.getdataid = getdataid;

        this.cannew = cannew;

        // Every working list is created fresh here because the popups and request code expect them
        // to be non-null.
        checkedlist = new ArrayList<HashMap<String, Object>>();
        listData_views = new ArrayList<HashMap<String, Object>>();
        listData_sortby1 = new ArrayList<HashMap<String, Object>>();
        listData_sortby2 = new ArrayList<HashMap<String, Object>>();
        listData_sortby1_changed = new ArrayList<HashMap<String, Object>>();
        listData_clue_public = new ArrayList<HashMap<String, Object>>();
        listData_views_bak = new ArrayList<HashMap<String, Object>>();

        // Text sizes scale with screen width: for a 1080 px wide screen with scaledDensity 3,
        // textsize1 is 1080/30/3 = 12, textsize2 about 16.4, textsize3 24 and textsize4 14.4.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        float asd = dm.scaledDensity;
        textsize1 = screenWidth / 30 / asd;
        textsize2 = screenWidth / 22 / asd;
        textsize3 = screenWidth / 15 / asd;
        textsize4 = screenWidth / 25 / asd;

        // Clue, clue pool and contact lists default to sorting by name; every other list defaults
        // to modified time, and PreGetData replaces either with a saved choice.
        if (this.sortadapter_name.equals("clue")
                || this.sortadapter_name.equals("cluepool") || sortadapter_name.equals("contact")) {
            nowsort = 1;
        } else {
            nowsort = 3;
        }

        // The title prefix becomes the module's display name when one exists and no record id
        // (fewer than two characters) was passed in.
        if (CheckMoudleIdType.GetModuleNameByModuleID(context, moduleId).length() != 0 && getdataid.length() < 2) {
            this.activity_name = CheckMoudleIdType.GetModuleNameByModuleID(context, moduleId);
        }

        initLastviewid(moduleId);
        PreGetData();

        initView();
    }

    /**
     * Loads the user name and id and picks the starting view id. Second-level assignment lists
     * start with an empty id in both branches; top-level lists read the id saved under userid +
     * moduleId + "lastviewid", defaulting to "none"; other second-level lists keep the field's
     * initial "none". It also sets mySharedPreferences, which PreWork, DealwithFunction and
     * canview use later, so it must run before them.
     */
    private void initLastviewid(String moduleId) {
        mySharedPreferences = getSharedPreferences(
                "baihui_tempdata", Context.MODE_PRIVATE);
        desmobile = mySharedPreferences.getString("username", "");
        userid = mySharedPreferences.getString("userid", "");
        if (issecond && list_function.equals("assignment_list") && (Activity_Details.mainTask != null && Activity_Details.mainTask.equals("1"))) {
            lastviewid = "";
        } else if (issecond && list_function.equals("assignment_list")) {
            lastviewid = "";
        } else if (!issecond) {
            lastviewid = SPManager.getString(context, userid + moduleId + "lastviewid", "none");
        }
    }

    /**
     * Stores the parent-record context for a second-level list; requests, the new button and the
     * relation popups read these values when they run, so a request built earlier uses the initial
     * values.
     */
    public void SendSecondData(String second_id, String second_getmoduletype, String second_from, String second_to, String second_moduleId, String second_toModuleInvefield) {
        this.second_id = second_id;
        this.second_getmoduletype = second_getmoduletype;
        this.second_from = second_from;
        this.second_to = second_to;
        this.second_moduleId = second_moduleId;
        this.second_toModuleInvefield = second_toModuleInvefield;
    }

    /**
     * Module name forwarded as the "oldModule" extra to every creation screen, but only when it is
     * non-empty.
     */
    public void SendSecondTransportData(String oldModule) {
        this.oldModule = oldModule;
    }

    /**
     * Clears all four permission flags, which sends SetAdapterData down its no-permission branch.
     */
    public void No_Permission() {
        pm_phone = false;
        pm_message = false;
        pm_claim = false;
        pm_visit = false;
    }

    /**
     * Starts a list load. Offline, it reads the raw reply cached under sha_item_style + "_" +
     * myownerid and posts it to getpredatalist with what 2, the same path a network reply takes; a
     * missing file yields "", which the handler reports as a null reply. Online, it only runs
     * while canrequestnetwork is true.
     */
    public void PreGetData() {
        boolean hasnet = isNetworkAvailable(activity);
        if (!hasnet) {
            listData_views = new ArrayList<HashMap<String, Object>>();
            listData_sortby1 = new ArrayList<HashMap<String, Object>>();
            listData_sortby2 = new ArrayList<HashMap<String, Object>>();
            listData_sortby1_changed = new ArrayList<HashMap<String, Object>>();
            String click_json = ReadDatas(sha_item_style + "_" + myownerid);
            Message msg = getpredatalist.obtainMessage();
            // The message is queued rather than handled now, so the offline reply is processed
            // after the current call returns.
            if (getpredatalist != null) {
                msg.obj = click_json;
                msg.what = 2;
                getpredatalist.sendMessage(msg);
            }
        } else {
            if (canrequestnetwork) {

                // The teaching overlay is requested with the "listview" key on every online load;
                // whether it appears again is up to ShowTeachPage.
                ShowTeachPage htp = new ShowTeachPage();
                htp.ShowTeachPage(this, "listview");

                if (!issecond) {

                    String sdks = "createdTime";

                    // A saved value of 0 means no choice was stored, so the default chosen in
                    // SendData stays.
                    if (SPManager.getInt(context, userid + moduleId + "nowsort", 0) != 0) {
                        nowsort = SPManager.getInt(context, userid + moduleId + "nowsort", 0);
                    }


                    // Name sort (1) has no case and falls back to "createdTime": the server
                    // returns rows by creation time and GetListData sorts them by name locally.
                    switch (nowsort) {
                        case 2:
                            sdks = "createdTime";
                            break;
                        case 3:
                            sdks = "modifiedTime";
                            break;
                    }

                    // The instance is not kept; results come back through the getpredatalist
                    // handler passed in. SetCheckedJsonArray gives null when no filter value is
                    // checked.
                    new ListPreGetData(context, getpredatalist,
                            sha_listtemplateVer, list_function, sdks, lastviewid,
                            SetCheckedJsonArray(), SearchValue, page, myhandler, runnable, moduleId, function, getdataid);
                } else {
                    // Second-level lists always request by created time and pass "3" with the
                    // parent's related field name.
                    new ListPreGetData(context, getpredatalist,
                            sha_listtemplateVer, list_function, "createdTime", lastviewid,
                            SetCheckedJsonArray(), SearchValue, page, myhandler, runnable, moduleId, function, getdataid, "3", second_toModuleInvefield);

                }
                // These lists are reset after the request so the reply can repopulate them;
                // InitTopScreens only refills the filter column when it is empty.
                listData_views = new ArrayList<HashMap<String, Object>>();
                listData_sortby1 = new ArrayList<HashMap<String, Object>>();
                listData_sortby2 = new ArrayList<HashMap<String, Object>>();
                listData_sortby1_changed = new ArrayList<HashMap<String, Object>>();
            }

        }
    }

    /**
     * Parses the list template into the field specs and permission flags, then renders the rows
     * held in listdata. The order of needJson matters: title keys come first, so textKeysProper
     * entry i sets the encryption flag of title key i and must not be longer than textKeys. Any
     * JSONException here finishes the host activity.
     */
    public void PreWork(JSONObject listtemplate) {
        needJson = new ArrayList<HashMap<String, Object>>();
        SharedPreferences sharedata = context.getSharedPreferences(
                "baihui_tempdata", Context.MODE_PRIVATE);
        sharedata.getString(sha_item_style + userid, "");

        if (listtemplate != null) {
            try {
                if (listtemplate.has("textKeys")) {
                    // In the "view_clue_con" view, specialValue replaces the template's title keys
                    // with customerName and contactName.
                    JSONArray textkeys = specialValue(listtemplate.getJSONArray("textKeys"));
                    if (textkeys.length() > 0) {
                        titlename = new String[textkeys.length()];
                        for (int i = 0; i < textkeys.length(); i++) {
                            String aaa = textkeys.getString(i);
                            if (aaa.equals("null")) {
                                titlename[i] = "";
                            } else {
                                titlename[i] = aaa;
                            }
                            HashMap<String, Object> hm2 = new HashMap<String, Object>();
                            hm2.put("get", aaa);
                            needJson.add(hm2);
                        }
                    }
                }
                //加密需要
                if (listtemplate.has("textKeysProper")) {
                    JSONArray textKeysProper = listtemplate.getJSONArray("textKeysProper");
                    if (textKeysProper.length() > 0) {
                        for (int i = 0; i < textKeysProper.length(); i++) {
                            JSONObject temp = textKeysProper.getJSONObject(i);
                            needJson.get(i).put("isencry", temp.getBoolean("isencry"));
                        }
                    }
                }

                // The image, id and phone fields are appended without an encryption flag; an
                // absent key resets the stored field name to "".
                if (listtemplate.has("imgUrl")) {
                    img_url = listtemplate.getString("imgUrl");
                    HashMap<String, Object> hm2 = new HashMap<String, Object>();
                    hm2.put("get", img_url);
                    needJson.add(hm2);
                } else {
                    img_url = "";
                }
                if (listtemplate.has("isIdField")) {
                    dataid = listtemplate.getString("isIdField");
                    HashMap<String, Object> hm2 = new HashMap<String, Object>();
                    hm2.put("get", dataid);
                    needJson.add(hm2);
                } else {
                    dataid = "";
                }
                if (listtemplate.has("ismobilePhoneField")) {
                    mobilephone = listtemplate.getString("ismobilePhoneField");
                    HashMap<String, Object> hm2 = new HashMap<String, Object>();
                    hm2.put("get", mobilephone);
                    needJson.add(hm2);
                } else {
                    mobilephone = "";
                }
                // Pool lists also request the isLock field for every row.
                if (sortadapter_name.equals("cluepool") || sortadapter_name.equals("custpool")) {
                    HashMap<String, Object> hm2 = new HashMap<String, Object>();
                    hm2.put("get", "isLock");
                    needJson.add(hm2);
                }

                // Each present property group becomes one {"defaultKey": [...]} entry, even when
                // it has no items. For example, properties1 with keys a, b, c and an empty
                // properties2 gives list_rows 1 and two entries in properties.
                if (listtemplate.has("property")) {
                    properties = new JSONArray();
                    JSONObject property = listtemplate.getJSONObject("property");
                    if (property.toString().equals("{}")) {
                        list_rows = 0;
                    } else {
                        if (property.has("properties1")) {
                            JSONArray props = property
                                    .getJSONArray("properties1");
                            if (props.length() > 0) {
                                list_rows = 1;
                            }
                            JSONArray key_array = new JSONArray();
                            for (int i = 0; i < props.length(); i++) {
                                // Each item has its own try, so an item without an isencry boolean
                                // throws before it is added and only that key is skipped.
                                try {
                                    JSONObject temp = props.getJSONObject(i);
                                    if (temp.has("defaultKey")) {
                                        String abc = temp.getString("defaultKey");
                                        HashMap<String, Object> hm2 = new HashMap<String, Object>();
                                        hm2.put("get", abc);
                                        hm2.put("isencry", temp.getBoolean("isencry"));
                                        needJson.add(hm2);
                                        key_array.put(abc);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            JSONObject ABCD = new JSONObject();
                            try {
                                ABCD.put("defaultKey", key_array);
                                properties.put(ABCD);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(context, "解析错误" + e.toString(),
                                        0).show();
                            }
                        }
                        if (property.has("properties2")) {
                            JSONArray props = property
                                    .getJSONArray("properties2");
                            if (props.length() > 0) {
                                list_rows = 2;
                            }
                            JSONArray key_array = new JSONArray();
                            for (int i = 0; i < props.length(); i++) {
                                try {
                                    JSONObject temp = props.getJSONObject(i);
                                    if (temp.has("defaultKey")) {
                                        String abc = temp.getString("defaultKey");
                                        HashMap<String, Object> hm2 = new HashMap<String, Object>();
                                        hm2.put("get", abc);
                                        hm2.put("isencry", temp.getBoolean("isencry"));
                                        needJson.add(hm2);
                                        key_array.put(abc);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            JSONObject ABCD = new JSONObject();
                            try {
                                ABCD.put("defaultKey", key_array);
                                properties.put(ABCD);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(context, "解析错误" + e.toString(),
                                        0).show();
                            }
                        }
                    }
                }
                // An empty operations array clears every permission. Otherwise only operations
                // that have both operationType and isInvokPort count: "none" clears all flags,
                // "system" grants phone and message, and "service" or "select" stores the
                // operation's JSON under that type name and grants claim. Flags are only switched
                // on here, so ones set by an earlier reply stay on unless No_Permission runs.
                if (listtemplate.has("operations")) {
                    operations = listtemplate.getJSONArray("operations");
                    if (operations.length() == 0) {
                        No_Permission();
                    } else {
                        for (int i = 0; i < operations.length(); i++) {
                            JSONObject temp = operations.getJSONObject(i);
                            String permit = temp.toString();
                            if (temp.has("operationType") && temp.has("isInvokPort")) {
                                if (temp.getString("operationType").equals("none")) {
                                    No_Permission();
                                }
                                if (temp.getString("operationType").equals("system")) {
                                    if (temp.getString("operationType").equals("system")) {
                                        pm_phone = true;
                                        pm_message = true;
                                    }
                                }
                                if (temp.getString("operationType").equals("service")) {
                                    String operationType = JsonHasValue(temp, "operationType", "");

                                    // The preference key is the operationType value itself, so all
                                    // "service" operations write to one key and the last one wins;
                                    // pm_claim is set only when the first commit succeeds, and a
                                    // failed commit is retried once without setting it.
                                    SharedPreferences.Editor editor = mySharedPreferences.edit();
                                    editor.putString(operationType, permit);
                                    if (!editor.commit()) {
                                        editor.commit();

                                    } else {
                                        pm_claim = true;
                                    }
                                }
                                if (temp.getString("operationType").equals("select")) {

                                    String operationType = JsonHasValue(temp, "operationType", "");

                                    SharedPreferences.Editor editor = mySharedPreferences.edit();
                                    editor.putString(operationType, permit);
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
                // Uses the listdata field that getpredatalist assigned just before calling
                // PreWork.
                GetListData(listdata);

            } catch (JSONException e) {
                e.printStackTrace();
                activity.finish();
            }
        }
        // Marked done even when the template was null and nothing was parsed.
        is_prework_ok = true;
    }

    /**
     * Turns each raw JSON row into a map the adapters read: template fields through MethodManage,
     * a title, owner, selection state, view permission and, for visit and room service lists,
     * status. It then counts property rows, merges the page into listData_clue_public and installs
     * an adapter. A row that throws a JSONException is dropped and the others continue.
     */
    public void GetListData(JSONArray listdata) {
        L.s("模板解析完毕");
        if (listdata != null) {
            ArrayList<HashMap<String, Object>> lists = new ArrayList<HashMap<String, Object>>();
            MethodManage mm = new MethodManage(context);
            for (int i = 0; i < listdata.length(); i++) {

                HashMap<String, Object> list_list = new HashMap<String, Object>();

                try {
                    JSONObject jsonobject = listdata.getJSONObject(i);
                    if (needJson != null) {
                        for (int m = 0; m < needJson.size(); m++) {

                            mm.parseListFields(needJson, list_list, jsonobject, m);
                        }
                    }
                    // Second-level lists carry the invite status, defaulting to "默认状态" (default
                    // status) when the value is missing.
                    if (issecond && jsonobject.has("inviteStatus")) {
                        list_list.put("inviteStatus", JsonHasValue(jsonobject, "inviteStatus",
                                "默认状态"));
                    }


                    // The first non-empty value opens the title and later values are appended
                    // after " | ", so keys a, b, c with values "", "X", "Y" give "X | Y". Only
                    // values after the first slot get time conversion.
                    String title_name = "";
                    if (titlename != null) {
                        for (int j = 0; j < titlename.length; j++) {
                            if (title_name.equals("")) {
                                title_name = JsonHasValue(jsonobject,
                                        titlename[j], "");
                            } else {
                                String whatistitle = titlename[j];
                                String baby = JsonHasValue(jsonobject,
                                        whatistitle, "");
                                // Time fields hold a JSON object whose "time" value is formatted
                                // by StampToDateString; a value that is not valid JSON throws, and
                                // that row is dropped by the catch below.
                                if ("createdTime".equals(whatistitle) || "modifiedTime".equals(whatistitle)) {
                                    JSONObject jso = new JSONObject(baby);
                                    if (jso.has("time")) {
                                        BaihuiTimeChange baihuitimechange = new BaihuiTimeChange();
                                        baby = baihuitimechange
                                                .StampToDateString(jso.getString("time"));

                                    }
                                }
                                title_name = title_name + " | " + baby;
                            }
                        }
                    }
                    String ownerName = JsonHasValue(jsonobject,
                            "ownerId", "");

                    list_list.put("title", title_name);
                    //隐藏显示的二级界面
                    list_list.put("showmenu", false);
                    list_list.put("ownerId", ownerName);

                    if (idAndInv != null) {
                        // Reads the id field with getString, so when idAndInv is present a row
                        // lacking that field throws and is dropped.
                        list_list.put("whatselect", WhatSelect(idAndInv, jsonobject.getString(dataid)));
                    }
                    // canview does not depend on the row, so every row in a load gets the same
                    // "canview" string.
                    if (canview()) {
                        list_list.put("canview", "true");
                    } else {
                        list_list.put("canview", "false");
                    }


                    if ((sortadapter_name.equals("visit") || sortadapter_name.equals("roomservice")) && jsonobject.has("status")) {
                        list_list.put("status", jsonobject.getString("status"));
                    }
                    lists.add(list_list);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            // A row's "rows" value is the number of property groups that have at least one
            // non-empty value for it: with two groups where only the second has a value, rows is
            // 1.
            for (int i = 0; i < lists.size(); i++) {
                int rows = 0;
                if (properties != null) {
                    for (int j = 0; j < properties.length(); j++) {
                        boolean needrow = false;
                        try {
                            JSONArray key_arrays;
                            key_arrays = properties
                                    .getJSONObject(j).getJSONArray("defaultKey");
                            for (int m = 0; m < key_arrays.length(); m++) {
                                String m2 = key_arrays.getString(m);
                                if (!("" + lists.get(i).get(m2)).equals("")) {
                                    needrow = true;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (needrow == true) {
                            rows++;
                        }
                    }
                }
                lists.get(i).put("rows", rows);
            }
            // The page merge comes before sorting so a name sort orders every loaded row, not just
            // the newest page.
            fillPageDataList(lists);
            // Visit and room service lists keep server order and leave the side bar as
            // SetAdapterData set it; for sorts 2 and 3 the side bar is hidden after
            // SetAdapterData, which shows it, so it ends up hidden.
            if (sortadapter_name.equals("visit") || sortadapter_name.equals("roomservice")) {
                SetAdapterData(listData_clue_public);
            } else {
                if (nowsort == 1) {
                    SortTheList(listData_clue_public);
                    sideBar.setVisibility(View.VISIBLE);
                } else if (nowsort == 2) {
                    SetAdapterData(listData_clue_public);
                    sideBar.setVisibility(View.GONE);
                } else if (nowsort == 3) {
                    SetAdapterData(listData_clue_public);
                    sideBar.setVisibility(View.GONE);
                } else {
                    SetAdapterData(listData_clue_public);
                    sideBar.setVisibility(View.GONE);
                }
            }

        }
    }


    /**
     * Page 1 replaces the rows and later pages append. Because page already holds the server's
     * currentPage, going from page 1 to 2 through load-more adds to the first page's rows.
     */
    private void fillPageDataList(ArrayList<HashMap<String, Object>> lists) {
        if (page == 1) {
            listData_clue_public.clear();
        }
        listData_clue_public.addAll(lists);

    }

    /**
     * Copies companyTel for clue modules and landline for contact modules from the JSON row into
     * the map; it returns false in every case.
     */
    private boolean specialValue(JSONObject item, HashMap<String, Object> itemMap) throws JSONException {
        if (CheckMoudleIdType.GetModuleTypeByModuleID(context, moduleId)
                .equals(getResources().getString(R.string.app_clue1))) {
            itemMap.put("companyTel", JsonParseUtil.getInstance(context).getString("companyTel", item));
        }
        if (CheckMoudleIdType.GetModuleTypeByModuleID(context, moduleId)
                .equals(getResources().getString(R.string.app_contact1))) {
            itemMap.put("landline", JsonParseUtil.getInstance(context).getString("landline", item));
        }
        return false;
    }

    /**
     * 针对特殊的情况进行特殊化处理
     */
    private JSONArray specialValue(JSONArray textkeys) throws JSONException {

        // Returns the same array instance unless the current view is "view_clue_con".
        JSONArray result = textkeys;
        if (lastviewid.equals("view_clue_con")) {
            result = new JSONArray();
            result.put("customerName");
            result.put("contactName");
        }
        return result;
    }

    /**
     * Rebuilds the view list from the reply; both lists share the same map objects, and clearing
     * first stops repeat calls from adding duplicates.
     */
    public void InitTopViews(JSONArray listviews) {
        listData_views_bak.clear();
        listData_views.clear();
        if (listviews != null && listviews.length() != 0) {
            for (int i = 0; i < listviews.length(); i++) {
                try {
                    JSONObject onejson = listviews.getJSONObject(i);
                    String viewName = JsonHasValue(onejson, "name", "");
                    String viewId = JsonHasValue(onejson, "id", "");
                    String viewicon = JsonHasValue(onejson, "icon", "");

                    HashMap<String, Object> hm = new HashMap<String, Object>();
                    hm.put("viewName", viewName);
                    hm.put("viewId", viewId);
                    hm.put("viewicon", viewicon);
                    listData_views.add(hm);
                    listData_views_bak.add(hm);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        is_view_ok = true;
    }

    /**
     * Filters the view popup by name. Each group keeps every header key, even with no matches, and
     * only beans whose name contains the text; a counts the matches so a toast can report an empty
     * result. For example, names "All" and "My open" searched with "My" give a = 1. An empty
     * string restores the full list and collapses the groups.
     */
    public void SearchViewsList(String search_str) {

        viewList = new ArrayList<HashMap<String, ArrayList<ViewSelectBean>>>();
        int a = 0;
        if (!search_str.equals("")) {
            isViewSeacher = true;
            for (int i = 0; i < tempViewList.size(); i++) {
                HashMap<String, ArrayList<ViewSelectBean>> viewList1 = tempViewList.get(i);
                HashMap<String, ArrayList<ViewSelectBean>> viewList2 = new HashMap<String, ArrayList<ViewSelectBean>>();
                for (String a1 : viewList1.keySet()) {
                    ArrayList<ViewSelectBean> group = viewList1.get(a1);
                    ArrayList<ViewSelectBean> group_new = new ArrayList<ViewSelectBean>();
                    for (int b = 0; b < group.size(); b++) {
                        ViewSelectBean xe = group.get(b);
                        if (xe.getName().contains(search_str)) {
                            group_new.add(xe);
                            a++;
                        }
                    }
                    viewList2.put(a1, group_new);
                }
                viewList.add(viewList2);
            }
        } else {
            viewList = tempViewList;
            isViewSeacher = false;
        }
        if (search_str.length() != 0) {
            if (a == 0) {
                ToastUtil.showToast(context, "对不起,没有您所要搜索的内容");
            }
        }

    }

    /**
     * Loads user-chosen filter groups into both filter lists; unlike InitTopScreens there is no
     * limit of five, and it only runs while the left column is empty, which is why
     * onActivityResult clears it first.
     */
    public void InitTopScreensCustom(JSONArray listScreen_custom) {
        if (listScreen_custom != null && listScreen_custom.length() != 0 && listData_sortby1_changed != null && listData_sortby1_changed.size() == 0) {
            for (int i = 0; i < listScreen_custom.length(); i++) {
                try {
                    JSONObject onejson = listScreen_custom.getJSONObject(i);
                    String dicName = JsonHasValue(onejson, "dicName", "");
                    String dicPojoName = JsonHasValue(onejson, "dicPojoName",
                            "");
                    String id = JsonHasValue(onejson, "id", "");
                    JSONArray dicValues = null;
                    if (onejson.has("dicValues")) {
                        dicValues = onejson.getJSONArray("dicValues");
                    }

                    HashMap<String, Object> hm = new HashMap<String, Object>();
                    hm.put("dicName", dicName);
                    hm.put("dicPojoName", dicPojoName);
                    hm.put("id", id);
                    hm.put("dicValues", dicValues);
                    hm.put("checked", "no");

                    listData_sortby1.add(hm);
                    listData_sortby1_changed.add(hm);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The trailing add-filter row has id "addscreen"; Sort1_Adapter recognises it by its
            // label "添加筛选" (add filter) and opens the custom filter screen instead of a value
            // list.
            HashMap<String, Object> hm = new HashMap<String, Object>();
            hm.put("dicName", "添加筛选");
            hm.put("dicPojoName", "");
            hm.put("id", "addscreen");
            hm.put("dicValues", "addscreen");
            hm.put("checked", "no");
            listData_sortby1_changed.add(hm);
        }
        is_screen_c_ok = true;
    }

    /**
     * Loads the server's filter groups: all go into listData_sortby1, but only the first five are
     * shown in the left column, so seven groups give five rows plus the add-filter row.
     */
    public void InitTopScreens(JSONArray listScreen) {
        if (listScreen != null && listScreen.length() != 0 && listData_sortby1_changed != null && listData_sortby1_changed.size() == 0) {
            for (int i = 0; i < listScreen.length(); i++) {
                try {
                    JSONObject onejson = listScreen.getJSONObject(i);
                    String dicName = JsonHasValue(onejson, "dicName", "");
                    String dicPojoName = JsonHasValue(onejson, "dicPojoName",
                            "");
                    String id = JsonHasValue(onejson, "id", "");
                    JSONArray dicValues = null;
                    if (onejson.has("dicValues")) {
                        dicValues = onejson.getJSONArray("dicValues");
                    }

                    HashMap<String, Object> hm = new HashMap<String, Object>();
                    hm.put("dicName", dicName);
                    hm.put("dicPojoName", dicPojoName);
                    hm.put("id", id);
                    hm.put("dicValues", dicValues);
                    hm.put("checked", "no");
                    listData_sortby1.add(hm);
                    if (i < 5) {
                        listData_sortby1_changed.add(hm);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            HashMap<String, Object> hm = new HashMap<String, Object>();
            hm.put("dicName", "添加筛选");
            hm.put("dicPojoName", "");
            hm.put("id", "addscreen");
            hm.put("dicValues", "addscreen");
            hm.put("checked", "no");
            listData_sortby1_changed.add(hm);
        }
        is_screen_ok = true;
    }

    /**
     * Opens the full-screen view picker under the title, 20 px down. Each time it opens, it shows
     * the full tempViewList and leaves search mode; picking a view in Views_Adapter reloads the
     * list.
     */
    public void SetViews(final View v15) {
        View viewcontent = LayoutInflater.from(context).inflate(
                R.layout.pop_topmenu_viewbutton, null);
        XListView pop_top_viewlist = (XListView) viewcontent
                .findViewById(R.id.pop_top_viewlist);
        final EditText view_search = (EditText) viewcontent
                .findViewById(R.id.et_public_pool_search);
        final ImageView view_delete = (ImageView) viewcontent
                .findViewById(R.id.et_public_pool_clear);

        pop_top_viewlist.setPullLoadEnable(false);
        pop_top_viewlist.setPullRefreshEnable(false);
        isViewSeacher = false;
        viewList = tempViewList;
        /**
         * 设置视图数据
         */
        views_adapter = new Views_Adapter(context);
        pop_top_viewlist.setAdapter(views_adapter);
        views_adapter.notifyDataSetChanged();

        view_delete.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                view_search.setText("");
                SearchViewsList("");
                views_adapter.notifyDataSetChanged();
            }
        });
        // Filters on the keyboard's search action or an Enter key event; event is null for plain
        // editor actions, hence the check.
        view_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    SearchViewsList(view_search.getText().toString());
                    views_adapter.notifyDataSetChanged();
                    return true;
                }
                return false;
            }
        });

        // Focusable so the search field can type; the touch interceptor returns false so touches
        // reach the popup's normal handling.
        titlepopupWindow = new PopupWindow(viewcontent, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        titlepopupWindow.setTouchable(true);
        titlepopupWindow.setTouchInterceptor(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        titlepopupWindow.setBackgroundDrawable(getResources().getDrawable(
                R.color.wheat));
        // 设置好参数之后再show
        titlepopupWindow.showAsDropDown(v15, 0, 20);
    }

    /**
     * Shows the filter popup. The list views are rebound from the one contentView inflated in
     * initView, and the first group is opened at once. Clear empties the selection; OK requests
     * again with the current filters, search text and page, always sorted by created time, then
     * closes the popup.
     */
    private void SetScreen(final View view) {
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

        openListView_2(0);
        sort_clear.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                checkedlist.clear();
                sort2_adapter.notifyDataSetChanged();
            }
        });

        sortbypopupWindow = new PopupWindow(contentView,
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        sortbypopupWindow.setTouchable(true);
        sortbypopupWindow.setTouchInterceptor(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        sortbypopupWindow.setBackgroundDrawable(getResources().getDrawable(
                R.color.wheat));
        // 设置好参数之后再show
        sortbypopupWindow.showAsDropDown(view);

        // Only top-level screens have the tool bar buttons, so only they reset their backgrounds
        // on dismiss.
        sortbypopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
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
                String sdks = "createdTime";


                if (!issecond) {
                    new ListPreGetData(context, getpredatalist,
                            sha_listtemplateVer, list_function, sdks, lastviewid,
                            SetCheckedJsonArray(), SearchValue, page, myhandler, runnable, moduleId, function, getdataid);
                } else {
                    new ListPreGetData(context, getpredatalist,
                            sha_listtemplateVer, list_function, "createdTime", lastviewid,
                            SetCheckedJsonArray(), SearchValue, page, myhandler, runnable, moduleId, function, getdataid, "3", second_toModuleInvefield);
                }

                if (sortbypopupWindow.isShowing()) {
                    sortbypopupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Binds every view and listener. Second-level screens hide the top row and split line, get
     * only the search page and have no tool bar buttons. The new button shows only when the module
     * has head operations and the host allows creation. The receiver is registered at the end and
     * onDestroy unregisters it.
     */
    private void initView() {
        public_pool_framelayout = (FrameLayout) findViewById(R.id.public_pool_framelayout);
        public_pool_framelayoutsplit = (TextView) findViewById(R.id.public_pool_framelayoutsplit);
        clue_public_xListView = (XListView_Custom) findViewById(R.id.public_pool_xListView);
        clue_public_xListView.setPullLoadEnable(true);
        clue_public_xListView.setPullRefreshEnable(true);
        clue_public_xListView.setXListViewListener(this);
        TableRow ll01 = (TableRow) findViewById(R.id.ll01);
        main_title_notinum2 = (TextView) findViewById(R.id.main_title_notinum2);
        main_title_imgnum2 = (ImageView) findViewById(R.id.main_title_imgnum2);
        if (issecond) {
            ll01.setVisibility(View.GONE);
        }
        if (issecond) {
            public_pool_framelayoutsplit.setVisibility(View.GONE);
        }
        SharedPreferences mPreferences = context.getSharedPreferences(
                "baihui_tempdata", Context.MODE_PRIVATE);
        Count_AnnMsg = mPreferences.getInt("Count_AnnMsg", 0);
        Count_EwsMsg = mPreferences.getInt("Count_EwsMsg", 0);
        Count_SysMsg = mPreferences.getInt("Count_SysMsg", 0);
        Count_AttMsg = mPreferences.getInt("Count_AttMsg", 0);
        Count_ExaMsg = mPreferences.getInt("Count_ExaMsg", 0);

        int a = Count_AnnMsg + Count_EwsMsg + Count_SysMsg + Count_AttMsg
                + Count_ExaMsg;
        // Same badge rule as the broadcast receiver and onResume: hide when the five counters sum
        // to 0, otherwise show the sum.
        if (a == 0) {
            main_title_imgnum2.setVisibility(View.INVISIBLE);
            main_title_notinum2.setVisibility(View.INVISIBLE);
        } else {
            main_title_imgnum2.setVisibility(View.VISIBLE);
            main_title_notinum2.setVisibility(View.VISIBLE);
            main_title_notinum2.setText("" + a);
        }
        forward = (ImageView) findViewById(R.id.topview1_forward_p);
        title = (ListAllTitleTextView) findViewById(R.id.topview1_title_p);
        topview1_titleimg = (ImageView) findViewById(R.id.topview1_titleimg);

        if (!DealwithFunction()) {
            forward.setVisibility(View.INVISIBLE);
        } else {
            if (cannew) {
                forward.setVisibility(View.VISIBLE);
            } else {
                forward.setVisibility(View.INVISIBLE);
            }
        }
        if (issecond) {
            topview1_titleimg.setVisibility(View.INVISIBLE);
        }
        forward.setOnClickListener(this);

        // Top-level screens inflate the tool bar page as well; several listeners below use view1's
        // buttons only when issecond is false.
        if (issecond) {
            view2 = LayoutInflater.from(this).inflate(
                    R.layout.clue_public_pool_view_item_search, null);
        } else {
            view2 = LayoutInflater.from(this).inflate(
                    R.layout.clue_public_pool_view_item_search, null);
            view1 = LayoutInflater.from(this).inflate(
                    R.layout.clue_public_pool_view_item, null);
        }
        contentView = LayoutInflater.from(context).inflate(
                R.layout.pop_topmenu_sort, null);
        convertView_sort = LayoutInflater.from(context).inflate(
                R.layout.pop_topmenu_sort1, null);

        public_pool_noscroll_viewpaper = (ViewPager) findViewById(R.id.public_pool_noscroll_viewpaper);
        if (issecond) {
            bt_public_pool_search = (Button) view2
                    .findViewById(R.id.bt_public_pool_search);
            et_public_pool_search = (EditText) view2
                    .findViewById(R.id.et_public_pool_search);
            et_search_delete = (ImageView) view2.findViewById(R.id.et_public_pool_clear);
            bt_public_pool_search.setVisibility(View.GONE);
        } else {
            bt_public_pool_search = (Button) view2
                    .findViewById(R.id.bt_public_pool_search);
            et_public_pool_search = (EditText) view2
                    .findViewById(R.id.et_public_pool_search);
            et_search_delete = (ImageView) view2.findViewById(R.id.et_public_pool_clear);
            bt_public_pool_search.setVisibility(View.VISIBLE);
            public_pool_ll_search = (LinearLayout) view1.findViewById(R.id.public_pool_ll_search);
            public_pool_ll_screening = (LinearLayout) view1.findViewById(R.id.public_pool_ll_screening);
            public_pool_ll_sort = (LinearLayout) view1.findViewById(R.id.public_pool_ll_sort);
        }

        mDrawer1 = (MultiDirectionSlidingDrawer) findViewById(R.id.main_drawer1);
        content1 = (LinearLayout) findViewById(R.id.content1);
        drawer_content1 = (CustomGridView) content1
                .findViewById(R.id.drawer_content_1);
        content1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mDrawer1.animateClose();
            }
        });
        // When scrolling stops, any pending snap is cancelled and a new one is scheduled 50 ms
        // later; the timer thread only posts a message, and scrollhandler does the scrolling on
        // the main thread.
        drawer_content1.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView listView, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (task != null) {
                        task.cancel();
                    }
                    task = new TimerTask() {

                        @Override
                        public void run() {
                            Message msg = new Message();
                            msg.what = 1;
                            scrollhandler.sendMessage(msg);
                        }
                    };
                    if (timer == null) {
                        timer = new Timer();
                    }
                    timer.schedule(task, 50);
                }
            }

            @Override
            public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                firstVisibleItem1 = firstVisibleItem;
            }
        });
        // Records drag direction for the snap: a growing y means the finger moves down (isDown),
        // anything else counts as up. Returning false lets the grid scroll normally.
        drawer_content1.setOnTouchListener(new OnTouchListener() {

            private int mLastY = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    int y = (int) event.getY();
                    if (y > mLastY) {
                        isUp = false;
                        isDown = true;
                    } else {
                        isUp = true;
                        isDown = false;
                    }
                    mLastY = y;
                }

                return false;
            }
        });
        main_bottom_centerroundtv = (TextView) findViewById(R.id.id_mainpage_centerroundtv);
        id_mainpage_left = (LinearLayout) findViewById(R.id.id_mainpage_leftbutton);
        id_mainpage_right = (LinearLayout) findViewById(R.id.id_mainpage_rightbutton);
        id_mainpage_leftimg = (ImageView) findViewById(R.id.id_mainpage_leftimg);
        id_mainpage_right_img = (ImageView) findViewById(R.id.id_mainpage_right_img);

        SourceDateList = new ArrayList<SortModel_cust>();
        characterParser = CharacterParser.getInstance();
        pinyinComparator1 = new PinyinComparator1();
        sideBar = (SideBar) this.findViewById(R.id.sidrbar);
        dialog = (TextView) this.findViewById(R.id.dialog);
        sideBar.setTextView(dialog);//使屏幕中央的显示文本可见


        // Jumps the list to the first row under the touched letter, using the linker adapter on
        // second-level screens; -1 means no row has that letter.
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                if (issecond) {
                    int position = myadapterL2.getPositionForSection(s
                            .charAt(0));
                    if (position != -1) {
                        clue_public_xListView.setSelection(position);
                    }
                } else {
                    int position = myadapter2.getPositionForSection(s
                            .charAt(0));
                    if (position != -1) {
                        clue_public_xListView.setSelection(position);
                    }
                }
            }
        });
        topview1_back_p = (Button) findViewById(R.id.topview1_back_p);
        topview1_back_p.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The button is labelled "取消" (cancel) in every case; only second-level screens hide it
        // when the field is empty.
        et_public_pool_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                if (et_public_pool_search.getText().length() != 0) {
                    if (issecond) {
                        bt_public_pool_search.setVisibility(View.VISIBLE);
                    } else {
                        bt_public_pool_search.setVisibility(View.VISIBLE);
                    }
                    bt_public_pool_search
                            .setText("取消");
                } else {
                    if (issecond) {
                        bt_public_pool_search.setVisibility(View.GONE);
                    } else {
                        bt_public_pool_search.setVisibility(View.VISIBLE);
                    }
                    bt_public_pool_search
                            .setText("取消");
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
        // Submitting runs the search with whatever page is current and then blocks further network
        // loads until SetAdapterData reopens them. One fixed string instead toggles L.isDebug,
        // shows its state and returns false without searching.
        et_public_pool_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    SearchValue = et_public_pool_search.getText().toString();
                    if (SearchValue.equals("crm.example.1234.asdf")) {
                        L.isDebug = !L.isDebug;
                        ToastUtil.showToast(context, "isDebug -- " + L.isDebug);
                        return false;
                    }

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
        mViews = new ArrayList<View>();
        if (issecond) {
            mViews.add(view2);
        } else {
            mViews.add(view2);
            mViews.add(view1);
        }
        // The pages are the prebuilt views themselves, so isViewFromObject compares identity and
        // destroyItem removes the same view it added.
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
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(mViews.get(position));
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };
        title.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                if (!issecond) {
                    SetViews(view);
                }


            }
        });
        public_pool_noscroll_viewpaper.setAdapter(pagerAdapter);
        // Starts on the tool bar page; on second-level screens ViewPager clamps the index to the
        // only page.
        public_pool_noscroll_viewpaper.setCurrentItem(1);

        main_bottom_centerroundtv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (centerbuttonstatus == false) {
                    centerbuttonstatus = true;
                    PopCustomGrid pcg = new PopCustomGrid(activity, v,
                            centerbutton);
                }
            }
        });

        // Left finishes the host activity; right opens MainActivity and finishes the host.
        id_mainpage_left.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        id_mainpage_right.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MainActivity.class);
                startActivity(intent);
                activity.finish();
            }
        });

        // Swaps the icon and text colour while pressed; returning false lets the click listener
        // still fire.
        id_mainpage_left.setOnTouchListener(new OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        id_mainpage_leftimg
                                .setImageResource(R.drawable.mainframe_btleft_press);
                        ColorStateList csl = (ColorStateList) getBaseContext()
                                .getResources().getColorStateList(R.color.mainblue);
                        if (csl != null) {
                            TextView textView = (TextView) findViewById(R.id.id_mainpage_left_tx);
                            textView.setTextColor(csl);
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        id_mainpage_leftimg
                                .setImageResource(R.drawable.mainframe_btleft);
                        TextView textView = (TextView) findViewById(R.id.id_mainpage_left_tx);
                        textView.setTextColor(Color.WHITE);
                        break;
                }
                return false;
            }
        });

        id_mainpage_right.setOnTouchListener(new OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        id_mainpage_right_img
                                .setImageResource(R.drawable.mainframe_btright_press);
                        ColorStateList csl = (ColorStateList) getBaseContext()
                                .getResources().getColorStateList(R.color.mainblue);
                        if (csl != null) {
                            TextView textView = (TextView) findViewById(R.id.id_mainpage_right_tx);
                            textView.setTextColor(csl);
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        id_mainpage_right_img
                                .setImageResource(R.drawable.mainframe_btright);
                        TextView textView = (TextView) findViewById(R.id.id_mainpage_right_tx);
                        textView.setTextColor(Color.WHITE);
                        break;
                }
                return false;
            }
        });


        // Clears the text and stored search value but does not reload; the search button does
        // both.
        et_search_delete.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                et_public_pool_search.setText("");
                SearchValue = "";
            }
        });


        //注册广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_DMEO_ADDDATA);
        if (mBroadcastReciver == null) {
            mBroadcastReciver = new ReceiveMessageBroadcastReciver();
        }
        registerReceiver(mBroadcastReciver, intentFilter);
    }

    /**
     * Only unregisters when initView created the receiver, that is when SendData ran.
     */
    @Override
    protected void onDestroy() {
        if (mBroadcastReciver != null) {
            unregisterReceiver(mBroadcastReciver);
        }
        super.onDestroy();
    }

    /**
     * Routes taps on the search tab, filter and sort buttons, the new button and the search/cancel
     * button. The new button first checks create permission for the module type. Second-level
     * screens then ask isToNew whether to open the creation screen directly. Top-level screens
     * show the creation menu or open activitynew.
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
            SetSort(v);
        } else if (id == R.id.topview1_forward_p) {

            if (CheckMoudleIdType.initPermissionsMoudleType(context, CheckMoudleIdType.GetModuleTypeByModuleID(context, moduleId), 1)) {
                if (issecond) {
                    // When isToNew returns false without handling the tap itself,
                    // isShowPopupWindow is still false and the relation picker opens; the flag is
                    // then cleared for the next tap.
                    boolean isNext = isToNew(second_from, second_to, second_id, v);
                    if (isNext) {
                        Bundle data_send = new Bundle();
                        Intent intent;
                        intent = new Intent(context, activitynew);
                        if (activitynew == Activity_AssignmentManualNew.class) {
                            data_send.putString("mainTask", "1");
                        }
                        data_send.putString("from", oldModule);
                        data_send.putString("primarykey", second_id);
                        data_send.putString("moduleId", moduleId);
                        data_send.putString("relationModular", "");
                        // For list_function "custom12_list", ccode is the text between "custom"
                        // and the first "_", here "12", giving "custom12_cud",
                        // "custom12_getinfobyid" and the custom module type plus "12".
                        if (list_function.startsWith("custom") && list_function.endsWith("_list")) {
                            String ccode = list_function.substring("custom".length(), list_function.indexOf("_"));
                            data_send.putString("get_functionname", "custom" + ccode + "_cud");
                            data_send.putString("get_infoname", "custom" + ccode + "_getinfobyid");
                            data_send.putString("get_moduletype", getResources().getString(R.string.app_custom_mod) + ccode);
                        }
                        if (oldModule.length() != 0) {
                            data_send.putString("oldModule", oldModule);
                        }
                        intent.putExtras(data_send);
                        startActivity(intent);
                        AppStackUtil.getInstance().addActivity(this.activity);
                    } else {
                        if (!isShowPopupWindow) {
                            Bundle data_send = new Bundle();
                            Intent intent = new Intent(context, Activity_Relation.class);
                            data_send.putString("primarykey", second_id);
                            data_send.putString("moduletype", second_getmoduletype);
                            data_send.putString("from", second_from);
                            data_send.putString("to", second_to);
                            data_send.putString("moduleId", second_moduleId);
                            intent.putExtras(data_send);
                            startActivity(intent);
                        }
                        isShowPopupWindow = false;
                    }

                } else {
                    if (needpopadd) {
                        showPopupWindow_more(v);
                    } else {
                        Bundle data_send = new Bundle();
                        Intent intent = new Intent(context, activitynew);
                        data_send.putString("from", "");
                        data_send.putString("primarykey", second_id);
                        data_send.putString("moduleId", moduleId);
                        data_send.putString("relationModular", "");
                        if (list_function.startsWith("custom") && list_function.endsWith("_list")) {
                            String ccode = list_function.substring("custom".length(), list_function.indexOf("_"));
                            data_send.putString("get_functionname", "custom" + ccode + "_cud");
                            data_send.putString("get_infoname", "custom" + ccode + "_getinfobyid");
                            data_send.putString("get_moduletype", getResources().getString(R.string.app_custom_mod) + ccode);
                        }
                        if (oldModule.length() != 0) {
                            data_send.putString("oldModule", oldModule);
                        }
                        intent.putExtras(data_send);
                        startActivity(intent);
                        AppStackUtil.getInstance().addActivity(this.activity);
                    }
                }
            } else {
                SnackbarTools.showErrorMsg("抱歉，您没有新建权限，请联系您的管理员。");
            }

        } else if (id == R.id.bt_public_pool_search) {
            // Second-level screens clear the field and hide the button; top-level screens return
            // to the tool bar page. Both then reload without search text.
            if (issecond) {
                et_public_pool_search.setText("");
                bt_public_pool_search.setVisibility(View.GONE);
            } else {
                public_pool_noscroll_viewpaper.setCurrentItem(1);
            }
            SearchValue = "";
            et_public_pool_search.setText("");
            PreGetData();
        }
    }

    /**
     * Builds the creation menu under the new button. Assignment and contract screens relabel the
     * buttons as main and sub creation, passing mainTask "1" or "2". Other modules get phone
     * import, manual entry and card scanning, where card scanning marks the intent with a
     * NAME_CARD extra. Pool, customer and supplier creation also hide phone import.
     */
    private void showPopupWindow_more(View view) {

        View popView = LayoutInflater.from(context).inflate(R.layout.pubilc_pool_pop_item, null);
        new_popwindow = new PopupWindow(popView, LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, true);
        Button manual_new;
        Button tel_import;
        Button card_scanning;
        ImageView im02, im01, im03;
        manual_new = (Button) popView
                .findViewById(R.id.manual_new);
        tel_import = (Button) popView
                .findViewById(R.id.tel_import);
        card_scanning = (Button) popView
                .findViewById(R.id.card_scanning);
        im02 = (ImageView) popView.findViewById(R.id.im02);
        im01 = (ImageView) popView.findViewById(R.id.im01);
        im03 = (ImageView) popView.findViewById(R.id.im03);

        if (activitynew.equals(Activity_PublicPoolManualNew.class) || activitynew.equals(Activity_CustManualNew.class) || activitynew.equals(Activity_SupplierManualNew.class)) {
            tel_import.setVisibility(View.GONE);
            im03.setVisibility(View.GONE);
        }

        if (activitynew == Activity_AssignmentManualNew.class) {
            im01.setVisibility(View.GONE);
            im02.setVisibility(View.GONE);
            im03.setVisibility(View.GONE);
            tel_import.setVisibility(View.GONE);
            manual_new.setText("主任务");
            card_scanning
                    .setText("子任务");
            manual_new.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Bundle data_send = new Bundle();


                    Intent intent = new Intent(context,
                            activitynew);
                    data_send.putString("from", "");
                    data_send.putString("relationModular", "");
                    data_send.putString("moduleId", moduleId);
                    if (oldModule.length() != 0) {
                        data_send.putString("oldModule", oldModule);
                    }
                    data_send.putString("mainTask", "1");
                    intent.putExtras(data_send);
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
                    Bundle data_send = new Bundle();
                    Intent intent = new Intent(context,
                            activitynew);
                    data_send.putString("from", "");
                    data_send.putString("relationModular", "");
                    data_send.putString("moduleId", moduleId);
                    if (oldModule.length() != 0) {
                        data_send.putString("oldModule", oldModule);
                    }
                    data_send.putString("mainTask", "2");
                    intent.putExtras(data_send);
                    startActivity(intent);
                    AppStackUtil.getInstance().addActivity(activity);
                    if (new_popwindow.isShowing()) {
                        new_popwindow.dismiss();
                    }
                }
            });
            L.s("");

        } else if (activitynew == Activity_ContractManualNew.class) {
            im01.setVisibility(View.GONE);
            im02.setVisibility(View.GONE);
            im03.setVisibility(View.GONE);
            tel_import.setVisibility(View.GONE);
            manual_new.setText("主合同");
            card_scanning
                    .setText("子合同");
            manual_new.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Bundle data_send = new Bundle();


                    Intent intent = new Intent(context,
                            activitynew);
                    data_send.putString("from", "");
                    data_send.putString("relationModular", "");
                    data_send.putString("moduleId", moduleId);
                    if (oldModule.length() != 0) {
                        data_send.putString("oldModule", oldModule);
                    }
                    data_send.putString("mainTask", "1");
                    intent.putExtras(data_send);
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
                    Bundle data_send = new Bundle();
                    Intent intent = new Intent(context,
                            activitynew);

                    data_send.putString("from", "");
                    data_send.putString("relationModular", "");
                    data_send.putString("moduleId", moduleId);
                    if (oldModule.length() != 0) {
                        data_send.putString("oldModule", oldModule);
                    }
                    data_send.putString("mainTask", "2");
                    intent.putExtras(data_send);
                    startActivity(intent);
                    AppStackUtil.getInstance().addActivity(activity);
                    if (new_popwindow.isShowing()) {
                        new_popwindow.dismiss();
                    }
                }
            });
            L.s("");

        } else {
            // The import method is chosen by list type; lists other than cluepool, clue and
            // contact send no method extra.
            tel_import.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent phone_intent = new Intent(
                            context,
                            Activity_GetTelPhoneNumber.class);
                    if (sortadapter_name.equals("cluepool")) {
                        phone_intent.putExtra("method",
                                "cluepool_cud");
                    }
                    if (sortadapter_name.equals("clue")) {
                        phone_intent.putExtra("method",
                                "clue_cud");
                    }
                    if (sortadapter_name.equals("contact")) {
                        phone_intent.putExtra("method",
                                "contact_cud");
                    }
                    Bundle bl = new Bundle();
                    bl.putString("primarykey", second_id);
                    if (oldModule.length() != 0) {
                        bl.putString("oldModule", oldModule);
                    }
                    phone_intent.putExtras(bl);
                    startActivity(phone_intent);
                    if (new_popwindow.isShowing()) {
                        new_popwindow.dismiss();
                    }
                }
            });
            manual_new.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Bundle data_send = new Bundle();


                    Intent intent = new Intent(context,
                            activitynew);
                    data_send.putString("from", "");
                    data_send.putString("relationModular", "");
                    data_send.putString("moduleId", moduleId);
                    if (oldModule.length() != 0) {
                        data_send.putString("oldModule", oldModule);
                    }
                    intent.putExtras(data_send);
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
                    Log.e("Error", "test02.....");
                    Bundle data_send = new Bundle();
                    Intent intent = new Intent(context,
                            activitynew);

                    data_send.putString("from", "");
                    data_send.putString("relationModular", "");
                    data_send.putString("moduleId", moduleId);
                    if (oldModule.length() != 0) {
                        data_send.putString("oldModule", oldModule);
                    }
                    data_send.putString("NAME_CARD", "");
                    intent.putExtras(data_send);
                    startActivity(intent);
                    AppStackUtil.getInstance().addActivity(activity);
                    if (new_popwindow.isShowing()) {
                        new_popwindow.dismiss();
                    }
                }
            });

        }


        new_popwindow.setTouchable(true);
        new_popwindow.setTouchInterceptor(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });

        Drawable drawable1 = DrawableCompat.wrap(getResources().getDrawable(R.drawable.popping));
        new_popwindow.setBackgroundDrawable(drawable1);
        // 设置好参数之后再show
        new_popwindow.showAsDropDown(view, 0, 20);

    }

    /**
     * Relation variant of the creation menu for second-level lists. The import row is hidden, and
     * "add existing" opens Activity_Relation with the parent context, but only when canscan is
     * true. Manual entry passes the parent id as primarykey.
     */
    private void showPopupWindow_more2(View view, boolean canscan) {

        View popView = LayoutInflater.from(context).inflate(R.layout.public_relation_item, null);
        new_popwindow = new PopupWindow(popView, LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, true);
        Button manual_new;
        Button tel_import;
        Button card_scanning;
        ImageView im04;
        Button add_already;
        LinearLayout relation_ll_sao;
        LinearLayout relation_ll_dao;
        manual_new = (Button) popView
                .findViewById(R.id.manual_new);
        tel_import = (Button) popView
                .findViewById(R.id.tel_import);
        im04 = (ImageView) popView.findViewById(R.id.im04);
        add_already = (Button) popView.findViewById(R.id.add_already);
        relation_ll_sao = (LinearLayout) popView.findViewById(R.id.relation_ll_sao);
        relation_ll_dao = (LinearLayout) popView.findViewById(R.id.relation_ll_dao);
        relation_ll_dao.setVisibility(View.GONE);
        if (!canscan) {
            add_already.setVisibility(View.GONE);
            im04.setVisibility(View.GONE);
        }
        tel_import.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent phone_intent = new Intent(
                        context,
                        Activity_GetTelPhoneNumber.class);
                if (sortadapter_name.equals("cluepool")) {
                    phone_intent.putExtra("method",
                            "cluepool_cud");
                }
                if (sortadapter_name.equals("clue")) {
                    phone_intent.putExtra("method",
                            "clue_cud");
                }
                if (sortadapter_name.equals("contact")) {
                    phone_intent.putExtra("method",
                            "contact_cud");
                }
                Bundle bl = new Bundle();
                bl.putString("primarykey", second_id);
                if (oldModule.length() != 0) {
                    bl.putString("oldModule", oldModule);
                }
                phone_intent.putExtras(bl);
                startActivity(phone_intent);
                if (new_popwindow.isShowing()) {
                    new_popwindow.dismiss();
                }
            }
        });
        card_scanning = (Button) popView
                .findViewById(R.id.card_scanning);

        manual_new.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle data_send = new Bundle();

                Intent intent = new Intent(context,
                        activitynew);

                data_send.putString("from", "");
                data_send.putString("relationModular", "");
                data_send.putString("moduleId", moduleId);
                data_send.putString("primarykey", second_id);
                if (oldModule.length() != 0) {
                    data_send.putString("oldModule", oldModule);
                }
                intent.putExtras(data_send);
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
                Log.e("Error", "test07.....");
                Bundle data_send = new Bundle();
                Intent intent = new Intent(context,
                        activitynew);
                data_send.putString("from", "");
                data_send.putString("relationModular", "");
                data_send.putString("moduleId", moduleId);
                if (oldModule.length() != 0) {
                    data_send.putString("oldModule", oldModule);
                }
                data_send.putString("NAME_CARD", "");
                intent.putExtras(data_send);
                startActivity(intent);
                if (new_popwindow.isShowing()) {
                    new_popwindow.dismiss();
                }
            }
        });
        add_already.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle data_send = new Bundle();

                Intent intent = new Intent(context,
                        Activity_Relation.class);
                data_send.putString("primarykey", second_id);
                data_send.putString("moduletype", second_getmoduletype);
                data_send.putString("from", second_from);
                data_send.putString("to", second_to);
                data_send.putString("moduleId", second_moduleId);
                intent.putExtras(data_send);
                startActivity(intent);
                if (new_popwindow.isShowing()) {
                    new_popwindow.dismiss();
                }
            }
        });


        new_popwindow.setTouchable(true);
        new_popwindow.setTouchInterceptor(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });

        new_popwindow.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.popping));
        new_popwindow.showAsDropDown(view, 0, 20);


    }

    /**
     * Opens a filter group's values in the right-hand column. The group is marked "true" so the
     * rebuilt left adapter highlights it. dicValues was stored as a JSONArray and is parsed back
     * from its string form; a group without values gives "null", which fails to parse and is
     * caught, so no value adapter is built for it.
     */
    protected void openListView_2(int position) {
        if (listData_sortby1_changed.size() == 0) {
            ToastUtil.showToast(context, "暂无筛选配置信息");
            return;
        }
        String dicPojoName1 = "" + listData_sortby1_changed.get(position).get("dicPojoName");
        String ddate = "" + listData_sortby1_changed.get(position).get("dicValues");
        listData_sortby1_changed.get(position).remove("checked");
        listData_sortby1_changed.get(position).put("checked", "true");
        sort1_adapter = new Sort1_Adapter(context);
        pop_top_sortlist1.setAdapter(sort1_adapter);
        sort1_adapter.notifyDataSetChanged();

        listData_sortby2 = new ArrayList<HashMap<String, Object>>();
        if (!ddate.equals("")) {
            JSONArray dicValues;
            try {
                dicValues = new JSONArray(ddate);
                if (dicValues.length() != 0) {
                    for (int i = 0; i < dicValues.length(); i++) {
                        JSONObject onejson = dicValues.getJSONObject(i);
                        String name = "";
                        String identif = "";
                        if (onejson.has("name")) {
                            name = onejson.getString("name");
                        }
                        if (onejson.has("id")) {
                            identif = onejson.getString("id");
                        }
                        HashMap<String, Object> hm = new HashMap<String, Object>();
                        hm.put("groupname", dicPojoName1);
                        hm.put("name", name);
                        hm.put("identif", identif);
                        hm.put("checked", "no");
                        listData_sortby2.add(hm);
                        System.out.println("!!!!!!!!!!!!!data is " + name);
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

    /**
     * A value counts as selected only when both its group name and id match an entry.
     */
    public boolean Checkedlist_Has_Item(String dicPojoName, String identif) {
        boolean result = false;
        if (!checkedlist.isEmpty()) {
            for (int i = 0; i < checkedlist.size(); i++) {
                String identif1 = "" + checkedlist.get(i).get("identif");
                String dicPojoName1 = "" + checkedlist.get(i).get("dicPojoName");
                if (identif.equals(identif1) && dicPojoName.equals(dicPojoName1)) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Toggles one filter value: an existing entry with the same id is removed and, since entries
     * are always stored as "yes", it is not added back; otherwise a "yes" entry is added. Tapping
     * id 7 once selects it and a second tap clears it. Only the id is compared, not the group.
     */
    public void Change_checkedlist(String dicPojoName, String name, String identif) {
        if (checkedlist != null) {


            String checked = "";
            for (int i = 0; i < checkedlist.size(); i++) {
                if (identif.equals("" + checkedlist.get(i).get("identif"))) {
                    checked = "" + checkedlist.get(i).get("checked");
                    checkedlist.remove(checkedlist.get(i));
                }
            }
            HashMap<String, Object> hm = new HashMap<String, Object>();
            hm.put("dicPojoName", dicPojoName);
            hm.put("name", name);
            hm.put("identif", identif);
            if (checked.equals("no")) {
                hm.put("checked", "yes");
                checkedlist.add(hm);
            } else if (checked.equals("yes")
                    ) {
            } else {
                hm.put("checked", "yes");
                checkedlist.add(hm);
            }

            if (!checkedlist.isEmpty()) {
                for (int i = 0; i < checkedlist.size(); i++) {
                    L.s("" + checkedlist.get(i).get("identif"));
                }
            }
        }
    }

    /**
     * Builds the request filter from the checked values, grouped in listData_sortby1 order and
     * skipping groups with nothing checked. Checked (status,1), (status,3), (source,2) with groups
     * ordered source, status give
     * [{"dicPojoName":"source","dicValues":["2"]},{"dicPojoName":"status","dicValues":["1","3"]}].
     * It returns null, not an empty array, when nothing is checked.
     */
    public JSONArray SetCheckedJsonArray() {
        JSONArray result = new JSONArray();
        if (!checkedlist.isEmpty()) {
            for (int i = 0; i < listData_sortby1.size(); i++) {
                String ddd = "" + listData_sortby1.get(i).get("dicPojoName");
                JSONObject jsofinal = new JSONObject();
                JSONArray jsovalue = new JSONArray();
                boolean canused = false;
                for (int j = 0; j < checkedlist.size(); j++) {
                    if (("" + checkedlist.get(j).get("dicPojoName")).equals(ddd)) {
                        jsovalue.put("" + checkedlist.get(j).get("identif"));
                        canused = true;
                    }
                }
                if (canused == true) {
                    try {
                        jsofinal.put("dicPojoName", ddd);
                        jsofinal.put("dicValues", jsovalue);
                        canused = true;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        canused = false;
                    }
                }
                if (canused == true) {
                    result.put(jsofinal);
                }
            }
        } else {
            result = null;
        }

        return result;
    }

    /**
     * Adds a SortLetters key to each row map in place: the first letter of the title's reading in
     * upper case, or "#" when the reading is empty or starts with something outside A to Z. It
     * then sorts with PinyinComparator1 and installs the result.
     */
    public void SortTheList(ArrayList<HashMap<String, Object>> lists) {
        L.s("开始排序");
        ArrayList<HashMap<String, Object>> lists2 = new ArrayList<HashMap<String, Object>>();
        String[] str = new String[lists.size()];
        for (int i = 0; i < lists.size(); i++) {
            str[i] = lists.get(i).get("title").toString();
        }
        for (int i = 0; i < str.length; i++) {
            {
                String pinyin = characterParser.getSelling(str[i]);
                String sortString;
                if (pinyin.length() != 0) {
                    sortString = pinyin.substring(0, 1).toUpperCase();
                } else {
                    sortString = "#";
                }

                HashMap<String, Object> hashmap = new HashMap<String, Object>();
                hashmap = lists.get(i);

                if (sortString.matches("[A-Z]")) {
                    hashmap.put("SortLetters", sortString.toUpperCase());

                } else {

                    hashmap.put("SortLetters", "#");
                }
                String aaa = "" + lists.get(i).get("id");

                String aaaa = "" + lists.get(i).get("title");
                lists2.add(hashmap);
            }
        }
        Collections.sort(lists2, pinyinComparator1);
        SetAdapterData(lists2);
    }

    /**
     * Installs the list adapter. The three checks are independent, so several may run and the last
     * one wins; each builds the same adapter type with the same arguments, a SortAdapterLinker on
     * second-level screens and a SortAdapter otherwise. If the flags match no branch, for example
     * pm_phone without pm_message and no pm_claim, the list keeps its previous adapter. It always
     * stops both spinners and reopens network loads.
     */
    public void SetAdapterData(ArrayList<HashMap<String, Object>> lists) {
        L.s("!!!!!!!!!!!!!!!!!!开始装载" + sortadapter_name);
        if (pm_phone && pm_message) {
            if (issecond) {
                sideBar.setVisibility(View.VISIBLE);
                myadapterL2 = new SortAdapterLinker(activity, function,
                        needrefreshstate, sortadapter_name, dataid, mobilephone,
                        context, lists, img_url, titlename, properties,
                        operations, list_rows, textsize2, textsize1, textsize4, getdataid, moduleId, second_from);
                clue_public_xListView.setAdapter(myadapterL2);
                myadapterL2.notifyDataSetChanged();
            } else {
                sideBar.setVisibility(View.VISIBLE);
                myadapter2 = new SortAdapter(activity, function, needrefreshstate,
                        sortadapter_name, dataid, mobilephone, context, lists,
                        img_url, titlename, properties, operations,
                        list_rows, textsize2, textsize1, textsize4, moduleId, lastviewid);
                clue_public_xListView.setAdapter(myadapter2);
                myadapter2.notifyDataSetChanged();
            }

        }
        if (!pm_phone && !pm_message && !pm_claim && !pm_visit) {
            if (issecond) {
                sideBar.setVisibility(View.VISIBLE);
                myadapterL2 = new SortAdapterLinker(activity, function,
                        needrefreshstate, sortadapter_name, dataid, mobilephone,
                        context, lists, img_url, titlename, properties,
                        operations, list_rows, textsize2, textsize1, textsize4, getdataid, moduleId, second_from);
                clue_public_xListView.setAdapter(myadapterL2);
                myadapterL2.notifyDataSetChanged();
            } else {

                sideBar.setVisibility(View.VISIBLE);
                myadapter2 = new SortAdapter(activity, function, needrefreshstate,
                        sortadapter_name, dataid, mobilephone, context, lists,
                        img_url, titlename, properties, operations,
                        list_rows, textsize2, textsize1, textsize4, moduleId, lastviewid);
                clue_public_xListView.setAdapter(myadapter2);
                myadapter2.notifyDataSetChanged();
            }

        }
        if (pm_claim) {
            if (issecond) {
                sideBar.setVisibility(View.VISIBLE);
                myadapterL2 = new SortAdapterLinker(activity, function,
                        needrefreshstate, sortadapter_name, dataid, mobilephone,
                        context, lists, img_url, titlename, properties,
                        operations, list_rows, textsize2, textsize1, textsize4, getdataid, moduleId, second_from);
                clue_public_xListView.setAdapter(myadapterL2);
                myadapterL2.notifyDataSetChanged();
            } else {

                sideBar.setVisibility(View.VISIBLE);
                myadapter2 = new SortAdapter(activity, function, needrefreshstate,
                        sortadapter_name, dataid, mobilephone, context, lists,
                        img_url, titlename, properties, operations,
                        list_rows, textsize2, textsize1, textsize4, moduleId, lastviewid);
                clue_public_xListView.setAdapter(myadapter2);
                myadapter2.notifyDataSetChanged();
            }

        }
        clue_public_xListView.stopRefresh();
        clue_public_xListView.stopLoadMore();
        canrequestnetwork = true;
    }

    /**
     * When the add-filter screen returns SelectSort with "refresh" true, the left column is
     * cleared, refilled from the custom filters saved under sha_listScreen_custom + "_" + userid,
     * and rebound; the cleared column is what lets InitTopScreensCustom run.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == SelectSort) {
            boolean refresh = data.getExtras().getBoolean("refresh");
            if (refresh) {
                listData_sortby1_changed = new ArrayList<HashMap<String, Object>>();
                if (!mySharedPreferences.getString(sha_listScreen_custom
                        + "_" + userid, "").equals("")) {
                    try {
                        listScreen_Custom = new JSONArray(
                                mySharedPreferences.getString(sha_listScreen_custom
                                        + "_" + userid, "")
                        );
                        InitTopScreensCustom(listScreen_Custom);
                    } catch (JSONException e) {
                        e.printStackTrace();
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
     * Pull-down reload goes back to page 1, so fillPageDataList replaces the rows.
     */
    @Override
    public void onRefresh() {
        page = 1;
        PreGetData();
    }

    /**
     * With totalpage 3, page 3 shows the no-more-data toast and stops the spinner, while page 2
     * requests page 3.
     */
    @Override
    public void onLoadMore() {
        if (page + 1 > totalpage) {
            Toast.makeText(context, "已经没有更多数据了", 0).show();
            clue_public_xListView.stopLoadMore();
        } else {
            page++;
            PreGetData();
        }
    }

    /**
     * Returns the share permission string stored for a data id, or "" when JASO is missing or has
     * no entry.
     */
    public String ListItemPermission(String code) {
        String permission = "";
        if (JASO != null && JASO.containsKey(code)) {
            permission = "" + JASO.get(code);
        }
        return permission;
    }

    /**
     * list中item的权限处理
     *
     * @return String
     */
    public String DealPermission(String dataId, String ownerId) {
        // Returns a JSON string whose permission level is chosen in order: "1" for the current
        // owner, "2" for a subordinate's record, "3" for a record in JASO (its own flags,
        // defaulting to functionFlag 2 and operationFlag 3), otherwise "4" with shareOperation2 as
        // the operation flag when set, else 3. It returns "" only if building the JSON throws.
        String result = "";
        if (ownerId.equals(myownerid)) { //如果是我创建的，或者是我负责的，则有操作所有功能的权限
            JSONObject obj1 = new JSONObject();
            try {
                obj1.put("permission", "1");
                obj1.put("functionFlag", "2");
                obj1.put("operationFlag", "3");
                result = obj1.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            if (lowerusers.contains(ownerId)) {  //判断是否我下属的  如果我创建的，或者我负责的不是下属的，则我可查看该数据及对其功能无权限
                JSONObject obj1 = new JSONObject();
                try {
                    obj1.put("permission", "2");
                    obj1.put("functionFlag", "2");
                    obj1.put("operationFlag", "3");
                    result = obj1.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                if (!ListItemPermission(dataId).equals("")) {  //如果判断合作伙伴有权限  根据传过来的功能的权限来定
                    try {
                        L.s("~~~~~~~~~~~~~~~~~~~~~~~ListItemPermission(dataid) is " + ListItemPermission(dataId));
                        JSONObject obj = new JSONObject();
                        JSONObject oo = new JSONObject(ListItemPermission(dataId));
                        obj.put("permission", "3");
                        if (oo.has("functionFlag")) {
                            obj.put("functionFlag", oo.getString("functionFlag"));
                        } else {
                            obj.put("functionFlag", "2");
                        }
                        if (oo.has("operationFlag")) {
                            obj.put("operationFlag", oo.getString("operationFlag"));
                        } else {
                            obj.put("operationFlag", "3");
                        }
                        result = obj.toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (!shareOperation2.equals("")) {    //使用二级权限给他的权限
                        JSONObject obj = new JSONObject();
                        try {
                            obj.put("permission", "4");
                            obj.put("functionFlag", "2");
                            obj.put("operationFlag", shareOperation2);
                            result = obj.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        JSONObject obj1 = new JSONObject();
                        try {
                            obj1.put("permission", "4");
                            obj1.put("functionFlag", "2");
                            obj1.put("operationFlag", "3");
                            result = obj1.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return result;
    }


    /**
     * True when the saved module list has an entry for this moduleId that carries a headoperations
     * key, whatever its value; a missing or unparsable list gives false. The local cannew hides
     * the field of the same name.
     */
    public boolean DealwithFunction() {
        boolean cannew = false;
        String functionlist = mySharedPreferences
                .getString("functionlist", "");
        if (!functionlist.equals("")) {
            try {
                JSONArray jssonlist = new JSONArray(functionlist);
                for (int i = 0; i < jssonlist.length(); i++) {
                    JSONObject kk = jssonlist.getJSONObject(i);
                    if (kk.has("moduleId")) {
                        if (kk.getString("moduleId").equals(moduleId)) {
                            if (kk.has("headoperations")) {
                                cannew = true;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return cannew;
    }

    /**
     * True when any module in the saved list, not only the current one, has a list operation whose
     * identif is "view".
     */
    public boolean canview() {

        boolean can = false;
        String functionlist = mySharedPreferences
                .getString("functionlist", "");
        if (!functionlist.equals("")) {
            try {
                JSONArray jssonlist = new JSONArray(functionlist);
                for (int i = 0; i < jssonlist.length(); i++) {
                    JSONObject kk = jssonlist.getJSONObject(i);
                    if (kk.has("listoperations")) {
                        JSONArray listoperations = kk
                                .getJSONArray("listoperations");
                        for (int j = 0; j < listoperations.length(); j++) {
                            JSONObject listoperation = listoperations
                                    .getJSONObject(j);
                            if (listoperation.has("identif")) {
                                if (listoperation.getString("identif").equals(
                                        "view")) {
                                    can = true;
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return can;
    }

    /**
     * Returns the stored value as text, or "" when the map is null or has no entry for the id.
     */
    public String WhatSelect(Map mapselect, String dataid) {
        String tempselect = "";
        if (mapselect != null && mapselect.containsKey(dataid)) {
            tempselect = "" + mapselect.get(dataid);
        }
        return tempselect;
    }

    /**
     * Returns the value as a string, or the given default when the key is absent or reading it
     * throws.
     */
    public String JsonHasValue(JSONObject json, String value, String aim) {
        String aa = aim;
        if (json.has(value)) {
            try {
                aa = json.getString(value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return aa;
    }

    public boolean JsonhavetheValue(JSONObject json, String value) {
        boolean havethevalue = false;
        if (json.has(value)) {
            havethevalue = true;
        }
        return havethevalue;
    }

    /**
     * Handles every list reply, from the network or the offline cache. On code 200 it saves the
     * sort choice and operations, resolves the template, permissions, paging, views and filters,
     * and commits them to preferences; only after a successful commit does it run PreWork,
     * InitTopViews on top-level screens and one filter init. Other codes show the server message
     * and go to ReturnLogin.
     */
    Handler getpredatalist = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {

            if (msg.what == 2) {
                try {
                    MyProgressDialog.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Removing the timeout runnable stops a late connection-timeout toast once a reply
                // exists.
                myhandler.removeCallbacks(runnable);

                if (!msg.obj.toString().equals("")) {

                    // Only the first non-empty reply this screen handles is written to the offline
                    // cache file; later refreshes and pages are not saved.
                    if (isfirstcome) {
                        SaveDatas(msg.obj.toString(), myownerid);
                        isfirstcome = false;
                    }
                    try {
                        JSONObject json = new JSONObject(msg.obj.toString());
                        String code = "";
                        if (json.has("code")) {
                            code = json.getString("code");
                        }
                        String message = "";
                        SharedPreferences.Editor editor = mySharedPreferences.edit();
                        String canrun = "normal";
                        if (code.equals("200")) {
                            if (json.has("data")) {
                                SPManager.putInt(context, userid + moduleId + "nowsort", nowsort);
                                JSONObject data = json.getJSONObject("data");
                                if (data.has("operations")) {
                                    JSONArray operationget = data.getJSONArray("operations");
                                    SPManager.putString(context, moduleId + "_" + myownerid + "_ListOperations", operationget.toString());
                                }

                                // The template is reused when the version saved under
                                // get_sha_listtemplateVer + "_" + myownerid equals the reply's; a
                                // reply without a version leaves neednewtemplate as it was, which
                                // starts true.
                                if (data.has("listtemplateVer")) {
                                    getlisttemplateVer = data
                                            .getString("listtemplateVer");
                                    if (mySharedPreferences.getString(get_sha_listtemplateVer + "_" + myownerid, "")
                                            .equals(getlisttemplateVer)) {
                                        neednewtemplate = false;
                                    } else {
                                        neednewtemplate = true;
                                    }
                                }

                                if (!neednewtemplate) {
                                    if (!mySharedPreferences.getString(
                                            sha_item_style + "_" + userid, "")
                                            .equals("")) {
                                        listtemplate = new JSONObject(
                                                mySharedPreferences.getString(
                                                        sha_item_style + "_" + userid, "")
                                        );
                                    } else {
                                        listtemplate = null;
                                    }
                                } else {
                                    // A missing, empty or "{}" template falls back to the copy
                                    // cached under sha_item_style + "_" + userid; if the key is
                                    // absent altogether, the previous listtemplate stays.
                                    if (data.has("listtemplate")) {
                                        if (data.getString("listtemplate").equals("") || data.getString("listtemplate").equals("{}")) {
                                            if (!mySharedPreferences.getString(
                                                    sha_item_style + "_" + userid, "")
                                                    .equals("")) {
                                                listtemplate = new JSONObject(
                                                        mySharedPreferences.getString(
                                                                sha_item_style + "_" + userid, "")
                                                );
                                            } else {
                                                listtemplate = null;
                                            }
                                        } else {
                                            listtemplate = data.getJSONObject("listtemplate");
                                        }
                                    }
                                }

                                if (data.has("shareOperation1")) {
                                    JASO = new HashMap<String, Object>();
                                    JASO = getMapForJson(data.getString("shareOperation1"));
                                }
                                if (data.has("shareOperation2")) {
                                    shareOperation2 = data.getString("shareOperation2");
                                }
                                if (data.has("idAndInv")) {
                                    idAndInv = new HashMap<String, Object>();
                                    idAndInv = getMapForJson(data.getString("idAndInv"));
                                }
                                // Paging data is read before PreWork so fillPageDataList sees the
                                // server's current page.
                                if (data.has("listdata")) {
                                    JSONObject listdatajson = data
                                            .getJSONObject("listdata");
                                    if (listdatajson.has("currentPage")) {
                                        page = listdatajson
                                                .getInt("currentPage");
                                    }
                                    if (listdatajson.has("pages")) {
                                        totalpage = listdatajson.getInt("pages");
                                    }
                                    listdata = listdatajson.getJSONArray("list");
                                }
                                // The title becomes "<module>--<view name>" when the server names
                                // the last view and a real view id is held, otherwise
                                // "<module>--全部" (all). Top-level screens then adopt the server's
                                // lastViewId and save it, except the task list opened from a main
                                // task, which is forced to "none" and titled all subtasks.
                                if (data.has("listViews")) {
                                    JSONObject listviewsjson = data
                                            .getJSONObject("listViews");
                                    if (title != null) {
                                        if (!JsonHasValue(listviewsjson,
                                                "lastViewName", "").equals("") && !lastviewid.equals("none") && lastviewid.length() != 0) {
                                            title.setText(
                                                    activity_name
                                                            + "--"
                                                            + JsonHasValue(
                                                            listviewsjson,
                                                            "lastViewName", "")
                                            );
                                        } else {
                                            title.setText(activity_name + "--" + "全部");
                                        }
                                        if (!issecond) {
                                            lastviewid = JsonHasValue(listviewsjson,
                                                    "lastViewId", "");
                                            if (activity_name.equals("任务") && Activity_Details.mainTask != null && Activity_Details.mainTask.equals("1")) {
                                                lastviewid = "none";
                                                title.setText(activity_name + "--" + "所有子任务");
                                            } else {
                                                SPManager.putString(
                                                        context,
                                                        userid + moduleId
                                                                + "lastviewid",
                                                        lastviewid);
                                            }
                                        }
                                    }
                                    // Each of the five view groups is tagged with its list name in
                                    // "belond" and collected into listViewsArray. Within a group,
                                    // entries with an icon become header keys that all map to one
                                    // shared bean list, and entries without an icon are added to
                                    // that list. For example, [{name:"Recent", icon}, {name:"A",
                                    // id:"1"}] gives {"Recent": [A]}.
                                    JSONArray listViewsArray = new JSONArray();
                                    viewNum = listViewsArray.length();
                                    viewList = new ArrayList<HashMap<String, ArrayList<ViewSelectBean>>>();
                                    if (listviewsjson.has("nvList") && !listviewsjson.getString("nvList").equals("")) {
                                        JSONArray nvList = listviewsjson.getJSONArray("nvList");
                                        HashMap<String, ArrayList<ViewSelectBean>> map = new HashMap<String, ArrayList<ViewSelectBean>>();
                                        ArrayList<ViewSelectBean> list = new ArrayList<ViewSelectBean>();
                                        for (int nvindex = 0; nvindex < nvList.length(); nvindex++) {
                                            JSONObject object = nvList.getJSONObject(nvindex);
                                            object.put("belond", "nvlist");
                                            listViewsArray.put(object);
                                            if (object.has("icon")) {
                                                map.put(object.getString("name"), list);
                                            } else {
                                                ViewSelectBean vsb = new ViewSelectBean();
                                                vsb.setName(object.getString("name"));
                                                vsb.setId(object.getString("id"));
                                                list.add(vsb);
                                            }
                                        }
                                        viewList.add(map);
                                    }
                                    if (listviewsjson.has("dfList") && !listviewsjson.getString("dfList").equals("")) {
                                        JSONArray dfList = listviewsjson.getJSONArray("dfList");
                                        HashMap<String, ArrayList<ViewSelectBean>> map = new HashMap<String, ArrayList<ViewSelectBean>>();
                                        ArrayList<ViewSelectBean> list = new ArrayList<ViewSelectBean>();
                                        for (int dfindex = 0; dfindex < dfList.length(); dfindex++) {
                                            JSONObject object = dfList.getJSONObject(dfindex);
                                            object.put("belond", "dflist");
                                            listViewsArray.put(object);
                                            if (object.has("icon")) {
                                                map.put(object.getString("name"), list);
                                            } else {
                                                ViewSelectBean vsb = new ViewSelectBean();
                                                vsb.setName(object.getString("name"));
                                                vsb.setId(object.getString("id"));
                                                list.add(vsb);
                                            }
                                        }
                                        viewList.add(map);
                                    }
                                    if (listviewsjson.has("myList") && !listviewsjson.getString("myList").equals("")) {
                                        JSONArray myList = listviewsjson.getJSONArray("myList");
                                        HashMap<String, ArrayList<ViewSelectBean>> map = new HashMap<String, ArrayList<ViewSelectBean>>();
                                        ArrayList<ViewSelectBean> list = new ArrayList<ViewSelectBean>();
                                        for (int mlindex = 0; mlindex < myList.length(); mlindex++) {
                                            JSONObject object = myList.getJSONObject(mlindex);
                                            object.put("belond", "mylist");
                                            listViewsArray.put(object);
                                            if (object.has("icon")) {
                                                map.put(object.getString("name"), list);
                                            } else {
                                                ViewSelectBean vsb = new ViewSelectBean();
                                                vsb.setName(object.getString("name"));
                                                vsb.setId(object.getString("id"));
                                                list.add(vsb);
                                            }
                                        }
                                        viewList.add(map);
                                    }
                                    if (listviewsjson.has("srList") && !listviewsjson.getString("srList").equals("")) {
                                        JSONArray srList = listviewsjson.getJSONArray("srList");
                                        HashMap<String, ArrayList<ViewSelectBean>> map = new HashMap<String, ArrayList<ViewSelectBean>>();
                                        ArrayList<ViewSelectBean> list = new ArrayList<ViewSelectBean>();
                                        for (int slindex = 0; slindex < srList.length(); slindex++) {
                                            JSONObject object = srList.getJSONObject(slindex);
                                            object.put("belond", "srlist");
                                            listViewsArray.put(object);
                                            if (object.has("icon")) {
                                                map.put(object.getString("name"), list);
                                            } else {
                                                ViewSelectBean vsb = new ViewSelectBean();
                                                vsb.setName(object.getString("name"));
                                                vsb.setId(object.getString("id"));
                                                list.add(vsb);
                                            }
                                        }
                                        viewList.add(map);
                                    }
                                    if (listviewsjson.has("ofList") && !listviewsjson.getString("ofList").equals("")) {
                                        JSONArray ofList = listviewsjson.getJSONArray("ofList");
                                        HashMap<String, ArrayList<ViewSelectBean>> map = new HashMap<String, ArrayList<ViewSelectBean>>();
                                        ArrayList<ViewSelectBean> list = new ArrayList<ViewSelectBean>();
                                        for (int olindex = 0; olindex < ofList.length(); olindex++) {
                                            JSONObject object = ofList.getJSONObject(olindex);
                                            object.put("belond", "ofList");
                                            listViewsArray.put(object);
                                            if (object.has("icon")) {
                                                map.put(object.getString("name"), list);
                                            } else {
                                                ViewSelectBean vsb = new ViewSelectBean();
                                                vsb.setName(object.getString("name"));
                                                vsb.setId(object.getString("id"));
                                                list.add(vsb);
                                            }
                                        }
                                        viewList.add(map);
                                    }
                                    // tempViewList and viewList point to the same list until
                                    // SearchViewsList makes a filtered copy.
                                    tempViewList = viewList;

                                    if (data.getString("listViews").equals("[]")) {
                                        listViews = listViewsArray;
                                    } else {
                                        listViews = listViewsArray;
                                    }
                                }


                                // An empty filter list is used as is. Saved custom filters are
                                // used only when they exist and the version saved under
                                // get_sha_listtemplateVer + "_" + userid still equals this reply's
                                // version plus the user id: with user "u1", a saved "v3u1" and a
                                // reply version "v3" the custom filters load, while "v4" falls
                                // back to the server's. The check reads the value before this
                                // reply's version is written below.
                                if (data.has("listScreen")) {
                                    if (data.getString("listScreen").equals("[]")) {
                                        listScreen = data.getJSONArray("listScreen");
                                        canrun = "normal";
                                    } else {
                                        if (mySharedPreferences.getString(
                                                sha_listScreen_custom + "_" + userid, "")
                                                .equals("") || !mySharedPreferences
                                                .getString(get_sha_listtemplateVer
                                                                + "_" + userid,
                                                        "")
                                                .equals(getlisttemplateVer + userid)
                                                ) {
                                            listScreen = data
                                                    .getJSONArray("listScreen");
                                            canrun = "normal";
                                        } else {
                                            listScreen_Custom = new JSONArray(
                                                    mySharedPreferences
                                                            .getString(
                                                                    sha_listScreen_custom
                                                                            + "_" + userid, "")

                                            );
                                            listScreen = data
                                                    .getJSONArray("listScreen");
                                            canrun = "custom";
                                        }
                                    }
                                }

                                editor.putString(get_sha_listtemplateVer + "_"
                                                + userid, getlisttemplateVer + userid
                                );

                                if (listtemplate != null) {
                                    editor.putString(sha_item_style + "_"
                                                    + userid, listtemplate.toString()
                                    );
                                }
                                if (listViews != null) {
                                    editor.putString(
                                            sha_listviews + "_" + userid,
                                            listViews.toString());
                                }
                                // Server filters are cached only in normal mode, so saved custom
                                // filters are never overwritten here.
                                if (listScreen != null && (canrun
                                        .equals("normal"))) {
                                    editor.putString(sha_listScreen
                                                    + "_" + userid,
                                            listScreen.toString());
                                }
                                if (editor.commit()) {
                                    L.s("开始创建页面");

                                    PreWork(listtemplate);

                                    if (!issecond) {
                                        InitTopViews(listViews);
                                    }

                                    if (canrun.equals("normal")) {
                                        InitTopScreens(listScreen);
                                    }

                                    if (canrun.equals("custom")) {
                                        InitTopScreensCustom(listScreen_Custom);
                                    }
                                }

                            }
                        } else {
                            // A no-access reply also refreshes the saved module list through
                            // getModel before the message is shown.
                            message = json.getString("message");
                            if (message.equals("无权限访问!")) {
                                L.s("无权限访问!");
                                getModel();
                            }
                            Utils.showToast(context, message);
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

        ;
    };

    /**
     * Reloads when the application flag reports new or changed data, and refreshes the badge; this
     * assumes initView has bound the badge views, so SendData must run during creation.
     */
    @Override
    protected void onResume() {

        if (BaseApplication.isNewOrchanged) {
            PreGetData();

        }
        SharedPreferences mPreferences = context.getSharedPreferences(
                "baihui_tempdata", Context.MODE_PRIVATE);
        Count_AnnMsg = mPreferences.getInt("Count_AnnMsg", 0);
        Count_EwsMsg = mPreferences.getInt("Count_EwsMsg", 0);
        Count_SysMsg = mPreferences.getInt("Count_SysMsg", 0);
        Count_AttMsg = mPreferences.getInt("Count_AttMsg", 0);
        Count_ExaMsg = mPreferences.getInt("Count_ExaMsg", 0);

        int a = Count_AnnMsg + Count_EwsMsg + Count_SysMsg + Count_AttMsg
                + Count_ExaMsg;
        if (a == 0) {
            main_title_imgnum2.setVisibility(View.INVISIBLE);
            main_title_notinum2.setVisibility(View.INVISIBLE);
        } else {
            main_title_imgnum2.setVisibility(View.VISIBLE);
            main_title_notinum2.setVisibility(View.VISIBLE);
            main_title_notinum2.setText("" + a);
        }
        super.onResume();
    }

    /**
     * Shows the sort popup under the sort button with the current mode highlighted. Name and
     * created-time both fetch by created time, since name order is applied locally in GetListData,
     * while modified-time fetches by modified time. nowsort changes before the fetch so the reply
     * is rendered in the new mode. Visit and room service lists hide the name option.
     */
    public void SetSort(final View view) {
        sortpopupWindow = new PopupWindow(convertView_sort, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        sortpopupWindow.setTouchable(true);
        sortpopupWindow.setTouchInterceptor(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        Button bt_sortbyname = (Button) convertView_sort.findViewById(R.id.bt_sortbyname);
        Button bt_sortbycreate = (Button) convertView_sort.findViewById(R.id.bt_sortbycreate);
        Button bt_sortbymodify = (Button) convertView_sort.findViewById(R.id.bt_sortbymodify);
        LinearLayout pop_non_view = (LinearLayout) convertView_sort.findViewById(R.id.pop_non_view);

        if (sortadapter_name.equals("visit") || sortadapter_name.equals("roomservice")) {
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


        sortpopupWindow.setBackgroundDrawable(getResources().getDrawable(
                R.color.none_color));

        // 设置好参数之后再show
        sortpopupWindow.showAsDropDown(view);

        sortpopupWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {

                public_pool_ll_search.setBackgroundResource(R.drawable.border_bgsort_untouch);
                public_pool_ll_screening.setBackgroundResource(R.drawable.border_bgsort_untouch);
                public_pool_ll_sort.setBackgroundResource(R.drawable.border_bgsort_untouch);
            }
        });
    }


    /**
     * Requests the current page sorted by created time, with no network check and ignoring the
     * canrequestnetwork gate; second-level screens add "3" and the parent's related field.
     */
    public void GetDataByCreateTime() {
        String sortb;
        if (!issecond) {

            sortb = "createdTime";


            new ListPreGetData(context, getpredatalist, sha_listtemplateVer,
                    list_function, sortb, lastviewid, SetCheckedJsonArray(),
                    SearchValue, page, myhandler, runnable, moduleId, function, getdataid);
        } else {
            new ListPreGetData(context, getpredatalist, sha_listtemplateVer,
                    list_function, "createdTime", lastviewid, SetCheckedJsonArray(),
                    SearchValue, page, myhandler, runnable, moduleId, function, getdataid, "3", second_toModuleInvefield);
        }
    }

    /**
     * Same as GetDataByCreateTime but orders by modified time on both screen levels.
     */
    public void GetDataByModifiedTime() {
        String sortb;
        if (!issecond) {
            sortb = "modifiedTime";
            new ListPreGetData(context, getpredatalist, sha_listtemplateVer,
                    list_function, sortb, lastviewid, SetCheckedJsonArray(),
                    SearchValue, page, myhandler, runnable, moduleId, function, getdataid);
        } else {
            new ListPreGetData(context, getpredatalist, sha_listtemplateVer,
                    list_function, "modifiedTime", lastviewid, SetCheckedJsonArray(),
                    SearchValue, page, myhandler, runnable, moduleId, function, getdataid, "3", second_toModuleInvefield);
        }
    }

    /**
     * Deletes a file, or a directory after deleting its contents depth first; a path that does not
     * exist is left alone.
     */
    public void deleteFile(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            file.delete();
        }
    }


    /**
     * Lists the view groups in the view popup, one group map per row. Each header key draws a blue
     * header and rebuilds the row's view list, so for a map with several keys the last key in
     * HashMap order is what shows. Tapping a view name sets the title and lastviewid, reloads and
     * closes the popup.
     */
    public class Views_Adapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private int viewCount = 0;

        public Views_Adapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
            viewCount = 0;
        }

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public Object getItem(int position) {
            return viewList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewsHolder1 holder2;
            if (convertView != null
                    && convertView.getTag() != null) {
                holder2 = (ViewsHolder1) convertView
                        .getTag();
            } else {
                holder2 = new ViewsHolder1();
                convertView = mInflater.inflate(
                        R.layout.item_pop_topmenu_order, null);
                holder2.pop_topmenu_order_tv1 = (TextView) convertView
                        .findViewById(R.id.pop_topmenu_order_tv1);
                holder2.pop_topmenu_order_iv1 = (ImageView) convertView
                        .findViewById(R.id.pop_topmenu_order_iv1);
                holder2.pop_topmenu_order_ll1 = (LinearLayout) convertView
                        .findViewById(R.id.pop_topmenu_order_ll1);
                holder2.view_textview_ll = (LinearLayout) convertView
                        .findViewById(R.id.view_textview_ll);
                convertView.setTag(holder2);
            }
            // Captured as final so the header's click listener can toggle the same row's view
            // list.
            final LinearLayout tempView_textview_ll = holder2.view_textview_ll;

            holder2.pop_topmenu_order_ll1
                    .setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (tempView_textview_ll.getVisibility() == View.GONE) {
                                tempView_textview_ll.setVisibility(View.VISIBLE);
                            } else {
                                tempView_textview_ll.setVisibility(View.GONE);
                            }
                        }
                    });
            if (isViewSeacher == true) {
                tempView_textview_ll.setVisibility(View.VISIBLE);
            } else {
                tempView_textview_ll.setVisibility(View.GONE);
            }

            HashMap<String, ArrayList<ViewSelectBean>> viewList1 = viewList.get(position);
            for (String a1 : viewList1.keySet()) {
                holder2.pop_topmenu_order_ll1.setBackgroundColor(Color.rgb(42, 145, 211));
                holder2.pop_topmenu_order_iv1.setVisibility(View.VISIBLE);
                holder2.pop_topmenu_order_tv1.setText("    " + a1);
                holder2.pop_topmenu_order_tv1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                holder2.pop_topmenu_order_tv1.setTextAppearance(context, R.style.text_bold);
                holder2.pop_topmenu_order_tv1.setTextColor(Color.WHITE);
                // The recently-visited group ("最近访问") is always expanded and gets its own icon.
                if (a1.contains("最近访问")) {
                    holder2.pop_topmenu_order_iv1.setImageResource(R.drawable.img_view_menu1);
                    tempView_textview_ll.setVisibility(View.VISIBLE);
                } else {
                    holder2.pop_topmenu_order_iv1.setImageResource(R.drawable.img_view_menu2);
                }

                ArrayList<ViewSelectBean> viewItem = viewList1.get(a1);
                holder2.view_textview_ll.removeAllViews();
                for (int k = 0; k < viewItem.size(); k++) {
                    final ViewSelectBean bean = viewItem.get(k);
                    CommentTextView ctv = new CommentTextView(context);
                    ctv.viewTextItem(bean.getName(), new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            title.setText(
                                    activity_name
                                            + "--"
                                            + bean.getName());
                            lastviewid = "" + bean.getId();
                            PreGetData();
                            if (titlepopupWindow.isShowing()) {
                                titlepopupWindow.dismiss();
                            }
                        }
                    });

                    holder2.view_textview_ll.addView(ctv);
                }

            }

            return convertView;
        }

    }

    /**
     * Left column of the filter popup, one row per group in listData_sortby1_changed. A row drawn
     * with checked "true" is highlighted and then reset to "false", so a later rebind shows no
     * highlight unless openListView_2 marks the group again.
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
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewsHolder_sort1 holder = null;
            if (convertView != null
                    && convertView.getTag() != null) {
                holder = (ViewsHolder_sort1) convertView
                        .getTag();
            } else {
                holder = new ViewsHolder_sort1();
                convertView = mInflater.inflate(
                        R.layout.item_pop_topmenu_sort, null);
                holder.pop_topmenu_order_tv1 = (TextView) convertView
                        .findViewById(R.id.pop_topmenu_order_tv1);
                holder.pop_topmenu_order_iv1 = (ImageView) convertView
                        .findViewById(R.id.pop_topmenu_order_iv1);
                convertView.setTag(holder);
            }
            holder.pop_topmenu_order_iv1.setVisibility(View.GONE);
            holder.pop_topmenu_order_tv1.setText(""
                    + listData_sortby1_changed.get(position).get("dicName"));
            final String asd = "" + listData_sortby1_changed.get(position).get("id");
            String aaa = "" + listData_sortby1_changed.get(position).get("checked");
            if (aaa.equals("true")) {
                holder.pop_topmenu_order_tv1.setBackgroundResource(R.drawable.border_bgsort_touch);
            } else {
                holder.pop_topmenu_order_tv1.setBackgroundResource(R.drawable.border_bgsort_untouch);
            }
            listData_sortby1_changed.get(position).remove("checked");
            listData_sortby1_changed.get(position).put("checked", "false");

            convertView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The add-filter row is recognised by its label and opens the custom filter
                    // screen for a SelectSort result; any other row opens its values.
                    if (("" + listData_sortby1_changed.get(position).get("dicName")).equals("添加筛选")) {
                        Intent addScreen = new Intent(context, activity_sortcustom);
                        addScreen.putExtra("function", function);
                        startActivityForResult(addScreen, SelectSort);
                    } else {
                        openListView_2(position);
                    }
                }
            });
            return convertView;
        }
    }

    /**
     * Right column of the filter popup; each value shows a checked box when checkedlist holds its
     * group and id, and a tap toggles it and rebuilds the adapter so every box is redrawn.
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
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewsHolder_sort2 holder = null;
            if (convertView != null
                    && convertView.getTag() != null) {
                holder = (ViewsHolder_sort2) convertView
                        .getTag();
            } else {
                holder = new ViewsHolder_sort2();
                convertView = mInflater.inflate(
                        R.layout.item_pop_topmenu_sort, null);
                holder.pop_topmenu_order_tv1 = (TextView) convertView
                        .findViewById(R.id.pop_topmenu_order_tv1);
                holder.pop_topmenu_order_iv1 = (ImageView) convertView
                        .findViewById(R.id.pop_topmenu_order_iv1);
                convertView.setTag(holder);
            }
            String aaaaa = "" + listData_sortby2.get(position).get("identif");
            String dicPojoName = "" + listData_sortby2.get(position).get("groupname");
            boolean ischecked = Checkedlist_Has_Item(dicPojoName, aaaaa);
            if (ischecked == true) {
                holder.pop_topmenu_order_tv1.setText("" + listData_sortby2.get(position).get("name"));
                holder.pop_topmenu_order_iv1.setImageResource(R.drawable.de_ui_friend_checkbox_hover);
            } else {
                holder.pop_topmenu_order_tv1.setText("" + listData_sortby2.get(position).get("name"));
                holder.pop_topmenu_order_iv1.setImageResource(R.drawable.de_ui_friend_checkbox);
            }

            convertView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Change_checkedlist("" + listData_sortby2.get(position).get("groupname")
                            , "" + listData_sortby2.get(position).get("name")
                            , "" + listData_sortby2.get(position).get("identif")
                    );
                    sort2_adapter = new Sort2_Adapter(context);
                    pop_top_sortlist2.setAdapter(sort2_adapter);
                    sort2_adapter.notifyDataSetChanged();
                }
            });
            return convertView;
        }
    }


    /**
     * Fills the drawer grid with modules. A new cell is inflated on every call, and each creation
     * increments num, so only the first 20 cells after opendrawer get the bounce animation. A tap
     * checks create permission for the module's port, then opens the module's creation flow.
     */
    public class MyAdapter extends BaseAdapter {
        private List<HashMap<String, GridViewItem>> list;

        private LayoutInflater layoutInflater;

        public MyAdapter(Context context, List<HashMap<String, GridViewItem>> list) {
            this.list = list;
            layoutInflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return list.size();
        }

        public Object getItem(int position) {
            return list.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            if (layoutInflater != null) {
                convertView = layoutInflater.inflate(R.layout.activity_gridview_item, null);

                ImageView item_menu_img = (ImageView) convertView.findViewById(R.id.item_cust_img1);
                TextView item_menu_tx = (TextView) convertView.findViewById(R.id.title);

                final GridViewItem temp = list.get(position).get("item");
                boolean setimg = false;
                // A non-empty picture path is loaded from the image link resource plus that path;
                // otherwise the default user icon is shown.
                if (!temp.picurl.equals("")) {
                    setimg = true;
                }
                BitmapUtils bitmapUtils = new BitmapUtils(activity);
                if (setimg) {
                    //旧头像方法
                    bitmapUtils.display(item_menu_img, getResources().getString(R.string.imgurllink) + temp.picurl);
                } else {
                    bitmapUtils = new BitmapUtils(activity);
                    item_menu_img.setImageResource(R.drawable.user_icon);
                }
                item_menu_tx.setText(temp.title);

                num++;
                if (num > 20) {
                    isAnimaltion = false;
                }
                if (isAnimaltion) {
                    propertyValuesHolder(convertView);
                } else {
                    propertyValuesHolder2(convertView);
                }

                convertView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (CheckMoudleIdType.initPermissionsMoudleType(context, temp.url, 1)) {


                            // The five core modules open setDialog's choice of scan, import or
                            // manual entry; documents open the document list; custom modules open
                            // the custom creation screen; anything else opens the class that
                            // MethodName.GET_NEW_CLASS gives for the port.
                            if (
                                    temp
                                            .url
                                            .equals(getResources()
                                                    .getString(
                                                            R.string.app_customer_pool1)) || temp
                                            .url
                                            .equals(getResources()
                                                    .getString(
                                                            R.string.app_customer1)) || temp
                                            .url
                                            .equals(getResources()
                                                    .getString(
                                                            R.string.app_clue_pool1)) || temp
                                            .url
                                            .equals(getResources()
                                                    .getString(
                                                            R.string.app_clue1)) || temp
                                            .url
                                            .equals(getResources()
                                                    .getString(
                                                            R.string.app_contact1))
                                    ) {
                                setDialog(temp.url);
                            } else if (temp.url.equals(getResources().getString(R.string.bh_document_file1))) {
                                Intent document = new Intent(activity,
                                        DocumentListActivity.class);
                                Bundle mmm = new Bundle();
                                mmm.putString("from", "create");
                                mmm.putString("relationModular", "");
                                document.putExtras(mmm);
                                activity.startActivity(document);
                            } else if (temp.url.startsWith(getResources().getString(R.string.app_custom_mod))) {
                                // The custom module code is the text after the last "_", so a port
                                // ending in "_15" gives "custom15_cud" and "custom15_getinfobyid".
                                String ccode = temp.url.substring(temp.url.lastIndexOf("_") + 1, temp.url.length());
                                Intent intent11 = new Intent(activity,
                                        Activity_CustomMod_ManualNew.class);
                                Bundle data_send = new Bundle();
                                data_send.putString("from", "");
                                data_send.putString("primarykey", "");
                                data_send.putString("moduleId", "");
                                data_send.putString("relationModular", "");
                                data_send.putString("get_functionname", "custom" + ccode + "_cud");
                                data_send.putString("get_infoname", "custom" + ccode + "_getinfobyid");
                                data_send.putString("get_moduletype", temp.url);
                                intent11.putExtras(data_send);
                                activity.startActivity(intent11);
                            } else {
                                Intent intent1 = new Intent(
                                        activity,
                                        MethodName.GET_NEW_CLASS(temp.url)
                                );
                                Bundle dd = new Bundle();
                                dd.putString("relationModular", "");
                                intent1.putExtras(dd);
                                activity.startActivity(intent1);
                            }
                        } else {
                            SnackbarTools.showErrorMsg("抱歉，您没有新建权限，请联系您的管理员。");
                        }
                    }

                    ;
                });

                // Circle colours repeat every five cells: position 7 gives 7 % 5 = 2, green.
                switch (position >= 5 ? position % 5 : position) {
                    case 0:
                        item_menu_img.setBackgroundResource(R.drawable.module_rount_red);
                        break;
                    case 1:
                        item_menu_img.setBackgroundResource(R.drawable.module_rount_bule);
                        break;
                    case 2:
                        item_menu_img.setBackgroundResource(R.drawable.module_rount_green);
                        break;
                    case 3:
                        item_menu_img.setBackgroundResource(R.drawable.module_rount_yellow);
                        break;
                    case 4:
                        item_menu_img.setBackgroundResource(R.drawable.module_rount_purple);
                        break;
                    default:
                        break;
                }
            }
            return convertView;
        }

    }

    /**
     * One drawer cell; getGridViewItem fills url with the module port, title with the module name,
     * funccode with the module id and picurl with the module URL.
     */
    public class GridViewItem {
        public String url;
        public String title;
        public String funccode;
        public int position;
        public String picurl;

        public GridViewItem() {
            super();
        }

        public GridViewItem(String url, String title, String funccode,
                            int position, String picurl) {
            super();
            this.url = url;
            this.title = title;
            this.funccode = funccode;
            this.position = position;
            this.picurl = picurl;
        }

    }

    /**
     * Fades children in from 0 to 1 while sliding each down from one own height above, both over
     * 300 ms, each child starting half a duration after the previous one in normal order.
     */
    public LayoutAnimationController getAnimationController() {
        AnimationSet set = new AnimationSet(true);
        Animation animation = new AlphaAnimation(0.0f, 1f);
        animation.setDuration(300);
        ;
        set.addAnimation(animation);
        animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(300);
        set.addAnimation(animation);
        LayoutAnimationController controller = new LayoutAnimationController(
                set, 0.5f);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        return controller;
    }

    /**
     * The listener applies each animated value, going from 1 to 0 over 500 ms, to the view's alpha
     * and both scales, so the view shrinks and fades out together.
     */
    public void rotateyAnimRun(final View view) {
        ObjectAnimator anim = ObjectAnimator
                .ofFloat(view, "zhy", 1.0F, 0.0F).setDuration(500);
        anim.start();
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                float cVal = (Float) animation.getAnimatedValue();
                view.setAlpha(cVal);
                view.setScaleX(cVal);
                view.setScaleY(cVal);
            }
        });
    }

    /**
     * Bounces a cell: alpha and scale go 0.7, 1, 0.9 over one second, so the cell settles at 0.9.
     */
    public void propertyValuesHolder(final View view) {
        PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat("alpha",
                0.7f, 1f, 0.9f);
        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofFloat("scaleX",
                0.7f, 1f, 0.9f);
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofFloat("scaleY",
                0.7f, 1f, 0.9f);
        ObjectAnimator.ofPropertyValuesHolder(view, pvhAlpha, pvhScaleX,
                pvhScaleY).setDuration(1000).start();
    }

    /**
     * Holds alpha and scale at 0.9 for one second so cells past the animation limit match the
     * resting look of animated ones.
     */
    public void propertyValuesHolder2(final View view) {
        PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat("alpha",
                0.9f, 0.9f, 0.9f);
        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofFloat("scaleX",
                0.9f, 0.9f, 0.9f);
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofFloat("scaleY",
                0.9f, 0.9f, 0.9f);
        ObjectAnimator.ofPropertyValuesHolder(view, pvhAlpha, pvhScaleX,
                pvhScaleY).setDuration(1000).start();
    }

    /**
     * Shows a creation choice for a core module. Scan opens the module's manual-entry screen with
     * a NAME_CARD extra; import opens the phone contact picker, hidden for customers and the
     * customer pool; new opens manual entry without the card extra. The dialog is two thirds of
     * the screen width, for example 720 px on a 1080 px screen, set after show so the window
     * exists.
     */
    private void setDialog(final String port) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View layout = inflater.inflate(R.layout.dialog_details_new, null);

        final AlertDialog mAlertDialog = builder.create();
        TextView dialog_details_sao = (TextView) layout
                .findViewById(R.id.dialog_details_sao);
        TextView dialog_details_dao = (TextView) layout
                .findViewById(R.id.dialog_details_dao);
        TextView dialog_details_new = (TextView) layout
                .findViewById(R.id.dialog_details_new);
        if (port.equals(context.getResources().getString(R.string.app_customer1)) || port.equals(context.getResources().getString(R.string.app_customer_pool1))) {
            dialog_details_dao.setVisibility(View.GONE);
        }
        dialog_details_sao.setOnClickListener(new OnClickListener() {
            private Intent sendIntent;

            @Override
            public void onClick(View v) {
                Intent intent = null;
                if (port.equals(activity.getResources().getString(R.string.app_clue_pool1))) {
                    intent = new Intent(activity, Activity_CluePoolManualNew.class);
                } else if (port.equals(activity.getResources().getString(R.string.app_clue1))) {
                    intent = new Intent(activity, Activity_ClueManualNew.class);
                } else if (port.equals(activity.getResources().getString(R.string.app_contact1))) {
                    intent = new Intent(activity, Activity_ContactManualNew.class);
                } else if (port.equals(activity.getResources().getString(R.string.app_customer1))) {
                    intent = new Intent(activity, Activity_CustManualNew.class);
                } else if (port.equals(activity.getResources().getString(R.string.app_customer_pool1))) {
                    intent = new Intent(activity, Activity_PublicPoolManualNew.class);
                }
                Bundle sendBd = new Bundle();
                sendBd.putString("relationModular", "");
                sendBd.putString("NAME_CARD", "");
                intent.putExtras(sendBd);
                startActivity(intent);
                mAlertDialog.dismiss();
            }
        });
        dialog_details_dao.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent phone_intent = new Intent(activity,
                        Activity_GetTelPhoneNumber.class);
                if (port.equals(activity.getResources().getString(R.string.app_clue_pool1))) {
                    phone_intent
                            .putExtra("method", "cluepool_cud");
                } else if (port.equals(activity.getResources().getString(R.string.app_clue1))) {
                    phone_intent.putExtra("method",
                            "clue_cud");
                } else if (port.equals(activity.getResources().getString(R.string.app_contact1))) {
                    phone_intent.putExtra("method",
                            "contactlist");
                }
                Bundle sendBd = new Bundle();
                sendBd.putString("primarykey", second_id);
                if (oldModule.length() != 0) {
                    sendBd.putString("oldModule", oldModule);
                }
                phone_intent.putExtras(sendBd);
                startActivity(phone_intent);
                mAlertDialog.dismiss();
            }
        });
        dialog_details_new.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = null;
                if (port.equals(activity.getResources().getString(R.string.app_customer_pool1))) {
                    intent = new Intent(activity, Activity_PublicPoolManualNew.class);
                } else if (port.equals(activity.getResources().getString(R.string.app_customer1))) {
                    intent = new Intent(activity, Activity_CustManualNew.class);
                } else if (port.equals(activity.getResources().getString(R.string.app_clue_pool1))) {
                    intent = new Intent(activity, Activity_CluePoolManualNew.class);
                } else if (port.equals(activity.getResources().getString(R.string.app_clue1))) {
                    intent = new Intent(activity, Activity_ClueManualNew.class);
                } else if (port.equals(activity.getResources().getString(R.string.app_contact1))) {
                    intent = new Intent(activity, Activity_ContactManualNew.class);
                }
                Bundle sendBd = new Bundle();
                sendBd.putString("relationModular", "");
                intent.putExtras(sendBd);
                startActivity(intent);
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();
        mAlertDialog.setContentView(layout);
        Window dialogWindow = mAlertDialog.getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = this.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // 设置宽度
        lp.width = (int) (d.widthPixels / 1.5);
        dialogWindow.setAttributes(lp);

    }


    /**
     * Set by isToNew when it has already handled the tap with a toast, a popup or a direct launch,
     * so onClick skips the relation picker; onClick clears it afterwards.
     */
    private boolean isShowPopupWindow = false;

    /**
     * Decides whether the new button on a second-level list may open the creation screen directly.
     * It returns true only when no rule applies. Some false results are handled here with a toast,
     * a relation popup or a direct sub-task launch, and they set isShowPopupWindow. The rest leave
     * it unset so onClick opens the relation picker.
     */
    public boolean isToNew(String from, String to, String primarykey, View v) {
        Bundle send_bd = new Bundle();
        // Creating related records is not offered from the clue pool, nor between the four payment
        // and receipt modules; both show the same not-available toast.
        if (from.equals(getResources().getString(R.string.app_clue_pool1))) {
            ToastUtil.showToast(context, "该模块关联新建功能暂不开放");
            isShowPopupWindow = true;
            return false;
        }

        if (from.equals(getResources().getString(R.string.bh_pay1)) || from.equals(getResources().getString(R.string.bh_pay_actual1)) || from.equals(getResources().getString(R.string.bh_receive1)) || from.equals(getResources().getString(R.string.bh_receive_actual1))) {
            if (to.equals(getResources().getString(R.string.bh_receive1)) || to.equals(getResources().getString(R.string.bh_receive_actual1)) || to.equals(getResources().getString(R.string.bh_pay_actual1)) || to.equals(getResources().getString(R.string.bh_pay1))) {
                ToastUtil.showToast(context, "该模块关联新建功能暂不开放");
                isShowPopupWindow = true;
                return false;
            }
        }


        // Links from these modules to activities, competitors, customers or the customer pool, and
        // from competitors to the modules listed below, return false without a popup, so onClick
        // opens the relation picker.
        if (from.equals(getResources().getString(R.string.app_clue1)) || from.equals(getResources().getString(R.string.app_clue_pool1)) || from.equals(getResources().getString(R.string.app_customer1))
                || from.equals(getResources().getString(R.string.app_customer_pool1)) || from.equals(getResources().getString(R.string.app_activity1)) || from.equals(getResources().getString(R.string.app_contact1))
                || from.equals(getResources().getString(R.string.app_opportunity1)) || from.equals(getResources().getString(R.string.app_customer_pool1))) {
            if (to.equals(getResources().getString(R.string.app_activity1)) || to.equals(getResources().getString(R.string.app_competitor1)) || to.equals(getResources().getString(R.string.app_customer1))
                    || to.equals(getResources().getString(R.string.app_customer_pool1))) {
                return false;
            }

        }
        if (from.equals(getResources().getString(R.string.app_competitor1))) {
            if (to.equals(getResources().getString(R.string.app_clue1)) || to.equals(getResources().getString(R.string.app_clue_pool1)) || to.equals(getResources().getString(R.string.app_customer1))
                    || to.equals(getResources().getString(R.string.app_customer_pool1)) || to.equals(getResources().getString(R.string.app_contact1)) || to.equals(getResources().getString(R.string.app_opportunity1))) {
                return false;
            }

        }
        // Activities linking to clues, contacts or customers get the relation popup with the
        // add-existing option.
        if (from.equals(getResources().getString(R.string.app_activity1))) {
            if (to.equals(getResources().getString(R.string.app_clue1)) || to.equals(getResources().getString(R.string.app_clue_pool1)) || to.equals(getResources().getString(R.string.app_customer1))
                    || to.equals(getResources().getString(R.string.app_customer_pool1)) || to.equals(getResources().getString(R.string.app_contact1))) {
                isShowPopupWindow = true;
                showPopupWindow_more2(v, true);
                return false;
            }

        }

        // A task under a task opens the creation screen directly as a sub-task (mainTask "2").
        if (from.equals(getResources().getString(R.string.app_assignment1)) && to.equals(getResources().getString(R.string.app_assignment1))) {
            isShowPopupWindow = true;
            Intent intent = new Intent(context, activitynew);
            send_bd.putString("from", "");
            send_bd.putString("relationModular", "");
            send_bd.putString("moduleId", moduleId);
            if (oldModule.length() != 0) {
                send_bd.putString("oldModule", oldModule);
            }
            send_bd.putString("mainTask", "2");
            intent.putExtras(send_bd);
            startActivity(intent);
            AppStackUtil.getInstance().addActivity(activity);
            return false;
        }

        // Any other link into clues, contacts or customers gets the relation popup without the
        // add-existing option.
        if (to.equals(getResources().getString(R.string.app_clue1)) || to.equals(getResources().getString(R.string.app_clue_pool1)) || to.equals(getResources().getString(R.string.app_customer1))
                || to.equals(getResources().getString(R.string.app_customer_pool1)) || to.equals(getResources().getString(R.string.app_contact1))) {
            showPopupWindow_more2(v, false);
            isShowPopupWindow = true;
            return false;
        }

        return true;
    }

    /**
     * Returns the id of the last view whose name matches, or "" when none match.
     */
    public String SearchAViewID(String viewName) {
        String result = "";
        if (listData_views != null && listData_views.size() > 0) {
            for (int i = 0; i < listData_views.size(); i++) {
                if (("" + listData_views.get(i).get("viewName")).equals(viewName)) {
                    result = "" + listData_views.get(i).get("viewId");
                }
            }
        }
        return result;
    }

    /**
     * Returns the name of the first view with this id, or "全部" (all) when none match.
     */
    public String DealTopViews(String viewid) {
        String result = "全部";
        if (listData_views != null && listData_views.size() > 0) {
            for (int i = 0; i < listData_views.size(); i++) {
                if (viewid.equals("" + listData_views.get(i).get("viewId"))) {
                    return "" + listData_views.get(i).get("viewName");
                }
            }
        }
        return result;
    }

    /**
     * Only acts when both flags are true: it opens the drawer, resets the animation counter and
     * rebuilds the module grid.
     */
    public void opendrawer(boolean needopen, boolean open) {
        if (!needopen) {
        } else {
            if (!open) {

            } else {
                mDrawer1.animateOpen();
                num = 0;
                isAnimaltion = true;
                SetFunctionList();
            }
        }
    }

    /**
     * Builds the drawer grid from the saved module list, skipping the module whose port is
     * app_apply. The four fields are read with getString inside one try, so an entry missing any
     * of them stops the whole grid from being built.
     */
    public void SetFunctionList() {
        String funclist = "";
        SharedPreferences mPreferences = context.getSharedPreferences(
                "baihui_tempdata", Context.MODE_PRIVATE);
        funclist = mPreferences.getString("functionlist", "");
        L.s("funclist is " + funclist);
        if (!funclist.equals("")) {
            try {
                JSONArray jsondata;
                List<HashMap<String, GridViewItem>> lists = new ArrayList<HashMap<String, GridViewItem>>();
                jsondata = new JSONArray(funclist);
                for (int i = 0; i < jsondata.length(); i++) {
                    JSONObject onejson = jsondata.getJSONObject(i);
                    String moduleId = onejson.getString("moduleId");
                    String moduleName = onejson.getString("moduleName");
                    String modulePort = onejson.getString("modulePort");
                    String moduleUrl = onejson.getString("moduleUrl");
                    if (!modulePort.equals(getResources().getString(R.string.app_apply))) {
                        HashMap<String, GridViewItem> data = new HashMap<String, GridViewItem>();
                        data.put("item", getGridViewItem(moduleId, moduleName, modulePort, i, moduleUrl));
                        lists.add(data);
                    }
                }
                MyAdapter mAdapter = new MyAdapter(activity, lists);
                drawer_content1.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public GridViewItem getGridViewItem(String moduleId, String moduleName,
                                        String modulePort, int position, String moduleUrl) {
        GridViewItem gvt = new GridViewItem(modulePort, moduleName, moduleId,
                position, moduleUrl);
        return gvt;
    }

    /**
     * Replaces the cached reply file for this owner with the given text in UTF-8; any failure is
     * only printed.
     */
    public void SaveDatas(String msgcontext, String ownerid) {
        try {
            File file = tempDataFile(sha_item_style + "_" + ownerid);

            if (file.exists()) {
                file.delete();
            }

            // 创建
            FileOutputStream fos = new FileOutputStream(file, true);

            // 写入内容
            OutputStreamWriter sw = new OutputStreamWriter(fos, "utf-8");
            sw.write(msgcontext.toString());
            // 流关闭
            sw.flush();
            sw.close();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the whole cache file into a string in one read sized by available(); a missing or
     * unreadable file gives "". The argument is the full file name stem, not just an owner id.
     */
    public String ReadDatas(String ownerid) {
        String aaa = "";
        try {
            File file = tempDataFile(ownerid);

            FileInputStream fis = new FileInputStream(file);

            // 获取总字节数。
            int size = fis.available();

            byte[] buffer = new byte[size];

            // 将数据读取到缓冲里面。
            fis.read(buffer);

            // 读取完毕记得关闭文件。
            fis.close();

            // 把读到的字节转成字符串
            aaa = new String(buffer);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return aaa;
    }

    /**
     * Files live in a TempDatas folder under the app's private files directory, which is created
     * on first use, named "<name>.txt".
     */
    private File tempDataFile(String name) {
        File dir = new File(getFilesDir(), "baihuicrm/TempDatas");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name + ".txt");
    }

    /**
     * Requests the user's basic info with the time from the time helper's GetTimeBySP and the
     * saved user id when there is one; the reply goes to gettimehandler1.
     */
    public void getModel() {
        JSONObject jso = new JSONObject();
        try {
            jso.put("requestcommand", "sys_getbasicinfo");
            BaihuiTimeChange baiTime = new BaihuiTimeChange();
            jso.put("requesttime", baiTime.GetTimeBySP(context));
            String valueuserId = mySharedPreferences.getString("userid", "");
            if (!valueuserId.equals("")) {
                jso.put("userId", valueuserId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new XUtilsPost(context.getResources().getString(R.string.apiurllink), jso,
                context, gettimehandler1, "获取中");

    }

    /**
     * On code 200 saves the returned modules array as the module list. Any other code shows the
     * server message. The drawer grid is rebuilt from whatever list is saved either way.
     */
    Handler gettimehandler1 = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {

            if (msg.what == 2) {
                if (msg.obj.toString().equals("")) {
                } else {
                    try {
                        JSONObject json = new JSONObject(msg.obj.toString());
                        String code = "";
                        String message = "";
                        if (json.has("code")) {
                            code = json.getString("code");
                        }
                        if (code.equals("200")) {
                            if (json.has("data")) {
                                String value = json.getString("data");
                                JSONObject blue = new JSONObject(value);
                                JSONArray modules = null;
                                if (blue.has("modules")) {
                                    modules = blue.getJSONArray("modules");
                                }

                                SharedPreferences mPreferences = context
                                        .getSharedPreferences("baihui_tempdata",
                                                Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = mPreferences
                                        .edit();
                                if (modules != null) {
                                    editor.putString("functionlist", modules
                                            .toString());
                                }
                                editor.commit();
                            }
                        } else {
                            message = json.getString("message");
                            Utils.showToast(context, message);
                        }
                        SetFunctionList();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        }

        ;
    };

    /**
     * True as soon as any network reported by the connectivity manager is connected; no manager or
     * no networks gives false.
     */
    public boolean isNetworkAvailable(Activity activity) {
        Context context = activity.getApplicationContext();
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            NetworkInfo[] a = connectivityManager.getAllNetworkInfo();
            if (a == null || a.length <= 0) {
                return false;
            }
            for (int i = 0; i < a.length; i++) {
                L.s(i + "===状态===" + a[i].getState());
                L.s(i + "===类型===" + a[i].getTypeName());

                if (a[i].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The three holders cache the views found in a recycled row so getView can reuse them.
     */
    class ViewsHolder_sort2 {
        public TextView pop_topmenu_order_tv1;
        public ImageView pop_topmenu_order_iv1;
    }

    class ViewsHolder_sort1 {
        public TextView pop_topmenu_order_tv1;
        public ImageView pop_topmenu_order_iv1;
    }

    class ViewsHolder1 {
        public TextView pop_topmenu_order_tv1;
        public ImageView pop_topmenu_order_iv1;
        public LinearLayout pop_topmenu_order_ll1;
        public LinearLayout view_textview_ll;
    }

    /**
     * Turns a JSON object string into a map of its top-level keys; nested objects and arrays stay
     * as org.json values, so {"12":"x","13":{"a":1}} maps "13" to a JSONObject. It returns null
     * when the string does not parse.
     */
    public static Map<String, Object> getMapForJson(String jsonStr) {

        JSONObject jsonObject;

        try {

            jsonObject = new JSONObject(jsonStr);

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
}
