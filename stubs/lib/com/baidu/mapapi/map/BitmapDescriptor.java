/*
 * Stand-in for Baidu map's BitmapDescriptor (com.baidu.mapapi.map), not served by any registry: the image of a
 * marker, an app resource.
 */
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
