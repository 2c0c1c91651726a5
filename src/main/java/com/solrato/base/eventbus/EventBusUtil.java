/*
 * Thin wrapper over the default EventBus; register and unregister check state first, so repeated
 * or unmatched calls are silent no-ops.
 */
package com.solrato.base.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus register,unregister
 */

public class EventBusUtil {

    public static void register (Object o) {
        if (isRegistered(o))
            return;

        EventBus.getDefault().register(o);
    }

    public static void unregister (Object o) {
        if (!isRegistered(o))
            return;

        EventBus.getDefault().unregister(o);
    }

    public static void sendEvent (Event event) {
        EventBus.getDefault().post(event);
    }

    public static void sendStickyEvent (Event event) {
        // The bus also retains the last sticky event per class, so a later sticky Event replaces
        // the earlier one for late subscribers.
        EventBus.getDefault().postSticky(event);
    }

    private static boolean isRegistered (Object o) {
        return EventBus.getDefault().isRegistered(o);
    }
}
