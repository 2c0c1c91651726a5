/*
 * Stand-in for AMap's AMapLocationClientOption (location SDK): whether the client stops after the
 * first fix and whether it adds the address. The mode is kept for nothing: the fix is Android's.
 */
package com.amap.api.location;

public class AMapLocationClientOption {
    boolean onceLocation;
    boolean needAddress = true;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public enum AMapLocationMode {
        Hight_Accuracy
    }
}
