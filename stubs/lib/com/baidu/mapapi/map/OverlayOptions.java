/*
 * Stand-in for Baidu map's OverlayOptions (com.baidu.mapapi.map), not served by any registry: what
 * BaiduMap.addOverlays adds to the map (here only markers, MarkerOptions).
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract void addTo(MapView mapView);
}
