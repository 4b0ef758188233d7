/*
 * Main screen of the CRM client. It decides at start-up how the user gets in: straight from the
 * login screen, through a unified-login message checked on a background thread, or by auto-login
 * with the stored username. It then builds a two-page pager. Page 0 shows money gauges, a module
 * count strip and a timeline list; page 1 is a report list. Login state, the module list and
 * message counts live in the "baihui_tempdata" SharedPreferences. Server replies reach Handler
 * fields with what == 2, and the login chain runs goHome, then gettimehandler, then initView or
 * AutoLogin, then geteditresult1, then initView.
 */
package com.belneza.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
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
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.cyrovio.legacy.R;
import com.belneza.BaiduMap.MyLocation;
import com.belneza.CRM.activity.CRMPageActivity;
import com.belneza.ClientPublicPool.activity.Activity_GetTelPhoneNumber;
import com.belneza.ClientPublicPool.activity.Activity_PublicPoolManualNew;
import com.belneza.Clue.activity.Activity_ClueManualNew;
import com.belneza.CluePool.activity.Activity_CluePoolManualNew;
import com.belneza.Cust.activity.Activity_CustManualNew;
import com.belneza.DocumentManagement.activity.DocumentListActivity;
import com.belneza.FileSelector.util.SDCardScanner;
import com.belneza.MainPage.activity.MainPageActivty;
import com.belneza.PersonalCenter.activity.Activity_PersonalCenter;
import com.belneza.ReportForm.activity.ReportFormList;
import com.belneza.ReportForm.activity.ReportFormSearch;
import com.belneza.application.BaseApplication;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.common.Constant.MethodName;
import com.belneza.common.Service.LocationService;
import com.belneza.common.activity.Activity_CustomMod_ManualNew;
import com.belneza.common.activity.PrimissionValidate;
import com.belneza.contact.activity.Activity_ContactManualNew;
import com.belneza.database.Examination;
import com.belneza.database.Notification;
import com.belneza.database.Pre_Warning;
import com.belneza.listadapter.XListView;
import com.belneza.listadapter.XListView.IXListViewListener;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.notification.ResidentNotificationHelper;
import com.belneza.ry.SealUserInfoManager;
import com.belneza.test1.BounceView;
import com.belneza.tools.AppStackUtil;
import com.belneza.tools.AppUtil;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.CheckMoudleIdType;
import com.belneza.tools.L;
import com.belneza.tools.LogoutHelper;
import com.belneza.tools.NotificationsUtils;
import com.belneza.tools.PermissionUtils;
import com.belneza.tools.ReturnLogin;
import com.belneza.tools.SPManager;
import com.belneza.tools.ShowTeachPage;
import com.belneza.tools.SystemUtils;
import com.belneza.tools.UpdateApk;
import com.belneza.tools.Util;
import com.belneza.uitools.DirectionLinearLayout;
import com.belneza.uitools.HorizontalListView;
import com.belneza.uitools.MyDialog;
import com.belneza.uitools.MyViewPager;
import com.belneza.uitools.MyViewPager.ScrollLeftListener;
import com.belneza.uitools.MyViewPager.ScrollRightListener;
import com.belneza.uitools.MyViewPager.ScrollUpDownListener;
import com.belneza.uitools.ScreenShot;
import com.belneza.uitools.ScreenShot2;
import com.belneza.uitools.SetTextSize;
import com.belneza.uitools.SnackbarTools;
import com.belneza.uitools.ToastUtil;
import com.belneza.uitools.Utils;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * As the touch listener this class never consumes events. As the XListView listener it reloads the
 * timeline on pull-down through onRefresh.
 */
