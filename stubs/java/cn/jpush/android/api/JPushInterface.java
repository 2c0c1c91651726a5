/*
 * Stand-in for JPush's JPushInterface: a plain local push service with no network. It keeps what
 * it is given (alias, tags, started/stopped state) and answers callbacks with success at once.
 * The intent action and extra names are the ones a push receiver reads.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";

    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static boolean debugMode;
    private static boolean crashHandlerStopped;
    private static boolean initialized;
    private static boolean pushStopped;
    private static String alias;
    private static Set<String> tags = Collections.emptySet();

    private JPushInterface() {
    }

    public static synchronized void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static synchronized void stopCrashHandler(Context context) {
        crashHandlerStopped = true;
    }

    public static synchronized void init(Context context) {
        initialized = true;
        pushStopped = false;
    }

    public static synchronized void stopPush(Context context) {
        pushStopped = true;
    }

    public static synchronized void resumePush(Context context) {
        pushStopped = false;
    }

    /**
     * Keeps the alias and tags and reports success (code 0) to the callback before returning.
     */
    public static void setAliasAndTags(Context context, String newAlias, Set<String> newTags, TagAliasCallback callback) {
        Set<String> kept;
        synchronized (JPushInterface.class) {
            alias = newAlias;
            tags = newTags == null ? Collections.<String>emptySet()
                    : Collections.unmodifiableSet(new LinkedHashSet<>(newTags));
            kept = tags;
        }
        if (callback != null) {
            callback.gotResult(0, newAlias, kept);
        }
    }

    /* The getters below are this stand-in's own, for reading back what it was given. */

    public static synchronized String getAlias() {
        return alias;
    }

    public static synchronized Set<String> getTags() {
        return tags;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }

    public static synchronized boolean isPushStopped() {
        return pushStopped;
    }

    public static synchronized boolean isDebugMode() {
        return debugMode;
    }

    public static synchronized boolean isCrashHandlerStopped() {
        return crashHandlerStopped;
    }
}
