package com.solrato.base.utils;

import android.util.Log;

import com.solrato.base.app.BaseApp;

/**
 * Log wrapper. Debug and info lines are printed only while the app says it is in debug mode;
 * errors are always printed. Long messages are split, since logcat cuts a line at about 4000
 * characters.
 */
public class KLog {

    private static final String DEFAULT_TAG = "KLog";
    private static final int MAX_LINE_LENGTH = 3000;

    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (isEnabled()) {
            print(Log.DEBUG, tag, msg);
        }
    }

    public static void i(String msg) {
        i(DEFAULT_TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (isEnabled()) {
            print(Log.INFO, tag, msg);
        }
    }

    public static void e(String msg) {
        print(Log.ERROR, DEFAULT_TAG, msg);
    }

    /**
     * Before the app object exists (e.g. in plain unit code) everything is printed.
     */
    private static boolean isEnabled() {
        BaseApp app = BaseApp.getInstance();
        return app == null || app.isInDebugMode();
    }

    private static void print(int priority, String tag, String msg) {
        String text = String.valueOf(msg);
        if (text.length() <= MAX_LINE_LENGTH) {
            Log.println(priority, tag, text);
            return;
        }
        for (int start = 0; start < text.length(); start += MAX_LINE_LENGTH) {
            Log.println(priority, tag, text.substring(start, Math.min(text.length(), start + MAX_LINE_LENGTH)));
        }
    }
}
