/*
 * Stand-in for Baidu map's MapView (com.baidu.mapapi.map), not served by any registry: a view with no map tiles
 * that shows each marker as a clickable ImageView child (a click reaches OnMarkerClickListener with that Marker)
 * and the info window's view as a child. Points map to pixels linearly around the map status's target, which
 * sits at the view's centre: at zoom 10 one pixel is 0.001 degree (0.01 degree per 10 px), each zoom level up
 * halves that; north is up. A marker's bottom centre is at its point. A tap on the view outside the markers
 * reports the point under it to OnMapClickListener.onMapClick. onMapLoaded is posted after the first layout.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

public class MapView extends ViewGroup {
    private final BaiduMap map = new BaiduMap(this);
    private final int touchSlop;
    private View infoWindowView;
    private boolean loadPosted;
    private float downX;
    private float downY;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** the stand-in draws no map style, so there is no custom style to switch */
    public static void setMapCustomEnable(boolean enable) {
    }

    public BaiduMap getMap() {
        return map;
    }

    void addMarker(final Marker marker, BitmapDescriptor icon) {
        ImageView view = new ImageView(getContext());
        if (icon != null) {
            view.setImageResource(icon.resourceId);
        }
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.markerClicked(marker);
            }
        });
        addView(view, new Anchor(marker.getPosition(), 0));
    }

    void showInfoWindow(InfoWindow infoWindow) {
        hideInfoWindow();
        if (infoWindow.view.getParent() instanceof ViewGroup) {
            ((ViewGroup) infoWindow.view.getParent()).removeView(infoWindow.view);
        }
        infoWindowView = infoWindow.view;
        addView(infoWindowView, new Anchor(infoWindow.position, infoWindow.yOffset));
    }

    void hideInfoWindow() {
        if (infoWindowView != null) {
            removeView(infoWindowView);
            infoWindowView = null;
        }
    }

    private double degreesPerPixel() {
        // Any zoom is used as given in this stub, unlike Baidu's map, which keeps zoom within its
        // supported range.
        return 0.001 * Math.pow(2, 10 - map.getMapStatus().zoom);
    }

    private LatLng pointAt(float x, float y) {
        LatLng target = map.getMapStatus().target;
        double degrees = degreesPerPixel();
        return new LatLng(target.latitude - (y - getHeight() / 2f) * degrees,
                target.longitude + (x - getWidth() / 2f) * degrees);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only taps are handled in this stub; unlike Baidu's MapView, drags and pinches neither
        // pan nor zoom.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - downX) <= touchSlop && Math.abs(event.getY() - downY) <= touchSlop) {
                    performClick();
                    map.mapClicked(pointAt(event.getX(), event.getY()));
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measureChildren(unspecified, unspecified);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        LatLng target = map.getMapStatus().target;
        double degrees = degreesPerPixel();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            if (child.getLayoutParams() instanceof Anchor) {
                Anchor anchor = (Anchor) child.getLayoutParams();
                int x = getWidth() / 2 + (int) Math.round((anchor.position.longitude - target.longitude) / degrees);
                int y = getHeight() / 2 - (int) Math.round((anchor.position.latitude - target.latitude) / degrees)
                        + anchor.yOffset;
                child.layout(x - width / 2, y - height, x - width / 2 + width, y);
            } else {
                child.layout(0, 0, width, height);
            }
        }
        if (!loadPosted) {
            loadPosted = true;
            post(new Runnable() {
                @Override
                public void run() {
                    map.mapLoaded();
                }
            });
        }
    }

    /** where a child sits: its bottom centre at a point, moved yOffset pixels down */
    private static class Anchor extends ViewGroup.LayoutParams {
        final LatLng position;
        final int yOffset;

        Anchor(LatLng position, int yOffset) {
            super(WRAP_CONTENT, WRAP_CONTENT);
            this.position = position;
            this.yOffset = yOffset;
        }
    }
}
