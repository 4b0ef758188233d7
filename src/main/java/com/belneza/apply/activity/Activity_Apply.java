/*
 * Shows a server-backed list of approval records with a title popup that switches between views, a
 * two-column filter popup, a sort popup, a search page and a bottom drawer grid of other modules.
 * Every reload goes through PreGetData or a sort handler, which starts ListPreGetData (or,
 * offline, replays the cached response file) and clears the working lists. The reply reaches the
 * getpredatalist handler, which parses it, saves settings to SharedPreferences, rebuilds the view
 * and filter lists and passes rows to GetListData. GetListData then hands them to SortTheList or
 * SetAdapterData to build a SortAdapter_Apply. The fields lastviewid, page, SearchValue, nowsort
 * and checkedlist carry the user's choices between these calls.
 */
package com.belneza.apply.activity;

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
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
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
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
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
import com.belneza.common.listactivity.ListPreGetData;
import com.belneza.contact.activity.Activity_ContactManualNew;
import com.belneza.listadapter.Adapter_phone_message;
import com.belneza.listadapter.XListView;
import com.belneza.listadapter.XListView_Custom;
import com.belneza.listadapter.XListView_Custom.IXListViewListener;
import com.belneza.listadapter.XListView_Custom.ScrollRightListener;
import com.belneza.network.MyProgressDialog;
import com.belneza.sort_list_view.CharacterParser;
import com.belneza.sort_list_view.PinyinComparator1;
import com.belneza.sort_list_view.SideBar;
import com.belneza.sort_list_view.SideBar.OnTouchingLetterChangedListener;
import com.belneza.sort_list_view.SortAdapter_Apply;
import com.belneza.sort_list_view.SortModel_cust;
import com.belneza.tools.AppStackUtil;
import com.belneza.tools.CheckMoudleIdType;
import com.belneza.tools.CustomGridView;
import com.belneza.tools.L;
import com.belneza.tools.MultiDirectionSlidingDrawer;
import com.belneza.tools.PopCustomGrid;
import com.belneza.tools.ReturnLogin;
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
 * Acts as the click listener for the search and filter-bar buttons and the forward icon. It is
 * also the pull-to-refresh listener of the main list, so onRefresh and onLoadMore drive paging
 * through PreGetData.
 */
