/*
 * Shared constants: two integer request codes and the string keys that screens use to put and read
 * Intent extras.
 */
package com.solrato.ywk;

/**
 * @decs: 常量
 */

public class Constants {

    public static final int REQUEST_GUN_PRICE = 1003;
    public static final int REQUEST_CHECK_CHANGE = 1002;
    /**
     * Each key's value is its own name. A sender and a receiver must use the same constant or the
     * extra is not found. In the address screens, EXTRA_PROVINCE and EXTRA_CITY carry list
     * positions, not ids.
     */
    public static final String EXTRA_CUSTOMER = "EXTRA_CUSTOMER";
    public static final String EXTRA_UPDATE_CUSTOMER = "EXTRA_UPDATE_CUSTOMER";
    public static final String EXTRA_PROVINCE = "EXTRA_PROVINCE";
    public static final String EXTRA_CITY = "EXTRA_CITY";
    public static final String EXTRA_OSSDETAIL = "EXTRA_OSSDETAIL";
    public static final String EXTRA_OILOSSDISADD = "EXTRA_OILOSSDISADD";
    public static final String EXTRA_OILOSSDETAIL = "EXTRA_OILOSSDETAIL";
    public static final String EXTRA_DOTOSSID = "EXTRA_DOTOSSID";
    public static final String EXTRA_GUN_PRICE = "EXTRA_GUN_PRICE";
    public static final String EXTRA_STATUS = "EXTRA_STATUS";
    public static final String EXTRA_COMPANY_ID = "EXTRA_COMPANY_ID";
    public static final String EXTRA_DOT = "EXTRA_DOT";
    public static final String EXTRA_POI_NAME = "EXTRA_POI_NAME";
    public static final String EXTRA_POI_ITEM = "EXTRA_POI_ITEM";
}
