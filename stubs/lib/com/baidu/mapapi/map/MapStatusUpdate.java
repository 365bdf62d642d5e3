/*
 * Stand-in for Baidu map's MapStatusUpdate (com.baidu.mapapi.map), not served by any registry: a change of the
 * map status, applied by BaiduMap.setMapStatus.
 */
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
