/*
 * Stand-in of the Baidu location SDK (com.baidu.location), a location device that no registry
 * serves: one location fix as LocationClient reports it, taken from LocationSetting (a still
 * device: no speed, direction, altitude or satellites). The address fields are null when the
 * client's option did not ask for an address.
 */
package com.baidu.location;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BDLocation {

    /** Kinds of fix (getLocType). The numbers are this stand-in's own. */
    public static final int TypeGpsLocation = 1;
    public static final int TypeNetWorkLocation = 2;

    private final String time;
    private final boolean withAddress;

    BDLocation(boolean withAddress) {
        this.withAddress = withAddress;
        this.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    public String getTime() {
        return time;
    }

    /** A fix from the network, the kind that carries an address. */
    public int getLocType() {
        return TypeNetWorkLocation;
    }

    public double getLatitude() {
        return LocationSetting.LATITUDE;
    }

    public double getLongitude() {
        return LocationSetting.LONGITUDE;
    }

    public float getRadius() {
        return LocationSetting.RADIUS;
    }

    public float getDirection() {
        return 0f;
    }

    public double getAltitude() {
        return 0d;
    }

    public float getSpeed() {
        return 0f;
    }

    public int getSatelliteNumber() {
        return 0;
    }

    /** The mobile operator; 0: unknown. */
    public int getOperators() {
        return 0;
    }

    public String getAddrStr() {
        return withAddress ? LocationSetting.ADDRESS : null;
    }

    public String getProvince() {
        return withAddress ? LocationSetting.PROVINCE : null;
    }

    public String getCity() {
        return withAddress ? LocationSetting.CITY : null;
    }

    public String getDistrict() {
        return withAddress ? LocationSetting.DISTRICT : null;
    }
}
