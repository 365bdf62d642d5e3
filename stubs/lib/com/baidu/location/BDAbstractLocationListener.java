/*
 * Stand-in for Baidu location's BDAbstractLocationListener (com.baidu.location), not served by any registry:
 * receives the positions a LocationClient reports.
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
