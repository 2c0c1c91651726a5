/*
 * Holds the name of the app's custom JPush message permission.
 */
package com.solrato.ywk;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.solrato.ywk.permission.JPUSH_MESSAGE";
    }
}
