/*
 * Holds the local database file name and storage keys. UserManager passes KET_USER and
 * KEY_STATIC_SOURCE to DataManager to store and read the logged-in account and the static sources,
 * so changing a key's string value makes data stored under the old value unreachable.
 */
package com.solrato.ywk.data;

/**
 * 数据库常量
 */

public class DBConstant {

    /**
     * data base 名字
     */
    public static final String DB_NAME = "crm.db";


    /**
     * 用户存储key
     */
    public static final String KET_USER = "KET_USER";

    /**
     * token
     */
    public static final String KET_TOKEN = "KET_TOKEN";


    public static final String KEY_STATIC_SOURCE = "KEY_STATIC_SOURCE";


    public static final String KEY_ADDRESS = "KEY_ADDRESS";


    public static final String KEY_SERVER_TYPE = "KEY_SERVER_TYPE";
}
