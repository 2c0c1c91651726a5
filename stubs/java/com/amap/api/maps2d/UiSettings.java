/*
 * Stand-in for AMap's UiSettings (2D map SDK): which of the map's own controls show. The stand-in
 * map draws no controls, so these change nothing.
 */
package com.amap.api.maps2d;

public final class UiSettings {
    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
