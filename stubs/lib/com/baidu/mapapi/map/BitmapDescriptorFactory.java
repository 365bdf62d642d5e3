/*
 * Stand-in for Baidu map's BitmapDescriptorFactory (com.baidu.mapapi.map), not served by any registry.
 */
package com.baidu.mapapi.map;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    /** a drawable or mipmap resource of the app */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
