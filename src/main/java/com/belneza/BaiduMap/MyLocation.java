/*
 * Shows the device's position on a Baidu map together with numbered markers for nearby records of
 * one module within a chosen radius. onCreate starts a LocationClient, and
 * MyLocationListenner.onReceiveLocation centres the map, drops the own-position marker through
 * mark, stores mylat/mylng, calls GetNearData and then stops the client. GetNearData posts the
 * module, coordinates and radius, and the getpredatalist handler decodes the reply into
 * array_location. setlocation then starts one reverse geocode per item, and each GetAddress
 * callback adds a marker through mark1. The two popups change bj and the zoom, or moduletype, and
 * then request a new fix, which runs the whole chain again; tapping a marker opens showLocation.
 */
package com.belneza.BaiduMap;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.cyrovio.legacy.R;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.common.activity.PrimissionValidate;
import com.belneza.common.listactivity.CalculateFunction;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.CallActionTool;
import com.belneza.tools.CheckMoudleIdType;
import com.belneza.tools.L;
import com.belneza.tools.PermissionUtils;
import com.belneza.uitools.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MyLocation extends AutoLayoutActivity {
	/**
	 * Toolbar button that clears the map and asks for a fresh fix, which restarts the nearby
	 * search.
	 */
	ImageButton map_location;
	RadioGroup.OnCheckedChangeListener radioButtonListener;
	BaiduMap mBaiduMap;
	MapView mMapView;
	BitmapDescriptor mCurrentMarker;
	/**
	 * Icons built from inflated views by mark (bitmap) and mark1 (bitmap1); each call overwrites
	 * the field, and onDestroy recycles whatever is held last.
	 */
	private BitmapDescriptor bitmap, bitmap1;

	@SuppressWarnings("deprecation")
	private MyLocationConfiguration.LocationMode mCurrentMode;

	private static final int TAKE_PICTURE = 1999;
	private Uri outputFileUri;
	// 百度地图---------------------------------------------------------------
	LocationClient mLocClient;
	/**
	 * Registered with mLocClient in onCreate; it receives every fix the client delivers.
	 */
	public MyLocationListenner myListener = new MyLocationListenner();

	@SuppressWarnings("deprecation")
	private InfoWindow mInfoWindow;
	/**
	 * Cleared by the first fix in onReceiveLocation; the later-fix branch does the same centring,
	 * marking and coordinate update.
	 */
	boolean isFirstLoc = true;// 是否首次定位
	int isinfoopen = 0;
	String maptakepictureurl = "";
	String mapscreenshoturl = "";
	/**
	 * Coordinates of the latest fix, sent to the server as wd/jd, handed to MapDecode and passed
	 * to LocationList; both stay 0 until the first fix arrives.
	 */
	double mylat = 0, mylng = 0;
	String mylocation = "";
	String ownerid = "";
	String getmobilephone_username = "";
	String resultaddressurl = "";
	String mapname1 = "";
	int filelength = 0;
	int NUM = 0;

	private SortAdapter_ListSelector array_adapter;

	private float screenWidth;
	TextView topview1_button01_tv, topview1_button02_tv, topview1_button03_tv;
	ImageView topview1_back_p;
	LinearLayout topview1_button_01, topview1_button_02, topview1_button_03;
	public ListView location_list;
	float textsize1, textsize2, textsize3, textsize4, textsizeplus;
	/**
	 * List decoded from the server reply; it feeds setlocation and SortAdapter_ListSelector, and
	 * each entry's "lat", "lng", "index", "id", "name" and "address" keys are read.
	 */
	ArrayList<HashMap<String, Object>> array_location;
	ArrayList<HashMap<String, Object>> listData_clue_public;

	String moduletype = "";
	String[] c = null;

	/**
	 * Search radius in metres, sent as "bj"; the distance popup sets it to 2000, 5000, 10000,
	 * 15000 or 20000.
	 */
	int bj = 2000;// 半径,,以米为单位
	/**
	 * Count of reverse-geocode results handled so far; when it equals listsize, the own-position
	 * info window is opened.
	 */
	int nowitem = 0;
	int listsize = 0;
	/**
	 * True when the last reply held at least one record; GetAddress shows the own-position window
	 * only in that case.
	 */
	boolean hasdata = false;
	/**
	 * Own-position marker from the latest mark call; its info window is shown when the search
	 * finds nothing or after the last geocode result.
	 */
	Marker mymark = null;
	double targetlat, targetlng;

	float chartsize1, charttextsize1;
	/**
	 * Initial zoom level applied in onCreate; the distance popup also writes it.
	 */
	int mapsize = 18;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features have to be requested before content is added, so this comes before
		// super.onCreate and setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mylocation);
		topview1_back_p = (ImageView) findViewById(R.id.topview1_back_p);
		map_location = (ImageButton) findViewById(R.id.map_location);
		location_list = (ListView) findViewById(R.id.location_list);
		topview1_button_01 = (LinearLayout) findViewById(R.id.topview1_button_01);
		topview1_button_02 = (LinearLayout) findViewById(R.id.topview1_button_02);
		topview1_button_03 = (LinearLayout) findViewById(R.id.topview1_button_03);
		topview1_button01_tv = (TextView) findViewById(R.id.topview1_button01_tv);
		topview1_button02_tv = (TextView) findViewById(R.id.topview1_button02_tv);
		topview1_button03_tv = (TextView) findViewById(R.id.topview1_button03_tv);
		// moduletype is later passed to modulename, which calls equals on it, so the "modules"
		// extra must be present; "num" defaults to 0.
		NUM = this.getIntent().getIntExtra("num", 0);
		moduletype = this.getIntent().getStringExtra("modules");

		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		float density = dm.scaledDensity;
		// Text sizes scale with screen width, for example 1080 px wide at scaledDensity 3 gives
		// 1080 / 30 / 3 = 12.
		textsize1 = (float) ((float) screenWidth / 30) / density;
		textsize2 = (float) ((float) screenWidth / 22) / density;
		textsize3 = (float) ((float) screenWidth / 15) / density;
		textsize4 = (float) ((float) screenWidth / 25) / density;

		map_location.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mBaiduMap.clear();
				if (mLocClient.isStarted()) {
					mLocClient.requestLocation();
				} else {
					mLocClient.start();
				}
			}
		});

		// 设置属性
		BaiduMapOptions options = new BaiduMapOptions();
		options.compassEnabled(true);// 设置指南针是否可用
		options.zoomControlsEnabled(true);// 设置缩放控件是否可用
		options.scaleControlEnabled(true);// 设置比例尺控件是否可用

		mMapView = (MapView) findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();

		// The built-in location layer stays off; the position is drawn by the custom marker that
		// mark adds.
		mBaiduMap.setMyLocationEnabled(false);

		// 缩放大小设置
		System.out.println("mapsize:" + mapsize);
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(mapsize));// 设置普通地图缩放级别
		mBaiduMap.setTrafficEnabled(false);
		// Every marker tap goes to showLocation, which chooses the layout from the marker's extra
		// data.
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				showLocation(marker);
				return false;
			}

		});

		topview1_back_p.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Clearing removes the old markers before the new fix draws them again. Because
		// onReceiveLocation stops the client after each fix, the start() branch is what runs once
		// the first fix has come in.
		map_location.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(MyLocation.this, "正在获取用户地理位置中，请稍后", Toast.LENGTH_SHORT)
						.show();

				mBaiduMap.clear();
				if (mLocClient.isStarted()) {
					mLocClient.requestLocation();
				} else {
					mLocClient.start();
				}
			}

		});
		// Initial label matches the default bj of 2000 m.
		topview1_button01_tv.setText("2公里");
		topview1_button_01.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showPopupWindow_more(v);
			}
		});
		// Shows the module name for the moduletype taken from the intent, or an empty label when
		// it is "".
		topview1_button02_tv.setText(modulename(moduletype));
		topview1_button_02.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showPopupWindow_Location(v);
			}
		});
		topview1_button_03.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the list view of the same search: module, latest coordinates and radius.
				Intent it = new Intent(MyLocation.this, LocationList.class);
				it.putExtra("modules", moduletype);
				it.putExtra("mylat", mylat);
				it.putExtra("mylng", mylng);
				it.putExtra("bj", bj);
				startActivity(it);
			}
		});

		// 定位初始化
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		// Asks for GPS, an address string (used as the own marker's title) and bd09ll coordinates,
		// which the Baidu map draws directly; the 990 ms scan span keeps fixes coming until the
		// listener stops the client.
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setIsNeedAddress(true);
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(990);// 设置定位请求间隔(毫秒)
		mLocClient.setLocOption(option);
		mLocClient.start();

	}

	/**
	 * Maps a module type to its display name through CalculateFunction, returning "" for an empty
	 * type; a null type throws NullPointerException.
	 */
	public String modulename(String moduletype) {
		String typename = "";
		if (!moduletype.equals("")) {
			typename = new CalculateFunction().CalculateModuleNameByType(this,
					moduletype);
		}
		return typename;
	}

	/**
	 * Popup for choosing the module to search; choosing one replaces moduletype and starts a new
	 * fix, so the next GetNearData call uses the new module.
	 */
	@SuppressLint("NewApi")
	private void showPopupWindow_Location(View view) {

		View contentView = LayoutInflater.from(MyLocation.this).inflate(
				R.layout.main_pop_location, null);
		// 关联弹窗
		final PopupWindow popupWindow = new PopupWindow(contentView,
				ActionBar.LayoutParams.WRAP_CONTENT,
				ActionBar.LayoutParams.WRAP_CONTENT, true);

		Button pop_location_01 = (Button) contentView
				.findViewById(R.id.pop_location_01);
		Button pop_location_02 = (Button) contentView
				.findViewById(R.id.pop_location_02);
		Button pop_location_03 = (Button) contentView
				.findViewById(R.id.pop_location_03);
		Button pop_location_04 = (Button) contentView
				.findViewById(R.id.pop_location_04);
		Button pop_location_05 = (Button) contentView
				.findViewById(R.id.pop_location_05);
		Button pop_location_06 = (Button) contentView
				.findViewById(R.id.pop_location_06);

		// Each module button stays visible only when CheckMoudleIdType reports the module as
		// allowed; that call also receives the button, so it may set the button's text.
		if (!CheckMoudleIdType.initPermissionsMoudleTypeAndSetName(context,
				getResources().getString(R.string.app_contact1), pop_location_01)) {
			pop_location_01.setVisibility(View.GONE);
		}

		if (!CheckMoudleIdType.initPermissionsMoudleTypeAndSetName(context,
				getResources().getString(R.string.app_customer1), pop_location_02)) {
			pop_location_02.setVisibility(View.GONE);
		}

		if (!CheckMoudleIdType.initPermissionsMoudleTypeAndSetName(context,
				getResources().getString(R.string.app_clue1), pop_location_03)) {
			pop_location_03.setVisibility(View.GONE);
		}

		if (!CheckMoudleIdType.initPermissionsMoudleTypeAndSetName(context,
				getResources().getString(R.string.app_customer_pool1), pop_location_04)) {
			pop_location_04.setVisibility(View.GONE);
		}

		if (!CheckMoudleIdType.initPermissionsMoudleTypeAndSetName(context,
				getResources().getString(R.string.app_clue_pool1), pop_location_05)) {
			pop_location_05.setVisibility(View.GONE);
		}

		// Every module handler follows the same order: store the type, relabel the toolbar, close
		// the popup, clear the markers, then relocate so the search reruns.
		pop_location_01.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				moduletype = getResources().getString(R.string.app_contact1);
				topview1_button02_tv.setText(modulename(moduletype));
				popupWindow.dismiss();

				// 先清空
				mBaiduMap.clear();
				// 定位
				if (mLocClient.isStarted()) {
					mLocClient.requestLocation();
				} else {
					mLocClient.start();
				}
			}
		});
		pop_location_02.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				moduletype = getResources().getString(R.string.app_customer1);
				topview1_button02_tv.setText(modulename(moduletype));
				popupWindow.dismiss();
				// 先清空
				mBaiduMap.clear();
				// 定位
				if (mLocClient.isStarted()) {
					mLocClient.requestLocation();
				} else {
					mLocClient.start();
				}
			}
		});
		pop_location_03.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				moduletype = getResources().getString(R.string.app_clue1);
				topview1_button02_tv.setText(modulename(moduletype));
				popupWindow.dismiss();
				// 先清空
				mBaiduMap.clear();
				// 定位
				if (mLocClient.isStarted()) {
					mLocClient.requestLocation();
				} else {
					mLocClient.start();
				}
			}
		});

		pop_location_04.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				moduletype = getResources().getString(R.string.app_customer_pool1);
				topview1_button02_tv.setText(modulename(moduletype));
				popupWindow.dismiss();
				// 先清空
				mBaiduMap.clear();
				// 定位
				if (mLocClient.isStarted()) {
					mLocClient.requestLocation();
				} else {
					mLocClient.start();
				}
			}
		});

		pop_location_05.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				moduletype = getResources().getString(R.string.app_clue_pool1);
				topview1_button02_tv.setText(modulename(moduletype));
				popupWindow.dismiss();
				// 先清空
				mBaiduMap.clear();
				// 定位
				if (mLocClient.isStarted()) {
					mLocClient.requestLocation();
				} else {
					mLocClient.start();
				}
			}
		});

		// Returning false from the interceptor lets touches reach the popup's own buttons.
		popupWindow.setTouchable(true);
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		popupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.popping));
		// Drops the popup directly below the tapped toolbar item with no offset.
		popupWindow.showAsDropDown(view, 0, 0);
	}

	/**
	 * Popup for choosing the search radius; each option sets bj, zooms the map and relabels the
	 * toolbar before requesting a new fix.
	 */
	@SuppressLint("NewApi")
	private void showPopupWindow_more(View view) {

		View contentView = LayoutInflater.from(MyLocation.this).inflate(
				R.layout.mylocation_pop, null);
		// 关联弹窗
		final PopupWindow popupWindow = new PopupWindow(contentView,
				ActionBar.LayoutParams.WRAP_CONTENT,
				ActionBar.LayoutParams.WRAP_CONTENT, true);

		Button location_length01 = (Button) contentView
				.findViewById(R.id.location_length01);
		Button location_length02 = (Button) contentView
				.findViewById(R.id.location_length02);
		Button location_length03 = (Button) contentView
				.findViewById(R.id.location_length03);
		Button location_length04 = (Button) contentView
				.findViewById(R.id.location_length04);
		Button location_length05 = (Button) contentView
				.findViewById(R.id.location_length05);

		// Radius options pair metres with a zoom level and label, for example 5000 m with
		// zoomTo(16) and "5公里".
		location_length01.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bj = 2000;
				mapsize = 18;
				mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(18));

				// 定位
				if (mLocClient.isStarted()) {
					mLocClient.requestLocation();
				} else {
					mLocClient.start();
				}
				popupWindow.dismiss();
				topview1_button01_tv.setText("2公里");

			}
		});
		location_length02.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bj = 5000;
				mapsize = 17;
				mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16));

				popupWindow.dismiss();
				topview1_button01_tv.setText("5公里");

				// 先清空
				mBaiduMap.clear();
				// 定位
				if (mLocClient.isStarted()) {
					mLocClient.requestLocation();
				} else {
					mLocClient.start();
				}
			}
		});
		location_length03.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bj = 10000;
				mapsize = 16;
				mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15));

				popupWindow.dismiss();
				topview1_button01_tv.setText("10公里");
				// 先清空
				mBaiduMap.clear();

				// 定位
				if (mLocClient.isStarted()) {
					mLocClient.requestLocation();
				} else {
					mLocClient.start();
				}
			}
		});
		location_length04.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bj = 15000;
				mapsize = 15;
				mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(14));

				popupWindow.dismiss();
				topview1_button01_tv.setText("15公里");

				// 先清空
				mBaiduMap.clear();

				// 定位
				if (mLocClient.isStarted()) {
					mLocClient.requestLocation();
				} else {
					mLocClient.start();
				}
			}
		});
		location_length05.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bj = 20000;
				mapsize = 14;
				mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(14));

				popupWindow.dismiss();
				topview1_button01_tv.setText("20公里");

				// 先清空
				mBaiduMap.clear();

				// 定位
				if (mLocClient.isStarted()) {
					mLocClient.requestLocation();
				} else {
					mLocClient.start();
				}
			}
		});

		popupWindow.setTouchable(true);
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		popupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.popping));
		popupWindow.showAsDropDown(view, 0, 0);

	}

	// 显示标记点的信息窗口
	private void showLocation(final Marker marker) {

		View location = null;

		double latitude = marker.getPosition().latitude;
		double longitude = marker.getPosition().longitude;

		if (marker.getExtraInfo().containsKey("name")) {
			location = LayoutInflater.from(MyLocation.this).inflate(
					R.layout.star_map_item, null);
			final TextView x_edit2 = (TextView) location
					.findViewById(R.id.my_postion);
			final ImageView map_icon = (ImageView) location
					.findViewById(R.id.map_icon);

			final TextView x_edit3 = (TextView) location
					.findViewById(R.id.my_postion2);
			final ImageView map_phone = (ImageView) location
					.findViewById(R.id.map_phone);
			final TextView map_phonetitle = (TextView) location
					.findViewById(R.id.map_phonetitle);

			// 通过点位置构造
			LatLng latLng = new LatLng(latitude + 0, longitude + 0);

			L.s("----所选出来的信息集合----"
					+ marker.getExtraInfo());
			L.s("----所选出来的地址----"
					+ marker.getExtraInfo().getString("address"));
			// mark1 stores the server's address as text; when that text is empty, the title (the
			// reverse-geocoded address) is shown instead.
			if (marker.getExtraInfo().getString("address").length() != 0) {
				x_edit3.setText(marker.getExtraInfo().getString("address"));
			} else {
				x_edit3.setText(marker.getTitle());
			}

			if (marker.getExtraInfo().containsKey("name")) {
				x_edit2.setText(marker.getExtraInfo().getString("name"));
			}

			// Tapping the name opens the record through PrimissionValidate, using the stored id
			// and the module id for the current moduletype.
			x_edit2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// 查看详细信息
					new PrimissionValidate(MyLocation.this, marker
							.getExtraInfo().getString("id"), "",
							new CalculateFunction().CalculateModuleIDByType(
									MyLocation.this, moduletype), "", "");

				}
			});

			// Customer and customer-pool markers carry "phone", others "mobile", matching the key
			// mark1 chose when it built the bundle.
			if (modulename(moduletype).equals("客户")
					|| modulename(moduletype).equals("客户池")) {
				map_phonetitle.setText("电话:"
						+ marker.getExtraInfo().getString("phone"));
				L.s("客户或客户池...");
			} else {
				map_phonetitle.setText("电话:"
						+ marker.getExtraInfo().getString("mobile"));

				L.s("其它...");
			}

			map_icon.setImageResource(R.drawable.user_icon);

			// Dialling stops early when PermissionUtils reports the permission is not yet granted.
			// It then tries "phone" before "mobile"; Bundle.getString returns null for an absent
			// key, which selects the fallback, and the toast appears only when neither key exists.
			map_phone.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					try {
						// 判断是否获取电话权限
						if (!new PermissionUtils((Activity) AutoLayoutActivity.context)
								.needPermission(3)) {
							return;
						}

						L.s("mobile:"
								+ marker.getExtraInfo().getString("mobile"));
						L.s("phone:"
								+ marker.getExtraInfo().getString("phone"));

						if (marker.getExtraInfo().getString("phone") != null) {
							CallActionTool.getInstance().call(
									"" + marker.getExtraInfo().getString("phone"));
						} else if (marker.getExtraInfo().getString("mobile") != null) {
							CallActionTool.getInstance().call(
									"" + marker.getExtraInfo().getString("mobile"));

						} else {
							Toast.makeText(MyLocation.this, "号码不能为空",
									Toast.LENGTH_SHORT).show();
						}

					} catch (Exception e) {

						e.printStackTrace();
					}
				}
			});

			Button add_info = (Button) location.findViewById(R.id.add_info);
			// 关闭信息窗口
			add_info.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					mBaiduMap.hideInfoWindow();
				}
			});

			// 创建InfoWindow , 传入 view， 地理坐标， y 轴偏移量
			mInfoWindow = new InfoWindow(location, latLng, 0);
			// 显示InfoWindow
			mBaiduMap.showInfoWindow(mInfoWindow);

		} else {
			location = LayoutInflater.from(MyLocation.this).inflate(
					R.layout.star_map_item_me, null);
			final TextView x_edit2 = (TextView) location
					.findViewById(R.id.my_postion);

			// 通过点位置构造
			LatLng latLng = new LatLng(latitude + 0, longitude + 0);
			x_edit2.setText(marker.getTitle());

			Button add_info = (Button) location.findViewById(R.id.add_info);
			// 关闭信息窗口
			add_info.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					mBaiduMap.hideInfoWindow();
				}
			});

			// 创建InfoWindow , 传入 view， 地理坐标， y 轴偏移量
			mInfoWindow = new InfoWindow(location, latLng, 0);
			// 显示InfoWindow
			mBaiduMap.showInfoWindow(mInfoWindow);

		}

	}

	/**
	 * Adds the own-position marker: a blank-label pointer icon titled with the address, whose
	 * bundle has no "name" key so showLocation uses the short layout. It also updates mylocation
	 * and mymark; on an exception both keep their previous values.
	 */
	private void mark(double lat, double lng, String addr) {
		try {

			// 添加覆盖物模式
			// 定义Maker坐标点
			LatLng point = new LatLng(lat, lng);
			// 构建Marker图标
			View location = LayoutInflater.from(MyLocation.this).inflate(
					R.layout.star_map_marker, null);
			TextView marker_tv = (TextView) location
					.findViewById(R.id.marker_tv);
			ImageView marker_iv = (ImageView) location
					.findViewById(R.id.marker_iv);

			marker_tv.setText("");
			marker_iv.setImageResource(R.drawable.pointe_map);

			bitmap = BitmapDescriptorFactory.fromView(location);

			// 构建MarkerOption，用于在地图上添加Marker
			OverlayOptions option = new MarkerOptions().position(point).icon(
					bitmap);

			// 在地图上添加Marker，并显示
			Marker marker2 = (Marker) mBaiduMap.addOverlay(option);
			marker2.setTitle(addr);
			mylocation = addr;

			Bundle dataBundle = new Bundle();
			dataBundle.putSerializable("recore", "ddd");
			marker2.setExtraInfo(dataBundle);

			mymark = marker2;
		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	/**
	 * Adds one search-result marker whose label is the item's index plus one (index 0 shows "1")
	 * and whose icon depends on moduletype. A missing or non-numeric "index" makes parseInt throw,
	 * which reaches the caller.
	 */
	private void mark1(double lat, double lng, String addr, HashMap<String, Object> map) {

		// 添加覆盖物模式
		// 定义Maker坐标点
		LatLng point = new LatLng(lat, lng);
		// 构建Marker图标
		View location = LayoutInflater.from(MyLocation.this).inflate(
				R.layout.star_map_marker, null);
		TextView marker_tv = (TextView) location.findViewById(R.id.marker_tv);
		ImageView marker_iv = (ImageView) location.findViewById(R.id.marker_iv);

		marker_tv.setText("" + (Integer.parseInt("" + map.get("index")) + 1));
		if (moduletype.equals(getResources().getString(R.string.app_customer1))) {
			marker_iv.setImageResource(R.drawable.lo_cust);// 客户
		} else if (moduletype.equals(getResources().getString(R.string.app_customer_pool1))) {
			marker_iv.setImageResource(R.drawable.lo_custp);// 客户池
		} else if (moduletype.equals(getResources().getString(R.string.app_clue1))) {
			marker_iv.setImageResource(R.drawable.lo_clue);// 线索
		} else if (moduletype.equals(getResources().getString(R.string.app_clue_pool1))) {
			marker_iv.setImageResource(R.drawable.lo_cluep);// 线索池
		} else if (moduletype.equals(getResources().getString(R.string.app_contact1))) {
			marker_iv.setImageResource(R.drawable.lo_cont);// 联系人
		} else {
			marker_iv.setImageResource(R.drawable.icon_geo);// 默认图标
		}

		bitmap1 = BitmapDescriptorFactory.fromView(location);

		// 构建MarkerOption，用于在地图上添加Marker
		OverlayOptions option = new MarkerOptions().position(point)
				.icon(bitmap1);

		// 在地图上添加Marker，并显示
		L.s("map.get index is " + map.get("index"));
		Marker marker2 = (Marker) mBaiduMap.addOverlay(option);
		marker2.setTitle(addr);
		Bundle dataBundle = new Bundle();
		L.s("----mark1--内容集合--" + map);
		// Values are stored with "" + value, so a missing map entry becomes the text "null" rather
		// than an absent key.
		dataBundle.putString("id", "" + map.get("id"));
		dataBundle.putString("name", "" + map.get("name"));
		dataBundle.putString("address", "" + map.get("address"));

		// "phone" is stored only for customer modules whose item has that key; every other case
		// stores "mobile".
		if ((modulename(moduletype).equals("客户") || modulename(moduletype)
				.equals("客户池")) && map.containsKey("phone")) {
			dataBundle.putString("phone", "" + map.get("phone"));
			marker2.setExtraInfo(dataBundle);
			L.s("客户,客户池...");
		} else {
			dataBundle.putString("mobile", "" + map.get("mobile"));
			L.s("非客户,客户池...");
			marker2.setExtraInfo(dataBundle);
		}

	}

	@Override
	protected void onPause() {
		// MapView的生命周期与Activity同步，当activity挂起时需调用MapView.onPause()
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		// MapView的生命周期与Activity同步，当activity恢复时需调用MapView.onResume()
		mMapView.onResume();
		super.onResume();

	}

	@Override
	protected void onDestroy() {
		// 退出时销毁定位
		mLocClient.stop();
		// 关闭定位图层
		mBaiduMap.setMyLocationEnabled(false);
		mMapView.onDestroy();
		mMapView = null;
		// 回收 bitmap 资源
		if (bitmap != null) {
			bitmap.recycle();
		}
		if (bitmap1 != null) {
			bitmap1.recycle();
		}
		super.onDestroy();
	}

	/**
	 * Every key press is consumed because this always returns true; only Back does anything, by
	 * finishing the activity.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return true;
	}

	/**
	 * Turns one fix into map state and a new search; each call ends by stopping the client, so
	 * each relocation request yields a single pass.
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {

			// map view 销毁后不在处理新接收的位置
			if (location == null || mMapView == null)
				return;
			// Accuracy comes from the fix radius, while the direction is a constant 100 degrees.
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(100).latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);

			if (isFirstLoc) {
				try {

					isFirstLoc = false;
					LatLng ll = new LatLng(location.getLatitude(), location
							.getLongitude());
					MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
					mBaiduMap.animateMapStatus(u);
					// Every fix adds an own-position marker and stores the address; the relocation
					// paths that clear the map first avoid stacking copies.
					mark(ll.latitude, ll.longitude, location.getAddrStr());
					resultaddressurl = location.getAddrStr();
					mylat = ll.latitude;
					mylng = ll.longitude;

				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {

				LatLng ll = new LatLng(location.getLatitude(), location
						.getLongitude());
				MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
				mBaiduMap.animateMapStatus(u);
				mark(ll.latitude, ll.longitude, location.getAddrStr());
				resultaddressurl = location.getAddrStr();

				mylat = ll.latitude;
				mylng = ll.longitude;

			}
			// Runs after mylat/mylng are set, so the request carries this fix's coordinates.
			GetNearData();
			mLocClient.stop();
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	/**
	 * List adapter over array_location that reuses row views through a ViewHolder1 tag and
	 * inflates a new row when a recycled view has no tag.
	 */
	public class SortAdapter_ListSelector extends BaseAdapter {

		private LayoutInflater mInflater;

		public SortAdapter_ListSelector(Context context) {

			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return array_location.size();
		}

		@Override
		public Object getItem(int position) {
			return array_location.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder1 holder;
			String sourceTypeName = "";

			if (convertView == null || (convertView != null)
					&& convertView.getTag() == null) {

				holder = new ViewHolder1();
				convertView = mInflater.inflate(R.layout.mylocation_item,
						parent, false);
				// 关联VIEW
				holder.location_item_title = (TextView) convertView
						.findViewById(R.id.location_item_title);
				holder.location_item_content = (TextView) convertView
						.findViewById(R.id.location_item_content);

				convertView.setTag(holder);

			} else {

				holder = (ViewHolder1) convertView.getTag();

			}
			// The title combines the display name of the item's "sourceType" with its name; the
			// content combines the address with a formatted distance.
			sourceTypeName = new CalculateFunction()
					.CalculateModuleNameByType(MyLocation.this, ""
							+ array_location.get(position).get("sourceType"));
			holder.location_item_title.setText(sourceTypeName + " "
					+ array_location.get(position).get("name"));
			holder.location_item_content.setText(array_location.get(position)
					.get("address")
					+ " "
					+ dealwithdistance(""
							+ array_location.get(position).get("distance")));

			return convertView;
		}

		class ViewHolder1 {
			public TextView location_item_title;
			public TextView location_item_content;

		}

		/**
		 * Returns the named string, or vdefault when the key is absent or cannot be read as a
		 * string.
		 */
		public String JsonHasValue(JSONObject jo, String name, String vdefault) {
			if (jo.has(name)) {
				try {
					return jo.getString(name);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return vdefault;
		}

		/**
		 * Formats a distance given in metres. Below 1000 it keeps the text, for example "850"
		 * gives "850(米)". Otherwise it converts to km rounded half-up to two places, for example
		 * "2500" gives "2.5(公里)". Empty text gives "", and non-numeric text throws
		 * NumberFormatException.
		 */
		public String dealwithdistance(String distant) {
			String str = "";
			if (!distant.equals("")) {
				float a = Float.parseFloat(distant) / 1000;
				if (a < 1) {
					str = distant + "(米)";
				} else {
					BigDecimal b = new BigDecimal(a);
					float f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP)
							.floatValue();
					str = f1 + "(公里)";
				}
			}

			return str;
		}

	}

	/**
	 * Reverse-geocode listener that only hides the open info window when a result arrives.
	 */
	class GetAddress1 implements OnGetGeoCoderResultListener {

		@Override
		public void onGetGeoCodeResult(GeoCodeResult result) {

		}

		@Override
		public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
			result.getAddress();
			mBaiduMap.hideInfoWindow();

		}

	}

	/**
	 * Reverse-geocode listener bound to one list item, so each result is matched to the record
	 * that requested it.
	 */
	class GetAddress implements OnGetGeoCoderResultListener {
		HashMap<String, Object> listitem = null;

		@Override
		public void onGetGeoCodeResult(GeoCodeResult result) {

		}

		public GetAddress(HashMap<String, Object> listitem) {
			if (listitem != null) {
				this.listitem = listitem;
			}
		}

		@Override
		public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

			try {
				result.getAddress();
				mBaiduMap.hideInfoWindow();

				if (listitem != null) {
					String address1 = "" + listitem.get("address");
					// An empty server address is removed from the item before mark1 copies it into
					// the marker bundle.
					if (address1.equals("")) {
						listitem.remove("address");
					}
				}
				// The marker is placed at the geocoder's result location and titled with the
				// geocoded address.
				mark1(result.getLocation().latitude,
						result.getLocation().longitude, result.getAddress(),
						listitem);

				// Counts handled results; the own-position window opens only after the last one,
				// and only when the search returned data.
				nowitem++;
				if (nowitem == listsize) {
					if (hasdata && mymark != null) {
						showLocation(mymark);
					}

				}

			} catch (Exception e) {

				e.printStackTrace();
			}

		}
	}

	/**
	 * Sends the nearby-record request for moduletype around mylat/mylng within bj metres; the
	 * reply arrives at getpredatalist. Without a stored user id, only a toast is shown.
	 */
	public void GetNearData() {
		JSONObject params = new JSONObject();
		try {
			// 获取缓存,存储的代表值
			SharedPreferences sp = getSharedPreferences("baihui_tempdata", 0);
			String userid = sp.getString("userid", "");
			sp.getString("username", "");

			if (!userid.equals("")) {
				params.put("requestcommand", "cust_nearbycus");
				params.put("requesttime", new BaihuiTimeChange()
						.GetTimeBySP(MyLocation.this));
				params.put("moduleType", moduletype);
				params.put(
						"moduleId",
						new CalculateFunction().CalculateModuleIDByType(
								MyLocation.this, moduletype));
				params.put("userId", userid);
				// jd carries the longitude and wd the latitude.
				params.put("jd", mylng);
				params.put("wd", mylat);
				params.put("bj", bj);

				new XUtilsPost(
						getResources().getString(R.string.apiurllink), params,
						MyLocation.this, getpredatalist, "加载数据...");
				// The progress dialog stays open until getpredatalist cancels it.
				MyProgressDialog.getInstance().creatDialog(MyLocation.this,
						"获取数据中...", false, false);

			} else {
				Toast.makeText(MyLocation.this, "未能获取当前用户信息",
						Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(MyLocation.this, "错误信息：" + e.toString(),
					Toast.LENGTH_SHORT).show();

		}
	}

	Handler getpredatalist = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 2) {
				try {
					MyProgressDialog.cancel();
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (!msg.obj.toString().equals("")) {
					array_location = new MapDecode().MapList(
							MyLocation.this, moduletype,
							msg.obj.toString(), mylat, mylng);
					L.s("----array_location----"
							+ array_location);

					if (array_location != null) {
						if (array_location.size() > 0) {
							hasdata = true;
							listsize = array_location.size();
							setlocation(array_location);
						} else {
							hasdata = false;
							if (mymark != null) {
								showLocation(mymark);
							}
						}
					}

				} else {
					hasdata = false;
					if (mymark != null) {
						showLocation(mymark);
					}
					Utils.showToast(MyLocation.this,
							"服务器返回NULL! ");
				}
			}
		}

	};

	/**
	 * Parses each item's "lat"/"lng" as doubles and starts one reverse geocode per item, each with
	 * its own GetAddress. The toast appears once all requests are issued; markers appear as the
	 * results come back.
	 */
	private void setlocation(ArrayList<HashMap<String, Object>> list) {
		for (int i = 0; i < list.size(); i++) {
			LatLng pt = new LatLng(Double.parseDouble(list.get(i).get("lat")
					.toString()), Double.parseDouble(list.get(i).get("lng")
					.toString()));
			// 反向地理编码该条目的坐标
			GeoCoder mSearch = GeoCoder.newInstance();
			ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
			reverseGeoCodeOption.location(pt);
			mSearch.reverseGeoCode(reverseGeoCodeOption);
			mSearch.setOnGetGeoCodeResultListener(new GetAddress(list.get(i)));
		}
		Toast.makeText(MyLocation.this, "获取完成", Toast.LENGTH_SHORT).show();

	}

	/**
	 * Same lookup as the adapter's helper: the string value, or vdefault when the key is missing
	 * or unreadable.
	 */
	public String JsonHasValue(JSONObject jo, String name, String vdefault) {
		if (jo.has(name)) {
			try {
				return jo.getString(name);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return vdefault;
	}

	/**
	 * Defers entirely to AutoLayoutActivity's handling of the granted request code.
	 */
	@Override
	public void getPermissionsNext(int mRequestCode) {
		super.getPermissionsNext(mRequestCode);
	}

}
