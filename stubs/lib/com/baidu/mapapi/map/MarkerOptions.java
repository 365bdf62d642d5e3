/*
 * Stand-in for Baidu map's MarkerOptions (com.baidu.mapapi.map), not served by any registry: a marker to add,
 * its position (required), icon and extra info.
 */
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {
    private LatLng position;
    private BitmapDescriptor icon;
    private Bundle extraInfo;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions extraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    @Override
    void addTo(MapView mapView) {
        if (position == null) {
            throw new IllegalStateException("a marker needs a position");
        }
        mapView.addMarker(new Marker(position, extraInfo), icon);
    }
}
