/*
 * Stand-in of the Baidu map SDK (com.baidu.mapapi), a map renderer that no registry serves: which
 * controls a map shows. The stand-in's placeholder map has no controls, so the choices change
 * nothing.
 */
package com.baidu.mapapi.map;

public class BaiduMapOptions {

    public BaiduMapOptions compassEnabled(boolean enabled) {
        return this;
    }

    public BaiduMapOptions zoomControlsEnabled(boolean enabled) {
        return this;
    }

    public BaiduMapOptions scaleControlEnabled(boolean enabled) {
        return this;
    }
}
