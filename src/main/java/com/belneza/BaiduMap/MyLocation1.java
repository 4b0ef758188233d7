/*
 * Shows a map centered on the user's position and marks nearby records of one module type within a
 * chosen radius. The start point comes from intent extras when both lat and lng are non-zero.
 * Otherwise it comes from a location fix delivered to MyLocationListenner, which stops the client
 * after each fix it handles. Either path ends in GetNearData, which posts the center and the
 * radius bj; the getpredatalist handler decodes the reply into array_location, and setlocation
 * reverse-geocodes every entry. Each GetAddress callback adds a numbered marker and counts
 * nowitem, and when the count reaches listsize the user's own marker window opens. The fields
 * mylat, mylng, bj and moduletype are shared state read by every request.
 */
package com.belneza.BaiduMap;

import android.annotation.SuppressLint;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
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
import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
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
import com.belneza.sort_list_view.SortAdapter_Owner;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.CallActionTool;
import com.belneza.tools.L;
import com.belneza.tools.PermissionUtils;
import com.belneza.uitools.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps all map and search state in fields so the click handlers, the network handler and the
 * geocoder callbacks all read the same current center, radius and marker.
 */
public class MyLocation1 extends AutoLayoutActivity {
    /**
     * Registered with mLocClient only in the branch of onCreate where the intent supplied no
     * usable coordinates.
     */
    public MyLocationListenner myListener = new MyLocationListenner();

    ImageButton map_location;//我的位置
    ImageView topview1_back_p;
    /**
     * Created in onCreate before either branch, so the click handlers and onDestroy can always
     * call it; it has myListener registered only when the intent gave no coordinates.
     */
    LocationClient mLocClient;
    public ListView location_list;

    private final static int TAKE_PICTURE = 1999;

    private Uri outputFileUri;
    private SortAdapter_ListSelector array_adapter;

    MapView mMapView;
    BaiduMap mBaiduMap;
    private BitmapDescriptor bitmap;
    private BitmapDescriptor bitmap1;

    private MyLocationConfiguration.LocationMode mCurrentMode;
    BitmapDescriptor mCurrentMarker;
    RadioGroup.OnCheckedChangeListener radioButtonListener;
    private float screenWidth;
    float chartsize1, charttextsize1;
    float textsize1, textsize2, textsize3, textsize4, textsizeplus;
    //显示选框
    LinearLayout topview1_button_01, topview1_button_02, topview1_button_03;
    TextView topview1_button01_tv, topview1_button02_tv, topview1_button03_tv;

    private SortAdapter_Owner myadapter;
    /**
     * Cleared by the first fix handled in MyLocationListenner; both of its branches otherwise do
     * the same work.
     */
    boolean isFirstLoc = true;// 是否首次定位
    /**
     * 信息窗口的布局 操作类
     */
    private InfoWindow mInfoWindow;
    int isinfoopen = 0;
    String maptakepictureurl = "";
    String mapscreenshoturl = "";

    /**
     * Current search center, zero meaning unknown; set from the intent extras or from each
     * location fix, and sent by GetNearData with every request.
     */
    double mylat = 0, mylng = 0;
    String mylocation = "";
    String ownerid = "";
    /**
     * True when the intent supplied both coordinates; the radius buttons then only refetch and do
     * not ask the location client for a new fix.
     */
    private boolean isLocal;

    String getmobilephone_username = "";

    String resultaddressurl = "";
    String mapname1 = "";
    int filelength = 0;
    int NUM = 0;
    /**
     * Module type from the intent; it selects the request's moduleId, the marker icon in mark1 and
     * the module id passed to PrimissionValidate.
     */
    String moduletype = "";
    /**
     * Search radius sent as bj; each popup choice pairs a value with its label, e.g. 2000 with the
     * 2公里 text and 20000 with 20公里.
     */
    int bj = 2000;
    /**
     * Counts reverse-geocode results handled by GetAddress; compared with listsize to detect the
     * last result.
     */
    int nowitem = 0;
    /**
     * Number of records in the latest reply; set before setlocation starts the geocode requests.
     */
    int listsize = 0;
    /**
     * True only while the latest reply held at least one record; GetAddress reopens the user's
     * window only in that case.
     */
    boolean hasdata = false;
    /**
     * The user's own marker from mark; null until the first call to mark, so the handlers check it
     * before showing its window.
     */
    Marker mymark = null;

