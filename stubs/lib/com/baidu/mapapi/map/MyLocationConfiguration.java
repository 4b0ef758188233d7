/*
 * Stand-in of the Baidu map SDK (com.baidu.mapapi), a map renderer that no registry serves: how
 * the map shows the user's own location. The app only declares fields of its mode type, so the
 * mode has no values here.
 */
package com.baidu.mapapi.map;

public class MyLocationConfiguration {

    public enum LocationMode {
    }
}
