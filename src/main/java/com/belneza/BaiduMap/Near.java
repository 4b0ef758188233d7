/*
 * Shows a map centred on the device's position and marks nearby customers fetched from a server.
 * onCreate starts the location client, and MyLocationListenner handles the first fix. It centres
 * the map, drops a marker, stores mylat/mylng, calls GetNearData and stops the client. GetNearData
 * posts those coordinates, the getpredatalist handler parses the customer list, and setlocation
 * starts a reverse geocode for each entry. Each result reaches GetAddress, which hides the open
 * info window and adds a marker through mark1. A long press on the map runs the same
 * reverse-geocode path for the pressed point.
 */
package com.belneza.BaiduMap;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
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
import com.belneza.common.listactivity.CalculateFunction;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.L;
import com.belneza.uitools.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity owns the map view, the location client and the marker icons, and it releases all of
 * them in onDestroy.
 */
public class Near extends AutoLayoutActivity{
    MapView mMapView;
    BaiduMap mBaiduMap;
    BitmapDescriptor mCurrentMarker;
    private LocationClientOption.LocationMode mCurrentMode;
    private static final int TAKE_PICTURE = 1230;
    private static final int backtoVisit = 1280;//返回拜访页面
    private static final int backtoVisitDetail = 1290;//返回拜访详情页面
    private Uri outputFileUri;
    LocationClient mLocClient;
    public MyLocationListenner myListener = new MyLocationListenner();
    private BitmapDescriptor bitmap;
    private BitmapDescriptor bitmap1;
    CompoundButton.OnCheckedChangeListener radioButtonListener;
    /**
     * Cleared by the listener on the first fix it handles.
     */
    boolean isFirstLoc = true;
    int isinfoopen = 0;
    double targetlat;
    double targetlng;
    /**
     * Written by the location listener just before GetNearData runs, which sends them as wd and
     * jd.
     */
    double mylat;
    double mylng;
    String maptakepictureurl = "";
    String mapscreenshoturl = "";
    String getcustomerid = "";
    String getcommuniid = "";
    private InfoWindow mInfoWindow;
    /**
     * Rebuilt on each successful response; each map holds the string values id, name, lng and lat.
     */
    ArrayList<HashMap<String,Object>> array_location;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This feature must be requested before setContentView, so it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mapview);
        BaiduMapOptions options=new BaiduMapOptions();
        options.compassEnabled(true);//启用指南针图层
        options.zoomControlsEnabled(true);//显示缩放控件
        options.scaleControlEnabled(true);//显示比例尺
        mMapView=(MapView)findViewById(R.id.bmapView);//在activity提供创建显示地图
        mBaiduMap=mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(false);//关闭定位图层
        // The map starts at zoom level 18; the first fix only pans the map and keeps this zoom.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory
                .zoomTo(18));
        //关闭交通图
        mBaiduMap.setTrafficEnabled(false);
        //点击marker,显示信息窗口
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // The info window is built from the clicked marker's title and position.
                showLocation(marker);
                return false;
            }
        });

        mBaiduMap.setOnMapLongClickListener(new BaiduMap.OnMapLongClickListener() {
            @Override
            public void onMapLongClick(LatLng latLng) {
                Toast.makeText(Near.this, "地图长按", Toast.LENGTH_SHORT).show();
                // A new geocoder is created for each long press. Its result arrives later in
                // GetAddress, which adds an address marker at the returned location.
                GeoCoder geoCoder=GeoCoder.newInstance();//地理反向查询地址
                ReverseGeoCodeOption reverseGeoCodeOption=new ReverseGeoCodeOption();
                reverseGeoCodeOption.location(latLng);
                geoCoder.reverseGeoCode(reverseGeoCodeOption);
                L.s("地理反查是否可用 "+geoCoder.reverseGeoCode(reverseGeoCodeOption));
                geoCoder.setOnGetGeoCodeResultListener(new GetAddress());//设置地址查询监听者
            }
        });


        //定位服务的客户端
        mLocClient=new LocationClient(this);
        // The listener is registered before start so the first fix reaches myListener.
        mLocClient.registerLocationListener(myListener);
        //配置定位SDK各配置参数，比如定位模式、定位时间间隔、坐标系类型
        LocationClientOption option=new LocationClientOption();
        option.setOpenGps(true);//打开gps
        option.setIsNeedAddress(true);//返回的定位结果包含地址
        option.setCoorType("bd09ll");//设置坐标类型
        // The interval is 990 ms, but the listener stops the client after handling one result.
        option.setScanSpan(990);//设置发起定位请求的时间间隔，单位ms
        mLocClient.setLocOption(option);
        mLocClient.start();
    }
    /**
     * Builds an info window for a marker, showing its title and a button that closes the window.
     * The window is anchored slightly north-east of the marker: a marker at 30.0000, 120.0000
     * gives an anchor of 30.0004, 120.00005.
     */
    private void showLocation(final Marker marker){
        final double latitude=marker.getPosition().latitude;
        final double longitude=marker.getPosition().longitude;

        View star_map_item=LayoutInflater.from(this).inflate(R.layout.star_map_item,null);
        TextView my_postion=(TextView)star_map_item.findViewById(R.id.my_postion);
        final LatLng ll=new LatLng(latitude+0.0004,longitude+0.00005);
        my_postion.setText(marker.getTitle());
        Button add_info=(Button)star_map_item.findViewById(R.id.add_info);
        //单击后记录当前位置并关闭信息窗口
        add_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The latitude, longitude and title are captured by the closure from the marker
                // this window was built for.
                L.s("Latitude:"+latitude+"; Longitude:"+longitude+",marktitle:"+marker.getTitle());
                mBaiduMap.hideInfoWindow();
            }
        });

        //创建InfoWindow，传入view，经纬度，y偏移量
        mInfoWindow=new InfoWindow(star_map_item,ll,0);
        mBaiduMap.showInfoWindow(mInfoWindow);
    }
    /**
     * Marks the device's own position with the pointe_map icon and the given title, then opens its
     * info window at once.
     */
    private void mark(double latitude,double longitude,String marktitle){
        LatLng setLatlng=new LatLng(latitude,longitude);
        //定义marker
        bitmap=BitmapDescriptorFactory.fromResource(R.drawable.pointe_map);
        OverlayOptions options=new MarkerOptions().position(setLatlng).icon(bitmap);
        Marker marker=(Marker)mBaiduMap.addOverlay(options);
        marker.setTitle(marktitle);
        Bundle bundle=new Bundle();
        // The bundle stored on the marker carries a single serializable value under the key
        // "recore".
        Object object="ddd";
        bundle.putSerializable("recore",(Serializable)object);
        marker.setExtraInfo(bundle);
        showLocation(marker);
    }
    /**
     * Same as mark, but uses the icon_geo icon; it adds the markers for reverse-geocoded points.
     */
    private void mark1(double latitude,double longitude,String marktitle){
        LatLng setLatlng=new LatLng(latitude,longitude);
        //定义marker
        bitmap1=BitmapDescriptorFactory.fromResource(R.drawable.icon_geo);
        OverlayOptions options=new MarkerOptions().position(setLatlng).icon(bitmap1);
        Marker marker=(Marker)mBaiduMap.addOverlay(options);
        marker.setTitle(marktitle);
        Bundle bundle=new Bundle();
        Object object="ddd";
        bundle.putSerializable("recore",(Serializable)object);
        marker.setExtraInfo(bundle);
        showLocation(marker);
    }
    public class MyLocationListenner implements BDLocationListener{
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            //map view销毁后不在处理新接受的位置
            if(bdLocation==null||mMapView==null)
                return;
            // The accuracy radius comes from the fix, and the direction is fixed at 100.
            MyLocationData locData=new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())//设置定位数据的精度信息，也就是半径
                    .direction(100)//设置导航方向角
                    .latitude(bdLocation.getLatitude())//设置定位数据的纬度
                    .longitude(bdLocation.getLongitude())//设置定位数据的经度
                    .build();//创建MyLocationData
            mBaiduMap.setMyLocationData(locData);//给定位层设置数据
            // The first fix and any later fix both centre the map, add a marker and update
            // mylat/mylng.
            if(isFirstLoc){
                isFirstLoc=false;
                LatLng ll=new LatLng(bdLocation.getLatitude(),bdLocation.getLongitude());
                //以经纬度为依据，构造MapStatusUpdate
                MapStatusUpdate u=MapStatusUpdateFactory.newLatLng(ll);
                //设置地图新的状态
                mBaiduMap.animateMapStatus(u);
                //调用新建标记的功能，显示位置
                mark(ll.latitude,ll.longitude,bdLocation.getAddrStr());
                // These must be set before GetNearData below, because it reads them for the
                // request body.
                mylat=ll.latitude;
                mylng=ll.longitude;
            }else{
                LatLng ll=new LatLng(bdLocation.getLatitude(),bdLocation.getLongitude());
                //以经纬度为依据，构造MapStatusUpdate
                MapStatusUpdate u=MapStatusUpdateFactory.newLatLng(ll);
                //设置地图新的状态
                mBaiduMap.animateMapStatus(u);
                //调用新建标记的功能，显示位置
                mark(ll.latitude,ll.longitude,bdLocation.getAddrStr());
                mylat=ll.latitude;
                mylng=ll.longitude;
            }
            // The request uses the coordinates stored just above.
            GetNearData();
            // Stopping here means no further fixes arrive, so each start of the activity sends one
            // nearby request.
            mLocClient.stop();//定位结束后停止定位
        }

        public void onReceivePoi(BDLocation bdLocation) {

        }
    }
    @Override
    protected void onPause() {
        //activity manage the mapview life cycle.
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
        // Location updates are stopped before the map is destroyed. mMapView is then set to null,
        // so any late fix makes onReceiveLocation return early.
        mLocClient.stop();//停止定位服务
        mBaiduMap.setMyLocationEnabled(false);//关闭定位图层
        mMapView.onDestroy();
        mMapView=null;
        if(bitmap!=null){
            bitmap.recycle();
        }
        if(bitmap1!=null){
            bitmap1.recycle();
        }
        super.onDestroy();
    }
    /**
     * Receives reverse-geocode results from both the long-press path and setlocation; forward
     * geocode results are ignored.
     */
    class GetAddress implements OnGetGeoCoderResultListener {

        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {//地理编码
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {//反向地理编码
            //反向地理编码查询的返回结果，主要是地址
            reverseGeoCodeResult.getAddress();
            // The open window is hidden first because mark1 opens a new window for the returned
            // address.
            mBaiduMap.hideInfoWindow();//在反向查询地址时，不在弹出info_windows
            mark1(reverseGeoCodeResult.getLocation().latitude, reverseGeoCodeResult.getLocation().longitude, reverseGeoCodeResult.getAddress());
        }
    }

    //获取附近客户信息列表的API

    public void GetNearData() {
        // Builds the nearby-customer request from the stored user id and the current coordinates,
        // sends it, and shows a progress dialog until the handler receives the reply.
        JSONObject obj = new JSONObject();
        try {
            SharedPreferences data = getSharedPreferences("baihui_tempdata", 0);
            String userid = data.getString("userid", "");//ID
            data.getString("username", "");//显示名称
            // With no stored user id, a toast is shown and no request is sent.
            if (!userid.equals("")) {
                obj.put("requestcommand", "cust_nearbycus");
                obj.put("requesttime", new BaihuiTimeChange().GetTimeBySP(this));
                obj.put("moduleType", getResources().getString(R.string.app_customer1));
                // The module type and its computed id both come from the app_customer1 string
                // resource.
                obj.put("moduleId", new CalculateFunction().CalculateModuleIDByType(this, getResources().getString(R.string.app_customer1)));
                obj.put("userId", userid);
                // jd carries the longitude and wd carries the latitude.
                obj.put("jd", mylng);
                obj.put("wd", mylat);
                obj.put("bj", 50000);
                // The reply goes to the getpredatalist handler, passed here as an argument.
                new XUtilsPost(getResources().getString(R.string.apiurllink), obj, this,
                        getpredatalist, "加载数据...");
                // This dialog is cancelled by the handler when the reply arrives as message code
                // 2.
                MyProgressDialog.getInstance().creatDialog(Near.this, "获取数据中...", false, false);

            } else {
                Toast.makeText(Near.this, "未能获取当前用户信息", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(Near.this, "错误信息：" + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }
    //处理附近信息返回列表
    Handler getpredatalist = new Handler() {
        @Override
        public void handleMessage(Message msg) {//此方法在ui线程执行
            // Only message code 2 is processed; any other code is ignored.
            switch (msg.what) {
                case 2:
                    try {
                        // The cancel call is wrapped so that a failure to close the dialog does
                        // not stop the reply from being parsed.
                        MyProgressDialog.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();}
                    // msg.obj holds the reply body; an empty string gives a "server returned NULL"
                    // toast instead.
                    String jsonstring = msg.obj.toString();
                    if (!jsonstring.equals("")) {
                        try {
                            JSONObject JB = new JSONObject(jsonstring);
                            String Code = "";
                            // A missing code leaves Code empty, which takes the failure branch.
                            if (JB.has("code")) Code = JB.getString("code");

                            SharedPreferences data = getSharedPreferences("baihui_tempdata", 0);
                            data.getString("username", "");//显示名称
                            data.getString("userid", "");//ID
                            data.edit();
                            if (Code.equals("200")) {
                                if (JB.has("data")) {
                                    JSONArray ja = JB.getJSONArray("data");

                                    // An empty or missing data array adds no markers and shows no
                                    // completion toast.
                                    if (ja != null && ja.length() > 0) {
                                        array_location=new ArrayList<HashMap<String, Object>>();
                                        for (int i = 0; i < ja.length(); i++){
                                            JSONObject jsonObject = ja.getJSONObject(i);
                                            // Missing fields become empty strings.
                                            String id = JsonHasValue(jsonObject, "id", "");
                                            String name = JsonHasValue(jsonObject, "name", "");
                                            String jd = JsonHasValue(jsonObject, "jd", "");
                                            String wd = JsonHasValue(jsonObject, "wd", "");
                                            HashMap<String,Object> map=new HashMap<String,Object>();
                                            map.put("id",id);
                                            map.put("name",name);
                                            // jd is stored as lng and wd as lat, matching how the
                                            // request sent them.
                                            map.put("lng",jd);
                                            map.put("lat",wd);
                                            array_location.add(map);

                                        }
                                        setlocation(array_location);
                                    }
                                }

                            } else {//请求失败返回提示信息
                                // If message is absent, getString throws a JSONException, which is
                                // caught below and only logged.
                                String message = JB.getString("message");
                                Utils.showToast(Near.this, message);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                    } else {
                        Utils.showToast(Near.this, "服务器返回NULL! ");
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * For each customer entry, parses lat and lng and starts a reverse geocode. GetAddress then
     * adds an icon_geo marker titled with the returned address, not the customer name.
     */
    private void setlocation(ArrayList<HashMap<String,Object>> a){
        for(int i=0;i<a.size();i++){
        // parseDouble throws NumberFormatException for an empty or non-numeric value. The
        // JSONException catch in the handler does not cover that exception.
        LatLng targetlocation=new LatLng(Double.parseDouble(a.get(i).get("lat").toString()),
                Double.parseDouble(a.get(i).get("lng").toString()));
        GeoCoder geoCoder=GeoCoder.newInstance();//地理反向查询地址
        ReverseGeoCodeOption reverseGeoCodeOption=new ReverseGeoCodeOption();
        reverseGeoCodeOption.location(targetlocation);
        geoCoder.reverseGeoCode(reverseGeoCodeOption);
        L.s("地理反查是否可用1" + geoCoder.reverseGeoCode(reverseGeoCodeOption));


        geoCoder.setOnGetGeoCodeResultListener(new GetAddress());//设置地址查询监听者
        }
        // The geocode results arrive later through GetAddress, so this toast appears once the
        // requests have been issued.
        Toast.makeText(Near.this, "获取完成", Toast.LENGTH_SHORT).show();
    }
    /**
     * Returns the value at jsmark as a string, or templete if the key is missing or getString
     * fails. For example, {"id":5} with key "id" gives "5", and a missing key gives templete.
     */
    public String JsonHasValue(JSONObject js, String jsmark, String templete) {
        String result;
        if (js.has(jsmark)) {
            try {
                result = js.getString(jsmark);
            } catch (JSONException e) {
                e.printStackTrace();
                result = templete;
            }
        }
        else {
            result = templete;
        }
        return result;
    }
}
