/*
 * Stand-in for AMap's AMapLocationClient (location SDK), which locates through AMap's servers:
 * the fix is read from Android's LocationManager (the last known GPS or network fix, else the next
 * GPS fix), and the address (city, city code, road) is taken from the nearest entry of the
 * stand-ins' POI file (StandInPois) within 30 km; with none there it stays empty. Fixes come on the
 * main thread; without the location permission the listener hears error 12.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.StandInPois;
import com.google.gson.JsonObject;

public class AMapLocationClient {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location fix) {
            report(fix);
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (last == null) last = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (last == null || !option.onceLocation) {
                manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, updates, Looper.getMainLooper());
            }
            if (last != null) {
                final Location fix = last;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        report(fix);
                    }
                });
            }
        } catch (SecurityException e) {
            final AMapLocation error = new AMapLocation(LocationManager.GPS_PROVIDER);
            error.setErrorCode(12);
            error.setErrorInfo("缺少定位权限");
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.onLocationChanged(error);
                }
            });
        }
    }

    public void stopLocation() {
        main.removeCallbacksAndMessages(null);
        ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(updates);
    }

    private void report(Location fix) {
        AMapLocation location = new AMapLocation(fix);
        JsonObject poi = option.needAddress ? StandInPois.nearest(fix.getLatitude(), fix.getLongitude(), 30000) : null;
        if (poi != null) {
            location.setCity(poi.get("city").getAsString());
            location.setCityCode(poi.get("cityCode").getAsString());
            location.setRoad(poi.get("road").getAsString());
            location.setAddress(poi.get("province").getAsString() + poi.get("city").getAsString()
                    + poi.get("district").getAsString() + poi.get("snippet").getAsString());
        }
        if (option.onceLocation) stopLocation();
        if (listener != null) listener.onLocationChanged(location);
    }
}
