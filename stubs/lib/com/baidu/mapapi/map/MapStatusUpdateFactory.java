/*
 * Stand-in for Baidu map's MapStatusUpdateFactory (com.baidu.mapapi.map), not served by any registry.
 */
package com.baidu.mapapi.map;

public final class MapStatusUpdateFactory {
    private MapStatusUpdateFactory() {
    }

    /** moves the map to the status's target and zoom (those it has) */
    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}