public class Activity_MainPage extends AutoLayoutActivity implements
		OnTouchListener, IXListViewListener {

	private View menu;// 侧滑菜单
	private boolean isMenuVisible;// 侧滑菜单是否显示
	/**
	 * Obtained lazily by createVelocityTracker. recycleVelocityTracker releases it and sets it
	 * back to null, so the next gesture obtains a fresh one.
	 */
	private VelocityTracker mVelocityTracker;// 记录滑动的速度

	/**
	 * Extra key read in onNewIntent: an intent that carries it as true finishes this activity. It
	 * is also set on the intents that open LoginActivity from showInfo and from logout.
	 */
	private static final String TAG_EXIT = "exit";
	/**
	 * The five counters are only read here, from preferences. Their sum drives the red badge in
	 * initView and in the broadcast receiver.
	 */
	private int Count_AnnMsg = 0;// 消息中心：公告
	private int Count_EwsMsg = 0;// 消息中心：预警
	private int Count_SysMsg = 0;// 消息中心：系统
	private int Count_AttMsg = 0;// 消息中心：关注提醒
	private int Count_ExaMsg = 0;// 消息中心：考试

	private static final String TAG = "Activity_MainPage";
	/**
	 * Filled from the "allLoginMsg" extra in onCreate before MyRunnable starts. MyRunnable
	 * URL-encodes it into the validation request, so it must be set first.
	 */
	private String allLoginMsg;// 统一账号登录信息

	private TextView bottom_centerroundtv;

	private View mainframe_page1;
	private MyViewPager advPager;
	private View getview;
	Handler handler;

	// mainpage1相关
	View result_view;
	private ImageButton mainpage1_calendarbt;
	TextView mainpage1_cd1tv2, mainpage1_cd2tv2, mainpage1_cd2tv3,
			mainpage1_cd3tv2, mainpage1_cd3tv3;
	private RelativeLayout mainpage1_chartview;
	private HorizontalScrollView mainpage1_hscroll;
	private LinearLayout mainpage1_hsll;
	private View mainpage1_page1bg;
	private ImageView mainpage1_page1bgimg1;
	private ImageView mainpage1_page1bgimg2;
	private ImageView mainpage1_person;

	private ImageView yibioapan_1;
	private ImageView yibioapan_2;

	/**
	 * Index of the pager page now shown. onPageSelected updates it, and the right-scroll listener
	 * allows the gesture only while it is 0.
	 */
	int nowpager = 0;
	private XListView mainpage1_xListView;
	private HorizontalListView mainpage1_horlistview;
	private ImageView time_zhou_line_v;
	private ImageView mainpage_nothing;
	private ImageView imageView = null;
	private ImageView[] imageViews = null;
	/**
	 * Mirrors the selected page index through getAndSet in onPageSelected.
	 */
	private AtomicInteger what = new AtomicInteger(0);
	private boolean isContinue = true;
	public boolean centerbuttonstatus = false;
	/**
	 * The modulePort of the strip entry last tapped. An empty value means no filter, so onRefresh
	 * uses GetTimeData; otherwise it uses GetTimeData1. Strip rows whose modulePort matches are
	 * drawn in blue.
	 */
	private String module_select = "";
	private Timer timer;
	private TimerTask task;

	private MyDataAdapter myadapter;
	private MyDataAdapter1 myadapter1;
	public BitmapUtils bitmapUtils;

	private LinearLayout mainpage_left;
	private RelativeLayout mainpage_right;
	private ImageView mainpage_left_img, mainpage_right_img;

	private RadioButton rb_main_page;

	// 顶部消息栏相关
	private ImageView main_title_noti;
	private ImageView main_title_imgnum2;// 打开消息中心的大红点
	private TextView main_title_notinum2;// 打开消息中心的数字文本
	private ImageView main_title_myaccountimg;
	private TextView main_title_content;

	private LinearLayout main_title_myacc;

	private TextView mainpage_horlistview_nothing;
	private RelativeLayout mainpage1_list_content;
	private ReportFormList reportFormList;

	Bitmap bgimg1 = null;
	Bitmap bgimg2 = null;

	Thread myRefreshThread = null;

	BounceView myBounceView = null;
	private float screen_w = 0;
	private float screen_h = 0;
	float textsize1_16, textsize1_20, textsize1_22, textsize1_25;
	/**
	 * It also decides two later branches: whether gettimehandler goes straight to initView or
	 * tries AutoLogin, and whether AutoLogin reads the stored password.
	 */
	private boolean isformLogin;// 是否是登录点击的首次登录，而不是应用已经在后台运行，需要验证一下
	/**
	 * Assigned in initView and by MyRunnable. GetTimeData, showInfo, Submit_Pic and the popups
	 * read it, so those need one of these assignments to have run.
	 */
	private SharedPreferences mySharedPreferences;
	boolean canvisitweb = true;

	String modolport = "";

	String gettype = "0";

	/**
	 * The three gauge values are overwritten on every successful timeline reply. A key missing
	 * from the reply resets its value to 0.
	 */
	float yibiao_signmoney = 0;
	float yibiao_goal = 0;
	float yibiao_retmoney = 0;

	/**
	 * Message code that myThread sends and myHandler checks before redrawing the BounceView.
	 */
	public static final int ChartMSG = 0x70;
	/**
	 * Request code used when starting Activity_Owner_Selector from the person icon on page 0.
	 */
	private static final int SelectOwner = 0x60f;

	boolean canopen = false;
	boolean whatpage = true;

	// 获取广播
	private ReceiveMessageBroadcastReciver mBroadcastReciver;
	/**
	 * Broadcast action that the receiver registered in initView listens for. On receipt the
	 * message badge is recomputed.
	 */
	public static final String ACTION_DMEO_ADDDATA = "getadddata";

	float firsttouch = 0;
	float secondtouch = 0;

	Message message;
	/**
	 * Message code MyRunnable sends to handler3 so that goHome runs on the main thread after
	 * validation.
	 */
	private static final int GOHOME = 10;
	private Handler handler2 = new Handler();
	/**
	 * Safety timeout: GetTimeData and GetTimeData1 post this 10 s after showing the loading
	 * dialog. The timeline handlers remove it when a reply arrives, so it only fires if no reply
	 * comes.
	 */
	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			MyProgressDialog.cancel();
		}
	};
	
	/**
	 * Handles the sys_getbasicinfo reply sent by getModel. On code "200" it stores the "modules"
	 * array as functionlist; on any other code it shows the server message and hands the code to
	 * ReturnLogin.
	 */
	Handler gettimehandler1 = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				// An empty reply string means nothing came back, and the handler does nothing.
				if (!msg.obj.toString().equals("")) {
					try {
						JSONObject json = new JSONObject(msg.obj.toString());
						String code = "";
						if (json.has("code")) {
							code = json.getString("code");
						}

						// Only "200" counts as success. A reply without "code" leaves code as ""
						// and takes the else branch. There getString("message") throws if the key
						// is absent, and the catch below only logs it.
						if (code.equals("200")) {
							// 看data中是否存在userinfo
							if (json.has("data")) {
								String data = json.getString("data");

								JSONObject json_data = new JSONObject(data);

								JSONArray arr = null;

								// 获取user基本信息，一级拿到权限列表
								if (json_data.has("modules")) {
									arr = json_data.getJSONArray("modules");
								}

								SharedPreferences mySharedPreferences = Activity_MainPage.this
										.getSharedPreferences("baihui_tempdata",
												MODE_PRIVATE);

								SharedPreferences.Editor editor = mySharedPreferences
										.edit();

								// 保存权限列表
								if (arr != null) {
									editor.putString("functionlist", arr.toString());
								}
								editor.commit();
							}

						} else {
							// 跳转到登陆页面 请重新登陆
							String msg1 = json.getString("message");
							Utils.showToast(Activity_MainPage.this, msg1);
							new ReturnLogin(code,Activity_MainPage.this);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;
			}
		};
	};
	boolean isAnimaltion = true;
	private int num = 0;
	int Height = 0;
	boolean isfirstview = false;
	boolean isUp = false;
	boolean isDown = false;
	public int firstVisibleItem1 = -1;
	String moduletype = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_mainpage);
		SealUserInfoManager.init(context);
		initPermission();
		isformLogin = getIntent().getBooleanExtra("isLogin", false);
		// Three start-up routes. From the login screen, goHome fetches server time and then builds
		// the UI. If the app is not yet running, an allLoginMsg extra is validated on a background
		// thread; without one the user is sent to LoginActivity. If the app is already running, an
		// allLoginMsg first finishes activities through AppStackUtil and is re-validated; without
		// one the UI is built at once.
		if (isformLogin) {
			goHome();
		} else {
			// The update check runs on every launch that does not come straight from the login
			// screen.
			new UpdateApk(context).checkForUpdate();
			if (!AppStackUtil.isRunning) {
				Bundle bundle = getIntent().getExtras();
				if (bundle != null && bundle.containsKey("allLoginMsg")) {
					this.allLoginMsg = bundle.getString("allLoginMsg");
					new Thread(new MyRunnable()).start();
				} else {
					this.startActivity(new Intent(this, LoginActivity.class));
					this.finish();
				}
			} else {
				Bundle bundle = getIntent().getExtras();
				if (bundle != null && bundle.containsKey("allLoginMsg")) {
					AppStackUtil.getInstance().finishAllActivity(
							MainPageActivty.class);
					this.allLoginMsg = bundle.getString("allLoginMsg");
					new Thread(new MyRunnable()).start();
				} else {
					initView();
				}

			}
		}

	}

	private void initPermission() {
		// Permissions are asked one after the other: storage first, with request code 1. Location,
		// code 4 through PermissionUtils, is asked here only when storage is already granted;
		// otherwise requestSdcardSuccess asks for it once storage is granted.
		if (ContextCompat.checkSelfPermission(context,
				Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			MPermissions.requestPermissions((Activity) context, 1,
					Manifest.permission.WRITE_EXTERNAL_STORAGE);
		} else if (ContextCompat.checkSelfPermission(context,
				Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			new PermissionUtils((Activity) context)
					.needPermission(4);
		}
	}

	private void initView() {
		// Marks the app as running, so the next launch takes the "already running" branch in
		// onCreate. onBackPressed clears it again.
		AppStackUtil.isRunning = true;
		boolean result = NotificationsUtils.isNotificationEnabled(this);
		// The notification prompt appears only when notifications are disabled and the remind flag
		// is still false. The flag is then set, but a successful login in geteditresult1 resets
		// it, so the prompt can come back after a new login.
		if (result
				|| SPManager.getBoolean(context, "isNotificationRemind", false)) {
		} else {
			showDialog();
			SPManager.putBoolean(context, "isNotificationRemind", true);

		}
		// When opened with from=qixin, the MainActivity instance is finished through AppStackUtil.
		if (getIntent().getStringExtra("from") != null
				&& getIntent().getStringExtra("from").equals("qixin")) {
			AppStackUtil.getInstance().finishActivity(MainActivity.class);
		}

		// Must be assigned before FirstPage() further down, because FirstPage calls GetTimeData,
		// which reads userid from this field.
		mySharedPreferences = getSharedPreferences("baihui_tempdata",
				MODE_PRIVATE);
		// The key is built from the version code. For example, version code 12 writes false under
		// "isFirstUseThisVersion12".
		SPManager.putBoolean(Activity_MainPage.this,
				"isFirstUseThisVersion" + Util.getVersionCode(this), false);
		SPManager.putBoolean(Activity_MainPage.this, "isFirstUse", false);
		L.i(TAG, "当前版本号 ==== " + Util.getVersionCode(this));
		DisplayMetrics dm = getResources().getDisplayMetrics();
		float scaleratio = dm.scaledDensity;
		screen_h = this.screenHeight / 114;
		this.screenWidth = dm.widthPixels;
		this.screenHeight = dm.heightPixels;
		// Float arithmetic. For a 1080 px wide screen: 1080 / 64 = 16.875, times 18 = 303.75,
		// times 2 = 607.5, divided by 3 = 202.5 px. CreateCustomChartView uses this size for the
		// BounceView.
		screen_w = this.screenWidth / 64 * 18 * 2 / 3;

		float allwidth = this.screenWidth;
		float allheight = this.screenHeight;
		float mindepth = this.screenWidth;

		SetTextSize ts = new SetTextSize();
		textsize1_16 = ts.DefaultTextSize1_16(Activity_MainPage.this);
		textsize1_20 = ts.DefaultTextSize1_20(Activity_MainPage.this);
		textsize1_22 = ts.DefaultTextSize1_22(Activity_MainPage.this);
		textsize1_25 = ts.DefaultTextSize1_25(Activity_MainPage.this);

		main_title_notinum2 = (TextView) findViewById(R.id.main_title_notinum2);// 打开消息中心的数字文本
		main_title_imgnum2 = (ImageView) findViewById(R.id.main_title_imgnum2);// 打开消息中心的大红点
		SharedPreferences mySharedPreferences = getSharedPreferences(
				"baihui_tempdata", MODE_PRIVATE);
		Count_AnnMsg = mySharedPreferences.getInt("Count_AnnMsg", 0);
		Count_EwsMsg = mySharedPreferences.getInt("Count_EwsMsg", 0);
		Count_SysMsg = mySharedPreferences.getInt("Count_SysMsg", 0);
		Count_AttMsg = mySharedPreferences.getInt("Count_AttMsg", 0);
		Count_ExaMsg = mySharedPreferences.getInt("Count_ExaMsg", 0);
		// Sum of the five stored counters. For example, 2 announcements and 3 system messages show
		// "5". A zero sum hides the dot and the number with INVISIBLE, so they keep their layout
		// space.
		int totalmsg = Count_AnnMsg + Count_EwsMsg + Count_SysMsg
				+ Count_AttMsg + Count_ExaMsg;
		if (totalmsg == 0) {
			main_title_imgnum2.setVisibility(View.INVISIBLE);
			main_title_notinum2.setVisibility(View.INVISIBLE);
		} else {
			main_title_imgnum2.setVisibility(View.VISIBLE);
			main_title_notinum2.setVisibility(View.VISIBLE);
			main_title_notinum2.setText("" + totalmsg);
		}

		main_title_content = (TextView) findViewById(R.id.main_title_content_2);
		main_title_content.setText("示例CRM");
		main_title_content.setTextSize(textsize1_16);

		main_title_myaccountimg = (ImageView) findViewById(R.id.main_title_myaccountimg);
		main_title_myaccountimg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Initial handler only. The first call to onPageSelected replaces it with the
				// popup menu on page 0 or the report search on page 1.
				Intent intent = new Intent(context,MainPageActivty.class);
				startActivity(intent);
				
			}
		});

		main_title_noti = (ImageView) findViewById(R.id.main_title_noti_2);
		main_title_noti.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

			}
		});

		main_title_myacc = (LinearLayout) findViewById(R.id.main_title_myacc_2);
		main_title_myacc.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

			}
		});

		mainframe_page1 = findViewById(R.id.mainframe_page1_2);
		mainframe_page1.setVisibility(View.VISIBLE);

		mainpage_left = (LinearLayout) findViewById(R.id.id_mainpage_left);
		mainpage_left_img = (ImageView) findViewById(R.id.id_mainpage_leftimg);
		bottom_centerroundtv = (TextView) findViewById(R.id.id_mainpage_centerroundtv);
		mainpage_right = (RelativeLayout) findViewById(R.id.id_mainpage_right);
		mainpage_right_img = (ImageView) findViewById(R.id.id_mainpage_right_img);
		mainpage_left.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		RadioGroup rb_group = (RadioGroup) findViewById(R.id.rb_all);
		rb_main_page = (RadioButton) findViewById(R.id.rb_main_page);
		// The home tab is checked before the listener is attached, so this initial check starts no
		// activity.
		rb_main_page.setChecked(true);
		rb_group.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.rb_main_page:

					break;
				// Other tabs open their screens with no transition. onResume checks the home tab
				// again, so it is selected when the user comes back.
				case R.id.rb_crm:
					startActivity(new Intent(context, CRMPageActivity.class));
					overridePendingTransition(0, 0);
					break;
				case R.id.rb_my:
					Intent intent3 = new Intent(Activity_MainPage.this,
							Activity_PersonalCenter.class);
					intent3.putExtra("from", "mainpage");
					startActivity(intent3);
					AppStackUtil.getInstance().addActivity(
							Activity_MainPage.this);
					overridePendingTransition(0, 0);
					break;

				default:
					break;
				}

			}
		});
		mainpage_left_img.setImageResource(R.drawable.mainframe_btleft_press);
		ColorStateList tx21;
		tx21 = this.getBaseContext().getResources()
				.getColorStateList(R.color.mainblue);
		if (tx21 != null) {
			TextView id_mainpage_left_tx = (TextView) findViewById(R.id.id_mainpage_left_tx);
			id_mainpage_left_tx.setTextColor(tx21);
		}

		advPager = (MyViewPager) findViewById(R.id.mainpage_pager_3);
		ViewGroup group = (ViewGroup) findViewById(R.id.mainpage_viewGroup_2);
		List<View> views = new ArrayList<View>();

		// Page order matters: index 0 is the timeline page and index 1 the report list.
		// onPageSelected treats any position other than 0 as the report page.
		views.add(FirstPage());
		views.add(SecondPage());

		// One 20x20 px indicator dot per page. The first dot starts focused, matching nowpager =
		// 0.
		imageViews = new ImageView[views.size()];
		for (int i = 0; i < views.size(); i++) {
			imageView = new ImageView(this);
			imageView.setLayoutParams(new LayoutParams(20, 20));
			imageView.setPadding(5, 5, 5, 5);
			imageViews[i] = imageView;
			if (i == 0) {
				imageViews[i]
						.setBackgroundResource(R.drawable.banner_dian_focus);
			} else {
				imageViews[i]
						.setBackgroundResource(R.drawable.banner_dian_blur);
			}
			group.addView(imageViews[i]);
		}

		advPager.setAdapter(new AdvAdapter(views));
		advPager.setCurrentItem(nowpager);
		// The total of 2 matches the two pages added above. A larger total would go past the end
		// of imageViews.
		turn_banner_dian(nowpager, 2);
		advPager.setOnPageChangeListener(new GuidePageChangeListener());
		// mainpage1_horlistview is assigned inside FirstPage(), so this call has to come after the
		// pages are built.
		advPager.setListView(mainpage1_horlistview);
		// The left and up/down callbacks always answer false. The right callback answers true only
		// while page 0 is shown.
		advPager.SetScrollLeftListener(new ScrollLeftListener() {
			@Override
			public boolean ScrollLeftOpen() {
				return false;
			}

		});
		advPager.SetScrollRightListener(new ScrollRightListener() {
			@Override
			public boolean ScrollRightOpen() {
				if (nowpager == 0) {
					return true;
				}
				return false;
			}

		});
		advPager.SetScrollUpDownListener(new ScrollUpDownListener() {
			@Override
			public boolean ScrollUpDownOpen() {
				return false;
			}

		});

		// LocationService is started only if it is not already running, so a repeated initView
		// does not start a second copy.
		if (!AppUtil.isServiceRunning(this, LocationService.class))
			this.startService(new Intent(this, LocationService.class));
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ACTION_DMEO_ADDDATA);
		// The receiver object is created once and reused. onDestroy unregisters it.
		if (mBroadcastReciver == null) {
			mBroadcastReciver = new ReceiveMessageBroadcastReciver();
		}
		registerReceiver(mBroadcastReciver, intentFilter);
		new ShowTeachPage().ShowTeachPage(this, "mainpage");

	}

	private void goHome() {
		// MakeSaveData only sends the request. The UI or the next login step follows later in
		// gettimehandler, so the table creation and flag seeding below run before any reply.
		MakeSaveData();
		CreateDabatase();
		L.s("创建文件夹" + Environment.getExternalStorageDirectory()
				+ "/baihuicrm");

		SharedPreferences mySharedPreferences = getSharedPreferences(
				"baihui_tempdata", MODE_PRIVATE);

		SharedPreferences.Editor editor2 = mySharedPreferences.edit();
		// Each teaching flag is put only when the key is absent, so a value already stored is not
		// overwritten.
		if (!mySharedPreferences.contains("teach_view_mainpage")) {
			editor2.putBoolean("teach_view_mainpage", false);
		}
		if (!mySharedPreferences.contains("teach_view_detailpage")) {
			editor2.putBoolean("teach_view_detailpage", false);
		}
		if (!mySharedPreferences.contains("teach_view_home")) {
			editor2.putBoolean("teach_view_home", false);
		}
		if (!mySharedPreferences.contains("teach_view_listview")) {
			editor2.putBoolean("teach_view_listview", false);
		}
		if (!mySharedPreferences.contains("teach_view_detail")) {
			editor2.putBoolean("teach_view_detail", false);
		}

	}

	// 请求服务器时间
	@SuppressWarnings("deprecation")
	public void MakeSaveData() {
		// 获取当前时间
		JSONObject gettime = new JSONObject();
		// Sends sys_gettime to the apiurllink endpoint. gettimehandler, passed as the callback
		// handler, processes the reply and continues the start-up chain.
		try {
			gettime.put("requestcommand", "sys_gettime");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		XUtilsPost mAsyncHttpPost = new XUtilsPost(
				getResources().getString(R.string.apiurllink), gettime, this,
				gettimehandler, "初始化应用中...");
	}

	/**
	 * Stores the server time next to a local time stamp so later requests can correct for clock
	 * offset. Then isformLogin decides: initView directly, AutoLogin if a username is stored, or
	 * LoginActivity. Every failure path ends in showInfo, which clears the credentials and returns
	 * to login.
	 */
	Handler gettimehandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				if (!msg.obj.toString().equals("")) {

					try {
						JSONObject result_info = new JSONObject(msg.obj
								.toString());
						String code = "";
						if (result_info.has("code")) {
							code = result_info.getString("code");
						}

						if (code.equals("200")) {

							if (result_info.has("data")) {
								String data = result_info.getString("data");
								JSONObject json = new JSONObject(data);
								// 获取当前时间
								if (json.has("time")) {
									String servertime = json.getString("time");
									final SharedPreferences tempdatsp = getSharedPreferences(
											"baihui_tempdata", MODE_PRIVATE);
									// 保存服务器时间和本地时间，用于计算时差

									SharedPreferences.Editor editor = tempdatsp
											.edit();
									editor.putString("servertime", servertime);
									// The local wall-clock time is formatted and turned into a
									// stamp with DateStringToStamp. AutoLogin later passes it with
									// servertime to TimeDiscount.
									SimpleDateFormat df = new SimpleDateFormat(
											"yyyy-MM-dd HH:mm:ss");
									String nowtime = df.format(new Date(System
											.currentTimeMillis()));
									BaihuiTimeChange btc = new BaihuiTimeChange();
									editor.putString(
											"localtime",
											btc.DateStringToStamp(nowtime));
									// commit() writes synchronously and reports success. The next
									// step runs only after the offset data has been stored.
									if (editor.commit()) {
										// 检测是否是第一次启用
										if (isformLogin) {
											initView();
										} else {
											if (!tempdatsp
													.getString("username", "")
													.equals("")) {
												AutoLogin();
											} else {
												// 跳转到登陆页面
												Intent intent = new Intent();
												intent.setClass(
														Activity_MainPage.this,
														LoginActivity.class);
												startActivity(intent);
												finish();
											}
										}
									} else {
										showInfo(
												Activity_MainPage.this,
												"注意",
												"初始化异常，未能保存服务器信息，请重新进入应用");
									}
								} else {
									showInfo(Activity_MainPage.this, "注意",
											"初始化异常，服务器未能返回时间信息，请联系管理员");
								}
							} else {
								showInfo(Activity_MainPage.this, "注意",
										"初始化异常，服务器未能返回数据data，请联系管理员");
							}
						} else {
							if (result_info.has("message")) {
								String msg1 = result_info
										.getString("message");
								showInfo(Activity_MainPage.this, "注意", msg1);
							} else {
								showInfo(Activity_MainPage.this, "注意",
										"初始化异常，服务器错误，状态未知");
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
						showInfo(Activity_MainPage.this, "注意",
								"初始化异常，解析数据出现错误，请联系管理员");
					}

				} else {
					showInfo(Activity_MainPage.this, "注意",
							"初始化异常，服务器无响应，请联系管理员");
				}

				break;
			}
		};
	};

	// 创建sql数据库
	public void CreateDabatase() {
		// Opens the "baihuicrm" database at version 2. For each of the four tables it creates the
		// table if missing and saves one freshly constructed instance. The first DbException stops
		// the remaining steps and is only logged.
		DbUtils.DaoConfig config = new DbUtils.DaoConfig(this);
		config.setDbName("baihuicrm");
		config.setDbVersion(2);// 版本号为2
		DbUtils db = DbUtils.create(config);
		try {
			db.createTableIfNotExist(Notification.class);
			db.save(new Notification());
			db.createTableIfNotExist(Pre_Warning.class);
			db.save(new Pre_Warning());
			db.createTableIfNotExist(Examination.class);
			db.save(new Examination());
			db.createTableIfNotExist(com.belneza.database.Message.class);
			db.save(new com.belneza.database.Message());
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	// 自动登陆

	public void AutoLogin() {

		SharedPreferences mySharedPreferences = getSharedPreferences(
				"baihui_tempdata", MODE_PRIVATE);

		String username1 = mySharedPreferences.getString("username", "");// 用户名
		String password1 = "";
		if (isformLogin) {
			password1 = mySharedPreferences.getString("password", "");// 密码
		}

		if (username1.equals("") && password1.equals("")) {
			Toast.makeText(Activity_MainPage.this, "用户认证失效，请重新登陆",
					Toast.LENGTH_SHORT).show();
			startActivity(new Intent(Activity_MainPage.this, LoginActivity.class));
			Activity_MainPage.this.finish();
		} else {

			JSONObject obj = new JSONObject();
			try {
				// 组织请求参数
				obj.put("requestcommand", "sys_login");
				// 按本地与服务器的时差计算请求时间
				BaihuiTimeChange btc = new BaihuiTimeChange();
				// TimeDiscount gets the current time plus the stored local and server stamps. When
				// either is missing it defaults to the current stamp, so with nothing stored the
				// offset is zero.
				String nowtime = btc.GetCurrentTime();
				String servertime = mySharedPreferences.getString("servertime",
						btc.DateStringToStamp(nowtime));
				String localtime = mySharedPreferences.getString("localtime",
						btc.DateStringToStamp(nowtime));
				String new_servertime = btc.TimeDiscount(nowtime, localtime,
						servertime);
				L.s("new servertime is " + new_servertime);
				obj.put("requesttime", new_servertime);
				// 封装账号密码
				obj.put("loginName", username1);
				obj.put("password", password1);
				// 系统版本号
				String sdk_version = Build.VERSION.SDK;
				String version_code = returnVersionCode(sdk_version);
				obj.put("sysVersion", "" + version_code);
				obj.put("sys", "Android");
				// 提交请求
				MyProgressDialog.getInstance().creatDialog(Activity_MainPage.this,
						"登录中...", false, false);
				// 提交并且执行
				XUtilsPost mAsyncHttpPost1 = new XUtilsPost(getResources()
						.getString(R.string.apiurllink), obj,
						Activity_MainPage.this, geteditresult1, "登陆中...");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	// 登陆判断返回码

	Handler geteditresult1 = new Handler() {
		// Login reply. The progress dialog opened in AutoLogin is cancelled first on every path.
		// On "200" it stores the session, user info and the filtered module list, then builds the
		// UI. Any other code shows the server message and opens LoginActivity.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				MyProgressDialog.cancel();
				if (!msg.obj.toString().equals("")) {
					try {

						JSONObject json = new JSONObject(msg.obj.toString());
						String code = "";
						if (json.has("code")) {
							code = json.getString("code");
						}

						if (code.equals("200")) {
							new ShowTeachPage().initTeach();
							// 看data中是否存在userinfo
							if (json.has("data")) {
								String data = json.getString("data");

								JSONObject json_data = new JSONObject(data);

								JSONArray arr = null;
								JSONObject userinfo_obj = null;

								/******* 取userBasicInfo **********/
								userinfo_obj = json_data
										.getJSONObject("userBasicInfo");
								String userId = "";
								String phone = "";
								String name = "";
								String rongyToken = "";
								String portraitUri = "";

								// 获取用户基本信息
								if (userinfo_obj.has("userId")) {
									userId = userinfo_obj
											.getString("userId");
								}

								if (userinfo_obj.has("phone")) {
									phone = userinfo_obj
											.getString("phone");
								}

								if (userinfo_obj.has("name")) {
									name = userinfo_obj.getString("name");
								}

								if (userinfo_obj.has("portraitUri")) {
									portraitUri = userinfo_obj
											.getString("portraitUri");
								}

								if (userinfo_obj.has("rongyToken")) {
									rongyToken = userinfo_obj
											.getString("rongyToken");
								}
								// The sessionId is committed by its own editor, before and apart
								// from the user fields.
								if (json_data.has("sessionId")) {
									String sessionId = json_data
											.getString("sessionId");
									SharedPreferences mySharedPreferences = getSharedPreferences(
											"baihui_tempdata", MODE_PRIVATE);
									SharedPreferences.Editor editor = mySharedPreferences
											.edit();
									editor.putString("sessionId", sessionId);
									editor.commit();
								}

								// 获取user基本信息，一级拿到权限列表
								if (json_data.has("modules")) {
									arr = json_data.getJSONArray("modules");
								}
								// The module array goes through CheckMoudleIdType.shieldingModule
								// before it is stored as functionlist.
								arr = CheckMoudleIdType.shieldingModule(arr);
								String lowerusers_id = "";
								if (json_data.has("lowerusers")) {
									lowerusers_id = json_data
											.getString("lowerusers");
								}
								// The UI is built only when both userId and name are non-empty.
								// Otherwise a toast is shown and initView is not called.
								if (!userId.equals("")) {
									if (!name.equals("")) {
										SharedPreferences mySharedPreferences = getSharedPreferences(
												"baihui_tempdata", MODE_PRIVATE);

										SharedPreferences.Editor editor = mySharedPreferences
												.edit();
										// 保存用户信息
										editor.putString("userid", userId);
										editor.putString("name", name);
										editor.putString("portraitUri",
												portraitUri);
										editor.putString("rongyToken",
												rongyToken);
										if (arr != null) {
											editor.putString("functionlist",
													arr.toString());
										}
										editor.putString("lowerusers",
												lowerusers_id);
										if (editor.commit()) {
											System.out.println("连接融云");
										} else {
											String showmsg = json
													.getString("未能保存用户信息，请退出并尝试重新登陆");
											Utils.showToast(Activity_MainPage.this,
													showmsg);
										}
										// Warms the image cache for module icons from the
										// functionlist just committed.
										SetFunctionList_else();
										SPManager.putBoolean(
												Activity_MainPage.this,
												"hasLogined", true);
										SPManager.putBoolean(
												Activity_MainPage.this,
												"autoDownloadInstallRemindSet",
												true);
										// 重置消息提醒标记
										SPManager.putBoolean(context,
												"isNotificationRemind", false);
										// 跳转到主页
										initView();
									} else {
										Utils.showToast(
												Activity_MainPage.this,
												"服务器未返回用户名，请退出并尝试重新登陆");
									}
								} else {
									Utils.showToast(Activity_MainPage.this,
											"服务器未能返回用户标识，请退出并尝试重新登陆");
								}

							}
						} else {
							// 跳转到登陆页面 请重新登陆
							String msg1 = json.getString("message");
							Utils.showToast(Activity_MainPage.this, msg1);

							Intent intent = new Intent();
							intent.setClass(Activity_MainPage.this,
									LoginActivity.class);
							startActivity(intent);
							finish();
						}
					} catch (JSONException e) {
						e.printStackTrace();
						Utils.showToast(Activity_MainPage.this,
								"服务器返回500错误码! ，请退出并尝试重新登陆");
					}
				} else {
					Utils.showToast(Activity_MainPage.this,
							"服务器返回NULL! ，请退出并尝试重新登陆");
				}
				break;
			}
		};
	};

	// 为功能列表设置缓存

	public void SetFunctionList_else() {
		// Reads the cached functionlist. For each module it asks BitmapUtils, with memory cache on
		// and no target view, to load imgurllink + moduleUrl. An entry without "moduleUrl" throws
		// and stops the loop, and the exception is only logged.
		SharedPreferences mySharedPreferences = getSharedPreferences(
				"baihui_tempdata", MODE_PRIVATE);
		String funclist = mySharedPreferences.getString("functionlist", "");
		L.s("funclist is " + funclist);

		if (!funclist.equals("")) {

			try {
				BitmapUtils loc_bd = new BitmapUtils(this);
				loc_bd.configMemoryCacheEnabled(true);
				JSONArray arr = new JSONArray(funclist);
				for (int i = 0; i < arr.length(); i++) {
					JSONObject obj = arr.getJSONObject(i);
					String picurl = obj.getString("moduleUrl");
					loc_bd.display(
							null,
							getResources().getString(R.string.imgurllink)
									+ picurl);

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 信息提示
	 */
	public void showInfo(Context context, String title, String info) {
		// Shows a fixed snackbar message whatever title and info are passed. It then clears the
		// stored username and password, sets hasLogined to false, opens LoginActivity with
		// TAG_EXIT and finishes this screen.
		SnackbarTools.showErrorMsg("请求失败,请重新尝试!");
		Intent intent = new Intent(Activity_MainPage.this, LoginActivity.class);
		intent.putExtra(TAG_EXIT, true);
		startActivity(intent);
		mySharedPreferences.edit().putString("username", "").commit();
		mySharedPreferences.edit().putString("password", "").commit();

		SPManager.putBoolean(Activity_MainPage.this, "hasLogined", false);
		finish();
	}

	@Override
	protected void onDestroy() {
		// The receiver is registered only in initView. The null check covers routes that left for
		// the login screen before the UI was built.
		if (mBroadcastReciver != null) {
			unregisterReceiver(mBroadcastReciver);
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Another screen can set BaseApplication.isnormalchanged. The report page is then
		// refreshed once and the flag cleared.
		if (BaseApplication.isnormalchanged) {
			this.reportFormList.onRefresh();
			BaseApplication.isnormalchanged = false;
		}
		// rb_main_page is null until initView has run, so this guards resumes on login routes.
		if (rb_main_page != null) {
			rb_main_page.setChecked(true);
		}
	}

	/**
	 * Forwards a horizontal list to the pager. initView passes the timeline module strip this way.
	 */
	public void setListView(HorizontalListView listView) {
		advPager.setListView(listView);
	}

	// dian圆
	public void turn_banner_dian(int start, int total) {
		// Blurs the first `total` dots, then focuses the one at `start`. Both must stay within
		// imageViews. For example, (1, 2) gives blur, focus.
		for (int i = 0; i < total; i++) {
			imageViews[i].setBackgroundResource(R.drawable.banner_dian_blur);
		}
		imageViews[start].setBackgroundResource(R.drawable.banner_dian_focus);
	}

	// 第一页控件
	public View FirstPage() {

		// Inflates page 0, binds its widgets and fires the first request for today's timeline.
		// result_view is kept because the timeline handlers build their adapters from its context.
		LayoutInflater inflater = LayoutInflater.from(this);
		result_view = inflater.inflate(R.layout.fragment_mainpage_page1, null);
		mainpage1_cd1tv2 = (TextView) result_view
				.findViewById(R.id.mainpage1_cd1tv2);
		mainpage1_cd2tv2 = (TextView) result_view
				.findViewById(R.id.mainpage1_cd2tv2);
		mainpage1_cd3tv2 = (TextView) result_view
				.findViewById(R.id.mainpage1_cd3tv2);
		mainpage1_cd2tv3 = (TextView) result_view
				.findViewById(R.id.mainpage1_cd2tv3);
		mainpage1_cd3tv3 = (TextView) result_view
				.findViewById(R.id.mainpage1_cd3tv3);
		yibioapan_1 = (ImageView) result_view.findViewById(R.id.yibioapan_1);
		yibioapan_2 = (ImageView) result_view.findViewById(R.id.yibioapan_2);
		menu = result_view.findViewById(R.id.mainpage1_menu);
		menu.setVisibility(View.VISIBLE);

		mainpage1_horlistview = (HorizontalListView) result_view
				.findViewById(R.id.mainpage1_horlistview);

		mainpage_horlistview_nothing = (TextView) result_view
				.findViewById(R.id.mainpage_horlistview_nothing);

		mainpage1_list_content = (RelativeLayout) result_view
				.findViewById(R.id.mainpage1_list_content);

		mainpage1_chartview = (RelativeLayout) result_view
				.findViewById(R.id.mainpage1_chartvieww);
		mainpage1_xListView = (XListView) result_view
				.findViewById(R.id.mainpage1_xListView);
		time_zhou_line_v = (ImageView) result_view
				.findViewById(R.id.time_zhou_line_v); // 直线
		mainpage_nothing = (ImageView) result_view
				.findViewById(R.id.mainpage_nothing); // 今天没有安排
		mainpage1_page1bg = result_view
				.findViewById(R.id.mainpage1_page1bg);
		mainpage1_page1bgimg1 = (ImageView) result_view
				.findViewById(R.id.mainpage1_page1bgimg1);
		mainpage1_page1bgimg2 = (ImageView) result_view
				.findViewById(R.id.mainpage1_page1bgimg2);
		// On API 14 and later the two background images are drawn on a software layer.
		if (SystemUtils.getSystemVersion() >= 14) {
			this.mainpage1_page1bgimg1
					.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			this.mainpage1_page1bgimg2
					.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

		mainpage1_calendarbt = (ImageButton) result_view
				.findViewById(R.id.mainpage1_calendarbt);
		mainpage1_person = (ImageView) result_view
				.findViewById(R.id.mainpage1_iv1);
		mainpage1_person.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(Activity_MainPage.this,
						Activity_Owner_Selector.class);
				intent.putExtra("nowsearchperson", "");
				intent.putExtra("nowsearchname", "");
				intent.putExtra("from", "mainpage");
				// Opens the owner picker with empty search values. The result returns under
				// request code SelectOwner.
				startActivityForResult(intent, SelectOwner);
			}
		});
		// The screenshot overlay starts hidden and the list visible. ShowScreenShot and
		// HideScreenShot swap the two.
		mainpage1_page1bg.setVisibility(View.GONE);
		mainpage1_xListView.setVisibility(View.VISIBLE);

		DisplayMetrics dm = result_view.getContext().getResources()
				.getDisplayMetrics();
		float scaleratio = dm.scaledDensity;
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		screen_w = screenWidth / 64 * 18 * 2 / 3;

		// Sizes from screen width and height. With 1080x1920: chartsize = 108, paddingtop = 120,
		// paddingleft = 1080 - 129.6 = 950.4, cast to 950.
		int chartsize = (int) (screenWidth / 10);
		int paddingtop = (int) (screenHeight / 16);
		int paddingleft = (int) (screenWidth - (chartsize * 1.2));

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				chartsize, chartsize);
		params.setMargins(paddingleft, (int) ((int) paddingtop * 0.5), 0, 0);// 4个参数按顺序分别是左上右下

		// 初始化列表组件
		mainpage1_xListView.setPullLoadEnable(false);// 设置是否可以上拉
		mainpage1_xListView.setPullRefreshEnable(true);// 设置可以下拉
		mainpage1_xListView.setXListViewListener(this);

		mainpage1_calendarbt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(Activity_MainPage.this,
						Activity_MainPageDetail.class);
				intent.putExtra("from", "mainpage");
				intent.putExtra("ownerid", "");
				intent.putExtra("ownername", "");
				startActivity(intent);
				AppStackUtil.getInstance().addActivity(Activity_MainPage.this);
			}
		});

		BaihuiTimeChange btc = new BaihuiTimeChange();
		// The first timeline load for today, with no module filter. The reply goes to
		// gettime_zhou, which fills the gauges, the list and the module strip.
		GetTimeData(true, "", btc.GetCurrentDay(), "");

		return result_view;
	}

	/**
	 * ReportFormList is itself the page view. onPageSelected calls its create() each time page 1
	 * is shown, and onResume may call its onRefresh.
	 */
	public View SecondPage() {
		reportFormList = new ReportFormList(Activity_MainPage.this);
		return reportFormList;
	}

	private SpannableString generateCenterSpannableText() {
		// Characters 0–1 (the "目标" label) and the rest (newline and number) each get a 1x
		// RelativeSizeSpan. The rest also gets a ForegroundColorSpan with the given colour value.
		SpannableString s = new SpannableString("目标\n18000");
		s.setSpan(new RelativeSizeSpan(1f), 0, 2, 0);
		s.setSpan(new RelativeSizeSpan(1f), 2, s.length(), 0);
		s.setSpan(new ForegroundColorSpan(-65536), 2, s.length(), 0);
		return s;
	}

	

	@Override
	@TargetApi(Build.VERSION_CODES.M)
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 re-checks the overlay permission. If granted, the runtime permission
		// chain restarts; if not, a toast is shown and the screen finishes.
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1) {
			if (Settings.canDrawOverlays(this)) {
				initPermission();
			} else {
				ToastUtil.showToast(context, "由于没有打开该权限,程序无法正常启动!");
				finish();
			}
		}
	}

	@PermissionDenied(1)
	public void requestSdcardFailed() {
		// Called by MPermissions when storage, code 1, is denied. It asks again while a rationale
		// should be shown; otherwise accessDeny explains that the permission must be enabled in
		// settings.
		if (MPermissions.shouldShowRequestPermissionRationale(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE, 1)) {
			MPermissions.requestPermissions(this, 1,
					Manifest.permission.WRITE_EXTERNAL_STORAGE);
			L.s("requestSdcardFailed");
		} else {
			accessDeny(this,
					"检测您的手机没有打开应用存储权限,请在应用的权限中开启,如不开启权限将无法正常工作！");
		}
	}

	@PermissionGrant(1)
	public void requestSdcardSuccess() {
		// Once storage is granted, the location request (code 4) follows, as in initPermission.
		new PermissionUtils((Activity) context)
				.needPermission(4);
	}

	/**
	 * isselftime chooses the command: sys_timershaft for the full page or sys_timershaftlist for
	 * the list only. ownerId is always the current userid. With no stored userid only a toast is
	 * shown and nothing is sent. The reply goes to gettime_zhou.
	 */
	public void GetTimeData(boolean isselftime, String modulesType, String limittime,
			String ownerId1) {
		JSONObject obj1 = new JSONObject();
		try {
			// 组织请求参数
			String userid = mySharedPreferences.getString("userid", "");

			String ownername = mySharedPreferences.getString("name", "");
			if (!userid.equals("")) {
				if (isselftime) {
					obj1.put("requestcommand", "sys_timershaft");
				} else {
					obj1.put("requestcommand", "sys_timershaftlist");
				}

				// 获取当前时间
				BaihuiTimeChange btc = new BaihuiTimeChange();
				String requesttime = btc.GetTimeBySP(this);
				obj1.put("requesttime", requesttime);
				// 封装请求参数
				obj1.put("userId", userid);
				obj1.put("moduleType", modulesType);
				obj1.put("day", limittime);
				obj1.put("ownerId", userid);
				// 提交请求

				XUtilsPost mAsyncHttpPost = new XUtilsPost(getResources()
						.getString(R.string.apiurllink), obj1, this,
						gettime_zhou, "加载数据...");
				// The loading dialog has a 10 s fallback. runnable cancels it if gettime_zhou has
				// not already done so and removed the callback.
				MyProgressDialog.getInstance().creatDialog(this,
						"加载数据...", false, false);
				handler2.postDelayed(runnable, 10000);

			} else {

				Toast.makeText(this, "未能获取当前用户信息", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(this, "错误信息：" + e.toString(), Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * 返回时间轴接口
	 */
	Handler getuserlist = new Handler() {
		// On what == 2 it re-enables canvisitweb and reloads today's unfiltered timeline.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				Bundle bd1 = msg.getData();
				ArrayList<Parcelable> list = bd1
						.getParcelableArrayList("data_list");
				canvisitweb = true;
				BaihuiTimeChange btc = new BaihuiTimeChange();
				GetTimeData(true, "", btc.GetCurrentDay(), "");
				break;
			}
		};
	};
	/**
	 * 时间轴Handler
	 */
	Handler gettime_zhou = new Handler() {
		// Full timeline reply. It sets the three gauge texts and needle rotations, rebuilds the
		// timeline rows, and rebuilds the module strip with an optional "全部" (all) entry or a
		// placeholder. Any JSON error is only logged and leaves the views partly updated.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				try {
					MyProgressDialog.cancel();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Removes the pending 10 s timeout, because the dialog has just been cancelled for
				// this reply.
				handler2.removeCallbacks(runnable);
				if (!msg.obj.toString().equals("")) {
					try {

						JSONObject json = new JSONObject(msg.obj.toString());
						String code = "";
						if (json.has("code")) {
							code = json.getString("code");
						}

						if (code.equals("200")) {
							// 清空listview
							listData_data = new ArrayList<HashMap<String, Object>>();
							myadapter = new MyDataAdapter(
									result_view.getContext());
							mainpage1_xListView.setAdapter(myadapter);
							if (json.has("data")) {

								JSONObject json_data = json
										.getJSONObject("data");

								// 获取签约金额，目标金额，回款金额数据
								if (json_data.has("signmoney")) {
									yibiao_signmoney = (float) json_data
											.getDouble("signmoney");
								} else {
									yibiao_signmoney = 0;
								}
								if (json_data.has("goal")) {
									yibiao_goal = (float) json_data
											.getDouble("goal");
								} else {
									yibiao_goal = 0;
								}
								if (json_data.has("retmoney")) {
									yibiao_retmoney = (float) json_data
											.getDouble("retmoney");
								} else {
									yibiao_retmoney = 0;
								}

								// Float to string. For example, a goal of 20000 is shown as
								// "20000.0".
								mainpage1_cd1tv2.setText("" + yibiao_goal);
								mainpage1_cd2tv2.setText("" + yibiao_signmoney);
								mainpage1_cd3tv2.setText("" + yibiao_retmoney);

								DecimalFormat df = new DecimalFormat("0.00");
								// With goal 20000 and signmoney 5000 the text is "25.00%". The
								// needle turns dealdata(5000, 20000) = 196 × 0.25 = 49 degrees.
								// With goal 0 both texts are "0%" and the divisor is 1: a value of
								// 0 gives 0 degrees, any value of 1 or more gives 196.
								if (yibiao_goal != 0) {
									mainpage1_cd2tv3.setText(""
											+ df.format(yibiao_signmoney
													/ yibiao_goal * 100f) + "%");
									mainpage1_cd3tv3.setText(""
											+ df.format(yibiao_retmoney
													/ yibiao_goal * 100f) + "%");
									rotateAnim(
									dealdata(yibiao_signmoney, yibiao_goal),
											yibioapan_1);
									rotateAnim(
											dealdata(yibiao_retmoney, yibiao_goal),
											yibioapan_2);
								} else {
									mainpage1_cd2tv3.setText("0%");
									mainpage1_cd3tv3.setText("0%");
									rotateAnim(dealdata(yibiao_signmoney, 1),
											yibioapan_1);
									rotateAnim(dealdata(yibiao_retmoney, 1),
											yibioapan_2);
								}

								// An absent or empty "datas" shows the nothing-today image and
								// hides the timeline line.
								if (json_data.has("datas")
										&& json_data.getJSONArray("datas")
												.length() != 0) {

									mainpage_nothing
											.setVisibility(View.GONE);
									time_zhou_line_v
											.setVisibility(View.VISIBLE);
									JSONArray arr = json_data
											.getJSONArray("datas");
									for (int i = 0; i < arr.length(); i++) {
										JSONObject tempjson = arr
												.getJSONObject(i);
										HashMap<String, Object> map = new HashMap<String, Object>();
										// Each entry must carry id, subject, content, day, time
										// and moduleType. A missing key throws and the rest of the
										// reply is not processed.
										String id = tempjson
												.getString("id");
										String subject = tempjson
												.getString("subject");
										String content = tempjson
												.getString("content");
										String day = tempjson
												.getString("day");
										String time = tempjson
												.getString("time");
										String moduleType = tempjson
												.getString("moduleType");
										map.put("id", id);
										map.put("subject", subject);
										map.put("content", content);
										map.put("day", day);
										map.put("time", time);
										map.put("moduleType", moduleType);
										listData_data.add(map);

									}

									// The adapter reads listData_data directly, so setting a new
									// adapter after filling the list is what shows the rows.
									myadapter = new MyDataAdapter(
											result_view.getContext()); // 创建MyAdapter对象
									mainpage1_xListView
											.setAdapter(myadapter); // 将mAdapter作为mainpage1_xListView的适配器

								} else {
									mainpage_nothing
											.setVisibility(View.VISIBLE);
									time_zhou_line_v
											.setVisibility(View.GONE);

								}

								// Only modules whose moduleTimerNum is present and not "0" join
								// the strip. A missing count defaults to "0" and is skipped. Each
								// present count must parse as a decimal int in getNumber and is
								// added to timeSum.
								if (json_data.has("modules")) {

									listmodules = new ArrayList<HashMap<String, Object>>();
									JSONArray arr = new JSONArray(
											json_data.getString("modules"));
									int timeSum = 0;
									if (arr.length() > 0) {
										for (int i = 0; i < arr.length(); i++) {

											HashMap<String, Object> map = new HashMap<String, Object>();

											JSONObject obj = arr
													.getJSONObject(i);
											String moduleId = obj
													.getString("moduleId");
											String moduleName = obj
													.getString("moduleName");
											String modulePort = obj
													.getString("modulePort");
											String moduleUrl = obj
													.getString("moduleUrl");
											String moduleTimerNum= "0";
											if (obj.has("moduleTimerNum")) {
												moduleTimerNum = obj.getString("moduleTimerNum");
												int temp = getNumber(moduleTimerNum);
												timeSum += temp;
											}

											if (!moduleTimerNum.equals("0")) {
												
												map.put("moduleId", moduleId);
												map.put("moduleName", moduleName);
												map.put("modulePort", modulePort);
												map.put("moduleUrl", moduleUrl);
												map.put("moduleTimerNum",
														moduleTimerNum);
												listmodules.add(map);
											}
										}
										L.i(TAG, "时间轴数据总数  === "+timeSum);
										if (listmodules.size() != 0) {
											mainpage_horlistview_nothing
													.setVisibility(View.GONE);
											// With two or more counted modules, a "全部" entry goes
											// to the front. Its count is timeSum and its
											// modulePort is empty, so tapping it clears
											// module_select. For example, counts 3 and 4 give a
											// header showing "7".
											if (listmodules.size() >= 2) {
												HashMap<String, Object> map = new HashMap<String, Object>();
												map.put("moduleId", "");
												map.put("moduleName", "全部");
												map.put("modulePort", "");
												map.put("moduleUrl", "");
												map.put("moduleTimerNum", timeSum + "");
												// 加入表头
												listmodules.add(0, map);
											}
											
											myadapter1 = new MyDataAdapter1(
													result_view.getContext()); // 创建MyAdapter对象
											mainpage1_horlistview
													.setAdapter(myadapter1); // 将mAdapter作为mainpage1_xListView的适配器
										} else {
											// If no module has a count, a single "暂无数据" row with
											// an empty count is shown. MyDataAdapter1 ignores taps
											// on it for loading.
											mainpage_horlistview_nothing
													.setVisibility(View.VISIBLE);
											//增加表头
											HashMap<String, Object> map = new HashMap<String, Object>();
											map.put("moduleId", "");
											map.put("moduleName", "暂无数据");
											map.put("modulePort", "");
											map.put("moduleUrl", "");
											map.put("moduleTimerNum", "");

											listmodules.add(map);
											myadapter1 = new MyDataAdapter1(
													result_view.getContext()); // 创建MyAdapter对象
											mainpage1_horlistview
													.setAdapter(myadapter1); // 将mAdapter作为mainpage1_xListView的适配器
										}

									} else {
										// An empty modules array also gets the "暂无数据" row, here
										// with count "0".
										mainpage_horlistview_nothing
												.setVisibility(View.VISIBLE);
										HashMap<String, Object> map = new HashMap<String, Object>();
										map.put("moduleId", "");
										map.put("moduleName", "暂无数据");
										map.put("modulePort", "");
										map.put("moduleUrl", "");
										map.put("moduleTimerNum", "0");

										listmodules.add(map);
										myadapter1 = new MyDataAdapter1(
												result_view.getContext()); // 创建MyAdapter对象
										mainpage1_horlistview
												.setAdapter(myadapter1); // 将mAdapter作为mainpage1_xListView的适配器
									}

								}

							} else {
								Toast.makeText(Activity_MainPage.this,
										"服务器未返回数据", Toast.LENGTH_SHORT).show();

							}
						} else {
							if (json.has("message")) {
								String msg1 = json.getString("message");
								Toast.makeText(Activity_MainPage.this, msg1,
										Toast.LENGTH_SHORT).show();
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}

				break;
			}
		};
	};
	
	/**
	 * Parses the count with Integer.parseInt and logs it. For example, "12" returns 12.
	 */
	private int getNumber(String time) {
		int number = Integer.parseInt(time);
		L.i(TAG, " number === "+number);
		return Integer.parseInt(time);
	}

	/**
	 * Filtered variant used for module strip taps. ownerId is sent only with the list command, and
	 * the reply goes to gettime_zhou1, which rebuilds only the timeline list. The loading dialog
	 * and 10 s fallback work as in GetTimeData.
	 */
	public void GetTimeData1(boolean isselftime, String modulesType, String limittime,
			String ownerId1) {
		JSONObject obj1 = new JSONObject();
		try {
			// 组织请求参数
			String userid = mySharedPreferences.getString("userid", "");

			String ownername = mySharedPreferences.getString("name", "");
			if (!userid.equals("")) {
				if (isselftime) {
					obj1.put("requestcommand", "sys_timershaft");
				} else {
					obj1.put("requestcommand", "sys_timershaftlist");
					obj1.put("ownerId", userid);
				}

				// 获取当前时间
				BaihuiTimeChange btc = new BaihuiTimeChange();
				String requesttime = btc.GetTimeBySP(this);
				obj1.put("requesttime", requesttime);
				// 封装请求参数
				obj1.put("userId", userid);
				obj1.put("moduleType", modulesType);
				obj1.put("day", limittime);
				// 提交请求

				XUtilsPost mAsyncHttpPost = new XUtilsPost(getResources()
						.getString(R.string.apiurllink), obj1, this,
						gettime_zhou1, "加载数据...");
				MyProgressDialog.getInstance().creatDialog(this,
						"加载数据...", false, false);
				handler2.postDelayed(runnable, 10000);

			} else {

				Toast.makeText(this, "未能获取当前用户信息", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(this, "错误信息：" + e.toString(), Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * Reply for a filtered timeline. Here "data" is read directly as an array of rows; a missing
	 * key or an object throws and is only logged. Gauges and the module strip stay as they were.
	 */
	Handler gettime_zhou1 = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				try {
					MyProgressDialog.cancel();
				} catch (Exception e) {
					e.printStackTrace();
				}
				handler2.removeCallbacks(runnable);
				if (!msg.obj.toString().equals("")) {
					try {

						JSONObject json = new JSONObject(msg.obj.toString());
						String code = "";
						if (json.has("code")) {
							code = json.getString("code");
						}

						if (code.equals("200")) {

							// 清空listview
							listData_data = new ArrayList<HashMap<String, Object>>();
							myadapter = new MyDataAdapter(
									result_view.getContext());
							mainpage1_xListView.setAdapter(myadapter);

							JSONArray data = json.getJSONArray("data");

							if (data.length() > 0) {

								mainpage_nothing.setVisibility(View.GONE);
								time_zhou_line_v.setVisibility(View.VISIBLE);

								for (int i = 0; i < data.length(); i++) {
									JSONObject obj = data.getJSONObject(i);
									HashMap<String, Object> map = new HashMap<String, Object>();
									String id = obj.getString("id");
									String subject = obj.getString("subject");
									String content = obj.getString("content");
									String day = obj.getString("day");
									String time = obj.getString("time");
									String moduleType = obj
											.getString("moduleType");
									map.put("id", id);
									map.put("subject", subject);
									map.put("content", content);
									map.put("day", day);
									map.put("time", time);
									map.put("moduleType", moduleType);
									listData_data.add(map);

								}

								myadapter = new MyDataAdapter(
										result_view.getContext()); // 创建MyAdapter对象
								mainpage1_xListView.setAdapter(myadapter); // 将mAdapter作为mainpage1_xListView的适配器
							} else {
								mainpage_nothing.setVisibility(View.VISIBLE);
								time_zhou_line_v.setVisibility(View.GONE);
							}

						} else {
							if (json.has("message")) {
								String msg1 = json.getString("message");
								Toast.makeText(Activity_MainPage.this, msg1,
										Toast.LENGTH_SHORT).show();
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}

				break;
			}
		};
	};

	/**
	 * Shows the raw reply text as a toast.
	 */
	Handler geteditresult = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				Toast.makeText(Activity_MainPage.this, msg.obj.toString(),
						Toast.LENGTH_SHORT).show();
				break;
			}
		};
	};

	/**
	 * A message with what 1 and text "close" marks the centre button as closed.
	 */
	Handler centerbutton = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				String obrel = msg.obj.toString();
				if (obrel.equals("close")) {
					centerbuttonstatus = false;
				}
				break;
			}
		};
	};

	// 颜色库
	public int returncolor(int a) {
		// Maps a % 5 to a colour: 0 black, 1 white, 2 blue, 3 yellow, 4 red. For example, 7 gives
		// 2, blue. A negative a gives a negative remainder, for example -1, which falls through to
		// red.
		int i = a % 5;
		if (i == 0) {
			return Color.BLACK;
		} else {
			if (i == 1) {
				return Color.WHITE;
			} else {
				if (i == 2) {
					return Color.BLUE;
				} else {
					if (i == 3) {
						return Color.YELLOW;
					} else {
						return Color.RED;
					}
				}
			}
		}

	}

	/**
	 * Rows of the timeline list, read by MyDataAdapter on every call. It is null until the first
	 * successful timeline reply replaces it.
	 */
	ArrayList<HashMap<String, Object>> listData_data;

	/**
	 * Entries of the module strip, read by MyDataAdapter1. It is rebuilt only when a full reply
	 * contains "modules".
	 */
	ArrayList<HashMap<String, Object>> listmodules;

	@Override
	public void onRefresh() {
		// An empty module_select means no module is chosen, which includes the "全部" entry. The
		// full request reloads gauges and strip; otherwise only the filtered list is reloaded.
		if (module_select.equals("")) {
			BaihuiTimeChange btc = new BaihuiTimeChange();
			GetTimeData(true, "", btc.GetCurrentDay(), "");
		} else {

			// 获取数据并且选中
			BaihuiTimeChange btc = new BaihuiTimeChange();
			GetTimeData1(false, "" + module_select, btc.GetCurrentDay(), "");
		}
		// The request is asynchronous, so the pull header closes at once. The loading dialog shows
		// progress until the reply arrives.
		mainpage1_xListView.stopRefresh();
		mainpage1_xListView.stopLoadMore();
	}

	// 创建自定柱状图
	public View CreateCustomChartView() {
		// Builds a square BounceView of side screen_w with radius screen_w / 2, for example 202.5
		// and 101.25 px. It is kept in myBounceView so myThread and myHandler can animate it.
		float radius = screen_w / 2f;
		float[] rawdata = { 0f, 30f, 90f, 120f, 120f };
		myBounceView = new BounceView(this, screen_w, screen_w, radius,
				rawdata, new int[] { Color.RED, Color.BLUE, Color.YELLOW,
						Color.GRAY });
		return myBounceView;
	}

	/**
	 * Takes two screenshots into the overlay images, then hides the list and shows the overlay.
	 */
	public void ShowScreenShot() {
		bgimg1 = null;
		bgimg2 = null;
		bgimg1 = new ScreenShot2().ScreenShot2(this, this);
		bgimg2 = new ScreenShot().ScreenShot(this, this);
		mainpage1_page1bgimg1.setImageBitmap(bgimg1);
		mainpage1_page1bgimg2.setImageBitmap(bgimg2);
		mainpage1_xListView.setVisibility(View.GONE);
		mainpage1_page1bg.setVisibility(View.VISIBLE);
	}

	/**
	 * Drops both bitmap references, clears the images and restores the list in place of the
	 * overlay.
	 */
	public void HideScreenShot() {
		bgimg1 = null;
		bgimg2 = null;
		mainpage1_page1bgimg1.setImageBitmap(bgimg1);
		mainpage1_page1bgimg2.setImageBitmap(bgimg2);
		mainpage1_xListView.setVisibility(View.VISIBLE);
		mainpage1_page1bg.setVisibility(View.GONE);
	}

	/**
	 * Only an open-and-reset call clears the counter. MyAdapter then plays the pop animation again
	 * for its next 20 inflated views.
	 */
	public void opendrawer(boolean isopen, boolean isreset) {
		if (isopen && isreset) {
			num = 0;
			isAnimaltion = true;
		}
	}

	/**
	 * A leftward swipe (xUp < xDown) while the menu is shown.
	 */
	private boolean wantToShowContent() {
		return xUp - xDown < 0 && isMenuVisible;
	}

	/**
	 * A rightward swipe while the menu is hidden.
	 */
	private boolean wantToShowMenu() {
		return xUp - xDown > 0 && !isMenuVisible;
	}

	/**
	 * True when the swipe covers more than half the screen or its speed exceeds SNAP_VELOCITY. On
	 * a 1080 px screen that means more than 540 px, or more than 200 px/s.
	 */
	private boolean shouldScrollToMenu() {
		return xUp - xDown > screenWidth / 2
				|| getScrollVelocity() > SNAP_VELOCITY;
	}

	/**
	 * menuPadding is added to the leftward distance. On a 1080 px screen a move of more than 530
	 * px left (530 + 10 > 540) is enough, or the same speed test.
	 */
	private boolean shouldScrollToContent() {
		return xDown - xUp + menuPadding > screenWidth / 2
				|| getScrollVelocity() > SNAP_VELOCITY;
	}

	/**
	 * Each event must be fed here before getScrollVelocity, which needs a tracker that is not
	 * null.
	 */
	private void createVelocityTracker(MotionEvent event) {
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(event);
	}

	// 每秒的水平滑动速度
	private int getScrollVelocity() {
		// computeCurrentVelocity(1000) gives pixels per second. Math.abs drops the direction, so
		// both swipe checks compare speed only.
		mVelocityTracker.computeCurrentVelocity(1000);
		int velocity = (int) mVelocityTracker.getXVelocity();
		return Math.abs(velocity);
	}

	/**
	 * Must be called after getScrollVelocity in a gesture; after this the tracker is null until
	 * createVelocityTracker runs again.
	 */
	private void recycleVelocityTracker() {
		mVelocityTracker.recycle();
		mVelocityTracker = null;
	}

	/**
	 * Blocks the calling thread. An interrupt is only logged and the sleep ends early.
	 */
	private void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Row views of the timeline item, kept in the row's tag so a recycled row skips findViewById.
	 */
	public final class ViewHolder {
		public LinearLayout time_zhou_planll;
		public ImageView time_zhou_isclick;
		public TextView time_zhou_plantime;
		public TextView time_zhou_subject;
		public TextView time_zhou_content;
	}

	/**
	 * Adapter over listData_data for the timeline. Rows are recycled through ViewHolder, and a
	 * click opens PrimissionValidate with the row's id and moduleType.
	 */
	public class MyDataAdapter extends BaseAdapter {
		/**
		 * listview每行的具体信息
		 */
		private LayoutInflater mInflater;
		/**
		 * Drives the dot icon. The sequence follows the order of getView calls, not the position:
		 * mainy1, 2, 3, 4, then back to mainy1 with the counter set to 1. A row can change icon
		 * when it is redrawn.
		 */
		private int number = 0;

		public MyDataAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return listData_data.size();
		}

		@Override
		public Object getItem(int arg0) {
			return listData_data.get(arg0);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.time_zhou_detail1,
						null);
				holder.time_zhou_planll = (LinearLayout) convertView
						.findViewById(R.id.time_zhou_planll);
				holder.time_zhou_plantime = (TextView) convertView
						.findViewById(R.id.time_zhou_plantime);
				holder.time_zhou_subject = (TextView) convertView
						.findViewById(R.id.time_zhou_subject);
				holder.time_zhou_content = (TextView) convertView
						.findViewById(R.id.time_zhou_content);
				holder.time_zhou_isclick = (ImageView) convertView
						.findViewById(R.id.time_zhou_isclick);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// An empty time falls back to the day. For example, a row with time "" and day "2"
			// shows "2".
			if (listData_data.get(position).get("time").toString().length() == 0) {
				holder.time_zhou_plantime.setText(""
						+ listData_data.get(position).get("day"));
			} else {
				holder.time_zhou_plantime.setText(""
						+ listData_data.get(position).get("time"));
			}
			holder.time_zhou_subject.setText(""
					+ listData_data.get(position).get("subject"));
			holder.time_zhou_content.setText(""
					+ listData_data.get(position).get("content"));

			if (number == 0) {
				holder.time_zhou_isclick
						.setBackgroundResource(R.drawable.mainy1);
				number++;
			} else {
				if (number == 1) {
					holder.time_zhou_isclick
							.setBackgroundResource(R.drawable.mainy2);
					number++;
				} else {
					if (number == 2) {
						holder.time_zhou_isclick
								.setBackgroundResource(R.drawable.mainy3);
						number++;
					} else if (number == 3) {
						holder.time_zhou_isclick
								.setBackgroundResource(R.drawable.mainy4);
						number++;
					} else {
						holder.time_zhou_isclick
								.setBackgroundResource(R.drawable.mainy1);
						number = 1;
					}

				}

			}

			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					JSONObject re_data = new JSONObject();
					try {
						re_data.put("permission", "1");
						re_data.put("functionFlag", "2");
						re_data.put("operationFlag", "3");
						String requestdata = re_data.toString();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					L.s("!!!!~~~~~~~~~~==========     I wanna goto "
							+ module_select + "    ==========~~~~~~~~~~!!!!");
					// Opens PrimissionValidate with the row id, its moduleType and three empty
					// strings.
					PrimissionValidate pmv = new PrimissionValidate(
							Activity_MainPage.this,
							listData_data.get(position).get("id") + "",
							listData_data.get(position).get("moduleType") + "",
							"", "", "");
				}
			});
			return convertView;
		}
	}

	/**
	 * Grid adapter over items stored under the "item" key. Each call inflates a new view without
	 * recycling. It loads the icon, plays an entry animation and, on tap, opens a create screen
	 * for the item's url if CheckMoudleIdType allows it.
	 */
	public class MyAdapter extends BaseAdapter {
		/**
		 * listview每行的具体信息
		 */
		private LayoutInflater layoutInflater;

		private List<HashMap<String, GridViewItem>> list;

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
			View view = null;

			if (layoutInflater != null) {
				view = layoutInflater.inflate(R.layout.activity_gridview_item,
						null);
				ImageView imageView = (ImageView) view
						.findViewById(R.id.item_cust_img1);
				TextView text = (TextView) view.findViewById(R.id.title);

				final GridViewItem item = list.get(position).get("item");
				// An empty picurl loads the bundled "assets/userhead.png"; otherwise imgurllink +
				// picurl is loaded.
				if (!item.picurl.equals("")) {

					BitmapUtils bd = new BitmapUtils(Activity_MainPage.this);
					bd.display(
							imageView,
							getResources().getString(R.string.imgurllink)
									+ item.picurl);
				} else {
					BitmapUtils bd = new BitmapUtils(Activity_MainPage.this);
					bd.display(imageView, "assets/userhead.png");
				}
				text.setText(item.title);

				// num counts inflations across all views. The first 20 get the pop animation;
				// after that the static 0.9 state is used until opendrawer resets the count.
				num++;
				if (num > 20)
					isAnimaltion = false;

				if (isAnimaltion)
					propertyValuesHolder(view);
				else
					propertyValuesHolder2(view);

				view.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						if (CheckMoudleIdType.initPermissionsMoudleType(
								AutoLayoutActivity.context, item.url, 1)) {

							// Customer, customer pool, clue, clue pool and contact urls open the
							// choice dialog. Document opens DocumentListActivity. Urls starting
							// with the custom module prefix open the generic custom form. Anything
							// else is resolved by MethodName.GET_NEW_CLASS.
							if (item.url.equals(getResources().getString(R.string.app_customer_pool1))
									|| item.url.equals(getResources()
											.getString(R.string.app_customer1))
									|| item.url.equals(getResources()
											.getString(R.string.app_clue_pool1))
									|| item.url.equals(getResources()
											.getString(R.string.app_clue1))
									|| item.url.equals(getResources()
											.getString(R.string.app_contact1))) {
								setDialog(item.url);
							} else if (item.url
									.equals(getResources().getString(
											R.string.bh_document_file1))) {
								Intent mIntent = new Intent(
										Activity_MainPage.this,
										DocumentListActivity.class);
								Bundle mBundle = new Bundle();
								mBundle.putString("from", "create");
								mBundle.putString("relationModular", "");
								mIntent.putExtras(mBundle);
								startActivity(mIntent);
							} else if (item.url.startsWith(getResources()
									.getString(R.string.app_custom_mod))) {
								// The custom module id is the text after the last "_". For
								// example, a url ending in "_37" yields "37", giving
								// "custom37_cud" and "custom37_getinfobyid".
								String customModuleId = item.url.substring(
										item.url.lastIndexOf("_") + 1,
										item.url.length());
								Intent intent = new Intent(
										Activity_MainPage.this,
										Activity_CustomMod_ManualNew.class);
								Bundle bundle = new Bundle();
								bundle.putString("from", "");
								bundle.putString("primarykey", "");
								bundle.putString("moduleId", "");
								bundle.putString("relationModular", "");
								bundle.putString("get_functionname", "custom"
										+ customModuleId + "_cud");
								bundle.putString("get_infoname", "custom"
										+ customModuleId + "_getinfobyid");
								bundle.putString("get_moduletype", item.url);
								intent.putExtras(bundle);
								startActivity(intent);
							} else {
								Intent intent = new Intent(
										Activity_MainPage.this, MethodName
												.GET_NEW_CLASS(item.url));
								Bundle bundle = new Bundle();
								bundle.putString("relationModular", "");
								intent.putExtras(bundle);
								startActivity(intent);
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
	 * Plain holder for one grid cell: target url, title, function code, position and icon path.
	 */
	public class GridViewItem {
		public String url;
		public String title;
		public String funccode;
		public int position;
		public String picurl;

		public GridViewItem() {
		}

		public GridViewItem(String url, String title, String funccode,
				int position, String picurl) {
			this.url = url;
			this.title = title;
			this.funccode = funccode;
			this.position = position;
			this.picurl = picurl;
		}
	}

	/**
	 * The arguments are forwarded in the order funccode, title, picurl, position, url. So the new
	 * item stores funccode in url, picurl in funccode and url in picurl.
	 */
	public GridViewItem getGridViewItem(String picurl, String title,
			String funccode, int position, String url) {
		return new GridViewItem(funccode, title, picurl, position, url);
	}

	/**
	 * Always returns false, so touches pass through to the views below.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	/**
	 * Clearing isRunning sends the next launch through the "not running" branch of onCreate.
	 */
	@Override
	public void onBackPressed() {
		AppStackUtil.isRunning = false;
		super.onBackPressed();
	}

	// 广播接收器
    // 气泡文本显示
	private class ReceiveMessageBroadcastReciver extends BroadcastReceiver {
		/**
		 * Recomputes the badge from the five stored counters, as initView does. A receiver
		 * registered without a handler runs on the main thread, so the views can be changed here.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(ACTION_DMEO_ADDDATA)) {
				SharedPreferences mySharedPreferences = getSharedPreferences(
						"baihui_tempdata", MODE_PRIVATE);
				Count_AnnMsg = mySharedPreferences.getInt("Count_AnnMsg", 0);
				Count_EwsMsg = mySharedPreferences.getInt("Count_EwsMsg", 0);
				Count_SysMsg = mySharedPreferences.getInt("Count_SysMsg", 0);
				Count_AttMsg = mySharedPreferences.getInt("Count_AttMsg", 0);
				Count_ExaMsg = mySharedPreferences.getInt("Count_ExaMsg", 0);
				int totalmsg = Count_AnnMsg + Count_EwsMsg + Count_SysMsg
						+ Count_AttMsg + Count_ExaMsg;
				if (totalmsg == 0) {
					main_title_imgnum2.setVisibility(View.INVISIBLE);
					main_title_notinum2.setVisibility(View.INVISIBLE);
				} else {
					main_title_imgnum2.setVisibility(View.VISIBLE);
					main_title_notinum2.setVisibility(View.VISIBLE);
					main_title_notinum2.setText("" + totalmsg);
				}

			}
		}
	}

	// 动画
	public LayoutAnimationController getAnimationController() {
		// Each child fades from 0 to 1 and slides down from one own height above over 300 ms. With
		// delay 0.5, each child starts 150 ms (0.5 × 300) after the previous one, in normal order.
		int duration = 300;
		AnimationSet set = new AnimationSet(true);

		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(duration);
		set.addAnimation(animation);

		animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF,
				0.0f);
		animation.setDuration(duration);
		set.addAnimation(animation);

		LayoutAnimationController controller = new LayoutAnimationController(
				set, 0.5f);
		controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
		return controller;
	}

	// 普通属性动画
	public void rotateyAnimRun(final View view) {
		// View has no "zhy" property. The animated value from 1 to 0 over 500 ms reaches the view
		// only through the update listener, which applies it to alpha and both scales.
		ObjectAnimator anim = ObjectAnimator.ofFloat(view, "zhy", 1.0F, 0.0F)
				.setDuration(500);
		anim.start();
		anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float cVal = (Float) animation.getAnimatedValue();
				view.setAlpha(cVal);
				view.setScaleX(cVal);
				view.setScaleY(cVal);
			}
		});
	}

	// 属性动画集合
	public void propertyValuesHolder(View view) {
		// Alpha and scale go 0.7, 1, 0.9 over one second, so the view pops and ends slightly
		// reduced.
		PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha",
				0.7f, 1f, 0.9f);
		PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX",
				0.7f, 1f, 0.9f);
		PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY",
				0.7f, 1f, 0.9f);
		ObjectAnimator.ofPropertyValuesHolder(view, alpha, scaleX, scaleY)
				.setDuration(1000).start();
	}

	/**
	 * Holds 0.9 for the whole second, so the view ends in the same state as after
	 * propertyValuesHolder, without the pop.
	 */
	public void propertyValuesHolder2(View view) {
		PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha",
				0.9f, 0.9f, 0.9f);
		PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX",
				0.9f, 0.9f, 0.9F);
		PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY",
				0.9f, 0.9f, 0.9F);
		ObjectAnimator.ofPropertyValuesHolder(view, alpha, scaleX, scaleY)
				.setDuration(1000).start();
	}

	/**
	 * Offers three actions for the port. Called only from MyAdapter and only for the five
	 * customer, customer pool, clue, clue pool and contact ports, so each branch finds an intent.
	 * The second option is hidden for customer and customer pool.
	 */
	private void setDialog(final String port) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View view = LayoutInflater.from(this).inflate(
				R.layout.dialog_details_new, null);
		final AlertDialog mAlertDialog = builder.create();
		TextView sao = (TextView) view.findViewById(R.id.dialog_details_sao);
		TextView dao = (TextView) view.findViewById(R.id.dialog_details_dao);
		TextView newtextview = (TextView) view
				.findViewById(R.id.dialog_details_new);
		if(port.equals(getResources().getString(R.string.app_customer1))||port.equals(getResources().getString(R.string.app_customer_pool1))){
			dao.setVisibility(View.GONE);
		}
		sao.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = null;

				Bundle bundle = new Bundle();
				// Maps the port to its create screen. Both "sao" and "new" map the same five
				// ports, but "sao" also adds an empty NAME_CARD extra.
				if (port.equals(getResources().getString(R.string.app_clue_pool1))) {
					intent = new Intent(Activity_MainPage.this,
							Activity_CluePoolManualNew.class);
				} else {
					if (port.equals(getResources().getString(R.string.app_clue1))) {
						intent = new Intent(Activity_MainPage.this,
								Activity_ClueManualNew.class);
					} else {
						if (port.equals(getResources().getString(R.string.app_contact1))) {
							intent = new Intent(Activity_MainPage.this,
									Activity_ContactManualNew.class);
						} else {
							if (port.equals(getResources().getString(R.string.app_customer1))) {
								intent = new Intent(Activity_MainPage.this,
										Activity_CustManualNew.class);
							} else {
								if (port.equals(getResources().getString(R.string.app_customer_pool1))) {
									intent = new Intent(Activity_MainPage.this,
											Activity_PublicPoolManualNew.class);
								}
							}
						}
					}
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
			public void onClick(View arg0) {
				Intent inforId = new Intent(Activity_MainPage.this,
						Activity_GetTelPhoneNumber.class);
				// Passes a "method" extra for clue pool, clue and contact only. For other ports
				// Activity_GetTelPhoneNumber starts without it.
				if (port.equals(getResources().getString(R.string.app_clue_pool1))) {
					inforId.putExtra("method", "cluepool_cud");
				} else {
					if (port.equals(getResources().getString(R.string.app_clue1))) {
						inforId.putExtra("method", "clue_cud");
					} else {
						if (port.equals(getResources().getString(R.string.app_contact1))) {
							inforId.putExtra("method", "contactlist");
						}
					}
				}
				startActivity(inforId);
				mAlertDialog.dismiss();
			}
		});

		newtextview.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = null;
				if (port.equals(getResources().getString(
						R.string.app_customer_pool1))) {
					intent = new Intent(Activity_MainPage.this,
							Activity_PublicPoolManualNew.class);
				} else if (port.equals(getResources().getString(
						R.string.app_customer1))) {
					intent = new Intent(Activity_MainPage.this,
							Activity_CustManualNew.class);
				} else if (port.equals(getResources().getString(
						R.string.app_clue_pool1))) {
					intent = new Intent(Activity_MainPage.this,
							Activity_CluePoolManualNew.class);
				} else if (port.equals(getResources().getString(
						R.string.app_clue1))) {
					intent = new Intent(Activity_MainPage.this,
							Activity_ClueManualNew.class);
				} else if (port.equals(getResources().getString(
						R.string.app_contact1))) {
					intent = new Intent(Activity_MainPage.this,
							Activity_ContactManualNew.class);
				}
				Bundle bundle = new Bundle();
				bundle.putString("relationModular", "");
				intent.putExtras(bundle);
				startActivity(intent);
				mAlertDialog.dismiss();
			}
		});
		mAlertDialog.show();
		// 注意必须在window()之前show(),否则报错
		mAlertDialog.setContentView(view);
		Window window = mAlertDialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		DisplayMetrics dm = this.getResources().getDisplayMetrics();
		// The dialog is two thirds of the screen width. For example, 1080 px gives 720.
		float pix_num = dm.widthPixels;
		params.width = (int) (pix_num / 1.5);
		window.setAttributes(params);
	}

	/**
	 * Rotates the image about its centre from 0 to setrote degrees over 1.5 s, once. fillAfter
	 * keeps the final angle, and each call starts again from 0.
	 */
	private void rotateAnim(float setrote, ImageView iv) {
		RotateAnimation rotateAnim = new RotateAnimation(0.0f, setrote,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateAnim.setDuration(1500);
		rotateAnim.setFillAfter(true);
		rotateAnim.setRepeatCount(0);
		iv.startAnimation(rotateAnim);
	}

	// 处理获取json请求数据
	public String DealwithFunction(String functype) {
		// Returns the moduleId of the first cached module whose modulePort equals functype. It
		// returns "" when the cache is empty, nothing matches or parsing fails. Entries without
		// moduleId are skipped; an entry with moduleId but no modulePort throws, and the result is
		// "".
		SharedPreferences mySharedPreferences = getSharedPreferences(
				"baihui_tempdata", MODE_PRIVATE);
		String funclist = mySharedPreferences.getString("functionlist", "");
		L.s("functionlist is " + funclist);
		if (!funclist.equals("")) {
			try {
				JSONArray arr = new JSONArray(funclist);
				for (int i = 0; i < arr.length(); i++) {
					JSONObject obj = arr.getJSONObject(i);
					if (obj.has("moduleId")) {
						String moduletype = obj.getString("moduleId");
						String functionport = obj.getString("modulePort");
						if (functionport.equals(functype)) {
							return moduletype;
						}

					}

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return "";
	}

	// 获取用户基本资料
	public void getModel() {
		// Sends sys_getbasicinfo with the corrected request time. userId is added only when one is
		// stored. The reply goes to gettimehandler1.
		JSONObject obj = new JSONObject();
		try {
			// 组织json请求参数
			obj.put("requestcommand", "sys_getbasicinfo");
			// 封装时间参数
			BaihuiTimeChange btc = new BaihuiTimeChange();
			obj.put("requesttime", btc.GetTimeBySP(this));
			SharedPreferences tempdatsp = getSharedPreferences(
					"baihui_tempdata", MODE_PRIVATE);
			String userid = tempdatsp.getString("userid", "");
			if (!userid.equals("")) {
				obj.put("userId", userid);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// 提交请求
		XUtilsPost mAsyncHttpPost = new XUtilsPost(getResources()
				.getString(R.string.apiurllink), obj, this, gettimehandler1,
				"获取中");
	}

	// 数据适配
	public class MyDataAdapter1 extends BaseAdapter {
		/**
		 * listview每行的具体信息
		 */
		private LayoutInflater mInflater;

		/**
		 * Each new strip adapter replaces the activity-wide bitmapUtils, which getView uses for
		 * icons.
		 */
		public MyDataAdapter1(Context context) {
			this.mInflater = LayoutInflater.from(context);
			bitmapUtils = new BitmapUtils(Activity_MainPage.this);
		}

		@Override
		public int getCount() {
			return listmodules.size();
		}

		@Override
		public Object getItem(int arg0) {
			return listmodules.get(arg0);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * One holder shared by the adapter. Each getView inflates a fresh row and ignores
		 * convertView, so nothing is recycled.
		 */
		ViewHolder1 holder = null;

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			holder = null;
			holder = new ViewHolder1();

			convertView = mInflater.inflate(R.layout.item_mainpage_top,
					null);

			// 封装页面
			holder.img_main_top_item = (ImageView) convertView
					.findViewById(R.id.img_main_top_item);
			holder.tv_main_top_item1 = (TextView) convertView
					.findViewById(R.id.tv_main_top_item1);
			holder.tv_main_top_item4 = (TextView) convertView
					.findViewById(R.id.tv_main_top_item4);
			holder.mainpage_top_directionll = (DirectionLinearLayout) convertView
					.findViewById(R.id.mainpage_top_directionll);
			holder.mainpage_top_ll = (LinearLayout) convertView
					.findViewById(R.id.mainpage_top_ll);
			convertView.setTag(holder);

			// 设置页面属性值
			String moduleurl = "" + listmodules.get(position).get("moduleUrl");
			// An empty moduleUrl hides the icon. display is still called with just the image base
			// address.
			if (moduleurl.equals("")) {
				holder.img_main_top_item.setVisibility(View.GONE);
			}
			bitmapUtils
					.display(holder.img_main_top_item, getResources()
							.getString(R.string.imgurllink)
							+ listmodules.get(position).get("moduleUrl"));
			holder.tv_main_top_item1.setText(""
					+ listmodules.get(position).get("moduleName"));
			holder.tv_main_top_item4.setText(""
					+ listmodules.get(position).get("moduleTimerNum"));

			// The entry whose modulePort equals module_select gets the selection colour. With
			// nothing chosen, the "全部" and placeholder entries match because their port is "".
			if (module_select.equals(""
					+ listmodules.get(position).get("modulePort"))) {
				holder.tv_main_top_item1.setTextColor(Color.rgb(42, 145, 211));
			}

			// /添加点击函数
			holder.mainpage_top_directionll.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View in_vi) {

					// Stores the tapped port as the filter and requests the filtered list, except
					// on the "暂无数据" placeholder. notifyDataSetChanged then redraws the strip so
					// the highlight moves.
					module_select = ""
							+ listmodules.get(position).get("modulePort");
					String moduleName = "" + listmodules.get(position).get("moduleName");
					if(!moduleName.equals("暂无数据")){
							BaihuiTimeChange btc = new BaihuiTimeChange();
							GetTimeData1(false, "" + module_select, btc
									.GetCurrentDay(), "");
					}

					myadapter1.notifyDataSetChanged();

				}
			});

			return convertView;

		}
	}

	/**
	 * Widgets of one module strip row.
	 */
	public final class ViewHolder1 {
		public ImageView img_main_top_item;
		public TextView tv_main_top_item1;
		public TextView tv_main_top_item2;
		public TextView tv_main_top_item3;
		public TextView tv_main_top_item4;
		public DirectionLinearLayout mainpage_top_directionll;
		public LinearLayout mainpage_top_ll;
	}

	/**
	 * Advances myBounceView.x by 1 every 10 ms and sends ChartMSG each step. That is 361 steps for
	 * i = 0 to 360. An interrupt sets the thread flag, which ends the loop, and resets x to 0.
	 */
	class myThread implements Runnable {

		@Override
		public void run() {
			int i = 0;
			while (!Thread.currentThread().isInterrupted() && i <= 360) {
				Message msg = new Message();
				msg.what = ChartMSG;
				myHandler.sendMessage(msg);
				try {
					Thread.sleep(10);
					i++;
					myBounceView.x += 1f;
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					myBounceView.x = 0;
				}
			}

		}
	}

	/**
	 * Runs on the main thread, so the BounceView redraw asked for by myThread happens there.
	 */
	Handler myHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == ChartMSG) {
				myBounceView.invalidate();
			}
			super.handleMessage(msg);

		}

	};

	ImageView iv_teach;

	/**
	 * 显示Dailog
	 */
	private void showDialog() {
		// The first button opens this app's system details page through an explicit settings
		// component, so notifications can be enabled. The second only closes the dialog.
		MyDialog.Builder builder = new MyDialog.Builder(this);
		final MyDialog dialog = builder
				.create(10);
		builder.setNoticeRemindListenner(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent localIntent = new Intent(
						"android.settings.APPLICATION_DETAILS_SETTINGS");
				localIntent
						.setComponent(new ComponentName("com.android.settings",
								"com.android.settings.applications.InstalledAppDetails"));
				localIntent.setData(Uri.parse("package:" + getPackageName()));
				startActivity(localIntent);
				dialog.dismiss();
			}
		}, new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	@Override
	public void getPermissionsNext(int requestCode) {
		super.getPermissionsNext(requestCode);
	}

	/**
	 * Returns the needle angle: 196 × value / total, capped at 196 once value reaches total. For
	 * example, 3000 of 12000 gives 49, and 15000 of 12000 gives 196.
	 */
	public float dealdata(final float originnumber,
			final float alldimension) {
		if (originnumber < alldimension) {
			return (float) (196f * (originnumber / alldimension));
		} else {
			return 196f;
		}
	}
	
	@Override
	public void onLoadMore() {

	}

	/**
	 * Pager adapter over a fixed list of page views. Each page object is its own view, so
	 * isViewFromObject compares identity. instantiateItem adds the view to the pager and
	 * destroyItem removes it.
	 */
	private final class AdvAdapter extends PagerAdapter {

		private List<View> views = null;

		public AdvAdapter(List<View> views) {
			this.views = views;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(views.get(position));
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(views.get(position), 0);
			return views.get(position);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}
	}

	private final class GuidePageChangeListener implements OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		/**
		 * Updates nowpager and rebinds the two title buttons for the page. Page 0 hides the left
		 * button and uses the account icon for the popup menu. Page 1 builds the report list,
		 * makes the left button go back to page 0 and makes the right one open the report search.
		 * Finally the matching dot is focused.
		 */
		@Override
		public void onPageSelected(int position) {
			nowpager = position;
			L.s("now page is " + position);
			// 可以在这設置按鈕的監聽和動畫
			if (position == 0) {
				whatpage = true;

				main_title_noti.setVisibility(View.GONE);
				main_title_noti.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						showPopupWindow_Location(main_title_noti);
					}
				});

				main_title_myaccountimg
						.setImageResource(R.drawable.mainframe_top_rb_s);

				main_title_myaccountimg.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						showPopupWindow_more(main_title_myaccountimg);
					}
				});
			} else {
				reportFormList.create();
				main_title_noti.setImageResource(R.drawable.back);
				main_title_noti.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						advPager.setCurrentItem(0);
					}
				});

				main_title_myaccountimg
						.setImageResource(R.drawable.de_ic_add_normal);

				main_title_myaccountimg.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent(Activity_MainPage.this, ReportFormSearch.class);
						startActivity(intent);
					}
				});
				whatpage = false;
			}
			what.getAndSet(position);
			// Same result as turn_banner_dian(position, imageViews.length): the selected dot is
			// focused and all others blurred.
			for (int i = 0; i < imageViews.length; i++) {
				imageViews[position]
						.setBackgroundResource(R.drawable.banner_dian_focus);
				if (position != i) {
					imageViews[i]
							.setBackgroundResource(R.drawable.banner_dian_blur);
				}
			}
		}
	}

	private float xDown, xUp, yDown, yUp;
	/**
	 * Speed in pixels per second above which a swipe snaps regardless of distance.
	 */
	public static final int SNAP_VELOCITY = 200;

	private float screenWidth;// 屏幕宽度
	private float screenHeight;// 屏幕高度
	/**
	 * Pixels added to the leftward distance in shouldScrollToContent.
	 */
	private int menuPadding = 10;// 侧滑菜单边距

	/**
	 * Runs off the main thread. It GETs the validation endpoint with the source and the
	 * URL-encoded allLoginMsg, reads the whole body, and stores userInfo's "moblie" value as the
	 * username. Then it posts GOHOME so goHome continues on the main thread. On IOException or
	 * JSONException only the stack trace is printed and no message is posted.
	 */
	public class MyRunnable implements Runnable {
		private static final String TAG = "My Runnable ===> ";

		@Override
		public void run() {
			try {
				HttpClient httpclient = new DefaultHttpClient();
				String source = "YOUR_SOURCE_ID";

				String url = "https://app.crm-host.example/snsapi/open/validateUser.json?"
						+ "source="
						+ source
						+ "&message="
						+ URLEncoder.encode(allLoginMsg, "UTF-8");
				HttpGet request = new HttpGet(url);
				HttpResponse response = httpclient.execute(request);
				BufferedReader br = new BufferedReader(new InputStreamReader(
						response.getEntity().getContent()));
				StringBuffer stringBuffer = new StringBuffer();
				String line = "";
				// readLine drops line breaks, so the joined text is the body without newlines,
				// which the JSON parser accepts.
				while ((line = br.readLine()) != null) {
					stringBuffer.append(line);
				}
				String responseStr = stringBuffer.toString();

				if (responseStr != null) {
					JSONObject json = new JSONObject(responseStr);
					String userInfoStr = json.getString("userInfo");
					JSONObject userInfoJO = new JSONObject(userInfoStr);
					String username1 = userInfoJO.getString("moblie");
					mySharedPreferences = getSharedPreferences(
							"baihui_tempdata", MODE_PRIVATE);
					mySharedPreferences.edit().putString("username", username1)
							.commit();
					mySharedPreferences.edit().commit();
					Message msg = new Message();
					msg.what = GOHOME;
					handler3.sendMessage(msg);
				} else {
					Intent intent = new Intent(AutoLayoutActivity.context,LoginActivity.class);
					startActivity(intent);
					finish();
				}

			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Receives GOHOME from MyRunnable and starts the normal login chain on the main thread.
	 */
	Handler handler3 = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (msg.what == GOHOME) {

				goHome();

			}
		};
	};
	
	// 获取手机厂商
	public String get_mobile_factory() {
		// Device maker as reported by Build.
		return Build.MANUFACTURER;
	}

	// 获取手机型号
	public String get_mobile_detail() {
		// Device model as reported by Build.
		return android.os.Build.MODEL;
	}

	// 将安卓版本号转换
	public String returnVersionCode(String version) {
		// Maps an API level string to a version name. For example, "19" gives "4.4.2" and "21"
		// gives "5.0.1". Any level not listed, such as "22", gives "".
		String versionName = "";
		if (version.equals("8")) {
			versionName = "2.2";
		}
		if (version.equals("10")) {
			versionName = "2.3.3";
		}
		if (version.equals("11")) {
			versionName = "3.0";
		}
		if (version.equals("14")) {
			versionName = "4.0";
		}
		if (version.equals("15")) {
			versionName = "4.0.3";
		}
		if (version.equals("16")) {
			versionName = "4.1.2";
		}
		if (version.equals("17")) {
			versionName = "4.2.2";
		}
		if (version.equals("18")) {
			versionName = "4.3.1";
		}
		if (version.equals("19")) {
			versionName = "4.4.2";
		}
		if (version.equals("20")) {
			versionName = "4.4";
		}
		if (version.equals("21")) {
			versionName = "5.0.1";
		}
		return versionName;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null){
			// An intent carrying TAG_EXIT = true closes this screen, so another screen can close
			// it by sending that flag.
			if(intent.getBooleanExtra(TAG_EXIT, false)) {
				finish();
			}
		}
			
	}

	public void Submit_Pic(String gettype, Bitmap uploadbm) {
		// Builds a sys_uploadimg request with the corrected time and, when stored, the userId, and
		// logs it.
		JSONObject obj = new JSONObject();
		try {
			obj.put("requestcommand", "sys_uploadimg");
			// 设置请求时间
			BaihuiTimeChange btc = new BaihuiTimeChange();
			obj.put("requesttime", btc.GetTimeBySP(this));
			String userid = mySharedPreferences.getString("userid", "");
			if (!userid.equals("")) {
				obj.put("userId", userid);
			}
			L.s("gettime.toString is " + obj.toString());
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(this, "错误信息：" + e.toString(), Toast.LENGTH_SHORT)
					.show();
		}

	}

	/**
	 * 弹出定位模块选择窗口
	 */
	@SuppressLint("NewApi")
	private void showPopupWindow_Location(View anchor_view) {
		// Returns early unless PermissionUtils reports the location permission (code 4) as
		// available. Each module button is hidden when CheckMoudleIdType denies that module. A tap
		// stores the module type and opens MyLocation with it under "modules".
		PermissionUtils util = new PermissionUtils((Activity) context);
		if (!util
				.needPermission(4)) {
			return;
		}
		View popupWindow_view = LayoutInflater.from(this).inflate(
				R.layout.main_pop_location, null, false);
		final PopupWindow popupWindow = new PopupWindow(popupWindow_view,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		Button contact;
		Button customer;
		Button clue;
		Button customer_pool;
		Button clue_pool;
		Button ts;
		ts = (Button) popupWindow_view.findViewById(R.id.pop_location_06);

		contact = (Button) popupWindow_view.findViewById(R.id.pop_location_01);
		customer = (Button) popupWindow_view.findViewById(R.id.pop_location_02);
		clue = (Button) popupWindow_view.findViewById(R.id.pop_location_03);

		customer_pool = (Button) popupWindow_view
				.findViewById(R.id.pop_location_04);
		clue_pool = (Button) popupWindow_view.findViewById(R.id.pop_location_05);

		if (!CheckMoudleIdType.initPermissionsMoudleTypeAndSetName(context,
				getResources().getString(R.string.app_contact1), contact)) {
			contact.setVisibility(View.GONE);
		}
		if (!CheckMoudleIdType.initPermissionsMoudleTypeAndSetName(context,
				getResources().getString(R.string.app_customer1), customer)) {
			customer.setVisibility(View.GONE);
		}
		if (!CheckMoudleIdType.initPermissionsMoudleTypeAndSetName(context,
				getResources().getString(R.string.app_clue1), clue)) {
			clue.setVisibility(View.GONE);
		}
		if (!CheckMoudleIdType.initPermissionsMoudleTypeAndSetName(context,
				getResources().getString(R.string.app_customer_pool1),
				customer_pool)) {
			customer_pool.setVisibility(View.GONE);
		}
		if (!CheckMoudleIdType.initPermissionsMoudleTypeAndSetName(context,
				getResources().getString(R.string.app_clue_pool1), clue_pool)) {
			clue_pool.setVisibility(View.GONE);
		}

		contact.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				moduletype = getResources().getString(R.string.app_contact1);
				popupWindow.dismiss();
				Intent intent = new Intent(Activity_MainPage.this,
						MyLocation.class);
				intent.putExtra("modules", moduletype);
				startActivity(intent);
			}
		});

		customer.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				moduletype = getResources().getString(R.string.app_customer1);
				popupWindow.dismiss();
				Intent intent = new Intent(Activity_MainPage.this,
						MyLocation.class);
				intent.putExtra("modules", moduletype);
				startActivity(intent);

			}
		});
		clue.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				moduletype = getResources().getString(R.string.app_clue1);
				popupWindow.dismiss();
				Intent intent = new Intent(Activity_MainPage.this,
						MyLocation.class);
				intent.putExtra("modules", moduletype);
				startActivity(intent);
			}
		});

		customer_pool.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				moduletype = getResources().getString(
						R.string.app_customer_pool1);
				popupWindow.dismiss();
				Intent intent = new Intent(Activity_MainPage.this,
						MyLocation.class);
				intent.putExtra("modules", moduletype);
				startActivity(intent);
			}
		});
		clue_pool.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				moduletype = getResources().getString(R.string.app_clue_pool1);
				popupWindow.dismiss();
				Intent intent = new Intent(Activity_MainPage.this,
						MyLocation.class);
				intent.putExtra("modules", moduletype);
				startActivity(intent);
			}
		});

		popupWindow.setTouchable(true);
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
				// 这里如果返回true的话，touch事件将被拦截
				// 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
			}
		});
		popupWindow
				.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.popping_left));
		// Shown directly below the anchor with no offset.
		popupWindow.showAsDropDown(anchor_view, 0, 0);

	}

	/**
	 * 弹出个人菜单窗口
	 */
	@SuppressLint("NewApi")
	private void showPopupWindow_more(View anchor_view) {
		// The popup shows the stored nickname. Both the nickname and the notification buttons open
		// the personal centre. Exit asks for confirmation before logging out.
		View popupWindow_view = LayoutInflater.from(this).inflate(
				R.layout.main_pop_item_2, null, false);
		final PopupWindow popupWindow = new PopupWindow(popupWindow_view,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		String name = mySharedPreferences.getString("name", "");
		String name1 = mySharedPreferences.getString("username", "");
		String from = mySharedPreferences.getString("userid", "");
		Button talk = (Button) popupWindow_view.findViewById(R.id.lets_talk);
		talk.setText("昵称: "+name);
		Button exit = (Button) popupWindow_view.findViewById(R.id.text_3);
		Button notification = (Button) popupWindow_view
				.findViewById(R.id.notification);
		exit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialog.Builder mAlertDialog = new AlertDialog.Builder(
						Activity_MainPage.this);
				mAlertDialog.setMessage("您确定退出？");
				mAlertDialog.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface arg0, int arg1) {

								// Logout order: stop LocationService by broadcast if it is
								// running, clear the chat token, wipe SPManager data and log out
								// through LogoutHelper. Then clear notifications, open
								// LoginActivity with from=logout and TAG_EXIT, and leave through
								// onBackPressed, which also clears isRunning.
								if (AppUtil.isServiceRunning(
										Activity_MainPage.this,
										LocationService.class)) {
									final Intent stopintent = new Intent();
									stopintent.setAction("com.bhcrm.stopservicem");
									Activity_MainPage.this.sendBroadcast(stopintent);
								}
								mySharedPreferences.edit()
										.putString("rongyToken", "").commit();
								// getExtSDCardPaths() must return at least one path, since element
								// 0 is read here.
								String AttachmentsTemp = SDCardScanner
										.getExtSDCardPaths().get(0)
										+ "/baihuicrm/AttachmentsTemp";
								final String MyTempDatasTemp = SDCardScanner
										.getExtSDCardPaths().get(0)
										+ "/baihuicrm/TempDatas";
								SPManager.deleteData(Activity_MainPage.this);
								new LogoutHelper()
									.LogoutHelper(Activity_MainPage.this,
											Activity_MainPage.this, null);
								ResidentNotificationHelper
										.clearAllNotification(Activity_MainPage.this);
								Intent intent = new Intent(
										Activity_MainPage.this,
										LoginActivity.class);
								
								intent.putExtra("from", "logout");
								intent.putExtra(TAG_EXIT, true);
								startActivity(intent);
								SPManager.putBoolean(Activity_MainPage.this,
										"hasLogined", false);
								onBackPressed();
							}
						});
				mAlertDialog.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface arg0, int arg1) {
							}
						});
				mAlertDialog.show();

			}
		});

		notification.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Activity_MainPage.this,
						Activity_PersonalCenter.class);
				intent.putExtra("from", "mainpage");
				startActivity(intent);
				AppStackUtil.getInstance().addActivity(Activity_MainPage.this);
				popupWindow.dismiss();
			}
		});

		talk.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Activity_MainPage.this,
						Activity_PersonalCenter.class);
				intent.putExtra("from", "mainpage");
				startActivity(intent);
				AppStackUtil.getInstance().addActivity(Activity_MainPage.this);
				popupWindow.dismiss();
			}
		});

		popupWindow.setTouchable(true);
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
				// 这里如果返回true的话，touch事件将被拦截
				// 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
			}
		});
		popupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.popping));
		// Dropped 25 px below the anchor.
		popupWindow.showAsDropDown(anchor_view, 0, 25);

	}

}
