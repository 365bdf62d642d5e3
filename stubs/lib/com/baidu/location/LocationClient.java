/*
 * Stand-in for Baidu location's LocationClient (com.baidu.location), not served by any registry: start() reports
 * one BDLocation, posted on the main thread, to every registered listener. It is made from the settings
 * location_latitude and location_longitude and, when the option asks for the address (setIsNeedAddress(true)),
 * location_province, location_city, location_district and location_address; each is read at start() from the
 * JVM system property of that name, else from the app's settings (base.App.settings). Without a valid latitude
 * and longitude nothing is reported. stop() drops a report not yet delivered.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import base.App;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static final String TAG = "LocationClient";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    /**
     * The context is ignored in this stub, unlike Baidu's client, which uses it to reach the
     * location service.
     */
    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        final BDLocation location = readLocation();
        // A failed fix reports nothing in this stub, unlike Baidu's client, which still reports a
        // BDLocation with an error location type.
        if (location == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    public boolean isStarted() {
        return started;
    }

    private BDLocation readLocation() {
        String latitude = setting("location_latitude");
        String longitude = setting("location_longitude");
        BDLocation location = new BDLocation();
        try {
            location.setLatitude(Double.parseDouble(String.valueOf(latitude).trim()));
            location.setLongitude(Double.parseDouble(String.valueOf(longitude).trim()));
        } catch (NumberFormatException e) {
            Log.w(TAG, "no valid location_latitude/location_longitude setting: " + e.getMessage());
            return null;
        }
        if (option.isNeedAddress) {
            location.setProvince(setting("location_province"));
            location.setCity(setting("location_city"));
            location.setDistrict(setting("location_district"));
            location.setAddrStr(setting("location_address"));
        }
        return location;
    }

    private static String setting(String key) {
        return System.getProperty(key, App.settings.getProperty(key));
    }
}
