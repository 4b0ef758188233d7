/*
 * Runs as a started, unbindable Android service that fetches a device location through the Baidu
 * location SDK. onCreate registers a receiver for the "com.bhcrm.stopservicem" action, configures
 * a LocationClient (GPS on, bd09ll coordinates, a 999 ms span, address lookup) and creates a
 * partial wake lock. startRequestLocation2 attaches the listener and starts the client. Each fix
 * is turned into a text summary, a MyLocationData and a LatLng, and then the listener stops the
 * client itself. Sending the stop broadcast calls stopSelf, and onDestroy unregisters the
 * receiver.
 */
package com.belneza.common.Service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.belneza.tools.L;

public class LocationService extends Service {

    public LocationService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private MapView mMapView = null;
    private PendingIntent pendingIntent;
    private View viewBaidumapLocation;
    private InfoWindow infoWindow;
    protected AlarmManager alarmMgr;
    protected PendingIntent tickPendIntent;
    boolean isFirstLoc = true;

    @Override
    public void onCreate() {
        L.s("启动服务成功.....");
        // This registration is paired with unregisterReceiver in onDestroy; both must stay, or the
        // receiver leaks past the service.
        receiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.bhcrm.stopservicem");
        registerReceiver(receiver,intentFilter);
        L.s("成功注册一个广播接收者");
        // The location client is built before the wake lock. Both are created here and not
        // started, so nothing is located until startRequestLocation2 runs.
        initLocationConfig();
        prepareRestartConfig();
        super.onCreate();
    }

    private void initLocationConfig(){
        myListener = new MyLocationListenner();
        mLocationClient = new LocationClient(getApplicationContext()); //声明locationlient这个类
        LocationClientOption option = new LocationClientOption();
        // 设置定位条件
        option.setOpenGps(true); // 是否打开GPS
        option.setCoorType("bd09ll"); //设置返回值的坐标类型。
        // The listener stops the client after its first callback, so this repeat interval never
        // yields a second fix per start.
        option.setScanSpan(999); // 设置定位请求的间隔，单位为ms
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);

    }


    private PowerManager.WakeLock wakeLock;
    private void prepareRestartConfig(){
        initPowerManager();
    }

    private void initPowerManager(){
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A PARTIAL_WAKE_LOCK keeps the CPU running with the screen off, but only while it is
        // acquired; creating it here acquires nothing.
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "TestService");

    }
    /**
     * mLocationClient stays null until initLocationConfig runs, so the null check makes this call
     * a no-op before onCreate. Unregistering the listener comes before stop.
     */
    public void stopRequestLocation() {
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop(); // 关闭定位SDK
        }
    }

    private void startRequestLocation2() {
        if (mLocationClient != null) {
            mLocationClient.registerLocationListener(myListener); // 注册监听函数
            mLocationClient.start(); // 开启定位SDK
        }

    }

    @Override
    public void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so this must run exactly once per registration in onCreate.
        unregisterReceiver(receiver);
        receiver = null;
        super.onDestroy();
    }

    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            Log.e(getClass().getName(), "========================》开始定位");
            // The initial capacity of 256 is only a starting size; the buffer grows if the summary
            // is longer.
            StringBuffer sb = new StringBuffer(256);
            sb.append("time : ");
            sb.append(location.getTime());
            sb.append("\nerror code : ");
            sb.append(location.getLocType());
            sb.append("\nlatitude : ");
            sb.append(location.getLatitude());
            sb.append("\nlontitude : ");
            sb.append(location.getLongitude());
            sb.append("\nradius : ");
            sb.append(location.getRadius());
            sb.append("\ndirection : ");
            sb.append(location.getDirection());
            sb.append("\naltitude : ");
            sb.append(location.getAltitude());
            sb.append("\bspeed : ");
            sb.append(location.getSpeed());
            sb.append("\noperators : ");
            sb.append(location.getOperators());

            // Only GPS fixes add the speed and satellite count, and only network fixes add the
            // address fields; any other fix type gets just the common fields above.
            if (location.getLocType() == BDLocation.TypeGpsLocation) {
                sb.append("\nspeed : ");
                sb.append(location.getSpeed());
                sb.append("\nsatellite : ");
                sb.append(location.getSatelliteNumber());
            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                sb.append("\naddr : ");
                sb.append(location.getAddrStr());
                sb.append("\nprovince:");
                sb.append(location.getProvince());
                sb.append("\ncity:");
                sb.append(location.getCity());
                sb.append("\ndistrict:");
                sb.append(location.getDistrict());
            }
                // Accuracy comes from the fix radius, while direction is the constant 100 rather
                // than location.getDirection().
                locationData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).speed(location.getSpeed())
                    .build();
            // Stopping here limits each start to a single callback; a new fix requires another
            // startRequestLocation2.
            stopRequestLocation();
            // Each fix overwrites mobileLatLng, so it always holds the most recent fix.
            mobileLatLng = new LatLng(location.getLatitude(),location.getLongitude());
            L.s("mobileLatLng:"+mobileLatLng);
            String address = location.getAddrStr();
        }

    }



    private LocationClient mLocationClient = null;
    private MyLocationListenner myListener;
    private LatLng deviceLatLng;
    private LatLng mobileLatLng;
    private MyLocationData locationData;
    private String mylocationdatainfo;
    private AlarmManager alarmManager;

    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            L.s("我是service内部的广播接收者");
            // Any broadcast with the registered action stops the service, which then runs
            // onDestroy.
            stopSelf();
        }
    }
    /**
     * Set in onCreate and cleared in onDestroy; it is non-null only between those two calls.
     */
    MyReceiver receiver;
}
