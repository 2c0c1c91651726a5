/*
 * Stand-in for AMap's MarkerOptions (2D map SDK): where a new marker goes and whether it may be
 * dragged.
 */
package com.amap.api.maps2d.model;

public final class MarkerOptions {
    LatLng position;
    boolean draggable;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }
}
