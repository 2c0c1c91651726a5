/*
 * Stand-in for AMap's AMapLocationListener (location SDK): hears the fixes of an
 * AMapLocationClient.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
