/*
 * Part of the stand-in of the Baidu location and map SDK (com.baidu), a location device and a map
 * renderer that no registry serves: where this build's "device" is, in bd09ll degrees, with its
 * accuracy in metres and its address: the centre of Beijing (Tiananmen). LocationClient reports it
 * and GeoCoder answers from it.
 */
package com.baidu.location;

public final class LocationSetting {

    public static final double LATITUDE = 39.915;
    public static final double LONGITUDE = 116.404;
    public static final float RADIUS = 30f;
    public static final String PROVINCE = "北京市";
    public static final String CITY = "北京市";
    public static final String DISTRICT = "东城区";
    public static final String ADDRESS = "北京市东城区东长安街";

    private LocationSetting() {
    }
}
