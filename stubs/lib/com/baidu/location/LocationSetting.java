/*
 * Part of the stand-in of the Baidu location and map SDK (com.baidu), a location device and a map
 * renderer that no registry serves: the setting that says where this build's "device" is, in bd09ll
 * degrees, with its accuracy in metres and its address. System properties baidu.location.latitude,
 * .longitude, .radius, .province, .city, .district and .address set it; by default it is the centre of
 * Beijing (Tiananmen). LocationClient reports it and GeoCoder answers from it.
 */
package com.baidu.location;

public final class LocationSetting {

    public static final double LATITUDE = Double.parseDouble(setting("latitude", "39.915"));
    public static final double LONGITUDE = Double.parseDouble(setting("longitude", "116.404"));
    public static final float RADIUS = Float.parseFloat(setting("radius", "30"));
    public static final String PROVINCE = setting("province", "北京市");
    public static final String CITY = setting("city", "北京市");
    public static final String DISTRICT = setting("district", "东城区");
    public static final String ADDRESS = setting("address", "北京市东城区东长安街");

    private LocationSetting() {
    }

    private static String setting(String name, String otherwise) {
        return System.getProperty("baidu.location." + name, otherwise);
    }
}
