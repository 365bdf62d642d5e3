/*
 * Stand-in for Baidu map's MapPoi (com.baidu.mapapi.map), not served by any registry: a named place on the map,
 * as OnMapClickListener.onMapPoiClick would receive it. The stand-in map shows no places, so none is reported.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapPoi {
    private final String name;
    private final LatLng position;

    MapPoi(String name, LatLng position) {
        this.name = name;
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public LatLng getPosition() {
        return position;
    }
}
