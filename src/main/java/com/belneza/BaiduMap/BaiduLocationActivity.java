/*
 * Shows a Baidu map that follows the device's position. A location client delivers a fix about
 * every 990 ms, and each fix recenters the map, drops a marker titled with the address and opens
 * an info window over it. The coordinates of the latest fix are kept in mylat and mylng for the OK
 * button, which builds a static map image URI from them and logs it. Tapping any marker reopens
 * its info window, and a nested reverse-geocode listener adds markers in a second icon style. The
 * map view and the location client follow the activity lifecycle.
 */
package com.belneza.BaiduMap;

import android.content.Context;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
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
import com.belneza.tools.L;

public class BaiduLocationActivity extends AutoLayoutActivity {
	MapView mMapView;
	BaiduMap mBaiduMap;
	BitmapDescriptor mCurrentMarker;
	ImageButton map_location, get_cus_location;
	private MyLocationConfiguration.LocationMode mCurrentMode;
	private InfoWindow mInfoWindow;
	Handler mHandler;
	Handler mWorkHandler;
	Button map_ok, map_cancel;
	ImageButton map_takepicture;

	CompoundButton.OnCheckedChangeListener radioButtonListener;

	float textsize2, textsize3;

	LocationClient mLocClient;
	public MyLocationListenner myListener = new MyLocationListenner();
	boolean isFirstLoc = true;
	int isinfoopen = 0;
	 private Uri outputFileUri;
		String maptakepictureurl = "", mapscreenshoturl = "",mylocation="",resultaddressurl="",mapname1="";
		int filelength=0;
	protected static final String ARG_POSITION = "fragment_check";
	private BitmapDescriptor bitmap,bitmap1;
	private static final int TAKE_PICTURE = 1230;
	private static final int backtoVisit = 1280;
	private static final int backtoVisitDetail = 1290;
	private ImageButton star_more_arrowleft1;
	private TextView more_title;
	double mylat, mylng, targetlat, targetlng;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.baidulocation);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		float density = dm.scaledDensity;
		float width = (float) dm.widthPixels;
		// Text sizes are the screen width divided by 20 and by 16, then by the scaled density; a
		// 1080 px wide screen at density 3 gives 18 and 22.5.
		textsize2 = width / 20 / density;
		textsize3 = width / 16 / density;
		
		isGpsOpen();

		BaiduMapOptions bOptions = new BaiduMapOptions();
		bOptions.compassEnabled(true);
		bOptions.zoomControlsEnabled(true);
		bOptions.scaleControlEnabled(true);
		map_ok = (Button) this.findViewById(R.id.map_ok);
		map_cancel = (Button) this.findViewById(R.id.map_cancel);
		mMapView = (MapView) findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();

		mBaiduMap.setMyLocationEnabled(false);
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(18f));
		mBaiduMap.setTrafficEnabled(true);
		// Any marker tap, including on markers left from earlier fixes, rebuilds the info window
		// for that marker.
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

			@Override
			public boolean onMarkerClick(Marker marker) {
				showLocation(marker);
				return false;
			}
		});

		// Uses the same options as BaiduGeoCoder (GPS on, addresses requested, bd09ll coordinates,
		// 990 ms scan), but here the client keeps running until onDestroy.
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setIsNeedAddress(true);
		option.setCoorType("bd09ll");
		option.setScanSpan(990);
		mLocClient.setLocOption(option);
		mLocClient.start();
		
		
		map_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Longitude comes before latitude in both the center and markers parameters;
				// before the first fix, mylng and mylat are still 0.0, and the built URI is only
				// logged.
				Uri uri = Uri.parse("http://api.map.baidu.com/staticimage?center="+mylng+","+mylat+"&width=400&height=300&zoom=16&markers="+mylng+","+mylat+"&markerStyles=m,A");
			L.s("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~uri.tostring is "+uri.toString());
			}
		});
		map_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}
	/**
	 * Checks only the GPS provider, unlike BaiduGeoCoder.isOPen, which also accepts network
	 * location; the duration 1 equals Toast.LENGTH_LONG.
	 */
	public void isGpsOpen(){
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Boolean bGpsEnable = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        if(bGpsEnable){
        	
        }else{
        	  Toast.makeText(this, "GPS处于未开启状态，请去设置里面开启GPS", 1).show();
        }
	}
	private void showLocation(Marker marker) {
		// These locals shadow the fields of the same name, so opening a window never changes the
		// coordinates the OK button uses.
		double mylat = marker.getPosition().latitude;
		double mylng = marker.getPosition().longitude;
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.star_map_item2, null);

		TextView my_postion = (TextView) view.findViewById(R.id.my_postion);
		// The window is anchored slightly north and east of the marker: a marker at 39.9000,
		// 116.4000 puts it at 39.9004, 116.40005, with a y-offset of 0.
		LatLng ll = new LatLng(mylat + 0.0004, mylng + 0.00005);
		my_postion.setText(marker.getTitle());
		Button add_info = (Button) view.findViewById(R.id.add_info);
		// The button in the window only hides it; no other action is wired to it.
		add_info.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mBaiduMap.hideInfoWindow();

			}
		});
		mInfoWindow = new InfoWindow(view, ll, 0);
		mBaiduMap.showInfoWindow(mInfoWindow);
	}

	private void mark(double lat, double lng,String mylocation) {
		LatLng point = new LatLng(lat, lng);
		// Each call adds a new overlay rather than moving an existing marker, so one marker
		// accumulates per fix; mylocation keeps the latest title.
		bitmap = BitmapDescriptorFactory.fromResource(R.drawable.pointe_map);
		MarkerOptions option = new MarkerOptions().position(point)
				.icon(bitmap);

		Marker marker = (Marker) mBaiduMap.addOverlay(option);
		marker.setTitle(mylocation);
		this.mylocation=mylocation;
		Bundle bdl = new Bundle();
		bdl.putSerializable("recore", "ddd");
		marker.setExtraInfo(bdl);

		showLocation(marker);

	}
	 /**
	  * Same steps as mark, but with the icon_geo drawable and without updating mylocation; it is
	  * called from the reverse-geocode listener.
	  */
	 private void mark1(double lat, double lng,String address) {
		 	LatLng point = new LatLng(lat, lng);
		 	bitmap1 = BitmapDescriptorFactory.fromResource(R.drawable.icon_geo);
		 	MarkerOptions option = new MarkerOptions().position(point)
		 			.icon(bitmap1);
		 	Marker marker = (Marker) mBaiduMap.addOverlay(option);
		 	marker.setTitle(address);
		 	Bundle bdl=new Bundle();
		 	bdl.putSerializable("recore", "ddd");
		 	marker.setExtraInfo(bdl);
		 	showLocation(marker);

		 }
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// onDestroy sets mMapView to null, so a fix that arrives after destruction returns
			// here instead of touching the map.
			if (location == null || mMapView == null) {
				return;
			}
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					.direction(100).latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);

			// The first fix and later ones go through the same steps; isFirstLoc only records that
			// a fix has arrived.
			if (isFirstLoc) {
				isFirstLoc = false;
				LatLng ll = new LatLng(location.getLatitude(), location
						.getLongitude());
				MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
				mBaiduMap.animateMapStatus(u);
				mark(ll.latitude, ll.longitude,location.getAddrStr());

				mylat = ll.latitude;
				mylng = ll.longitude;
			} else {
				LatLng ll = new LatLng(location.getLatitude(), location
						.getLongitude());
				MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
				mBaiduMap.animateMapStatus(u);
				mark(ll.latitude, ll.longitude,location.getAddrStr());
				mylat = ll.latitude;
				mylng = ll.longitude;

			}
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	@Override
	public void onPause() {
		// The MapView has to be paused and resumed along with the activity; the null checks matter
		// only after onDestroy has cleared it.
		if (mMapView != null)
			mMapView.onPause();
		super.onPause();
	}

	@Override
	public void onResume() {
		if (mMapView != null)
			mMapView.onResume();
		super.onResume();
	}

	@Override
	public void onDestroy() {

			// The client is stopped before the map view is destroyed and nulled, so no further fix
			// reaches a destroyed map; each descriptor field is recycled only if its marker helper
			// ever ran.
			mLocClient.stop();
			mBaiduMap.setMyLocationEnabled(false);
			mMapView.onDestroy();
			mMapView = null;
			if(bitmap!=null)bitmap.recycle();
			if(bitmap1!=null)bitmap1.recycle();

		super.onDestroy();
	}
	
	
	class GetAddress implements OnGetGeoCoderResultListener {

		@Override
		public void onGetGeoCodeResult(GeoCodeResult result) {

		}

		@Override
		public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
			String address = result.getAddress();
			// Hides the current window before mark1 adds a marker at the result's location, which
			// then opens its own window titled with the reverse-geocoded address.
			mBaiduMap.hideInfoWindow();
			mark1(result.getLocation().latitude, result.getLocation().longitude,result.getAddress());

		}
	}
}
