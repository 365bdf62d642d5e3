/*
 * Stand-in for Baidu map's InfoWindow (com.baidu.mapapi.map), not served by any registry: a view shown on the
 * map with its bottom centre at a point, moved yOffset pixels down (a negative yOffset moves it up).
 */
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
    final View view;
    final LatLng position;
    final int yOffset;

    public InfoWindow(View view, LatLng position, int yOffset) {
        this.view = view;
        this.position = position;
        this.yOffset = yOffset;
    }
}
