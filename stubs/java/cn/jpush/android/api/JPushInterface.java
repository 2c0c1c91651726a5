/*
 * Stand-in for JPush's JPushInterface: a plain local push service with no network. It keeps the alias
 * and tags it is given and answers callbacks with success at once.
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

    private static String alias;
    private static Set<String> tags = Collections.emptySet();

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void stopCrashHandler(Context context) {
    }

    public static void init(Context context) {
    }

    public static void stopPush(Context context) {
    }

    public static void resumePush(Context context) {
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

    /** The stand-in's own reader: the alias the app registered under. */
    public static synchronized String getAlias() {
        return alias;
    }
}
