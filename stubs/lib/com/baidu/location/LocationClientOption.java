/*
 * Stand-in for Baidu location's LocationClientOption (com.baidu.location), not served by any registry: the
 * options LocationClient uses. Only isNeedAddress changes what is reported (the address parts); the stand-in
 * has no GPS and reports once per start, so openGps and scanSpan are only kept.
 */
package com.baidu.location;

public class LocationClientOption {
    boolean isNeedAddress;
    boolean openGps;
    int scanSpan;

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
