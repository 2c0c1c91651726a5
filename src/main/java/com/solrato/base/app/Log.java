package com.solrato.base.app;

import com.solrato.base.utils.KLog;

/**
 * App log with the android.util.Log call shape. Lines go through KLog, so they follow the same
 * debug switch.
 */
public final class Log {

    private Log() {
    }

    public static void d(String tag, String msg) {
        KLog.d(tag, msg);
    }
}