public class Activity_Apply extends AutoLayoutActivity implements
		OnClickListener, IXListViewListener {
	ArrayList<HashMap<String, Object>> ArrayList_Properties;
	private List<SortModel_cust> SourceDateList;
	/**
	 * The three header cells on the filter-bar page; their backgrounds switch between touch and
	 * untouch drawables to show which popup is open, and popup dismissal resets all three.
	 */
	private LinearLayout public_pool_ll_search, public_pool_ll_screening,
			public_pool_ll_sort;
	private Button bt_public_pool_search;
	private EditText et_public_pool_search;
	/**
	 * Two pages built in initView: index 0 is the search page (view2) and index 1 is the filter
	 * bar (view1); onClick switches between them by these indices.
	 */
	private ViewPager public_pool_noscroll_viewpaper;

	/**
	 * Stops a second PopCustomGrid from opening while one is shown; the centerbutton handler
	 * resets it when it receives a "close" message.
	 */
	public boolean centerbuttonstatus = false;
	private LinearLayout id_mainpage_left, id_mainpage_right;
	private TextView main_bottom_centerroundtv;
	private TextView main_title_notinum2;
	private ImageView main_title_imgnum2, id_mainpage_leftimg,
			id_mainpage_right_img;

	private View view1, view2, menu, mainpage1_page1bg;
	private ArrayList<View> mViews;
	private TextView dialog;
	private Adapter_phone_message myadapter1;
	private GridView drawer_content2;
	private SideBar sideBar;
	private CharacterParser characterParser;
	private PinyinComparator1 pinyinComparator1;
	/**
	 * 弹出Topbar的三个选项的按钮框框
	 */
	View contentView, convertView_sort;
	PopupWindow titlepopupWindow, sortbypopupWindow, sortpopupWindow;
	/**
	 * 抽屉内容区域
	 */
	private LinearLayout content1, content2;
	/**
	 * 抽屉页面上的九宫格
	 */
	private CustomGridView drawer_content1;
	/**
	 * 底部伸缩抽屉页面
	 */
	private MultiDirectionSlidingDrawer mDrawer1, mDrawer2;
	/**
	 * Replaced on every SetAdapterData call; the side bar also reads it to find the first row for
	 * a touched letter.
	 */
	private SortAdapter_Apply myadapter2;
	private XListView_Custom clue_public_xListView;
	private VelocityTracker mVelocityTracker;
	/**
	 * Read once in onCreate from the display metrics and used only to derive the text sizes passed
	 * to the list adapter.
	 */
	private float screenHeight, screenWidth;
	private float xDown, xUp, yDown, yUp;
	/**
	 * Text sizes in scaled pixels derived from screen width in onCreate; textsize2, textsize1 and
	 * textsize4 are passed to SortAdapter_Apply.
	 */
	float textsize1, textsize2, textsize3, textsize4, textsizeplus, chartsize1,
			charttextsize1;
	/**
	 * 日志标签
	 */
	private static final String TAG = "Activity_Apply";
	public static final int SNAP_VELOCITY = 200;// 设置滑动速度
	/**
	 * 自定义筛选页面返回的结果码
	 */
	private static final int SelectSort = 1514;
	/**
	 * 存储到本地数据的命名标示
	 */
	String sha_listtemplateVer = "apply_listtemplateVer",
			sha_item_style = "apply_item_style",
			sha_listviews = "apply_listviews",
			sha_listScreen = "apply_listScreen",
			sha_listScreen_custom = "apply_listScreen_custom";
	/**
	 * 审批列表的接口名字
	 */
	String list_function = "apply_list", activity_name = "审批",
			sortadapter_name = "apply";
	/**
	 * 跳转
	 */
	Context context = this;
	/**
	 * Same instance as context, kept under a second name for calls that take an Activity.
	 */
	Activity activity = this;
	/**
	 * Screen opened by the forward icon in onClick, with moduleId in its bundle.
	 */
	Class activitynew = Activity_ApplyManualNew.class;
	/**
	 * Screen opened by the "添加筛选" entry of the first filter column; its result comes back through
	 * onActivityResult.
	 */
	Class activity_sortcustom = Activity_ApplySortCustom.class;

	/**
	 * moduleId comes from the "id" intent extra and is null if the caller omitted it; myownerid
	 * and lowerusers come from preferences and drive DealPermission.
	 */
	String moduleId = "", lowerusers = "", myownerid = "";

	/**
	 * The "listdata" object of the last successful response; listdata is its "list" array and
	 * keeps its previous value when a response lacks "list".
	 */
	JSONObject prelistdata = null;
	JSONArray listdata = null;

	/**
	 * listViews is replaced with three fixed entries after each successful response; listScreen
	 * holds filter groups from the server or from the custom set stored in preferences.
	 */
	JSONArray listViews = null;
	JSONArray listScreen = null;

	/**
	 * Set from the response's "pages"; onLoadMore refuses to go past it.
	 */
	int totalpage = 1;
	/**
	 * True until the first non-empty response is written to the offline cache file, so only that
	 * response is cached per activity instance.
	 */
	boolean isfirstcome = true;
	String getlisttemplateVer = "";
	/**
	 * 1 sorts client-side by pinyin initial with the side bar shown, 2 requests by createdTime, 3
	 * by modifiedTime; SetSort highlights the matching button and leaves all unhighlighted for any
	 * other value.
	 */
	int nowsort = 1;
	private ArrayList<HashMap<String, Object>> listData_views,
			listData_sortby1, listData_sortby2;
	/**
	 * Entries shown in the first filter column: all or the first two groups of listData_sortby1,
	 * plus a trailing "添加筛选" entry. The maps are the same objects as in listData_sortby1.
	 */
	private ArrayList<HashMap<String, Object>> listData_sortby1_changed;
	/**
	 * Rows for the main list, one map per record with fixed string keys plus "permission" and
	 * "canview".
	 */
	ArrayList<HashMap<String, Object>> listData_clue_public;
	ArrayList<HashMap<String, Object>> needJson;
	private Views_Adapter views_adapter;
	private Sort1_Adapter sort1_adapter;
	private Sort2_Adapter sort2_adapter;

	public int list_rows = 0;
	/**
	 * 选中的viewId
	 */
	String selected_viewid = "";

	/**
	 * Assigned only in SetScreen, so onActivityResult can rebuild the first column only after the
	 * filter popup has been opened once.
	 */
	XListView pop_top_sortlist1, pop_top_sortlist2;
	/**
	 * CheckBox集合
	 */
	private ArrayList<HashMap<String, Object>> checkedlist;
	/**
	 * 筛选页面的重置按钮
	 */
	private Button sort_clear, sort_ok;
	/**
	 * 表头标题
	 */
	private ListAllTitleTextView title;

	private Button topview1_back_p;
	/**
	 * 前进按钮
	 */
	private ImageView forward;

	private ImageView mainpage1_page1bgimg1, mainpage1_page1bgimg2;

	String[] titlename = null;

	/**
	 * Row permission flags; all start false, which makes SetAdapterData take its all-false branch.
	 * No_Permission puts them back to that state.
	 */
	boolean pm_img = false;
	String img_url = "";
	/**
	 * Passed unchanged to every SortAdapter_Apply this screen creates.
	 */
	String dataid = "";
	JSONArray properties = null;
	JSONArray operations = null;
	boolean pm_phone = false, pm_message = false, pm_claim = false,
			pm_visit = false;
	/**
	 * The "function" intent extra, forwarded to the custom filter screen.
	 */
	String function = "";
	String topmenulist = "";

	/**
	 * 列表方法GetList超时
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
	 * PreGetData starts a network request only while this is true. A keyboard search sets it false
	 * after its request, and SetAdapterData sets it true again once a list is shown.
	 */
	boolean canrequestnetwork = true;

	/**
	 * shareOperation2 is the module-wide share operation flag that DealPermission uses for its
	 * fourth tier when no per-item share applies.
	 */
	String shareOperation1 = "", shareOperation2 = "";

	/**
	 * Map from item id to its share-permission JSON text, parsed from "shareOperation1"; null when
	 * that field failed to parse, and ListItemPermission then finds nothing.
	 */
	Map JASO = null;

	Bitmap bgimg1 = null, bgimg2 = null;

	/**
	 * 九宫格条目是否播放入场动画
	 */
	boolean isAnimaltion = true;
	private boolean isMenuVisible;

	/**
	 * 中间按钮的相关
	 */
	Handler centerbutton = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 关闭中间按钮
			if (msg.what == 1) {
				if (msg.obj.toString().equals("close")) {
					centerbuttonstatus = false;
				}
			}
		};
	};

	/**
	 * 重新从服务器获取数据
	 */
	Handler needrefreshstate = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			if (msg.what == 5) {

				if (msg.obj.toString().equals("yes")) {
					PreGetData();
				}

			}
		}
	};

	/**
	 * Unread counts of five message kinds read from preferences; their sum drives the title badge
	 * in initView, onResume and the broadcast receiver.
	 */
	private int Count_AnnMsg = 0, Count_EwsMsg = 0, Count_SysMsg = 0,
			Count_AttMsg = 0, Count_ExaMsg = 0;

	/**
	 * Starts at "2", matching the initial title "待我审批", which has id 2 in the fixed view list; it
	 * is sent with each request and picks the adapter mode in SetAdapterData.
	 */
	private String lastviewid = "2";
	/**
	 * One-based page number sent with requests; a response's "currentPage" overwrites it.
	 */
	private int page = 1;
	private String SearchValue = "";
	/**
	 * Main-thread handler given to ListPreGetData together with runnable; getpredatalist removes
	 * runnable from it.
	 */
	private Handler myhandler = new Handler();

	/**
	 * Copies each top-level key of the JSON text into a HashMap with the value as org.json returns
	 * it, so nested objects stay JSONObject or JSONArray. For example {"7":"x"} gives a map with
	 * key "7" and value "x". Any parse failure is printed and null is returned.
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title window feature has to be requested before setContentView or the framework
		// rejects it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_clue_public_pool);
		// Mode 0 is private mode; every method here reads and writes the same "baihui_tempdata"
		// file.
		SharedPreferences sharedata = context.getSharedPreferences(
				"baihui_tempdata", 0);
		myownerid = sharedata.getString("userid", "");
		lowerusers = sharedata.getString("lowerusers", "");

		/**
		 * 获取屏幕的宽和高
		 */
		DisplayMetrics metric = this.getResources().getDisplayMetrics();

		screenWidth = metric.widthPixels; // 屏幕宽度（像素）
		screenHeight = metric.heightPixels; // 屏幕高度（像素）
		float density = metric.scaledDensity;

		// Worked example: a 1080-pixel-wide screen with scaledDensity 3 gives textsize1 =
		// 1080/30/3 = 12, textsize2 ≈ 16.4, textsize3 = 24 and textsize4 = 14.4; screenWidth is a
		// float, so no integer truncation occurs.
		textsize1 = (float) (screenWidth / 30) / (float) density;
		textsize2 = (float) (screenWidth / 22) / (float) density;
		textsize3 = (float) (screenWidth / 15) / (float) density;
		textsize4 = (float) (screenWidth / 25) / (float) density;
		/**
		 * 传参过来后继续操作
		 */
		Intent intent = getIntent();
		function = intent.getStringExtra("function");
		moduleId = intent.getStringExtra("id");
		// checkedlist must exist before PreGetData runs because SetCheckedJsonArray calls isEmpty
		// on it while the request arguments are built.
		checkedlist = new ArrayList<HashMap<String, Object>>();
		listData_views = new ArrayList<HashMap<String, Object>>();
		listData_sortby1 = new ArrayList<HashMap<String, Object>>();
		listData_sortby2 = new ArrayList<HashMap<String, Object>>();
		listData_sortby1_changed = new ArrayList<HashMap<String, Object>>();

		listData_clue_public = new ArrayList<HashMap<String, Object>>();
		// PreGetData runs before initView binds the views. On the offline path this works because
		// sendMessage only queues the message and getpredatalist handles it after onCreate returns
		// on the main looper.
		PreGetData();
		L.s(getClass().getCanonicalName());
		initView();
	}

	/**
	 * Clears the four permission flags so SetAdapterData uses the branch for no special
	 * permissions.
	 */
	public void No_Permission() {
		pm_phone = false;
		pm_message = false;
		pm_claim = false;
		pm_visit = false;
	}

	/**
	 * Starts a reload of the list for the current view, filters, search text and page. Both paths
	 * end in the getpredatalist handler with a what 2 message, so offline and online replies are
	 * parsed the same way.
	 */
	public void PreGetData() {
		/**
		 * 用于没网状态下重新从本地获取数据
		 */
		if (isNetworkAvailable(activity) == false) {
			listData_views = new ArrayList<HashMap<String, Object>>();
			listData_sortby1 = new ArrayList<HashMap<String, Object>>();
			listData_sortby2 = new ArrayList<HashMap<String, Object>>();
			listData_sortby1_changed = new ArrayList<HashMap<String, Object>>();
			listData_clue_public = new ArrayList<HashMap<String, Object>>();
			// Reads the response cached by SaveDatas under the same key; ReadDatas returns "" when
			// the file is missing, and the handler then shows its empty-reply toast.
			String predata = ReadDatas(sha_item_style + "_" + myownerid);
			Message message = getpredatalist.obtainMessage();
			if (getpredatalist != null) {
				message.obj = predata;
				message.what = 2;
				getpredatalist.sendMessage(message);
			}
		} else {
			// When false (after a keyboard search, until the list is shown), nothing is requested
			// and the lists are left as they are.
			if (canrequestnetwork == true) {
				// Requests sorted by createdTime. SetCheckedJsonArray is evaluated here, before
				// the lists below are cleared, because it reads listData_sortby1 and would
				// otherwise return an empty array.
				new ListPreGetData(context, getpredatalist,
						sha_listtemplateVer, list_function, "createdTime",
						lastviewid, SetCheckedJsonArray(), SearchValue, page,
						myhandler, runnable, moduleId, "", "0");
				// The handler appends view and filter entries into these lists, so they are
				// emptied before each reply; without this every refresh would duplicate the popup
				// entries.
				listData_views = new ArrayList<HashMap<String, Object>>();
				listData_sortby1 = new ArrayList<HashMap<String, Object>>();
				listData_sortby2 = new ArrayList<HashMap<String, Object>>();
				listData_sortby1_changed = new ArrayList<HashMap<String, Object>>();
				listData_clue_public = new ArrayList<HashMap<String, Object>>();
			}
		}
	}

	/**
	 * Turns each JSON row into a map whose missing fields become "", adds a permission JSON string
	 * and a canview flag, and then shows the rows. A row that is not an object is skipped. A null
	 * array leaves the current list untouched, and a non-null one replaces it entirely, so the
	 * list shows only the page just returned.
	 */
	public void GetListData(JSONArray listData) {
		if (listData != null) {
			if (listData_clue_public.size() > 0) {
				listData_clue_public = new ArrayList<HashMap<String, Object>>();
			}
			for (int i = 0; i < listData.length(); i++) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				JSONObject nodejsonaccount;
				try {
					nodejsonaccount = listData.getJSONObject(i);
					String id = JsonHasValue(nodejsonaccount, "id", "");
					String dataId = JsonHasValue(nodejsonaccount, "dataId", "");
					String enrolmentTime = JsonHasValue(nodejsonaccount,
							"enrolmentTime", "");
					String approvalStatus = JsonHasValue(nodejsonaccount,
							"approvalStatus", "");
					String moduleName = JsonHasValue(nodejsonaccount,
							"moduleName", "");
					String moduleType = JsonHasValue(nodejsonaccount,
							"moduleType", "");
					String names = JsonHasValue(nodejsonaccount, "name", "");
					String ownerId = JsonHasValue(nodejsonaccount, "ownerId",
							"");
					map.put("id", id);
					map.put("dataId", dataId);
					map.put("enrolmentTime", enrolmentTime);
					map.put("approvalStatus", approvalStatus);
					map.put("moduleName", moduleName);
					map.put("moduleType", moduleType);
					map.put("name", names);
					map.put("ownerId", ownerId);

					// DealPermission picks the tier from ownerId and id; see its comment for the
					// five cases and their JSON.
					map.put("permission", DealPermission(id, ownerId));

					// canview does not depend on the row and reparses the stored function list, so
					// every row gets the same value.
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
			/**
			 * 按当前排序方式显示列表
			 */
			if (nowsort == 1) {
				// SortTheList ends in SetAdapterData, which shows the side bar itself; the line
				// below repeats it for this mode.
				SortTheList(listData_clue_public);
				sideBar.setVisibility(View.VISIBLE);
			} else {
				SetAdapterData(listData_clue_public);
				// This runs after SetAdapterData, whose branches may have shown the side bar, so
				// the order hides it for server-ordered modes 2 and 3.
				sideBar.setVisibility(View.GONE);
			}

		}
	}

	/**
	 * Appends one viewName/viewId map per entry into listData_views, which the title popup lists;
	 * it relies on the caller having emptied that list first.
	 */
	public void InitTopViews(JSONArray listdatanew) {
		if (listdatanew != null && listdatanew.length() != 0) {
			for (int i = 0; i < listdatanew.length(); i++) {
				JSONObject nodejsonaccount;
				try {
					nodejsonaccount = listdatanew.getJSONObject(i);
					String names = JsonHasValue(nodejsonaccount, "name", "");
					String ids = JsonHasValue(nodejsonaccount, "id", "");
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("viewName", names);
					map.put("viewId", ids);
					listData_views.add(map);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Used for a custom filter set: every group appears in the first column, followed by the
	 * "添加筛选" entry. Empty or null input adds nothing, not even that entry.
	 */
	public void InitTopScreensCustom(JSONArray listdatanew) {

		if (listdatanew != null && listdatanew.length() != 0) {
			for (int i = 0; i < listdatanew.length(); i++) {
				JSONObject nodejsonaccount;
				try {
					nodejsonaccount = listdatanew.getJSONObject(i);
					String dicName = JsonHasValue(nodejsonaccount, "dicName",
							"");
					String dicPojoName = JsonHasValue(nodejsonaccount,
							"dicPojoName", "");
					String id = JsonHasValue(nodejsonaccount, "id", "");
					JSONArray value = null;

					// dicValues is kept as a JSONArray, or null when absent; Sort1_Adapter later
					// turns it into text and parses it again.
					if (JsonhavetheValue(nodejsonaccount, "dicValues") == true) {
						value = nodejsonaccount.getJSONArray("dicValues");
					}
					HashMap<String, Object> map = new HashMap<String, Object>();

					map.put("dicName", dicName);
					map.put("dicPojoName", dicPojoName);
					map.put("id", id);
					map.put("dicValues", value);
					map.put("checked", "no");
					/**
					 * listData_sortby1是原数据集合，
					 * listData_sortby1_changed是要展示的数据集合
					 */
					listData_sortby1.add(map);
					// The same map object goes into both lists, so a "checked" change made through
					// the displayed list is also seen in listData_sortby1.
					listData_sortby1_changed.add(map);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			/**
			 * 自定义页面添加一个"添加筛选"
			 */
			HashMap<String, Object> map1 = new HashMap<String, Object>();

			map1.put("dicName", "添加筛选");
			map1.put("dicPojoName", "");
			map1.put("id", "addscreen");
			map1.put("dicValues", "addscreen");
			map1.put("checked", "no");

			listData_sortby1_changed.add(map1);

		}

	}

	/**
	 * Used for the server's filter set: all groups go into listData_sortby1, which
	 * SetCheckedJsonArray reads, but only array indexes 0 and 1 are displayed. For example, 5
	 * groups give 3 displayed rows: groups 0 and 1 plus "添加筛选".
	 */
	public void InitTopScreens(JSONArray listdatanew) {
		if (listdatanew != null && listdatanew.length() != 0) {

			for (int i = 0; i < listdatanew.length(); i++) {
				JSONObject nodejsonaccount;
				try {
					nodejsonaccount = listdatanew.getJSONObject(i);
					String dicName = JsonHasValue(nodejsonaccount, "dicName",
							"");
					String dicPojoName = JsonHasValue(nodejsonaccount,
							"dicPojoName", "");
					String id = JsonHasValue(nodejsonaccount, "id", "");
					JSONArray value = null;

					if (JsonhavetheValue(nodejsonaccount, "dicValues") == true) {
						value = nodejsonaccount.getJSONArray("dicValues");
					}
					HashMap<String, Object> map = new HashMap<String, Object>();

					map.put("dicName", dicName);
					map.put("dicPojoName", dicPojoName);
					map.put("id", id);
					map.put("dicValues", value);
					map.put("checked", "no");
					/**
					 * listData_sortby1是原数据集合， listData_sortby1_changed
					 * 是要展示的数据集合（只展示前两项）
					 */
					listData_sortby1.add(map);
					if (i < 2) {
						listData_sortby1_changed.add(map);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			HashMap<String, Object> map1 = new HashMap<String, Object>();

			map1.put("dicName", "添加筛选");
			map1.put("dicPojoName", "");
			map1.put("id", "addscreen");
			map1.put("dicValues", "addscreen");
			map1.put("checked", "no");

			listData_sortby1_changed.add(map1);

		}
	}

	/**
	 * Builds a new full-screen popup under the title each time it is tapped, listing
	 * listData_views. The popup is created focusable, and its touch interceptor returns false so
	 * touches reach the list normally.
	 */
	public void SetViews(View v) {
		View convertView_view = LayoutInflater.from(context).inflate(
				R.layout.pop_topmenu_viewbutton, null);
		XListView pop_top_viewlist = (XListView) convertView_view
				.findViewById(R.id.pop_top_viewlist);
		pop_top_viewlist.setPullLoadEnable(false);
		pop_top_viewlist.setPullRefreshEnable(false);
		views_adapter = new Views_Adapter(context);
		pop_top_viewlist.setAdapter(views_adapter);
		views_adapter.notifyDataSetChanged();
		titlepopupWindow = new PopupWindow(convertView_view,
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, true);
		titlepopupWindow.setTouchable(true);
		titlepopupWindow.setTouchInterceptor(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;

			}
		});
		titlepopupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.color.wheat));

		titlepopupWindow.showAsDropDown(v);

	}

	/**
	 * Opens the filter popup over contentView, which initView inflates once, so the two list views
	 * are found again and re-bound on every open. Selections live in checkedlist, so they survive
	 * closing and reopening the popup.
	 */
	public void SetScreen(View v) {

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
			public void onClick(View arg0) {
				// Clear only empties the selections and redraws the second column; no request is
				// made until OK is tapped.
				checkedlist.clear();
				// 尚未选择筛选分组时没有第二级列表
				if (sort2_adapter != null) {
					sort2_adapter.notifyDataSetChanged();
				}
			}
		});
		sortbypopupWindow = new PopupWindow(contentView,
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, true);
		sortbypopupWindow.setTouchable(true);
		sortbypopupWindow.setTouchInterceptor(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		sortbypopupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.color.wheat));
		sortbypopupWindow.showAsDropDown(v);
		// Whatever closes the popup, the three header cells go back to the untouched look.
		sortbypopupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				public_pool_ll_search.setBackgroundResource(R.drawable.border_bgsort_untouch);
				public_pool_ll_screening.setBackgroundResource(R.drawable.border_bgsort_untouch);
				public_pool_ll_sort.setBackgroundResource(R.drawable.border_bgsort_untouch);

			}
		});
		sort_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Requests with the current selections. SetCheckedJsonArray runs before
				// listData_sortby1 is replaced a few lines down, which is why the reset comes
				// afterwards.
				new ListPreGetData(context, getpredatalist,
						sha_listtemplateVer, list_function, "createdTime",
						lastviewid, SetCheckedJsonArray(), SearchValue, page,
						myhandler, runnable, moduleId, "", "0");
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

	private void initView() {
		/**
		 * 初始化Listview
		 */
		clue_public_xListView = (XListView_Custom) findViewById(R.id.public_pool_xListView);
		// Pull-up and pull-down are handled by onLoadMore and onRefresh on this activity.
		clue_public_xListView.setPullLoadEnable(true);
		clue_public_xListView.setPullRefreshEnable(true);
		clue_public_xListView.setXListViewListener(this);

		main_title_notinum2 = (TextView) findViewById(R.id.main_title_notinum2);
		main_title_imgnum2 = (ImageView) findViewById(R.id.main_title_imgnum2);

		SharedPreferences sharedata_num2 = getSharedPreferences(
				"baihui_tempdata", 0);

		// Badge example: counts 2, 0, 1, 0 and 0 give a total of 3, so the badge shows "3"; a
		// total of 0 hides both the image and the number.
		Count_AnnMsg = sharedata_num2.getInt("Count_AnnMsg", 0);
		Count_EwsMsg = sharedata_num2.getInt("Count_EwsMsg", 0);

		Count_SysMsg = sharedata_num2.getInt("Count_SysMsg", 0);
		Count_AttMsg = sharedata_num2.getInt("Count_AttMsg", 0);
		Count_ExaMsg = sharedata_num2.getInt("Count_ExaMsg", 0);

		int totalint = Count_AnnMsg + Count_EwsMsg + Count_SysMsg
				+ Count_AttMsg + Count_ExaMsg;

		if (totalint == 0) {
			main_title_imgnum2.setVisibility(View.INVISIBLE);
			main_title_notinum2.setVisibility(View.INVISIBLE);
		} else {
			main_title_imgnum2.setVisibility(View.VISIBLE);
			main_title_notinum2.setVisibility(View.VISIBLE);
			main_title_notinum2.setText(totalint + "");
		}
		/**
		 * 获取"名称"与增加按钮
		 */
		forward = (ImageView) findViewById(R.id.topview1_forward_p);
		title = (ListAllTitleTextView) findViewById(R.id.topview1_title_p);


		if (!DealwithFunction()) {
			forward.setVisibility(View.INVISIBLE);
		} else {
			forward.setVisibility(View.INVISIBLE);
		}
		forward.setVisibility(View.INVISIBLE);

		forward.setOnClickListener(this);

		// The two pager pages plus the filter and sort popup layouts are inflated once here;
		// SetScreen and SetSort reuse them on each open.
		view1 = LayoutInflater.from(this).inflate(
				R.layout.clue_public_pool_view_item, null);
		view2 = LayoutInflater.from(this).inflate(
				R.layout.clue_public_pool_view_item_search, null);
		contentView = LayoutInflater.from(context).inflate(
				R.layout.pop_topmenu_sort, null);
		convertView_sort = LayoutInflater.from(context).inflate(
				R.layout.pop_topmenu_sort1, null);

		public_pool_noscroll_viewpaper = (ViewPager) findViewById(R.id.public_pool_noscroll_viewpaper);

		public_pool_ll_search = (LinearLayout) view1
				.findViewById(R.id.public_pool_ll_search);
		public_pool_ll_screening = (LinearLayout) view1
				.findViewById(R.id.public_pool_ll_screening);
		public_pool_ll_sort = (LinearLayout) view1
				.findViewById(R.id.public_pool_ll_sort);
		bt_public_pool_search = (Button) view2
				.findViewById(R.id.bt_public_pool_search);
		et_public_pool_search = (EditText) view2
				.findViewById(R.id.et_public_pool_search);
		et_search_delete = (ImageView) view2
				.findViewById(R.id.et_public_pool_clear);

		mDrawer1 = (MultiDirectionSlidingDrawer) findViewById(R.id.main_drawer1);

		content1 = (LinearLayout) findViewById(R.id.content1);

		drawer_content1 = (CustomGridView) content1
				.findViewById(R.id.drawer_content_1);

		// A tap on the drawer's content area outside the grid closes the drawer.
		content1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mDrawer1.animateClose();
			}
		});

		// After scrolling stops (state 0 is SCROLL_STATE_IDLE), any pending snap task is cancelled
		// and a new one is scheduled 50 ms later. The task runs on the Timer thread, so it only
		// posts what 1 to scrollhandler, which moves the grid on the main thread.
		drawer_content1.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

				// 停止滚动后延时对齐九宫格的行
				if (scrollState == 0) {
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
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Kept for scrollhandler, which snaps relative to the first visible cell.
				firstVisibleItem1 = firstVisibleItem;
			}
		});

		// Records the direction of the last move: a growing y (finger moving down) sets isDown,
		// anything else sets isUp. It returns false so the grid still scrolls.
		drawer_content1.setOnTouchListener(new OnTouchListener() {

			private int mLastY = 0;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					int mCurrentY = (int) event.getY();
					if (mCurrentY > mLastY) {
						isUp = false;
						isDown = true;

					} else {
						isUp = true;
						isDown = false;
					}
					mLastY = mCurrentY;
				}
				return false;

			}
		});

		clue_public_xListView.SetScrollRightListener(new ScrollRightListener() {
			@Override
			public boolean ScrollRightOpen() {

				// A rightward swipe reported by the list opens the drawer with its grid rebuilt
				// and animations re-armed.
				opendrawer(true, true);
				return true;
			}
		});

		/**
		 * 下面的底部按钮
		 */
		main_bottom_centerroundtv = (TextView) findViewById(R.id.id_mainpage_centerroundtv);
		id_mainpage_left = (LinearLayout) findViewById(R.id.id_mainpage_leftbutton);
		id_mainpage_right = (LinearLayout) findViewById(R.id.id_mainpage_rightbutton);
		id_mainpage_leftimg = (ImageView) findViewById(R.id.id_mainpage_leftimg);
		id_mainpage_right_img = (ImageView) findViewById(R.id.id_mainpage_right_img);


		SourceDateList = new ArrayList<SortModel_cust>();
		characterParser = CharacterParser.getInstance();
		pinyinComparator1 = new PinyinComparator1();
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialog = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialog);

		sideBar.setOnTouchingLetterChangedListener(new OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				// The adapter maps the touched letter to the first row with that SortLetters
				// value; -1 means no row starts with it, so the list is not moved.
				int position = myadapter2.getPositionForSection(s.charAt(0));
				if (position != -1) {
					clue_public_xListView.setSelection(position);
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
		et_public_pool_search.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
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
		/**
		 * 只点键盘的搜索（放大镜）才进行搜索操作
		 */
		et_public_pool_search
				.setOnEditorActionListener(new OnEditorActionListener() {
					// Only the keyboard's search action or Enter runs a search. PreGetData is
					// called while canrequestnetwork is still true, and setting it false
					// afterwards blocks further reloads until SetAdapterData shows the result.
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (actionId == EditorInfo.IME_ACTION_SEARCH
								|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
							SearchValue = et_public_pool_search.getText()
									.toString();
							L.i(TAG, "搜索关键字SearchValue === "
									+ SearchValue);
							PreGetData();
							canrequestnetwork = false;
							return true;
						}
						return false;
					}
				});
		bt_public_pool_search.setOnClickListener(this);

		public_pool_ll_search.setOnClickListener(this);
		public_pool_ll_screening.setOnClickListener(this);
		public_pool_ll_sort.setOnClickListener(this);
		// The order fixes the page indexes used elsewhere: 0 is the search page, 1 is the filter
		// bar.
		mViews = new ArrayList<View>();
		mViews.add(view2);
		mViews.add(view1);

		// Each page is a prebuilt view; instantiateItem returns the view itself as the page key,
		// so isViewFromObject can compare by identity.
		PagerAdapter pagerAdapter = new PagerAdapter() {
			@Override
			public int getCount() {
				return mViews.size();
			}

			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				return arg0 == arg1;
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
		};
		// The initial title names view 2, matching the default lastviewid.
		title.setText(activity_name + "--" + "待我审批");
		title.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SetViews(v);
				L.i(TAG, "审批====");
			}
		});
		public_pool_noscroll_viewpaper.setAdapter(pagerAdapter);
		// Starts on the filter bar rather than the search page.
		public_pool_noscroll_viewpaper.setCurrentItem(1);

		main_bottom_centerroundtv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (centerbuttonstatus == false) {
					centerbuttonstatus = true;

					new PopCustomGrid(activity, arg0, centerbutton);
				}
			}
		});

		id_mainpage_left.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				activity.finish();

			}
		});
		id_mainpage_right.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Opens the main screen and finishes this one, so back does not return here.
				Intent intent = new Intent(context, MainActivity.class);
				startActivity(intent);
				activity.finish();
			}
		});
		// Press feedback only: the icon and label change on down and up. It returns false so the
		// click listener still fires.
		id_mainpage_left.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {

					id_mainpage_leftimg
							.setImageResource(R.drawable.mainframe_btleft_press);
					ColorStateList csl = getBaseContext().getResources()
							.getColorStateList(R.color.mainblue);
					if (csl != null) {
						((TextView) findViewById(R.id.id_mainpage_left_tx))
								.setTextColor(csl);
					}
					break;

				}
				case MotionEvent.ACTION_UP: {
					id_mainpage_leftimg
							.setImageResource(R.drawable.mainframe_btleft);
					((TextView) findViewById(R.id.id_mainpage_left_tx))
							.setTextColor(Color.WHITE);
					break;

				}
				}
				return false;
			}
		});
		id_mainpage_right.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {

					id_mainpage_right_img
							.setImageResource(R.drawable.mainframe_btright_press);
					ColorStateList csl = getBaseContext().getResources()
							.getColorStateList(R.color.mainblue);
					if (csl != null) {
						((TextView) findViewById(R.id.id_mainpage_right_tx))
								.setTextColor(csl);
					}
					break;

				}
				case MotionEvent.ACTION_UP: {
					id_mainpage_right_img
							.setImageResource(R.drawable.mainframe_btright);
					((TextView) findViewById(R.id.id_mainpage_right_tx))
							.setTextColor(Color.WHITE);

					break;

				}
				}
				return false;
			}
		});
		et_search_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Clearing the box also clears SearchValue but does not reload; the next reload
				// runs without a search term.
				et_public_pool_search.setText("");
				SearchValue = "";
			}
		});

		// Listens for the "getadddata" broadcast to refresh the badge; onDestroy unregisters the
		// receiver.
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_DMEO_ADDDATA);

		if (null == mBroadcastReciver) {
			mBroadcastReciver = new ReceiveMessageBroadcastReciver();
		}
		registerReceiver(mBroadcastReciver, filter);
	}
	private ImageView et_search_delete;

	@Override
	protected void onDestroy() {
		if (null != mBroadcastReciver) {
			unregisterReceiver(mBroadcastReciver);
		}
		super.onDestroy();
	}

	/**
	 * 接收消息数量更新的广播
	 */
	private ReceiveMessageBroadcastReciver mBroadcastReciver;
	/**
	 * ActionId
	 */
	public static final String ACTION_DMEO_ADDDATA = "getadddata";

	/**
	 * Dispatches the header and toolbar clicks. The search button goes back to the filter bar, the
	 * search cell shows the search page, the filter and sort cells open their popups with the cell
	 * highlighted, and the forward icon opens activitynew for this module.
	 */
	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.bt_public_pool_search) {
			public_pool_noscroll_viewpaper.setCurrentItem(1);
		} else if (viewId == R.id.public_pool_ll_search) {
			public_pool_noscroll_viewpaper.setCurrentItem(0);
			public_pool_ll_search.setBackgroundResource(R.drawable.border_bgsort_untouch);
			public_pool_ll_screening.setBackgroundResource(R.drawable.border_bgsort_untouch);
			public_pool_ll_sort.setBackgroundResource(R.drawable.border_bgsort_untouch);
		} else if (viewId == R.id.public_pool_ll_screening) {
			SetScreen(v);

			public_pool_ll_search.setBackgroundResource(R.drawable.border_bgsort_untouch);
			public_pool_ll_screening.setBackgroundResource(R.drawable.border_bgsort_touch);
			public_pool_ll_sort.setBackgroundResource(R.drawable.border_bgsort_untouch);
		} else if (viewId == R.id.public_pool_ll_sort) {
			public_pool_ll_search.setBackgroundResource(R.drawable.border_bgsort_untouch);
			public_pool_ll_screening.setBackgroundResource(R.drawable.border_bgsort_untouch);
			public_pool_ll_sort.setBackgroundResource(R.drawable.border_bgsort_touch);

			SetSort(v);
		} else if (viewId == R.id.topview1_forward_p) {
			Bundle bundle = new Bundle();
			Intent intent = new Intent(context, activitynew);
			bundle.putString("from", "");
			bundle.putString("moduleId", moduleId);
			bundle.putString("relationModular", "");
			intent.putExtras(bundle);
			startActivity(intent);
			AppStackUtil.getInstance().addActivity(activity);
		}
	}

	/**
	 * Linear scan of checkedlist for an entry whose "identif" matches; an empty list gives false.
	 * Sort2_Adapter uses it to draw each value's checkbox.
	 */
	public boolean Checkedlist_Has_Item(String itemid) {
		boolean checked = false;
		String datacome = itemid;
		if (checkedlist.isEmpty() == false) {

			for (int j = 0; j < checkedlist.size(); j++) {
				if (datacome.equals(checkedlist.get(j).get("identif") + "")) {
					checked = true;
				}
			}
		} else {
			checked = false;
		}
		return checked;
	}

	/**
	 * 选中一个就增加到集合里面，再选取一个就移除它自己
	 */
	public void Change_checkedlist(String groupname, String name,
			String identif) {
		// Toggles one filter value. Any entry with the same identif is removed and its old state
		// remembered. An old state of "no", or no entry at all, re-adds the value as "yes"; an old
		// "yes" leaves it removed. So tapping value "7" once selects it and tapping it again
		// deselects it.
		if (checkedlist != null) {
			String groupnameall = groupname;
			String namelist = name;
			String identiflist = identif;

			// 判断现有状态
			String checked = "";
			// 原来的yes或者no状态
			for (int j = 0; j < checkedlist.size(); j++) {
				if (identif.equals(checkedlist.get(j).get("identif") + "")) {
					checked = checkedlist.get(j).get("checked") + "";
					checkedlist.remove(checkedlist.get(j));
				}
			}
			HashMap<String, Object> map = new HashMap<String, Object>();
			// The group's dicPojoName is stored under this key so SetCheckedJsonArray can group
			// the selected values.
			map.put("dicPojoName", groupnameall);
			map.put("name", namelist);
			map.put("identif", identiflist);
			if (checked.equals("no")) {
				map.put("checked", "yes");
				checkedlist.add(map);
			} else if (checked.equals("yes")) {

			} else {
				map.put("checked", "yes");
				checkedlist.add(map);
			}
			// 打印结果
			if (checkedlist.isEmpty() == false) {

				for (int j = 0; j < checkedlist.size(); j++) {
					L.s(checkedlist.get(j).get("identif") + "");
				}
			}
		}

	}

	/**
	 * 获取筛选结果，设置链接服务器
	 * 
	 * @return
	 */
	public JSONArray SetCheckedJsonArray() {
		JSONArray json_Arr = new JSONArray();
		if (checkedlist.isEmpty() == false) {
			for (int i = 0; i < listData_sortby1.size(); i++) {

				String dicPojoName = listData_sortby1.get(i).get("dicPojoName")
						+ "";
				JSONObject json_one = new JSONObject();
				JSONArray json_Arr_One = new JSONArray();
				boolean popmessage = false;
				boolean finishjson = false;
				// 判断checkedlist中的dicPojoName是否有与dicPojoName相同的
				for (int j = 0; j < checkedlist.size(); j++) {
					if ((checkedlist.get(j).get("dicPojoName") + "")
							.equals(dicPojoName)) {
						json_Arr_One.put(checkedlist.get(j).get("identif") + "");
						popmessage = true;
					}
				}
				if (popmessage == true) {
					try {
						json_one.put("dicPojoName", dicPojoName);
						json_one.put("dicValues", json_Arr_One);
						finishjson = true;
					} catch (JSONException e) {
						e.printStackTrace();
						finishjson = false;
					}

				}
				if (finishjson == true) {
					json_Arr.put(json_one);
				}
			}
		} else {
			json_Arr = null;
		}

		return json_Arr;

	}

	/**
	 * 排序的方法
	 * 
	 * @param listData
	 */
	public void SortTheList(ArrayList<HashMap<String, Object>> listData) {
		L.s("开始排序");
		ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		String[] name = new String[listData.size()];
		for (int i = 0; i < listData.size(); i++) {
			name[i] = listData.get(i).get("name").toString();
		}
		for (int i = 0; i < name.length; i++) {
			String pinyin = characterParser.getSelling(name[i]);
			String sortString = "";
			if (pinyin.length() != 0) {
				sortString = pinyin.substring(0, 1).toUpperCase();
			} else {
				sortString = "#";
			}

			HashMap<String, Object> map = new HashMap<String, Object>();
			// The row map itself is reused, not copied, so the rows in listData_clue_public also
			// gain the SortLetters key.
			map = listData.get(i);

			if (sortString.matches("[A-Z]")) {
				map.put("SortLetters", sortString.toUpperCase());
			} else {
				map.put("SortLetters", "#");
			}
			String strid = listData.get(i).get("id") + "";
			String strphoneNumber = listData.get(i).get("name") + "";
			list.add(map);
		}
		Collections.sort(list, pinyinComparator1);
		SetAdapterData(list);

	}

	/**
	 * Builds a new SortAdapter_Apply for the rows. Mode 2 is used for view "2", mode 1 for view
	 * "1" and mode 3 for any other view id. The permission flags choose which branch builds it;
	 * with the default all-false flags, the branch below does.
	 */
	public void SetAdapterData(ArrayList<HashMap<String, Object>> listData) {
		L.s("开始装载");
		if (pm_phone == true && pm_message == true) {
			sideBar.setVisibility(View.VISIBLE);
			if (lastviewid.equals("2")) {
				L.i(TAG, "初始视图 === " + lastviewid);
				myadapter2 = new SortAdapter_Apply(activity, needrefreshstate,
						dataid, context, listData, 2, textsize2, textsize1,
						textsize4, moduleId);
				clue_public_xListView.setAdapter(myadapter2);
				myadapter2.notifyDataSetChanged();
			} else if (lastviewid.equals("1")) {
				myadapter2 = new SortAdapter_Apply(activity, needrefreshstate,
						dataid, context, listData, 1, textsize2, textsize1,
						textsize4, moduleId);
				clue_public_xListView.setAdapter(myadapter2);
				myadapter2.notifyDataSetChanged();
			} else {
				myadapter2 = new SortAdapter_Apply(activity, needrefreshstate,
						dataid, context, listData, 3, textsize2, textsize1,
						textsize4, moduleId);
				clue_public_xListView.setAdapter(myadapter2);
				myadapter2.notifyDataSetChanged();
			}

		}
		if (pm_phone == true && pm_message == false) {

		}
		if (pm_phone == false && pm_message == true) {

		}
		if (pm_phone == false && pm_message == false && pm_claim == false
				&& pm_visit == false) {
			sideBar.setVisibility(View.VISIBLE);
			if (lastviewid.equals("2")) {
				myadapter2 = new SortAdapter_Apply(activity, needrefreshstate,
						dataid, context, listData, 2, textsize2, textsize1,
						textsize4, moduleId);
				clue_public_xListView.setAdapter(myadapter2);
				myadapter2.notifyDataSetChanged();
			} else if (lastviewid.equals("1")) {
				myadapter2 = new SortAdapter_Apply(activity, needrefreshstate,
						dataid, context, listData, 1, textsize2, textsize1,
						textsize4, moduleId);
				clue_public_xListView.setAdapter(myadapter2);
				myadapter2.notifyDataSetChanged();
			} else {
				myadapter2 = new SortAdapter_Apply(activity, needrefreshstate,
						dataid, context, listData, 3, textsize2, textsize1,
						textsize4, moduleId);
				clue_public_xListView.setAdapter(myadapter2);
				myadapter2.notifyDataSetChanged();
			}

		}
		if (pm_claim == true) {
			sideBar.setVisibility(View.VISIBLE);
			if (lastviewid.equals("2")) {
				myadapter2 = new SortAdapter_Apply(activity, needrefreshstate,
						dataid, context, listData, 2, textsize2, textsize1,
						textsize4, moduleId);
				clue_public_xListView.setAdapter(myadapter2);
				myadapter2.notifyDataSetChanged();
			} else if (lastviewid.equals("1")) {
				myadapter2 = new SortAdapter_Apply(activity, needrefreshstate,
						dataid, context, listData, 1, textsize2, textsize1,
						textsize4, moduleId);
				clue_public_xListView.setAdapter(myadapter2);
				myadapter2.notifyDataSetChanged();
			} else {
				myadapter2 = new SortAdapter_Apply(activity, needrefreshstate,
						dataid, context, listData, 3, textsize2, textsize1,
						textsize4, moduleId);
				clue_public_xListView.setAdapter(myadapter2);
				myadapter2.notifyDataSetChanged();
			}
		}

		// Runs after every branch, so the pull-to-refresh and load-more indicators stop even when
		// no adapter was rebuilt, and reloads are allowed again.
		clue_public_xListView.stopRefresh();
		clue_public_xListView.stopLoadMore();
		canrequestnetwork = true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only the result code is checked, so the custom filter screen must finish with result
		// code 1514 (SelectSort), whatever request code was used.
		switch (resultCode) {
		case SelectSort:
			if (data.getExtras().getBoolean("refresh")) {
				// The displayed first column is cleared and rebuilt from the custom set saved
				// under sha_listScreen_custom plus the user id; if nothing is saved, the column is
				// left empty.
				listData_sortby1_changed = new ArrayList<HashMap<String, Object>>();
				SharedPreferences sharedata_num2 = getSharedPreferences(
						"baihui_tempdata", 0);
				String username = sharedata_num2.getString("username", "");
				String myuserid = sharedata_num2.getString("userid", "");
				String item_style = sharedata_num2.getString(
						sha_listScreen_custom + myuserid, "");

				if (!item_style.equals("")) {
					try {
						listScreen = new JSONArray(item_style);
						InitTopScreensCustom(listScreen);
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
				sort1_adapter = new Sort1_Adapter(context);
				pop_top_sortlist1.setAdapter(sort1_adapter);
				sort1_adapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/*
	 * 返回JSONOBject中这一项的值，不存在时返回默认值
	 */
	public String JsonHasValue(JSONObject node, String s1, String r) {
		// Returns the field as a string, or the default r when the key is absent; getString
		// converts numbers, so {"id":12} gives "12".
		String value = r;
		if (node.has(s1)) {
			try {
				value = node.getString(s1);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return value;
	}

	/**
	 * True when the key exists, whatever its value.
	 */
	public boolean JsonhavetheValue(JSONObject node1, String s1) {
		if (node1.has(s1)) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	protected void onResume() {
		// A global flag that other screens set after creating or changing data; the list reloads
		// once and the flag is cleared so later resumes do not reload again.
		if (BaseApplication.isNewOrchanged) {
			PreGetData();
			BaseApplication.isNewOrchanged = false;
		}
		SharedPreferences sharedata_num2 = getSharedPreferences(
				"baihui_tempdata", 0);

		Count_AnnMsg = sharedata_num2.getInt("Count_AnnMsg", 0);
		Count_EwsMsg = sharedata_num2.getInt("Count_EwsMsg", 0);

		Count_SysMsg = sharedata_num2.getInt("Count_SysMsg", 0);
		Count_AttMsg = sharedata_num2.getInt("Count_AttMsg", 0);
		Count_ExaMsg = sharedata_num2.getInt("Count_ExaMsg", 0);

		int totalint = Count_AnnMsg + Count_EwsMsg + Count_SysMsg
				+ Count_AttMsg + Count_ExaMsg;

		if (totalint == 0) {
			main_title_imgnum2.setVisibility(View.INVISIBLE);
			main_title_notinum2.setVisibility(View.INVISIBLE);
		} else {
			main_title_imgnum2.setVisibility(View.VISIBLE);
			main_title_notinum2.setVisibility(View.VISIBLE);
			main_title_notinum2.setText(totalint + "");

		}
		super.onResume();
	}

	/*
	 * PopupWindow的排序布局
	 */
	public void SetSort(View v) {

		// Each open creates a new popup around the reused convertView_sort, so the button
		// listeners and highlight are set again from the current nowsort.
		sortpopupWindow = new PopupWindow(convertView_sort,
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, true);
		sortpopupWindow.setTouchable(true);
		sortpopupWindow.setTouchInterceptor(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		Button bt_sortbyname = (Button) convertView_sort
				.findViewById(R.id.bt_sortbyname);
		Button bt_sortbycreate = (Button) convertView_sort
				.findViewById(R.id.bt_sortbycreate);
		Button bt_sortbymodify = (Button) convertView_sort
				.findViewById(R.id.bt_sortbymodify);

		LinearLayout linear_non = (LinearLayout) convertView_sort
				.findViewById(R.id.pop_non_view);
		// The empty area of the sort layout closes the popup when tapped.
		linear_non.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (sortpopupWindow.isShowing()) {
					sortpopupWindow.dismiss();
				}

			}
		});

		// 默认的颜色
		if (nowsort == 1) {
			bt_sortbyname
					.setBackgroundResource(R.drawable.border_bgsort_touch);
			bt_sortbycreate
					.setBackgroundResource(R.drawable.border_bgsort_untouch);
			bt_sortbymodify
					.setBackgroundResource(R.drawable.border_bgsort_untouch);
		} else if (nowsort == 2) {
			bt_sortbyname
					.setBackgroundResource(R.drawable.border_bgsort_untouch);
			bt_sortbycreate
					.setBackgroundResource(R.drawable.border_bgsort_touch);
			bt_sortbymodify
					.setBackgroundResource(R.drawable.border_bgsort_untouch);

		} else if (nowsort == 3) {
			bt_sortbyname
					.setBackgroundResource(R.drawable.border_bgsort_untouch);
			bt_sortbycreate
					.setBackgroundResource(R.drawable.border_bgsort_untouch);
			bt_sortbymodify
					.setBackgroundResource(R.drawable.border_bgsort_touch);
		} else {
			bt_sortbyname
					.setBackgroundResource(R.drawable.border_bgsort_untouch);
			bt_sortbycreate
					.setBackgroundResource(R.drawable.border_bgsort_untouch);
			bt_sortbymodify
					.setBackgroundResource(R.drawable.border_bgsort_untouch);

		}
		bt_sortbyname.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sorting by name still requests by createdTime; the pinyin ordering happens
				// client-side in GetListData because nowsort is 1.
				nowsort = 1;
				bt_sortbyname
						.setBackgroundResource(R.drawable.border_bgsort_touch);
				bt_sortbycreate
						.setBackgroundResource(R.drawable.border_bgsort_untouch);
				bt_sortbymodify
						.setBackgroundResource(R.drawable.border_bgsort_untouch);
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
				bt_sortbyname
						.setBackgroundResource(R.drawable.border_bgsort_untouch);
				bt_sortbycreate
						.setBackgroundResource(R.drawable.border_bgsort_touch);
				bt_sortbymodify
						.setBackgroundResource(R.drawable.border_bgsort_untouch);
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
				bt_sortbyname
						.setBackgroundResource(R.drawable.border_bgsort_untouch);
				bt_sortbycreate
						.setBackgroundResource(R.drawable.border_bgsort_untouch);
				bt_sortbymodify
						.setBackgroundResource(R.drawable.border_bgsort_touch);
				GetDataByModifiedTime();
				if (sortpopupWindow.isShowing()) {
					sortpopupWindow.dismiss();
				}
			}
		});

		// A transparent background, unlike the filter and view popups.
		sortpopupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.color.none_color));
		sortpopupWindow.showAsDropDown(v);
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
	 * 按创建时间获取数据
	 */
	public void GetDataByCreateTime() {

		// Same request as PreGetData's online path, but it skips the network check and the
		// canrequestnetwork flag. Filters are read before the lists are reset.
		new ListPreGetData(context, getpredatalist, sha_listtemplateVer,
				list_function, "createdTime", lastviewid, SetCheckedJsonArray(),
				SearchValue, page, myhandler, runnable, moduleId, "", "0");
		listData_views = new ArrayList<HashMap<String, Object>>();
		listData_sortby1 = new ArrayList<HashMap<String, Object>>();
		listData_sortby2 = new ArrayList<HashMap<String, Object>>();
		listData_sortby1_changed = new ArrayList<HashMap<String, Object>>();
		listData_clue_public = new ArrayList<HashMap<String, Object>>();
	}

	/**
	 * 按修改时间获取数据
	 */
	public void GetDataByModifiedTime() {
		// Same as GetDataByCreateTime except that the server sorts by modifiedTime.
		new ListPreGetData(context, getpredatalist, sha_listtemplateVer,
				list_function, "modifiedTime", lastviewid, SetCheckedJsonArray(),
				SearchValue, page, myhandler, runnable, moduleId, "", "0");
		listData_views = new ArrayList<HashMap<String, Object>>();
		listData_sortby1 = new ArrayList<HashMap<String, Object>>();
		listData_sortby2 = new ArrayList<HashMap<String, Object>>();
		listData_sortby1_changed = new ArrayList<HashMap<String, Object>>();
		listData_clue_public = new ArrayList<HashMap<String, Object>>();

	}

	@Override
	public void onRefresh() {
		// Pull-down always restarts from the first page.
		page = 1;
		PreGetData();
	}

	@Override
	public void onLoadMore() {
		// Example: on page 3 of 3, 3 + 1 > 3 shows the no-more-data toast and stops the indicator;
		// on page 2 of 3 it requests page 3.
		if (page + 1 > totalpage) {
			Toast.makeText(context, "已经没有更多数据了", Toast.LENGTH_SHORT).show();
			clue_public_xListView.stopLoadMore();
		} else {
			page++;
			PreGetData();
		}
	}

	/**
	 * 处理列表数据返回结果的Handler
	 */
	Handler getpredatalist = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only what 2 is handled, and its obj must be the raw response text. The progress
			// dialog and the pending timeout are cancelled first so that neither outlives the
			// reply.
			if (msg.what == 2) {
				try {
					MyProgressDialog.cancel();
				} catch (Exception e) {
					e.printStackTrace();
				}
				myhandler.removeCallbacks(runnable);
				String ini = msg.obj.toString();
				if (!ini.equals("")) {
					if (isfirstcome) {
						// 如果第一次进界面的话保存数据
						SaveDatas(ini, myownerid);
						isfirstcome = false;
					}
					try {
						JSONObject listjsonobject = new JSONObject(ini);
						// 获取状态码
						String code = "";
						if (listjsonobject.has("code")) {
							code = listjsonobject.getString("code");
						}
						String errorinfo = "";// 错误原因

						String item_style_type = "normal";

						SharedPreferences sharedata = getSharedPreferences(
								"baihui_tempdata", 0);
						sharedata.getString("username", "");
						String myuserid = sharedata.getString("userid", "");

						// 获取成功
						if (code.equals("200")) {

							if (listjsonobject.has("data")) {
								JSONObject data = listjsonobject
										.getJSONObject("data");
								L.i(TAG, "服务器接收的审批数据："
										+ data.toString());
								if (data.has("listtemplateVer")) {
									getlisttemplateVer = data
											.getString("listtemplateVer");// 列表显示属性版本号
								}

								if (data.has("shareOperation1")) {
									JASO = new HashMap<String, Object>();
									// The per-item share map used by ListItemPermission;
									// unparsable text leaves it null.
									JASO = getMapForJson(data.getString("shareOperation1"));
								}
								if (data.has("shareOperation2")) {
									shareOperation2 = data
											.getString("shareOperation2");
								}
								// 获取listdata列表数据
								if (data.has("listdata")) {
									prelistdata = data.getJSONObject("listdata");
									L.i(TAG, "列表数据："+ prelistdata
											.toString());
									if (prelistdata.has("currentPage")) {
										page = prelistdata
												.getInt("currentPage");
									}

									// "pages" is read without a has check; if it is missing, the
									// JSONException jumps to the outer catch and the rest of this
									// response is not applied.
									totalpage = prelistdata.getInt("pages");

									if (prelistdata.has("list")) {
										listdata = prelistdata
												.getJSONArray("list");
									}

								}

								// 获取筛选条件
								if (data.has("listScreen")) {
									// 如果为默认列表
									if (data.getString("listScreen").equals(
											"[]")) {
										listScreen = data
												.getJSONArray("listScreen");
										item_style_type = "normal";
									} else {
										if (!sharedata.getString(
												sha_listScreen_custom
														+ myuserid, "").equals(
												"")) {
											listScreen = new JSONArray(
													sharedata
															.getString(sha_listScreen_custom
																	+ myuserid,
																	""));
											item_style_type = "custom";
										} else {
											listScreen = data
													.getJSONArray("listScreen");
											item_style_type = "normal";
										}
									}
									L.s("listScreen.toString is "
											+ listScreen.toString());

								}
								// Saves the template version, the view list from the previous
								// reply, and the filter set only when it came from the server, so
								// a saved custom set is never overwritten.
								SharedPreferences.Editor editor = sharedata
										.edit();
								editor.putString(sha_listtemplateVer
										+ myuserid, getlisttemplateVer);

								if (listViews != null) {
									editor.putString(sha_listviews + myuserid,
											listViews.toString());
								}

								if ((listScreen != null)
										&& (item_style_type.equals("normal"))) {
									editor.putString(sha_listScreen
											+ myuserid, listScreen.toString());

								}

								// commit() writes synchronously; the popups and rows are rebuilt
								// only when the write succeeds.
								if (editor.commit()) {

									L.s("开始创建页面");

									// 视图列表
									JSONArray listViews1 = new JSONArray();
									JSONObject tmp1 = new JSONObject();
									tmp1.put("id", "1");
									tmp1.put("name", "我的申请");
									listViews1.put(tmp1);
									JSONObject tmp2 = new JSONObject();
									tmp2.put("id", "2");
									tmp2.put("name", "待我审批");
									listViews1.put(tmp2);
									JSONObject tmp3 = new JSONObject();
									tmp3.put("id", "3");
									tmp3.put("name", "全部申请");
									listViews1.put(tmp3);
									listViews = listViews1;

									InitTopViews(listViews);
									if (item_style_type.equals("normal")) {
										InitTopScreens(listScreen);
									}
									if (item_style_type.equals("custom")) {
										InitTopScreensCustom(listScreen);
									}

									GetListData(listdata);
								}
							}

							// 响应状态码不正常，同时获取错误信息内容
						} else {
							// code != "200"
							errorinfo = listjsonobject.getString("message");
							Utils.showToast(context, errorinfo);

							ReturnLogin returnlogin = new ReturnLogin(code,
									activity);
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}

				} else {
					Utils.showToast(context, "服务器返回NULL! ");
				}
			}
		};
	};

	/**
	 * num counts grid cells inflated since the drawer last opened; timer and task carry the
	 * delayed snap, and firstVisibleItem1 starts at -1 until the grid first scrolls.
	 */
	private int menuPadding = 10;
	private int num = 0;
	private Timer timer;
	private TimerTask task;
	public int firstVisibleItem1 = -1;

	/**
	 * Runs on the main thread for the Timer task. After an upward finger move it smooth-scrolls to
	 * the item four positions past the first visible one; after a downward move it aligns the
	 * first visible item to the top. Both take 200 ms, and clearing the flag allows one snap per
	 * gesture.
	 */
	private Handler scrollhandler = new Handler() {
		@Override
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

	boolean isUp = false, isDown = false;

	/**
	 * Registered without a handler, so onReceive runs on the main thread and can update the badge
	 * views directly; the count logic matches onResume.
	 */
	private class ReceiveMessageBroadcastReciver extends BroadcastReceiver {
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(ACTION_DMEO_ADDDATA)) {

				SharedPreferences sharedata_num2 = getSharedPreferences(
						"baihui_tempdata", 0);

				Count_AnnMsg = sharedata_num2.getInt("Count_AnnMsg", 0);
				Count_EwsMsg = sharedata_num2.getInt("Count_EwsMsg", 0);

				Count_SysMsg = sharedata_num2.getInt("Count_SysMsg", 0);
				Count_AttMsg = sharedata_num2.getInt("Count_AttMsg", 0);
				Count_ExaMsg = sharedata_num2.getInt("Count_ExaMsg", 0);

				int totalint = Count_AnnMsg + Count_EwsMsg + Count_SysMsg
						+ Count_AttMsg + Count_ExaMsg;

				if (totalint == 0) {
					main_title_imgnum2.setVisibility(View.INVISIBLE);
					main_title_notinum2.setVisibility(View.INVISIBLE);
				} else {
					main_title_imgnum2.setVisibility(View.VISIBLE);
					main_title_notinum2.setVisibility(View.VISIBLE);
					main_title_notinum2.setText(totalint + "");

				}
			}
		}
	}

	/**
	 * Lists the view choices in the title popup. A tap sets the title and lastviewid, reloads the
	 * list and closes the popup.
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

		public long getItemId(int position) {
			return position;
		}


		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewsHolder1 holder = null;

			// A recycled row is reused only when it carries a holder tag; otherwise a new row is
			// inflated and tagged.
			if (convertView != null && convertView.getTag() != null) {
				holder = (ViewsHolder1) convertView.getTag();
			} else {
				holder = new ViewsHolder1();
				convertView = mInflater.inflate(
						R.layout.item_pop_topmenu_apply, null);
				holder.pop_topmenu_order_tv1 = (TextView) convertView
						.findViewById(R.id.pop_topmenu_order_tv1);

				holder.pop_topmenu_order_ll1 = (LinearLayout) convertView
						.findViewById(R.id.pop_topmenu_order_ll1);


				convertView.setTag(holder);

			}
			String viewId = listData_views.get(position).get("viewId") + "";
			holder.pop_topmenu_order_ll1.setBackgroundColor(Color.WHITE);
			holder.pop_topmenu_order_tv1.setText("     "
					+ "" + listData_views.get(position).get("viewName"));
			holder.pop_topmenu_order_tv1.setTextColor(Color.BLACK);

			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					title.setText(activity_name
							+ "--"
							+ listData_views.get(position).get("viewName"));
					// lastviewid picks the adapter mode in SetAdapterData and is sent with the
					// next request.
					lastviewid = listData_views.get(position).get("viewId")
							+ "";
					L.i(TAG, "viewName ==  "
							+ listData_views.get(position).get("viewName")
							+ "*****viewId == "
							+ listData_views.get(position).get("viewId"));
					PreGetData();
					if (titlepopupWindow.isShowing()) {
						titlepopupWindow.dismiss();
					}
				}
			});
			return convertView;
		}
	}

	/**
	 * First column of the filter popup. A group entry fills the second column with its values; the
	 * sentinel entry opens the custom filter screen.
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

		public long getItemId(int position) {
			return position;
		}


		public View getView(final int position, View convertView,
				ViewGroup parent) {

			ViewsHolder_sort1 holder = null;

			if (convertView != null && convertView.getTag() != null) {
				holder = (ViewsHolder_sort1) convertView.getTag();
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

			final String dicPojoName = listData_sortby1_changed.get(position)
					.get("dicPojoName") + "";
			final String id = listData_sortby1_changed.get(position).get("id")
					+ "";
			final String values = listData_sortby1_changed.get(position).get(
					"dicValues")
					+ "";
			String checked = listData_sortby1_changed.get(position).get(
					"checked")
					+ "";
			// "true" means this entry was just tapped. The flag is reset to "false" right after
			// drawing, so the highlight lasts only until the next redraw, and the initial "no" is
			// never highlighted.
			if (checked.equals("true")) {
				holder.pop_topmenu_order_tv1
						.setBackgroundResource(R.drawable.border_bgsort_touch);
			} else {
				holder.pop_topmenu_order_tv1
						.setBackgroundResource(R.drawable.border_bgsort_untouch);

			}
			listData_sortby1_changed.get(position).remove("checked");
			listData_sortby1_changed.get(position).put("checked", "false");

			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(final View v) {

					final String dicName = listData_sortby1_changed.get(
							position).get("dicName")
							+ "";
					if (!dicName.equals("添加筛选")) {
						listData_sortby1_changed.get(position).remove("checked");
						listData_sortby1_changed.get(position).put("checked",
								"true");

						// A new adapter forces every row to redraw, so the tapped entry shows its
						// highlight and the others lose theirs.
						sort1_adapter = new Sort1_Adapter(context);
						pop_top_sortlist1.setAdapter(sort1_adapter);
						sort1_adapter.notifyDataSetChanged();

						listData_sortby2 = new ArrayList<HashMap<String, Object>>();
						// dicValues arrives as text: the JSONArray's toString from InitTopScreens.
						// Each {"name","id"} entry becomes a selectable value, with id stored as
						// identif and the group's dicPojoName as groupname.
						if (!values.equals("")) {
							try {
								JSONArray jsarr = new JSONArray(values);
								if (jsarr.length() == 0) {

								} else {
									for (int i = 0; i < jsarr.length(); i++) {
										JSONObject node = jsarr.getJSONObject(i);
										String name = "", identif = "";
										if (node.has("name")) {
											name = node.getString("name");
										}
										if (node.has("id")) {
											identif = node.getString("id");
										}
										HashMap<String, Object> map = new HashMap<String, Object>();
										map.put("groupname", dicPojoName);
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
						Intent intent = new Intent(context,
								activity_sortcustom);
						intent.putExtra("function", function);
						startActivityForResult(intent, SelectSort);
					}
				}
			});
			return convertView;
		}
	}

	/**
	 * Second column of the filter popup. Checkbox state comes from checkedlist rather than the
	 * row's own "checked" key, so selections survive switching groups and rebuilding
	 * listData_sortby2.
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

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {

			ViewsHolder_sort2 holder = null;

			if (convertView != null && convertView.getTag() != null) {
				holder = (ViewsHolder_sort2) convertView.getTag();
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

			String identif_now = "" + listData_sortby2.get(position).get("identif");

			if (Checkedlist_Has_Item(identif_now)) {
				holder.pop_topmenu_order_tv1.setText(""
						+ listData_sortby2.get(position).get("name"));
				holder.pop_topmenu_order_iv1
						.setImageResource(R.drawable.de_ui_friend_checkbox_hover);
			} else {
				holder.pop_topmenu_order_tv1.setText(""
						+ listData_sortby2.get(position).get("name"));
				holder.pop_topmenu_order_iv1
						.setImageResource(R.drawable.de_ui_friend_checkbox);
			}

			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Toggles this value in checkedlist and rebuilds the adapter so the checkbox
					// icons redraw; nothing is requested until OK.
					Change_checkedlist(
							listData_sortby2.get(position).get("groupname")
									+ "",
							listData_sortby2.get(position).get("name") + "",
							listData_sortby2.get(position).get("identif") + "");
					sort2_adapter = new Sort2_Adapter(context);
					pop_top_sortlist2.setAdapter(sort2_adapter);
					sort2_adapter.notifyDataSetChanged();
				}
			});
			return convertView;

		}
	}

	/**
	 * Row holders kept in each row's tag so recycled rows skip findViewById.
	 */
	class ViewsHolder1 {
		public TextView pop_topmenu_order_tv1;
		public LinearLayout pop_topmenu_order_ll1;
	}

	class ViewsHolder_sort1 {
		public TextView pop_topmenu_order_tv1;
		public ImageView pop_topmenu_order_iv1;
	}

	class ViewsHolder_sort2 {
		public TextView pop_topmenu_order_tv1;
		public ImageView pop_topmenu_order_iv1;
	}

	/**
	 * Looks up the per-item share permission for an id in JASO and returns it as text; "" when
	 * JASO is null or has no such key.
	 */
	public String ListItemPermission(String identif_now) {
		String itempermission = "";
		if (JASO != null && JASO.containsKey(identif_now)) {

			itempermission = JASO.get(identif_now) + "";
			L.s("分享的权限是" + itempermission);
		}
		return itempermission;
	}

	/**
	 * 返回的权限是permission，functionFlag，operationFlag
	 */
	public String DealPermission(String identif, String ownerId) {
		// Returns a JSON string with permission, functionFlag and operationFlag. Tier 1 is the
		// user's own row and tier 2 is an ownerId found in lowerusers. Tier 3 is a per-item share,
		// whose flags default to 2 and 3. Tier 4 uses the module share flag if set, else the
		// defaults. Example: the user's own row gives
		// {"permission":"1","functionFlag":"2","operationFlag":"3"}. An empty ownerId that is not
		// the user's matches tier 2, since every string contains the empty string.
		String permission = "";
		// 为自己的数据
		if (ownerId.equals(myownerid)) {
			JSONObject jsonObjectTosave = new JSONObject();
			try {
				jsonObjectTosave.put("permission", "1");
				jsonObjectTosave.put("functionFlag", "2");
				// 默认的操作标志（写死）
				jsonObjectTosave.put("operationFlag", "3");
				permission = jsonObjectTosave.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (lowerusers.contains(ownerId)) {
			// 下属的数据
			JSONObject jsonObjectTosave = new JSONObject();
			try {
				jsonObjectTosave.put("permission", "2");
				jsonObjectTosave.put("functionFlag", "2");
				// 默认的操作标志（写死）
				jsonObjectTosave.put("operationFlag", "3");
				permission = jsonObjectTosave.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (!ListItemPermission(identif).equals("")) {
			/**
			 * 单个的分享权限是identif，functionFlag，operationFlag
			 */
			try {
				JSONObject jsonObjectTosave = new JSONObject();
				// If the shared text is not valid JSON, the exception is printed and "" is
				// returned for this row.
				JSONObject jsonshareObjectresult = new JSONObject(
						ListItemPermission(identif));
				jsonObjectTosave.put("permission", "3");
				if (jsonshareObjectresult.has("functionFlag")) {
					jsonObjectTosave.put("functionFlag", jsonshareObjectresult.getString("functionFlag"));
				} else {
					jsonObjectTosave.put("functionFlag", "2");
				}
				if (jsonshareObjectresult.has("operationFlag")) {
					jsonObjectTosave.put("operationFlag", jsonshareObjectresult.getString("operationFlag"));
				} else {
					jsonObjectTosave.put("operationFlag", "3");
				}
				permission = jsonObjectTosave.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else if (!shareOperation2.equals("")) {
			/**
			 * 模块分享的权限是操作<operationFlag>
			 */
			JSONObject jsonObjectTosave = new JSONObject();
			try {
				jsonObjectTosave.put("permission", "4");
				jsonObjectTosave.put("functionFlag", "2");
				jsonObjectTosave.put("operationFlag", shareOperation2);
				permission = jsonObjectTosave.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else {

			JSONObject jsonObjectTosave = new JSONObject();
			try {
				jsonObjectTosave.put("permission", "4");
				jsonObjectTosave.put("functionFlag", "2");
				jsonObjectTosave.put("operationFlag", "3");
				permission = jsonObjectTosave.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return permission;
	}

	/**
	 * 处理是否有"+"
	 * 
	 */
	public boolean DealwithFunction() {
		// 获取当前模块的所有权限功能
		SharedPreferences sharedata_num3 = getSharedPreferences(
				"baihui_tempdata", 0);
		// Returns true when the stored function list has an entry whose moduleId equals this
		// module and which has a "headoperations" key; an empty or unparsable list gives false.
		String functionlist = sharedata_num3.getString("functionlist", "");

		L.s("functionlist is " + functionlist);

		if (!functionlist.equals("")) {
			try {
				JSONArray listpermission = new JSONArray(functionlist);
				for (int i = 0; i < listpermission.length(); i++) {
					JSONObject node = listpermission.getJSONObject(i);
					if (node.has("moduleId")) {
						if (node.getString("moduleId").equals(moduleId)) {
							if (node.has("headoperations")) {
								return true;
							}
						}
					}

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return false;
	}

	/**
	 * 是否有查看权限
	 * 
	 */
	public boolean canview() {
		// Scans the listoperations of every module in the stored function list, not just this one,
		// and returns true if any entry has identif "view".
		boolean theresult = false;
		// 获取所有模块的权限功能
		SharedPreferences sharedata_listpermission = getSharedPreferences(
				"baihui_tempdata", 0);
		String functionlist = sharedata_listpermission.getString(
				"functionlist", "");
		if (!functionlist.equals("")) {
			try {
				JSONArray listpermission = new JSONArray(functionlist);
				for (int i = 0; i < listpermission.length(); i++) {
					JSONObject node = listpermission.getJSONObject(i);
					if (node.has("listoperations")) {
						JSONArray DS_Array = node
								.getJSONArray("listoperations");
						for (int j = 0; j < DS_Array.length(); j++) {
							JSONObject result = DS_Array.getJSONObject(j);
							if (result.has("identif")) {
								if (result.getString("identif").equals("view")) {
									theresult = true;
								}

							}
						}

					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return theresult;
	}

	/**
	 * Replaces the cache file with the response text encoded as UTF-8; the caller passes the user
	 * id as companyid, so each user has a separate file. Write errors are printed and swallowed.
	 */
	public void SaveDatas(String prestring, String companyid) {
		try {
			File myFileCopy = new File(getDataFolder(),
					sha_item_style + "_" + companyid + ".txt");
			if (myFileCopy.exists()) {
				myFileCopy.delete();
			}
			FileOutputStream fos = new FileOutputStream(myFileCopy, true);
			OutputStreamWriter osw = new OutputStreamWriter(fos, "utf-8");

			osw.write(prestring);
			osw.flush();
			osw.close();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private File getDataFolder() {
		// A "baihuicrm" folder under the app's private files directory, created on first use.
		File dir = new File(getFilesDir(), "baihuicrm");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	/**
	 * 读取保存在本地的数据
	 */
	public String ReadDatas(String identifall) {
		// Reads the whole cache file and decodes it with the platform default charset, which is
		// UTF-8 on Android and matches SaveDatas; any error gives "".
		String res = "";
		try {
			File myFileCopy = new File(getDataFolder(), identifall
					+ ".txt");
			FileInputStream fileInputStream = new FileInputStream(myFileCopy);
			int length = fileInputStream.available();
			byte[] buffer = new byte[length];
			fileInputStream.read(buffer);
			res = new String(buffer);
			fileInputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * Adapter for the drawer's module grid. Each call inflates a fresh cell without recycling,
	 * which is what lets num count every cell shown. A tap on a cell first checks create
	 * permission through CheckMoudleIdType, then opens the screen for that module.
	 */
	public class MyAdapter extends BaseAdapter {
		private List<HashMap<String, GridViewItem>> list;
		private LayoutInflater layoutInflater;

		public MyAdapter(Context context,
				List<HashMap<String, GridViewItem>> list) {
			this.list = list;
			layoutInflater = LayoutInflater.from(context);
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View v = null;
			if (layoutInflater != null) {
				v = layoutInflater.inflate(R.layout.activity_gridview_item,
						null);

				ImageView img = (ImageView) v
						.findViewById(R.id.item_cust_img1);
				TextView tx = (TextView) v.findViewById(R.id.title);

				final GridViewItem tempGridViewItem = list.get(position).get(
						"item");
				int index = 0;
				// Colours cycle through five backgrounds; for example, position 7 gives index 7 %
				// 5 = 2, the green one.
				if (position < 5) {
					index = position;
				} else {
					index = position % 5;
				}
				switch (index) {
				case 0:
					img.setBackgroundResource(R.drawable.module_rount_red);
					break;
				case 1:
					img.setBackgroundResource(R.drawable.module_rount_bule);

					break;
				case 2:
					img.setBackgroundResource(R.drawable.module_rount_green);

					break;
				case 3:
					img.setBackgroundResource(R.drawable.module_rount_yellow);
					break;
				case 4:
					img.setBackgroundResource(R.drawable.module_rount_purple);

					break;

				default:
					break;
				}

				// picurl holds the module's moduleUrl (see SetFunctionList) and is appended to the
				// imgurllink string resource; an empty value shows the default user icon.
				if (!tempGridViewItem.picurl.equals("")) {
					BitmapUtils bitmapUtils = new BitmapUtils(activity);
					bitmapUtils
							.display(
									img,
									getResources().getString(R.string.imgurllink)
											+ tempGridViewItem.picurl);
				} else {
					BitmapUtils bitmapUtils = new BitmapUtils(activity);
					img.setImageResource(R.drawable.user_icon);
				}

				tx.setText(tempGridViewItem.title);
				num++;
				// From the 21st inflated cell on, cells use the still 0.9 variant, which matches
				// the end state of the entry animation.
				if (num > 20) {
					isAnimaltion = false;
				}
				if (isAnimaltion) {
					propertyValuesHolder(v);
				} else {
					propertyValuesHolder2(v);
				}

				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (CheckMoudleIdType.initPermissionsMoudleType(
								context, tempGridViewItem.url, 1)) {
							// The five customer, clue and contact modules get a choice dialog
							// instead of opening a screen directly.
							if (tempGridViewItem.url
									.equals(getResources().getString(
											R.string.app_customer_pool1))
									|| tempGridViewItem.url.equals(getResources().getString(
											R.string.app_customer1))
									|| tempGridViewItem.url.equals(getResources().getString(
											R.string.app_clue_pool1))
									|| tempGridViewItem.url.equals(getResources().getString(
											R.string.app_clue1))
									|| tempGridViewItem.url.equals(getResources().getString(
											R.string.app_contact1))) {
								setDialog(tempGridViewItem.url);
							} else if (tempGridViewItem.url
									.equals(getResources().getString(
											R.string.bh_document_file1))) {
								Intent intent = new Intent(activity,
										DocumentListActivity.class);
								Bundle bundles = new Bundle();
								bundles.putString("from", "create");
								bundles.putString("relationModular", "");
								intent.putExtras(bundles);
								activity.startActivity(intent);
							} else if (tempGridViewItem.url.startsWith(getResources()
										.getString(R.string.app_custom_mod))) {
								// A custom module's number is the text after the last underscore
								// of its port; for example, a port ending "_12" gives
								// "custom12_cud" and "custom12_getinfobyid".
								String func = tempGridViewItem.url
										.substring(
												tempGridViewItem.url
														.lastIndexOf("_") + 1,
												tempGridViewItem.url.length());
								Intent intent = new Intent(activity,
										Activity_CustomMod_ManualNew.class);
								Bundle bundles = new Bundle();
								bundles.putString("from", "");
								bundles.putString("primarykey", "");
								bundles.putString("moduleId", "");
								bundles.putString("relationModular", "");
								bundles.putString("get_functionname",
										"custom" + func + "_cud");
								bundles.putString("get_infoname",
										"custom" + func + "_getinfobyid");
								bundles.putString("get_moduletype",
										tempGridViewItem.url);
								intent.putExtras(bundles);
								activity.startActivity(intent);
							} else {
								Intent intent = new Intent(
										activity,
										MethodName.GET_NEW_CLASS(tempGridViewItem.url));
								Bundle bundles = new Bundle();
								bundles.putString("relationModular", "");
								intent.putExtras(bundles);
								activity.startActivity(intent);
							}
						} else {
							SnackbarTools.showErrorMsg("抱歉，您没有新建权限，请联系您的管理员。");
						}
					}
				});

			}
			return v;
		}
	}

	/**
	 * Acts only when both arguments are true: it opens the drawer, re-arms the entry animation and
	 * rebuilds the grid.
	 */
	public void opendrawer(boolean toopen, boolean manual) {
		if (toopen) {
			if (manual) {
				mDrawer1.animateOpen();
				num = 0;
				isAnimaltion = true;
				SetFunctionList();
			}
		}
	}

	/**
	 * Builds one grid cell per entry in the stored function list, skipping the entry whose
	 * modulePort equals the app_apply string. A missing moduleId, moduleName, modulePort or
	 * moduleUrl throws, and the grid is then not rebuilt.
	 */
	public void SetFunctionList() {
		// 获取所有模块的权限功能
		SharedPreferences sharedata_num3 = getSharedPreferences(
				"baihui_tempdata", 0);
		String gridView = sharedata_num3.getString("functionlist", "");
		L.s("funclist is " + gridView);
		if (!gridView.equals("")) {
			try {
				List<HashMap<String, GridViewItem>> temp = new ArrayList<HashMap<String, GridViewItem>>();
				JSONArray listpermission = new JSONArray(gridView);
				for (int i = 0; i < listpermission.length(); i++) {
					JSONObject node = listpermission.getJSONObject(i);
					String moduleid = node.getString("moduleId");
					String moduleName = node.getString("moduleName");
					String modulePic = node.getString("modulePort");
					String moduleurl = node.getString("moduleUrl");
					if (!modulePic.equals(getResources().getString(
							R.string.app_apply))) {
						HashMap<String, GridViewItem> map = new HashMap<String, GridViewItem>();
						map.put("item",
								getGridViewItem(moduleid, moduleName, modulePic,
										i, moduleurl));
						temp.add(map);
					}
				}
				MyAdapter adapter = new MyAdapter(activity, temp);
				drawer_content1.setAdapter(adapter);
				adapter.notifyDataSetChanged();

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * One grid cell's data: url is the routing key, picurl the image path, title the label,
	 * funccode the module id and position the index in the function list.
	 */
	public class GridViewItem {
		public String url;
		public String picurl;
		public String title;
		public String funccode;
		public int position;

		public GridViewItem() {

		}

		public GridViewItem(String url, String title, String funccode,
				int position, String url2) {
			super();
			this.url = url;
			this.title = title;
			this.funccode = funccode;
			this.position = position;
			this.picurl = url2;
		}
	}

	/**
	 * 创建九宫格的功能项，模块端口作为跳转标识
	 */
	public GridViewItem getGridViewItem(String funccode, String title,
			String url, int position, String picurl) {
		// Reorders the arguments for the constructor, which takes url first and picurl last.
		GridViewItem gvi = new GridViewItem(url, title, funccode, position,
				picurl);
		return gvi;
	}

	/**
	 * Each child fades from 0 to 1 while sliding down from one own height above, over 300 ms, and
	 * each child starts half a duration after the one before it.
	 */
	public LayoutAnimationController getAnimationController() {
		int duration = 300;
		AnimationSet set = new AnimationSet(true);
		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(duration);
		set.addAnimation(animation);
		animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		animation.setDuration(duration);
		set.addAnimation(animation);
		LayoutAnimationController controller = new LayoutAnimationController(
				set, 0.5f);
		controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
		return controller;
	}

	public void rotateyAnimRun(final View view) {
		// The animator runs a value from 1 to 0 over 500 ms, and the update listener copies it to
		// alpha and both scales, shrinking and fading the view.
		ObjectAnimator anim = ObjectAnimator.ofFloat(view, "zhy", 1.0f, 0.0f)
				.setDuration(500);
		anim.start();
		anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				float cVal = (Float) valueAnimator.getAnimatedValue();
				view.setAlpha(cVal);
				view.setScaleX(cVal);
				view.setScaleY(cVal);
			}
		});
	}

	public void propertyValuesHolder(View v) {
		// Entry effect over one second: alpha and scale go from 0.7 up to 1 and settle at 0.9.
		PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0.7f,
				1f, 0.9f);
		PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX",
				0.7f, 1.0f, 0.9f);
		PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY",
				0.7f, 1f, 0.9f);
		ObjectAnimator.ofPropertyValuesHolder(v, alpha, scaleX, scaleY)
				.setDuration(1000).start();
	}

	public void propertyValuesHolder2(View v) {
		// Keeps alpha and scale at 0.9 so later cells match the final look of animated ones
		// without visible motion.
		PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0.9f,
				0.9f, 0.9f);
		PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX",
				0.9f, 0.9f, 0.9f);
		PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY",
				0.9f, 0.9f, 0.9f);
		ObjectAnimator.ofPropertyValuesHolder(v, alpha, scaleX, scaleY)
				.setDuration(1000).start();
	}

	/**
	 * Offers three actions for the chosen module port: one opens its create screen with an empty
	 * NAME_CARD extra, one opens Activity_GetTelPhoneNumber with a method name for that port
	 * (hidden for the customer and customer pool ports), and one opens its create screen.
	 */
	private void setDialog(final String port) {
		AlertDialog.Builder mbulder = new AlertDialog.Builder(activity);
		final View view = LayoutInflater.from(activity).inflate(
				R.layout.dialog_details_new, null);

		final AlertDialog mAlertDialog = mbulder.create();
		TextView sao = (TextView) view.findViewById(R.id.dialog_details_sao);
		TextView dao = (TextView) view.findViewById(R.id.dialog_details_dao);
		TextView newtv = (TextView) view.findViewById(R.id.dialog_details_new);
	
		if (port.equals(getResources().getString(R.string.app_customer1))) {
			dao.setVisibility(View.GONE);
		}
		if (port.equals(getResources().getString(R.string.app_customer_pool1))) {
			dao.setVisibility(View.GONE);
		}
		sao.setOnClickListener(new OnClickListener() {
			private Intent sendIntent;

			@Override
			public void onClick(View v) {
				Intent intent = null;
				Bundle bundle = new Bundle();

				if (port.equals(getResources()
						.getString(R.string.app_clue_pool1))) {
					intent = new Intent(activity,
							Activity_CluePoolManualNew.class);
				} else if (port.equals(getResources().getString(R.string.app_clue1))) {
					intent = new Intent(activity,
							Activity_ClueManualNew.class);
				} else if (port.equals(getResources().getString(R.string.app_contact1))) {
					intent = new Intent(activity,
							Activity_ContactManualNew.class);
				} else if (port.equals(getResources().getString(R.string.app_customer1))) {
					intent = new Intent(activity,
							Activity_CustManualNew.class);
				} else if (port.equals(getResources().getString(R.string.app_customer_pool1))) {
					intent = new Intent(activity,
							Activity_PublicPoolManualNew.class);
				} 
				bundle.putString("relationModular", "");
				bundle.putString("NAME_CARD", "");
				intent.putExtras(bundle);
				startActivity(intent);
				mAlertDialog.dismiss();
			}
		});

		dao.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity,
						Activity_GetTelPhoneNumber.class);
				// The method extra names the server call for the target module: cluepool_cud,
				// clue_cud or contactlist.
				if (port.equals(getResources().getString(R.string.app_clue_pool1))) {
					intent.putExtra("method", "cluepool_cud");
				} else if (port.equals(getResources().getString(R.string.app_clue1))) {
					intent.putExtra("method", "clue_cud");
				} else if (port.equals(getResources().getString(R.string.app_contact1))) {
					intent.putExtra("method", "contactlist");
				}
				startActivity(intent);
				mAlertDialog.dismiss();
			}
		});
		newtv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = null;
				if (port.equals(getResources().getString(R.string.app_customer_pool1))) {
					intent = new Intent(activity,
							Activity_PublicPoolManualNew.class);
				} else if (port.equals(getResources().getString(R.string.app_customer1))) {
					intent = new Intent(activity,
							Activity_CustManualNew.class);
				} else if (port.equals(getResources().getString(R.string.app_clue_pool1))) {
					intent = new Intent(activity,
							Activity_CluePoolManualNew.class);
				} else if (port.equals(getResources().getString(R.string.app_clue1))) {
					intent = new Intent(activity,
							Activity_ClueManualNew.class);
				} else if (port.equals(getResources().getString(R.string.app_contact1))) {
					intent = new Intent(activity,
							Activity_ContactManualNew.class);
				}
				Bundle bundle = new Bundle();
				bundle.putString("relationModular", "");
				intent.putExtras(bundle);
				startActivity(intent);
				mAlertDialog.dismiss();
			}
		});

		// The custom layout and width are applied after show(), once the dialog window exists; the
		// width is two-thirds of the screen, for example 1080 / 1.5 = 720 pixels.
		mAlertDialog.show();
		mAlertDialog.setContentView(view);
		Window dialogWindow = mAlertDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		int width1 = getResources().getDisplayMetrics().widthPixels;
		lp.width = (int) (width1 / 1.5);
		dialogWindow.setAttributes(lp);
	}


	/**
	 * Returns true as soon as any network reported by ConnectivityManager is CONNECTED, logging
	 * each one's state and type on the way; with no manager or no networks it returns false.
	 */
	public boolean isNetworkAvailable(Activity activity) {
		Context context1 = activity.getApplicationContext();
		// 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
		ConnectivityManager connectivityManager = (ConnectivityManager) context1
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager == null) {
			return false;
		} else {
			// 获取NetworkInfo对象
			NetworkInfo[] networkInfo = connectivityManager
					.getAllNetworkInfo();

			if (networkInfo != null && networkInfo.length > 0) {
				for (int i = 0; i < networkInfo.length; i++) {
					L.s(i + "===状态===" + networkInfo[i].getState());
					L.s(i + "===类型===" + networkInfo[i].getTypeName());
					// 判断当前网络状态是否为连接状态
					if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) { return true; }

				}
			}
		}
		return false;
	}

	/**
	 * Deletes a file, or a folder depth-first with everything in it. Its File parameter makes it
	 * an overload of Context.deleteFile(String), not an override.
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

}
