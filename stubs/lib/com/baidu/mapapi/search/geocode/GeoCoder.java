/*
 * Stand-in of the Baidu map SDK's geocoder (com.baidu.mapapi), a map search service that no
 * registry serves. It knows one place, that of com.baidu.location.LocationSetting:
 * - geocode answers any non-empty address with that address at the setting's point (an empty
 *   address: RESULT_NOT_FOUND, no point);
 * - reverseGeoCode answers any point with that point and the setting's address.
 * Answers come later on the main thread to the listener set by then (a search may be started
 * before the listener is set); each call returns true (the search was started).
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.LocationSetting;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        final GeoCodeResult result;
        if (option.address == null || option.address.trim().isEmpty()) {
            result = new GeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, option.address, null);
        } else {
            result = new GeoCodeResult(SearchResult.ERRORNO.NO_ERROR, option.address,
                    new LatLng(LocationSetting.LATITUDE, LocationSetting.LONGITUDE));
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(SearchResult.ERRORNO.NO_ERROR,
                LocationSetting.ADDRESS, option.location);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }
}
