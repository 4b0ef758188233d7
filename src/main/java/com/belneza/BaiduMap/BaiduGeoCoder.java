/*
 * Wraps the Baidu location and geocoding SDKs for two separate jobs, chosen by which constructor
 * is used. The two-argument constructor starts a location client, and its listener stops the
 * client on the first fix and posts the city name to the handler. The six-argument constructor
 * geocodes an address within a city. Its callback then either opens MyLocation1 with the
 * coordinates or posts a three-string array to the handler. When the permission check fails,
 * either constructor returns before any field is set.
 */
package com.belneza.BaiduMap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.belneza.tools.L;
import com.belneza.tools.PermissionUtils;
import com.belneza.uitools.ToastUtil;

public class BaiduGeoCoder implements OnGetGeoCoderResultListener {
	GeoCoder mSearch = null;
	BaiduMap mBaiduMap = null;
	MapView mMapView = null;
	Context mcontext = null;
	String mylocation = "";
	String resultaddressurl = "";
	/**
	 * Holds either city, latitude, longitude from a location fix or address, latitude, longitude
	 * from a geocode, with coordinates turned into strings by concatenation, so 39.915 becomes
	 * "39.915".
	 */
	String[] mycity = null;
	String moduletype = "";
	/**
	 * Decides whether a geocode result launches MyLocation1 (true) or is posted to the handler
	 * (false), and also whether a failed lookup shows a toast.
	 */
	boolean needjump = true;
	public MyLocationListenner myListener = new MyLocationListenner();
	double mylat, mylng, targetlat, targetlng;
	LocationClient mLocClient;
	Handler handler;
	Message message;
	private String myAddress;

	public BaiduGeoCoder(Context context, Handler handler) {
		PermissionUtils permissionUtils = new PermissionUtils((Activity) context);
		// If this check returns false, mcontext, handler, mSearch and mLocClient all stay null and
		// no request is ever made.
		if (!permissionUtils.needPermission(4))
			return;
		// The provider check only warns; its boolean result is ignored and setup continues either
		// way.
		isOPen(context);
		this.mcontext = context;
		this.handler = handler;
		if (handler != null)
			message = handler.obtainMessage();
		L.s("=======================进入GeoCoder第一步");
		mLocClient = new LocationClient(mcontext);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setIsNeedAddress(true);
		option.setCoorType("bd09ll");
		// Requests bd09ll coordinates with address data, rescanning every 990 ms until the
		// listener stops the client after the first fix.
		option.setScanSpan(990);
		mLocClient.setLocOption(option);
		mLocClient.start();

	}

	public BaiduGeoCoder(Context context, String mycityau, String address,
						 String module, boolean needjump, Handler handler) {
		PermissionUtils permissionUtils = new PermissionUtils((Activity) context);
		if (!permissionUtils.needPermission(4))
			return;
		this.mcontext = context;
		mSearch = GeoCoder.newInstance();
		mSearch.setOnGetGeoCodeResultListener(this);
		this.moduletype = module;
		this.needjump = needjump;
		this.handler = handler;
		this.myAddress=address;
		L.s("~~~~~~~~~~~~~~~~~~~~City is " + mycityau + " and address is "
				+ address);
		// The request is asynchronous; the answer arrives in onGetGeoCodeResult because this
		// object was registered as the listener just above.
		mSearch.geocode(new GeoCodeOption().city(mycityau).address(address));
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		// A missing or failed result shows a toast only when needjump is true; otherwise execution
		// falls through and the failure is reported as three empty strings.
		if ((result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR)
				&& needjump) {
			Toast.makeText(mcontext, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
			return;
		}
		if (needjump) {
			Intent intent = new Intent(mcontext, MyLocation1.class);
			intent.putExtra("lat", result.getLocation().latitude);
			intent.putExtra("lng", result.getLocation().longitude);
			intent.putExtra("myAddress", myAddress);
			intent.putExtra("moduletype", moduletype);
			mcontext.startActivity(intent);
		} else {
			// The array always has three elements, so the receiver can index it without checks; a
			// null result or one without a location yields three empty strings.
			mycity = new String[3];
			if (result != null) {
				if(result.getLocation()!=null){
				mycity[0] = result.getAddress();
				mycity[1] = result.getLocation().latitude + "";
				mycity[2] = result.getLocation().longitude + "";
				}else{
					mycity[0] = "";
					mycity[1] = "";
					mycity[2] = "";
				}
			} else {
				mycity[0] = "";
				mycity[1] = "";
				mycity[2] = "";
			}
			if (mycity != null && handler != null) {
				message = handler.obtainMessage();
				message.obj = mycity;
				// The location listener also uses what = 1 but sends a single String instead of
				// this String[], so a handler shared by both paths must check the type of obj.
				message.what = 1;
				handler.sendMessage(message);
			}
		}

	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// Only failures are reported; a successful reverse result is ignored.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(mcontext, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
			return;
		}
	}

	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location == null) {
				return;
			}

			LatLng p1 = new LatLng(location.getLatitude(), location
					.getLongitude());
			resultaddressurl = location.getAddrStr();
			String mylocation = location.getCity();

			mylat = p1.latitude;
			mylng = p1.longitude;
			// Stopping the client after the first non-null fix turns the periodic 990 ms scan into
			// a one-shot lookup.
			mLocClient.stop();
			mycity = new String[3];
			mycity[0] = mylocation;
			mycity[1] = mylat + "";
			mycity[2] = mylng + "";
			if (mycity != null) {
				if (handler != null) {
					message = handler.obtainMessage();
					// Only the city name is sent; the coordinates stay in mycity, mylat and mylng
					// on this object.
					message.obj = mycity[0];
					message.what = 1;
					handler.sendMessage(message);
				}
			} else {
				Toast.makeText(mcontext, "未能获取您现在的所在城市，请稍后重试",
						Toast.LENGTH_SHORT).show();
			}
		}

		public void onReceivePoi(BDLocation poiLocation) {

		}
	}

	public final boolean isOPen(final Context context) {
		LocationManager locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		boolean gps = locationManager
				.isProviderEnabled(LocationManager.GPS_PROVIDER);
		boolean network = locationManager
				.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

		if (gps || network) {
			return true;
		}
		// Reached only when both GPS and network providers are disabled; if either one is on, the
		// method returns true without a toast.
		ToastUtil.showLongToast(context, "GPS 未开启,会影响使用!", 3);

		return false;
	}

}
