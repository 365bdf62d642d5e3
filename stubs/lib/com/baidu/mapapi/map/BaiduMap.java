/*
 * Stand-in for Baidu map's BaiduMap (com.baidu.mapapi.map), not served by any registry: the map of one MapView.
 * It holds the map status (starting at target 0,0 and zoom 12), the listeners, and puts markers and the info
 * window (one at a time) on its MapView. See MapView for how points map to pixels and what is reported.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class BaiduMap {

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        /** true when the click was handled */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    private final MapView mapView;
    private MapStatus mapStatus = new MapStatus(new LatLng(0, 0), 12);
    private OnMapLoadedCallback mapLoadedCallback;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    /** called once, after the map's first layout */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mapLoadedCallback = callback;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    /**
     * Returns nothing in this stub, unlike Baidu's addOverlays, which returns the added overlays.
     */
    public void addOverlays(List<OverlayOptions> options) {
        for (OverlayOptions option : options) {
            option.addTo(mapView);
        }
    }

    /** shows the window's view on the map, in place of the one shown before */
    public void showInfoWindow(InfoWindow infoWindow) {
        mapView.showInfoWindow(infoWindow);
    }

    public void hideInfoWindow() {
        mapView.hideInfoWindow();
    }

    public void setMapStatus(MapStatusUpdate update) {
        LatLng target = update.status.target != null ? update.status.target : mapStatus.target;
        float zoom = Float.isNaN(update.status.zoom) ? mapStatus.zoom : update.status.zoom;
        mapStatus = new MapStatus(target, zoom);
        mapView.requestLayout();
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    void mapLoaded() {
        if (mapLoadedCallback != null) {
            mapLoadedCallback.onMapLoaded();
        }
    }

    void markerClicked(Marker marker) {
        if (markerClickListener != null) {
            markerClickListener.onMarkerClick(marker);
        }
    }

    void mapClicked(LatLng point) {
        if (mapClickListener != null) {
            mapClickListener.onMapClick(point);
        }
    }
}
