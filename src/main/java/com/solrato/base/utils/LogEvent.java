package com.solrato.base.utils;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.app.Fragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Page view events: each screen reports when it comes to the front and when it leaves, and the
 * time it was shown is written to the log together with the signed-in user.
 */
public class LogEvent {

    private static final String TAG = "LogEvent";

    private static String userId;

    /**
     * Start time (elapsed realtime) of each page currently shown, by page name.
     */
    private static final Map<String, Long> pageStarts = new HashMap<>();

    /**
     * The user the following events belong to; null when nobody is signed in.
     */
    public static synchronized void setUserId(String id) {
        userId = id;
        KLog.i(TAG, "user " + id);
    }

    public static void onResume(Activity activity) {
        onPageStart(activity.getClass().getSimpleName());
    }

    public static void onPause(Activity activity) {
        onPageEnd(activity.getClass().getSimpleName());
    }

    public static void onResume(Fragment fragment) {
        onPageStart(fragment.getClass().getSimpleName());
    }

    public static void onPause(Fragment fragment) {
        onPageEnd(fragment.getClass().getSimpleName());
    }

    private static synchronized void onPageStart(String page) {
        pageStarts.put(page, SystemClock.elapsedRealtime());
        KLog.d(TAG, "page start " + page + " user " + userId);
    }

    private static synchronized void onPageEnd(String page) {
        Long start = pageStarts.remove(page);
        long shown = start == null ? 0 : SystemClock.elapsedRealtime() - start;
        KLog.d(TAG, "page end " + page + " user " + userId + " shown " + shown + "ms");
    }
}
