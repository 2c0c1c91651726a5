package com.solrato.base.utils;

import android.content.Context;

/**
 * Facts about the device's screen.
 */
public class DeviceUtil {

    /**
     * Width of the screen in pixels, in the current orientation.
     */
    public static int getWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
