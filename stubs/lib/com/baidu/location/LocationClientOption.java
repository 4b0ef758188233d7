/*
 * Stand-in of the Baidu location SDK (com.baidu.location), a location device that no registry
 * serves: how a LocationClient locates. The stand-in uses whether an address is wanted; the
 * coordinates of the setting are bd09ll and are reported as they are, whatever the coordinate
 * type; GPS, the mode and the scan span (the app's are below 1000 ms: one fix per start or
 * request) change nothing.
 */
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    boolean isNeedAddress;

    public void setOpenGps(boolean openGps) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
    }
}
