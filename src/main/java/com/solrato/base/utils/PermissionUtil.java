package com.solrato.base.utils;

import android.Manifest;

/**
 * Permission groups asked for together.
 */
public class PermissionUtil {

    /**
     * Reading and writing external storage, e.g. for saving a downloaded APK.
     */
    public static final String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
}
