/*
 * Stand-in for AMap's MapView (2D map SDK), which draws tiles from AMap's servers: a plain
 * renderer. It draws the POIs of the stand-ins' POI file (StandInPois) and the markers around the
 * camera of its AMap, at 256 * 2^zoom pixels round the world (no projection). A drag moves the
 * camera: onCameraChange while the finger moves, onCameraChangeFinish when it lifts. The camera is
 * kept across onSaveInstanceState / onCreate; the other lifecycle calls have nothing to do.
 */
package com.amap.api.maps2d;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.services.core.StandInPois;
import com.google.gson.JsonObject;

public class MapView extends FrameLayout {
    private static final String KEY_CAMERA = "com.amap.api.maps2d.camera";

    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX;
    private float lastY;
    private boolean moved;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    public AMap getMap() {
        return map;
    }

    public final void onCreate(Bundle savedInstanceState) {
        double[] camera = savedInstanceState == null ? null : savedInstanceState.getDoubleArray(KEY_CAMERA);
        if (camera != null) map.camera = new CameraPosition(new LatLng(camera[0], camera[1]), (float) camera[2], 0, 0);
    }

    public final void onResume() {
    }

    public final void onPause() {
    }

    public final void onDestroy() {
    }

    public final void onSaveInstanceState(Bundle outState) {
        LatLng target = map.camera.target;
        outState.putDoubleArray(KEY_CAMERA, new double[]{target.latitude, target.longitude, map.camera.zoom});
    }

    /** Pixels per degree at the camera's zoom. */
    private double scale() {
        return 256 * Math.pow(2, map.camera.zoom) / 360;
    }

    private float x(double longitude) {
        return (float) (getWidth() / 2.0 + (longitude - map.camera.target.longitude) * scale());
    }

    private float y(double latitude) {
        return (float) (getHeight() / 2.0 - (latitude - map.camera.target.latitude) * scale());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(242, 239, 233));
        paint.setColor(Color.DKGRAY);
        for (JsonObject poi : StandInPois.entries()) {
            float x = x(poi.get("lon").getAsDouble());
            float y = y(poi.get("lat").getAsDouble());
            canvas.drawCircle(x, y, 4, paint);
            canvas.drawText(poi.get("title").getAsString(), x + 6, y + 4, paint);
        }
        paint.setColor(Color.RED);
        for (Marker marker : map.markers) {
            canvas.drawCircle(x(marker.getPosition().longitude), y(marker.getPosition().latitude), 10, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                moved = true;
                LatLng target = map.camera.target;
                map.move(new LatLng(target.latitude + (event.getY() - lastY) / scale(),
                        target.longitude - (event.getX() - lastX) / scale()), map.camera.zoom);
                break;
            case MotionEvent.ACTION_UP:
                if (moved) map.moveEnded();
                break;
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
