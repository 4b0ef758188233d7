/*
 * Stand-in of the Baidu map SDK (com.baidu.mapapi), a map renderer that no registry serves: a view
 * shown on the map at a point, yOffset pixels above it (BaiduMap.showInfoWindow).
 */
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {

    final View view;
    final LatLng position;
    final int yOffset;

    public InfoWindow(View view, LatLng position, int yOffset) {
        this.view = view;
        this.position = position;
        this.yOffset = yOffset;
    }
}
