/*
 * Stand-in for lib_zxing's CodeUtils: the capture fragment's layout argument, the analyze
 * callback and the torch switch (there is no camera here, so the torch switch does nothing).
 */
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;

public class CodeUtils {
    /** Argument key under which setFragmentArgs stores the capture layout. */
    public static final String LAYOUT_ID = "layout_id";


    private CodeUtils() {
    }

    /**
     * Makes the capture fragment show the given layout instead of its plain built-in view.
     */
    public static void setFragmentArgs(CaptureFragment captureFragment, int layoutId) {
        if (captureFragment == null || layoutId == -1) {
            return;
        }
        Bundle bundle = captureFragment.getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putInt(LAYOUT_ID, layoutId);
        captureFragment.setArguments(bundle);
    }

    /**
     * Switches the torch on or off; the stand-in has no torch.
     */
    public static void isLightEnable(boolean isEnable) {
    }

    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }
}
