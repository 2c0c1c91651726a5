package com.solrato.ywk.address.amap;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * One-shot positioning with the AMap location client. Each init starts a new fix and reports it
 * once to the listener given there; a later init replaces that listener.
 */
public class LocationUtil implements AMapLocationListener {
    private static final String TAG = "LocationUtil";
    private static LocationUtil instance;

    private AMapLocationClient client;
    private GetGooleMapListener listener;

    public static synchronized LocationUtil getInstence() {
        if (instance == null) {
            instance = new LocationUtil();
        }
        return instance;
    }

    /**
     * Starts locating with address lookup. The result comes to listener on the thread that first
     * called init, normally the main thread.
     */
    public void init(Context context, GetGooleMapListener listener) {
        this.listener = listener;
        try {
            if (client == null) {
                // The application context, so the long-lived client holds no activity.
                client = new AMapLocationClient(context.getApplicationContext());
                client.setLocationListener(this);
            }
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setOnceLocation(true);
            option.setNeedAddress(true);
            client.setLocationOption(option);
            client.stopLocation();
            client.startLocation();
        } catch (Exception e) {
            Log.e(TAG, "location failed to start", e);
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        GetGooleMapListener l = listener;
        // A fix is reported once; the next one needs another init.
        listener = null;
        if (client != null) client.stopLocation();
        if (location == null || l == null) return;
        if (location.getErrorCode() == 0) {
            l.onMapListener(location.getAddress(), location, true);
        } else {
            Log.w(TAG, "location error " + location.getErrorCode() + ": " + location.getErrorInfo());
            l.onMapListener(location.getErrorInfo(), location, false);
        }
    }

    public interface GetGooleMapListener {
        /**
         * @param str      the address found, or the error text when mapflag is false
         * @param location the fix; on failure it holds the error code and no position
         * @param mapflag  true when the fix succeeded
         */
        void onMapListener(String str, AMapLocation location, boolean mapflag);
    }
}
