/*
 * Shows a Baidu map centred on the device's live position and pins each position fix with a marker
 * whose title is the address text the location SDK returns. onCreate configures the map view and
 * starts a LocationClient that calls the inner listener roughly every 990 ms. On each fix the
 * listener recenters the map and calls mark, which adds a marker and opens its info window through
 * showLocation. The reverse-geocode listener passes its results to mark1, which does the same with
 * a different icon. The map view and the location client follow the activity lifecycle, and
 * onDestroy stops the client before it tears down the map.
 */
package com.belneza.BaiduMap;

import android.content.Context;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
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
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.cyrovio.legacy.R;
import com.belneza.auto_layout.AutoLayoutActivity;

public class GetMap extends AutoLayoutActivity {
    MapView mMapView;
    BaiduMap mBaiduMap;
    Button map_ok;//确定
    Button map_cancel;//取消
    protected static final String ARG_POSITION = "fragment_check";
    BitmapDescriptor mCurrentMarker;
    private BitmapDescriptor bitmap;
    private BitmapDescriptor bitmap1;

    ImageButton map_location;//定位
    ImageButton map_takepicture;//拍找想要加入的位置
    ImageButton get_cus_location;

    private ImageButton star_more_arrowleft1; //返回键
    private TextView more_title;//标题
    CompoundButton.OnCheckedChangeListener radioButtonListener;
    //地图需要
    private InfoWindow  mInfoWindow;
    LocationClient mLocClient;
    public MyLocationListenner myListener = new MyLocationListenner();
    int isinfoopen=0;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    private static final int TAKE_PICTURE = 1230;
    private Uri outputFileUri;
    String maptakepictureurl="";
    String mapscreenshoturl="";
    String mylocation="";
    String resultaddressurl="";
    String mapname1="";
    int filelength=0;
    //限制程序内字体大小不受手机字体影响
    float textsize2;
    /**
     * Text sizes are derived from the screen width in scale-independent units. For example, a
     * 1080-pixel-wide screen with scaledDensity 3 gives xdp 360, so textsize2 is 18 and textsize3
     * is 22.5. This keeps text proportional to the screen width whatever the user's font setting.
     */
    float textsize3;
    //启动Activity前需要传的参数标识
    private static final int backtoVisit = 1280;
    private static final int backtoVisitDetail = 1290;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mapview);
        float xdp,ydp;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.scaledDensity;
        xdp = dm.widthPixels/density;
        textsize2 = (float) (xdp/(float) 20);  //系数自己调 越大字体越小

        textsize3 = (float) (xdp/(float) 16);  //系数自己调 越大字体越小
        //检查GPS是否开启
        isGpsOpen();
        BaiduMapOptions options=new BaiduMapOptions();
        //设置指南针显示
        options.compassEnabled(true);
        //设置放大缩小按钮显示
        options.zoomControlsEnabled(true);
        //设置比例尺显示
        options.scaleControlEnabled(true);
        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        // The SDK's own my-location layer stays off, and the position is shown through the markers
        // that mark adds, even though setMyLocationData is still given each fix.
        mBaiduMap.setMyLocationEnabled(false);// 关闭定位自己
        //设置默认显示的缩放级别
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(18));
        //设置地图实时交通
        mBaiduMap.setTrafficEnabled(true);
        //设置marker的单击事件
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Returning false leaves the click unconsumed after showLocation has opened the
                // info window for the tapped marker.
                showLocation(marker);
                return false;
            }
        });
        // 定位初始化
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setIsNeedAddress(true);//返回的定位结果包含地址信息
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Every fix triggers the listener, which recenters the map and adds a marker, so this
        // interval sets how often both happen.
        option.setScanSpan(990);//设置发起定位请求的间隔时间为990ms
        mLocClient.setLocOption(option);
        mLocClient.start();
    }
    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // 退出时销毁定位
        mLocClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        // mMapView is set to null after it is destroyed, so a fix that arrives late is dropped by
        // the null check in onReceiveLocation.
        mMapView.onDestroy();
        mMapView = null;
        // These fields hold only the descriptors most recently assigned by mark and mark1, so only
        // those two are recycled here.
        if (bitmap != null) {
            bitmap.recycle();
        }
        if (bitmap1 != null) {
            bitmap1.recycle();
        }
        super.onDestroy();
    }

    /**
     * This is set to false on the first fix. Both branches of onReceiveLocation do the same work,
     * so the flag only records that a fix has arrived.
     */
    boolean isFirstLoc = true;
    /**
     * 检查GPS是否开启，未开启时提示用户
     */
    public void isGpsOpen(){
        // Only the GPS provider is checked. When it is off, a long toast is shown and startup
        // continues anyway.
        boolean isOpen;
        LocationManager service1 = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        isOpen = service1.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if(!isOpen){
            Toast.makeText(GetMap.this,"GPS处于未开启状态，请去设置里面开启GPS",Toast.LENGTH_LONG).show();
        }
    }
    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements
            BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null mMapView means onDestroy has already run, so the fix is ignored rather than
            // applied to a destroyed map.
            if (location == null || mMapView == null){
                return;
            }
            // The direction is fixed at 100 degrees rather than read from a sensor, and the
            // accuracy is the fix radius.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
                mBaiduMap.animateMapStatus(u);
                // Every fix adds a new marker through mark, which also opens a new info window and
                // overwrites the mylocation field. mylat and mylng always hold the latest fix.
                mark(ll.latitude, ll.longitude, location.getAddrStr());
                mylat=ll.latitude;
                mylng=ll.longitude;
            }else{
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
                mBaiduMap.animateMapStatus(u);
                mark(ll.latitude, ll.longitude, location.getAddrStr());
                mylat=ll.latitude;
                mylng=ll.longitude;
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }


    /**
     * 显示详细信息InfoWindow
     * @param marker
     */
    private void showLocation(final Marker marker){
        // Builds the window from star_map_item, showing the marker's title. The window is anchored
        // slightly north-east of the marker so it does not cover the pin: a marker at 30.0000,
        // 120.0000 gets its window at 30.0004, 120.00005.
        double latitude=marker.getPosition().latitude;
        double longitude=marker.getPosition().longitude;
        View view= LayoutInflater.from(GetMap.this).inflate(R.layout.star_map_item, null);
        TextView latlng=(TextView) view.findViewById(R.id.my_postion);
        //设置一个偏移，纬度正上负下，经度正右负左
        LatLng locationlatLng=new LatLng(latitude+0.0004,longitude+0.00005);
        latlng.setText(marker.getTitle());
        Button add_info=(Button)view.findViewById(R.id.add_info);
        add_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The window's button only dismisses the window and records nothing.
                mBaiduMap.hideInfoWindow();
            }
        });
        // The y offset is 0 because the anchor point is already shifted away from the marker.
        mInfoWindow=new InfoWindow(view,locationlatLng,0);
        mBaiduMap.showInfoWindow(mInfoWindow);
    }

    /**
     * 添加marker并弹出地点信息
     * @param myLatitude
     * @param myLongitude
     * @param mylocation
     */
    private void mark(double myLatitude,double myLongitude,final String mylocation){
        //定位自己的地点
        LatLng location=new LatLng(myLatitude, myLongitude);
        // A new descriptor is created on every call and stored in bitmap, so the field always
        // points at the most recent one.
        bitmap= BitmapDescriptorFactory.fromResource(R.drawable.pointe_map);
        MarkerOptions option=new MarkerOptions().position(location).icon(bitmap);
        Marker marker=(Marker) mBaiduMap.addOverlay(option);
        //定位获取到的地名
        marker.setTitle(mylocation);
        // Keeps the latest address text in the activity field; inside this method, the parameter
        // of the same name shadows that field.
        this.mylocation=mylocation;
        Bundle bundle = new Bundle();
        // Every marker carries the same "recore" extra, so this bundle does not tell markers
        // apart.
        bundle.putSerializable("recore", "ddd");
        marker.setExtraInfo(bundle);
        showLocation(marker);
    }

    /**
     * 添加目标地点marker并弹出地点信息
     * @param target_address_lat
     * @param target_address_lng
     * @param resultdata
     */
    private void mark1(double target_address_lat,double target_address_lng,final String resultdata){
        //目标地点
        LatLng location=new LatLng(target_address_lat, target_address_lng);
        // Follows the same steps as mark but uses the icon_geo image for the resolved point and
        // does not store the address in mylocation.
        bitmap1= BitmapDescriptorFactory.fromResource(R.drawable.icon_geo);
        MarkerOptions option=new MarkerOptions().position(location).icon(bitmap1);
        Marker marker=(Marker) mBaiduMap.addOverlay(option);

        //解析得到的地名
        marker.setTitle(resultdata);
        Bundle bundle = new Bundle();
        bundle.putSerializable("recore", "ddd");
        marker.setExtraInfo(bundle);
        showLocation(marker);
    }
    double mylat;
    double mylng;

    //反地理编码，经纬度解析成地址
    class GetAddress implements OnGetGeoCoderResultListener {

        @Override
        public void onGetGeoCodeResult(GeoCodeResult arg0) {

        }
        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            result.getAddress();
            // The open window is hidden first; then mark1 pins the resolved point with its address
            // and opens a new window there.
            mBaiduMap.hideInfoWindow();
            mark1(result.getLocation().latitude, result.getLocation().longitude, result.getAddress());


        }
    }

    double targetlat;
    double targetlng;
}
