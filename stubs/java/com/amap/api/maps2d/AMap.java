/*
 * Stand-in for AMap's AMap (2D map SDK), the controller of a MapView: it keeps the camera (at
 * first Beijing, zoom 10, as AMap's) and the markers. A camera move, by the app or by a drag on the
 * view, calls onCameraChange at once and onCameraChangeFinish when the move has ended (posted to
 * the main thread, as AMap's comes after the map has redrawn).
 */
package com.amap.api.maps2d;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class AMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<>();
    CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    private OnCameraChangeListener cameraListener;

    AMap(MapView view) {
        this.view = view;
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    /** The stand-in draws one plain map: no traffic layer, no other types. */
    public void setTrafficEnabled(boolean enabled) {
    }

    public final void setMapType(int type) {
    }

    public final void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    public final CameraPosition getCameraPosition() {
        return camera;
    }

    public final void moveCamera(CameraUpdate update) {
        move(update.target, update.zoom);
        moveEnded();
    }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public void invalidate() {
        view.invalidate();
    }

    void move(LatLng target, float zoom) {
        camera = new CameraPosition(target, zoom, 0, 0);
        view.invalidate();
        if (cameraListener != null) cameraListener.onCameraChange(camera);
    }

    void moveEnded() {
        final CameraPosition at = camera;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (cameraListener != null) cameraListener.onCameraChangeFinish(at);
            }
        });
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }
}