    /**
     * Receives the reply of GetNearData; only messages with what == 2 are handled, and msg.obj
     * holds the response text.
     */
    Handler getpredatalist = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                try {
                    // Dismisses the dialog opened by GetNearData; a failure here is only logged so
                    // the reply is still processed.
                    MyProgressDialog.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!msg.obj.toString().equals("")) {
                    // MapDecode turns the response into one map per record using the current
                    // center; a null result leaves the map as it is.
                    array_location = new MapDecode().MapList(MyLocation1.this, moduletype, msg.obj.toString(), mylat, mylng);
                    if (array_location != null) {
                        if (array_location.size() > 0) {
                            hasdata = true;
                            listsize = array_location.size();
                            // Markers appear only later, as each reverse-geocode result arrives
                            // through GetAddress.
                            setlocation(array_location);
                        } else {
                            hasdata = false;
                            // No records, so the info window of the user's own marker opens
                            // instead.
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
                    Utils.showToast(MyLocation1.this, "服务器返回NULL! ");
                }
            }
        }
    };
    ArrayList<HashMap<String, Object>> listData_clue_public;
    /**
     * Latest decoded record list; its maps are the same objects GetAddress updates, and it backs
     * SortAdapter_ListSelector.
     */
    ArrayList<HashMap<String, Object>> array_location;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mylocation);
        topview1_back_p = (ImageView) findViewById(R.id.topview1_back_p);// 返回图标

        map_location = (ImageButton) findViewById(R.id.map_location);// 我的位置
        location_list = (ListView) findViewById(R.id.location_list);

        topview1_button_01 = (LinearLayout) findViewById(R.id.topview1_button_01);
        topview1_button_02 = (LinearLayout) findViewById(R.id.topview1_button_02);
        topview1_button_03 = (LinearLayout) findViewById(R.id.topview1_button_03);

        topview1_button01_tv = (TextView) findViewById(R.id.topview1_button01_tv);
        topview1_button02_tv = (TextView) findViewById(R.id.topview1_button02_tv);
        topview1_button03_tv = (TextView) findViewById(R.id.topview1_button03_tv);
        topview1_button_02.setVisibility(View.INVISIBLE);

        // A missing extra gives 0, which sends onCreate down the location-client branch below.
        mylat = getIntent().getDoubleExtra("lat", 0);
        mylng = getIntent().getDoubleExtra("lng", 0);
        String reslocation = getIntent().getStringExtra("myAddress");
        moduletype = getIntent().getStringExtra("moduletype");

        L.s("mylat is " + mylat + " and mylng is " + mylng + " myAddress -- " + reslocation);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        float scaledDensity = dm.scaledDensity;

        // Sizes scale with screen width in scaled pixels, e.g. width 1080 and scaledDensity 3 give
        // 1080 / 30 / 3 = 12 and 1080 / 22 / 3 ≈ 16.4.
        textsize1 = screenWidth / 30 / scaledDensity;
        textsize2 = screenWidth / 22 / scaledDensity;
        textsize3 = screenWidth / 15 / scaledDensity;
        textsize4 = screenWidth / 25 / scaledDensity;

        View.OnClickListener locateListener = new View.OnClickListener() {
            public void onClick(View v) {
                mBaiduMap.clear();
                if (mLocClient.isStarted()) {
                    mLocClient.requestLocation();
                } else {
                    mLocClient.start();
                }
            }
        };
        map_location.setOnClickListener(locateListener);

        BaiduMapOptions o = new BaiduMapOptions();
        o.compassEnabled(true);
        o.zoomControlsEnabled(true);
        o.scaleControlEnabled(true);
        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(false);
        // Starts at zoom 18, the level the popup pairs with the default 2000 radius.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(18.0f);
        mBaiduMap.setMapStatus(msu);

        mBaiduMap.setTrafficEnabled(false);//交通圈

        // Tapping any marker, the user's own or a record's, opens its info window through
        // showLocation.
        mBaiduMap.setOnMarkerClickListener(new OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                showLocation(marker);
                return false;
            }
        });

        topview1_back_p.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                MyLocation1.this.finish();
            }
        });

        // Clears the markers, then either asks the running client for a fix or starts it again,
        // since the listener stops it after each fix.
        map_location.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //显示Toast提示信息
                Toast.makeText(MyLocation1.this,
                        "正在获取用户地理位置中，请稍后", 0).show();
                mBaiduMap.clear();
                if (mLocClient.isStarted()) {
                    mLocClient.requestLocation();
                } else {
                    mLocClient.start();
                }
            }
        });
        // Matches the initial bj of 2000.
        topview1_button01_tv.setText("2公里");
        topview1_button_01.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showPopupWindow_more(v);
            }
        });
        // Opens the list screen for the same search, passing module type, center and radius under
        // the keys it reads.
        topview1_button_03.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyLocation1.this, LocationList.class);
                intent.putExtra("modules", moduletype);
                intent.putExtra("mylat", mylat);
                intent.putExtra("mylng", mylng);
                intent.putExtra("bj", bj);
                startActivity(intent);
            }
        });
        // 定位初始化
        mLocClient = new LocationClient(this);

        // Both values must be non-zero, so a point exactly on the equator or the prime meridian
        // also takes the location-client branch.
        if (mylat != 0 && mylng != 0) {
            //有数据
            isLocal = true;

            // Accuracy 100 and direction 90 are fixed values because the intent carries only
            // coordinates.
            MyLocationData locData = new MyLocationData.Builder().accuracy(100).direction(90)
                    .latitude(mylat).longitude(mylng).build();
            mBaiduMap.setMyLocationData(locData);


            LatLng cenpt = new LatLng(mylat, mylng);
            // 定义地图状态
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newLatLng(cenpt);
            // 设置地图中心点
            mBaiduMap.animateMapStatus(mMapStatusUpdate);

            //更新位置
            mark(cenpt.latitude, cenpt.longitude, reslocation);
            resultaddressurl = reslocation;
            mylat = cenpt.latitude;
            mylng = cenpt.longitude;
            // The first search uses the intent coordinates just stored in mylat and mylng.
            GetNearData();
        } else {
            //没数据
            isLocal = false;

            mLocClient.registerLocationListener(myListener);
            LocationClientOption option = new LocationClientOption();

            option.setOpenGps(true);// 打开gps
            // The address is needed because each fix's getAddrStr becomes the title of the user's
            // marker.
            option.setIsNeedAddress(true);
            option.setCoorType("bd09ll"); // 设置坐标类型
            // A 990 ms span asks for repeated fixes, but the listener stops the client after the
            // first fix it handles.
            option.setScanSpan(990);
            mLocClient.setLocOption(option);
            mLocClient.start();
        }
    }

    /**
     * Drops a radius menu below the tapped view; each of the five buttons sets bj, the label and a
     * zoom level, then refetches. The choices map 2000, 5000, 10000, 15000 and 20000 to zoom 18,
     * 16, 15, 14 and 14.
     */
    @SuppressLint("NewApi")
    private void showPopupWindow_more(View v) {
        View advPopupView_more = LayoutInflater.from(MyLocation1.this).inflate(R.layout.mylocation_pop, null);
        // The final true makes the popup focusable, so it takes input while open.
        final PopupWindow popupWindow_change = new PopupWindow(advPopupView_more, LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, true);
        Button length01 = (Button) advPopupView_more.findViewById(R.id.location_length01);
        Button length02 = (Button) advPopupView_more.findViewById(R.id.location_length02);
        Button length03 = (Button) advPopupView_more.findViewById(R.id.location_length03);
        Button length04 = (Button) advPopupView_more.findViewById(R.id.location_length04);
        Button length05 = (Button) advPopupView_more.findViewById(R.id.location_length05);

        length01.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                bj = 2000;
                popupWindow_change.dismiss();
                topview1_button01_tv.setText("2公里");
                MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(18.0f);
                mBaiduMap.setMapStatus(msu);
                // GetNearData reads the current mylat and mylng, so without intent coordinates the
                // search runs at the old center and again at the new one when the next fix
                // arrives.
                GetNearData();
                if (isLocal) {

                } else {

                    // The listener stops the client after each fix, so it is restarted when not
                    // running.
                    if (mLocClient.isStarted()) {
                        mLocClient.requestLocation();
                    } else {
                        mLocClient.start();
                    }
                }

            }
        });
        length02.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                bj = 5000;
                popupWindow_change.dismiss();
                topview1_button01_tv.setText("5公里");
                MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(16.0f);
                mBaiduMap.setMapStatus(msu);
                mBaiduMap.clear();
                GetNearData();
                if (isLocal) {

                } else {

                    if (mLocClient.isStarted()) {
                        mLocClient.requestLocation();
                    } else {
                        mLocClient.start();
                    }
                }
            }
        });
        length03.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                bj = 10000;
                popupWindow_change.dismiss();
                topview1_button01_tv.setText("10公里");
                mBaiduMap.clear();

                MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15.0f);
                mBaiduMap.setMapStatus(msu);
                GetNearData();
                if (isLocal) {

                } else {

                    if (mLocClient.isStarted()) {
                        mLocClient.requestLocation();
                    } else {
                        mLocClient.start();
                    }
                }
            }
        });
        length04.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                bj = 15000;
                popupWindow_change.dismiss();
                topview1_button01_tv.setText("15公里");
                mBaiduMap.clear();
                MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(14.0f);
                mBaiduMap.setMapStatus(msu);
                GetNearData();
                if (isLocal) {

                } else {

                    if (mLocClient.isStarted()) {
                        mLocClient.requestLocation();
                    } else {
                        mLocClient.start();
                    }
                }

            }
        });
        length05.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                bj = 20000;
                popupWindow_change.dismiss();
                topview1_button01_tv.setText("20公里");
                mBaiduMap.clear();
                MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(14.0f);
                mBaiduMap.setMapStatus(msu);
                GetNearData();
                if (isLocal) {

                } else {

                    if (mLocClient.isStarted()) {
                        mLocClient.requestLocation();
                    } else {
                        mLocClient.start();
                    }
                }
            }
        });

        // Returning false from the interceptor lets touches reach the popup's buttons as usual.
        popupWindow_change.setTouchable(true);
        popupWindow_change.setTouchInterceptor(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // A background drawable is set so that touching outside the popup dismisses it.
        popupWindow_change.setBackgroundDrawable(getResources().getDrawable(R.drawable.popping));
        popupWindow_change.showAsDropDown(v, 0, 0);

    }

    /**
     * 显示自定义信息窗口
     */
    private void showLocation(Marker marker) {

        // These locals shadow the activity's mylat and mylng, so the window is anchored at the
        // marker while the search center stays unchanged.
        double mylat = 0;
        double mylng = 0;
        mylat = marker.getPosition().latitude;
        mylng = marker.getPosition().longitude;
        // Markers from mark1 carry a name key and get the record card; the user's marker from mark
        // has only a placeholder key and gets the simpler card.
        if (marker.getExtraInfo().containsKey("name")) {
            View mAdvsView = LayoutInflater.from(MyLocation1.this)
                    .inflate(R.layout.star_map_item, null);
            TextView postionname = (TextView) mAdvsView.findViewById(R.id.my_postion);
            ImageView mapicon = (ImageView) mAdvsView.findViewById(R.id.map_icon);
            TextView postionaddress = (TextView) mAdvsView
                    .findViewById(R.id.my_postion2);
            ImageView mapphone = (ImageView) mAdvsView.findViewById(R.id.map_phone);
            TextView mapphonetitle = (TextView) mAdvsView.findViewById(R.id.map_phonetitle);
            LatLng p1 = new LatLng(mylat + 0, mylng + 0);

            String content = "";
            // For record markers the title is the reverse-geocoded address that GetAddress passed
            // to mark1.
            content = marker.getTitle();
            postionaddress.setText(content);
            if (marker.getExtraInfo().containsKey("name")) {
                postionname.setText(marker.getExtraInfo().getString("name"));
            }
            postionname.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the name opens the record through PrimissionValidate with its stored
                    // id and the module id computed from moduletype.
                    new PrimissionValidate(MyLocation1.this, marker.getExtraInfo().getString("id"), "", new CalculateFunction().CalculateModuleIDByType(MyLocation1.this, moduletype), "", "");

                }
            });

            mapphonetitle.setText("电话:"
                    + marker.getExtraInfo().getString("phone"));
            mapicon.setImageResource(R.drawable.user_icon);
            mapphone.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dialing happens only when needPermission(3) returns true; an empty stored
                    // phone shows a toast instead of calling.
                    if (new PermissionUtils((Activity) context).needPermission(3)) {
                        if (marker.getExtraInfo().getString("phone").equals("")) {
                            Toast.makeText(MyLocation1.this, "号码不能为空", 0).show();
                        } else {
                            // 需要传递用户的电话
                            CallActionTool.getInstance().call("" + marker.getExtraInfo().getString("phone"));
                        }
                    }
                }
            });
            // Hides the info window without touching the markers.
            Button button = (Button) mAdvsView.findViewById(R.id.add_info);
            button.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    mBaiduMap.hideInfoWindow();
                }
            });

            // Offset 0 places the window at the marker's own point.
            mInfoWindow = new InfoWindow(mAdvsView, p1, 0);
            mBaiduMap.showInfoWindow(mInfoWindow);
        } else {

            View mAdvsView = LayoutInflater.from(MyLocation1.this)
                    .inflate(R.layout.star_map_item_me, null);
            TextView postionname = (TextView) mAdvsView.findViewById(R.id.my_postion);
            LatLng p2 = new LatLng(mylat + 0, mylng + 0);
            String content = "";
            content = marker.getTitle();
            postionname.setText(content);

            Button button = (Button) mAdvsView.findViewById(R.id.add_info);
            button.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    mBaiduMap.hideInfoWindow();
                }
            });
            mInfoWindow = new InfoWindow(mAdvsView, p2, 0);
            mBaiduMap.showInfoWindow(mInfoWindow);
        }
    }

    /**
     * Adds the user's own marker with the pointe_map icon and no label text, titles it with the
     * given address and stores it in mymark so later handlers can reopen its window.
     */
    private void mark(double mylat1, double mylng1, String reslocation) {
        LatLng p = new LatLng(mylat1+0, mylng1+0);
        View markerview = LayoutInflater.from(this)
                .inflate(R.layout.star_map_marker, null);
        TextView startname = (TextView) markerview
                .findViewById(R.id.marker_tv);
        ImageView markerimageview = (ImageView) markerview.findViewById(R.id.marker_iv);
        startname.setText("");
        markerimageview.setImageResource(R.drawable.pointe_map);
        // Stored in a field so onDestroy can recycle it; each call overwrites the previous
        // descriptor.
        bitmap = BitmapDescriptorFactory.fromView(markerview);

        MarkerOptions option = new MarkerOptions().position(p).icon(bitmap);

        Marker mker = (Marker) mBaiduMap.addOverlay(option);
        mker.setTitle(reslocation);
        mylocation = reslocation;
        Bundle bd = new Bundle();
        // A placeholder entry without a name key makes showLocation use the own-position layout.
        bd.putSerializable("recore", "ddd");
        mker.setExtraInfo(bd);
        mymark = mker;
    }

    /**
     * Adds one record marker labelled with its one-based position, iconed by module type, and
     * carrying id, name, address and phone for showLocation.
     */
    private void mark1(double mylat1, double mylng1, String reslocation, HashMap<String, Object> map) {
        LatLng p = new LatLng(mylat1 + 0, mylng1 + 0);

        View markerview = LayoutInflater.from(this)
                .inflate(R.layout.star_map_marker, null);
        TextView startname = (TextView) markerview
                .findViewById(R.id.marker_tv);
        ImageView markerimageview = (ImageView) markerview.findViewById(R.id.marker_iv);

        // The label is the zero-based index plus one, so index 0 shows 1; a non-numeric index
        // throws NumberFormatException.
        startname.setText("" + (Integer.parseInt("" + map.get("index")) + 1));

        // Each known module type has its own icon; any other type gets icon_geo.
        if (moduletype.equals(getResources().getString(R.string.app_customer1))) {
            markerimageview.setImageResource(R.drawable.lo_cust);
        } else if (moduletype.equals(getResources().getString(R.string.app_customer_pool1))) {
            markerimageview.setImageResource(R.drawable.lo_custp);
        } else if (moduletype.equals(getResources().getString(R.string.app_clue1))) {
            markerimageview.setImageResource(R.drawable.lo_clue);
        } else if (moduletype.equals(getResources().getString(R.string.app_clue_pool1))) {
            markerimageview.setImageResource(R.drawable.lo_cluep);
        } else if (moduletype.equals(getResources().getString(R.string.app_contact1))) {
            markerimageview.setImageResource(R.drawable.lo_cont);
        } else {
            markerimageview.setImageResource(R.drawable.icon_geo);
        }

        bitmap1 = BitmapDescriptorFactory.fromView(markerview);
        /**标记**/
        MarkerOptions option = new MarkerOptions().position(p).icon(bitmap1);
        L.s("map.get index is " + map.get("index"));
        Marker mker = (Marker) mBaiduMap.addOverlay(option);
        mker.setTitle(reslocation);
        Bundle bd = new Bundle();
        // Values are stored through string concatenation, so a missing key becomes the text null.
        bd.putString("id", "" + map.get("id"));
        bd.putString("name", "" + map.get("name"));
        bd.putString("address", "" + map.get("address"));
        bd.putString("phone", "" + map.get("phone"));
        mker.setExtraInfo(bd);
    }

    @Override
    protected void onPause() {
        // The map view has to follow the activity's pause and resume calls.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        if (mLocClient != null) {
            // Stopping the client first ends location callbacks before the map view is destroyed.
            mLocClient.stop();
        }
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        // With mMapView null, a late onReceiveLocation call does nothing, because it checks this
        // field.
        mMapView = null;
        if (bitmap != null) {
            bitmap.recycle();
        }
        if (bitmap1 != null) {
            bitmap1.recycle();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for every key, so all key presses are reported as handled; back also
        // finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MyLocation1.this.finish();
        }
        return true;
    }

    /**
     * Posts a nearby-records request for the current center, radius and module, with the reply
     * going to getpredatalist; without a saved user id it only shows a toast.
     */
    public void GetNearData() {
        JSONObject schedule = new JSONObject();
        try {
            // Mode 0 is private mode; the stored user id must be non-empty for a request to be
            // sent.
            SharedPreferences sp = getSharedPreferences("baihui_tempdata", 0);
            String userid = sp.getString("userid", "");
            sp.getString("username", "");

            if (!userid.equals("")) {
                schedule.put("requestcommand", "cust_nearbycus");
                schedule.put("requesttime", new BaihuiTimeChange().GetTimeBySP(this));
                schedule.put("moduleId", new CalculateFunction().CalculateModuleIDByType(MyLocation1.this, moduletype));
                schedule.put("moduleType", moduletype);
                schedule.put("userId", userid);
                // Longitude goes under jd and latitude under wd, the reverse of the usual order.
                schedule.put("jd", mylng);
                schedule.put("wd", mylat);
                schedule.put("bj", bj);
                // The reply is delivered to getpredatalist, whose what == 2 branch cancels the
                // dialog created next.
                new XUtilsPost(getResources().getString(R.string.apiurllink), schedule,
                        MyLocation1.this, getpredatalist, "加载数据...");
                MyProgressDialog.getInstance().creatDialog(MyLocation1.this, "获取数据中...", false, false);

            } else {
                Toast.makeText(MyLocation1.this, "未能获取当前用户信息", 0).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON error stops the request and is shown to the user as a toast.
            Toast.makeText(MyLocation1.this, "错误信息：" + e.toString(), 0).show();
        }
    }

    /**
     * Handles fixes from mLocClient: centers the map, marks the position, stores it as the search
     * center, searches, then stops the client.
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Ignores fixes that arrive after onDestroy nulled mMapView.
            if (location != null && mMapView != null) {
                // Accuracy comes from the fix radius; direction is fixed at 100.
                MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius()).direction(100)
                        .latitude(location.getLatitude()).longitude(location.getLongitude()).build();
                mBaiduMap.setMyLocationData(locData);

                // Both branches center, mark and store the fix in the same way; only the first
                // clears isFirstLoc.
                if (isFirstLoc) {
                    isFirstLoc = false;
                    LatLng cenpt = new LatLng(location.getLatitude(), location.getLongitude());
                    MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newLatLng(cenpt);
                    // 设置地图中心点
                    mBaiduMap.animateMapStatus(mMapStatusUpdate);

                    mark(cenpt.latitude, cenpt.longitude, location.getAddrStr());
                    resultaddressurl = location.getAddrStr();
                    mylat = cenpt.latitude;
                    mylng = cenpt.longitude;
                } else {

                    LatLng cenpt = new LatLng(location.getLatitude(), location.getLongitude());
                    MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newLatLng(cenpt);
                    // 设置地图中心点
                    mBaiduMap.animateMapStatus(mMapStatusUpdate);

                    mark(cenpt.latitude, cenpt.longitude, location.getAddrStr());
                    resultaddressurl = location.getAddrStr();
                    mylat = cenpt.latitude;
                    mylng = cenpt.longitude;
                }
                // Each handled fix triggers one search at the new center.
                GetNearData();

                // One fix per start; the locate and radius buttons start the client again for the
                // next one.
                mLocClient.stop();

            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    /**
     * Reverse-geocode listener whose result handling only hides the current info window.
     */
    class GetAddress1 implements OnGetGeoCoderResultListener {

        @Override
        public void onGetGeoCodeResult(GeoCodeResult arg0) {

        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult arg0) {
            String address = arg0.getAddress();
            mBaiduMap.hideInfoWindow();

        }

    }

    /**
     * Per-record reverse-geocode callback; it writes the found address into its record, places the
     * numbered marker at the geocoded point and counts completions.
     */
    class GetAddress implements OnGetGeoCoderResultListener {
        HashMap<String, Object> listitem = null;

        /**
         * A null argument leaves listitem null.
         */
        public GetAddress(HashMap<String, Object> listitem1) {
            if (listitem1 != null) {
                listitem = listitem1;
            }
        }

        @Override
        public void onGetGeoCodeResult(GeoCodeResult arg0) {

        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult arg0) {
            String address = arg0.getAddress();
            mBaiduMap.hideInfoWindow();
            if (listitem != null) {
                if (("" + listitem.get("address")).equals("")) {
                    listitem.remove("address");
                }
                // The record map is the one held in array_location, so the list adapter sees the
                // geocoded address too.
                listitem.put("address", arg0.getAddress());
            }
            // The marker goes at the location reported in the geocode result, titled with its
            // address.
            mark1(arg0.getLocation().latitude, arg0.getLocation().longitude, arg0.getAddress(), listitem);
            nowitem++;

            // Once nowitem reaches listsize and the reply had records, the user's own marker
            // window opens above the finished set.
            if (nowitem == listsize) {
                if (hasdata) {
                    if (mymark != null) {
                        showLocation(mymark);
                    }
                }
            }
        }
    }

    /**
     * Starts one reverse-geocode request per record; markers are added later by the matching
     * GetAddress callbacks.
     */
    private void setlocation(ArrayList<HashMap<String, Object>> array_location1) {

        for (int i = 0; i < array_location1.size(); i++) {
            // Each record needs numeric lat and lng strings; a bad value throws and the remaining
            // records are not requested.
            double lat = Double.parseDouble(array_location1.get(i).get("lat").toString());
            double lng = Double.parseDouble(array_location1.get(i).get("lng").toString());
            LatLng lng1 = new LatLng(lat, lng);
            // A separate GeoCoder and GetAddress per record, so every result is tied to its own
            // record map.
            GeoCoder mSearch = GeoCoder.newInstance();
            ReverseGeoCodeOption option1 = new ReverseGeoCodeOption();
            option1.location((lng1));
            mSearch.reverseGeoCode(option1);
            mSearch.setOnGetGeoCodeResultListener(new GetAddress(array_location1.get(i)));
        }
        // Shown as soon as all requests are issued, before their results arrive.
        Toast.makeText(MyLocation1.this, "获取完成", 0).show();

    }

    /**
     * Returns the named string, or defaultname when the key is absent or getString fails, e.g.
     * name b on an object holding only a gives defaultname.
     */
    public String JsonHasValue(JSONObject json, String name, String defaultname) {
        String temp = defaultname;

        if (json.has(name)) {
            try {
                temp = json.getString(name);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return temp;
    }

    /**
     * List adapter over array_location showing each record's module name, name, address and
     * formatted distance.
     */
    public class SortAdapter_ListSelector extends BaseAdapter {
        private LayoutInflater mInflater;

        public SortAdapter_ListSelector(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        public int getCount() {
            // array_location has to be set by the handler before the list asks for its size.
            return array_location.size();
        }

        public Object getItem(int position) {
            return array_location.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder1 holder = null;
            // A recycled view without a holder tag is inflated again and given a new holder.
            if ((convertView == null) || (convertView.getTag() == null)) {
                holder = new ViewHolder1();
                convertView = mInflater.inflate(R.layout.mylocation_item, parent, false);
                holder.location_item_title = (TextView) convertView.findViewById(R.id.location_item_title);
                holder.location_item_content = (TextView) convertView.findViewById(R.id.location_item_content);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder1) convertView.getTag();
            }

            JSONArray contact = (JSONArray) array_location.get(position).get("contacts");
            // The title is the module name for the record's sourceType followed by its name.
            String modulename = new CalculateFunction().CalculateModuleNameByType(MyLocation1.this, "" + array_location.get(position).get("sourceType"));
            holder.location_item_title.setText(modulename + " " + array_location.get(position).get("name"));
            holder.location_item_content.setText(array_location.get(position).get("address") + " " + dealwithdistance("" + array_location.get(position).get("distance")));

            return convertView;
        }

        public String JsonHasValue(JSONObject json, String name,
                                   String defaultname) {
            String temp = defaultname;

            if (json.has(name)) {
                try {
                    temp = json.getString(name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return temp;
        }

        /**
         * Formats a distance string: below 1000 it keeps the original text, otherwise it divides
         * by 1000 and rounds to two places. For 850, 0.85 is below 1 and gives 850(米); for 1534,
         * 1.534 rounds to 1.53 and gives 1.53(米). An empty string gives an empty result, and
         * non-numeric text throws.
         */
        public String dealwithdistance(String geo_distance) {
            if (!(geo_distance.equals(""))) {
                float distancetemp = Float.parseFloat(geo_distance);
                distancetemp = distancetemp / 1000;
                if (distancetemp < 1) {
                    return geo_distance + "(米)";
                } else {
                    BigDecimal distancetemp_value = new BigDecimal(distancetemp);
                    // Half-up rounding to two decimals, e.g. 2.345 gives 2.35, subject to the
                    // float's exact value.
                    float distancetemp1 = distancetemp_value.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                    return "" + distancetemp1 + "(米)";
                }
            } else {
                return "";
            }
        }

        /**
         * Holds the two text views of a row so recycled rows skip findViewById.
         */
        class ViewHolder1 {
            public TextView location_item_title;
            public TextView location_item_content;

        }
    }

}
