/*
 * Holds app-wide constant values: app identifiers, patch IDs, the minimum password length, the
 * page size, intent keys and a dialog width fraction. REQUEST_CODE, SCAN_CODE_INFO and sIsAlive
 * are not final, so any code can reassign them.
 */
package com.solrato.ywk.data;

public class Constants {


    public static final String APP_ID = "7";
    public static final String APP_KEY = "7";

    public static final String BULY_PATCH_ID_DEBUG = "517ed2b780";
    public static final String BULY_PATCH_ID = "f87191df56";

    public static final int MIN_PWD_LENGTH = 6;
    public static final int PAGE_SIZE = 10;
    public static int REQUEST_CODE = 10086;


    public static final String WEB_URL = "web_url";
    public static final String PAGE_DATA = "PAGE_DATA";
    public static final double DIALOG_WIDTH = 0.75;

    public static String SCAN_CODE_INFO = "ScanCodeBean";

    public static int sIsAlive = 1;
}
