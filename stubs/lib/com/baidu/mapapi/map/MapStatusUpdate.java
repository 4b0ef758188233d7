/*
 * Stand-in of the Baidu map SDK (com.baidu.mapapi), a map renderer that no registry serves: a
 * change of the map's view (a new zoom level or a new centre), made by MapStatusUpdateFactory.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {

    final Float zoom;
    final LatLng target;

    MapStatusUpdate(Float zoom, LatLng target) {
        this.zoom = zoom;
        this.target = target;
    }
}
