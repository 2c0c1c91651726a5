/*
 * Stand-in for AMap's Marker (2D map SDK): a pin on the stand-in map, drawn by its MapView at its
 * position on the map's next drawing.
 */
package com.amap.api.maps2d.model;

public final class Marker {
    private LatLng position;

    public Marker(MarkerOptions options) {
        this.position = options.position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }
}
