/*
 * Stand-in of the Baidu map SDK (com.baidu.mapapi), a map renderer that no registry serves: the
 * map shown by a MapView. It keeps the view's centre and zoom (at first the place of
 * com.baidu.location.LocationSetting, zoom 12), the markers, the shown info window and the user's
 * location, and has its MapView show them as plain text and views (see MapView). A long press on
 * the MapView reports the map's centre to the long-click listener. Markers are not drawn, so the
 * marker click listener is not called; traffic is not shown.
 */
package com.baidu.mapapi.map;

import com.baidu.location.LocationSetting;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    private final MapView mapView;
    final List<Marker> markers = new ArrayList<>();
    LatLng target = new LatLng(LocationSetting.LATITUDE, LocationSetting.LONGITUDE);
    float zoom = 12f;
    boolean myLocationEnabled;
    MyLocationData myLocationData;
    private InfoWindow infoWindow;
    private OnMapLongClickListener mapLongClickListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        mapView.refresh();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        mapView.refresh();
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.zoom != null) {
            zoom = update.zoom;
        }
        if (update.target != null) {
            target = update.target;
        }
        mapView.refresh();
    }

    /** The placeholder map does not animate; the change is made at once. */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void setTrafficEnabled(boolean enabled) {
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        mapLongClickListener = listener;
    }

    public Marker addOverlay(OverlayOptions options) {
        Marker marker = options.create();
        markers.add(marker);
        mapView.refresh();
        return marker;
    }

    /** Removes every marker and the info window. */
    public void clear() {
        markers.clear();
        hideInfoWindow();
        mapView.refresh();
    }

    public void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        infoWindow = window;
        mapView.showInfoView(window.view, window.yOffset);
    }

    public void hideInfoWindow() {
        if (infoWindow != null) {
            mapView.hideInfoView(infoWindow.view);
            infoWindow = null;
        }
    }

    boolean longPress() {
        if (mapLongClickListener == null) {
            return false;
        }
        mapLongClickListener.onMapLongClick(target);
        return true;
    }
}
