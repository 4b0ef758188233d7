/*
 * Stand-in of the Baidu location SDK (com.baidu.location), a location device that no registry
 * serves: told of each location fix, on the main thread.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
