package com.belneza.ry.listener;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.belneza.ry.SealUserInfoManager;
import com.belneza.tools.L;
import com.belneza.uitools.ToastUtil;

/**
 * Takes one location fix of this device. A colleague's position message (CooMsg) hands in the
 * colleague's latitude and longitude, the colleague's user id and the radius in metres ("bj");
 * when this device is within that radius of the colleague, it shows how far away the colleague is.
 * With no colleague (as at start-up) the fix only starts the location service.
 */
public class MyLocationListener implements BDLocationListener {

	private final Context context;
	private final double latitude;
	private final double longitude;
	private final String fromUserId;
	private final String label;// 半径
	private final LocationClient mLocClient;

	public MyLocationListener(Context context, double latitude, double longitude, String fromUserId, String label) {
		this.context = context;
		this.latitude = latitude;
		this.longitude = longitude;
		this.fromUserId = fromUserId;
		this.label = label;
		mLocClient = new LocationClient(context);
		mLocClient.registerLocationListener(this);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		mLocClient.setLocOption(option);
		mLocClient.start();
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// One fix is enough.
		mLocClient.stop();
		mLocClient.unRegisterLocationListener(this);
		if (location == null || fromUserId.length() == 0) {
			return;
		}
		double radius;
		try {
			radius = Double.parseDouble(label);
		} catch (NumberFormatException e) {
			L.s("----位置消息 半径无效----" + label);
			return;
		}
		int distance = (int) DistanceUtil.getDistance(new LatLng(location.getLatitude(), location.getLongitude()),
				new LatLng(latitude, longitude));
		if (distance <= radius) {
			String name = SealUserInfoManager.getInstance().getFriendByID(fromUserId).getName();
			ToastUtil.showToast(context, name + " 在您附近，距您约" + distance + "米");
		}
	}
}
