/*
 * Stand-in for lib_zxing's CodeUtils: the result keys and codes a scan screen returns, the
 * capture fragment's layout argument, the analyze callback and a torch flag (there is no camera
 * here, so the torch is only a kept flag).
 */
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;

public class CodeUtils {
    public static final String RESULT_TYPE = "result_type";
    public static final String RESULT_STRING = "result_string";
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAILED = 2;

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
