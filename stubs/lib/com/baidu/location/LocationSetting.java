/*
 * Part of the stand-in of the Baidu location and map SDK (com.baidu), a location device and a map
 * renderer that no registry serves: the place where this build's "device" is. LocationClient
 * reports it and GeoCoder answers from it.
 *
 * The setting is read once, from system properties, else from a class path resource
 * /baidu-location.properties, else from the defaults (the centre of Beijing, Tiananmen):
 *   baidu.location.latitude   39.915        (bd09ll latitude, degrees)
 *   baidu.location.longitude  116.404       (bd09ll longitude, degrees)
 *   baidu.location.radius     30            (accuracy, metres)
 *   baidu.location.province   北京市
 *   baidu.location.city       北京市
 *   baidu.location.district   东城区
 *   baidu.location.address    北京市东城区东长安街  (the full address text)
 */
package com.baidu.location;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public final class LocationSetting {

    public static final double LATITUDE;
    public static final double LONGITUDE;
    public static final float RADIUS;
    public static final String PROVINCE;
    public static final String CITY;
    public static final String DISTRICT;
    public static final String ADDRESS;

    static {
        Properties file = new Properties();
        InputStream in = LocationSetting.class.getResourceAsStream("/baidu-location.properties");
        if (in != null) {
            try {
                file.load(new InputStreamReader(in, "UTF-8"));
            } catch (IOException ignored) {
                // the defaults stand
            } finally {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        LATITUDE = Double.parseDouble(value(file, "latitude", "39.915"));
        LONGITUDE = Double.parseDouble(value(file, "longitude", "116.404"));
        RADIUS = Float.parseFloat(value(file, "radius", "30"));
        PROVINCE = value(file, "province", "北京市");
        CITY = value(file, "city", "北京市");
        DISTRICT = value(file, "district", "东城区");
        ADDRESS = value(file, "address", "北京市东城区东长安街");
    }

    private LocationSetting() {
    }

    private static String value(Properties file, String key, String fallback) {
        String name = "baidu.location." + key;
        String value = System.getProperty(name);
        if (value == null) {
            value = file.getProperty(name);
        }
        return value != null ? value.trim() : fallback;
    }
}
