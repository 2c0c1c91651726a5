/*
 * Stand-in for AMap's CameraPosition (2D map SDK): where the map's centre is and its zoom level.
 */
package com.amap.api.maps2d.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
    }
}
