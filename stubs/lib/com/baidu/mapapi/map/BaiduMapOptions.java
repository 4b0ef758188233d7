/*
 * Stand-in of the Baidu map SDK (com.baidu.mapapi), a map renderer that no registry serves: which
 * controls a map shows. The stand-in's placeholder map has no controls; the choices are kept.
 */
package com.baidu.mapapi.map;

public class BaiduMapOptions {

    private boolean compassEnabled;
    private boolean zoomControlsEnabled;
    private boolean scaleControlEnabled;

    public BaiduMapOptions compassEnabled(boolean enabled) {
        compassEnabled = enabled;
        return this;
    }

    public BaiduMapOptions zoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
        return this;
    }

    public BaiduMapOptions scaleControlEnabled(boolean enabled) {
        scaleControlEnabled = enabled;
        return this;
    }
}
