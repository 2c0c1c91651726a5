package com.solrato.base.db.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.JsonParseException;
import com.solrato.base.utils.JsonUtil;
import com.solrato.base.utils.KLog;

/**
 * Key-value store kept in one table of the app's SQLite database file, so what is put here is
 * still there after the app restarts. Values are stored as text: ints as their digits, objects as
 * JSON. Putting null removes the key, and a missing key reads as null (or the given default for
 * ints). initDatabase must run before any other call, which throws IllegalStateException
 * otherwise.
 */
public class DataManager {

    private static final int DB_VERSION = 1;
    private static final String TABLE = "key_value";
    private static final String COLUMN_NAME = "name";
    private static final String COLUMN_VALUE = "value";

    private static final String SQL_CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE + " ("
            + COLUMN_NAME + " TEXT PRIMARY KEY NOT NULL, " + COLUMN_VALUE + " TEXT)";
    private static final String SQL_PUT = "INSERT OR REPLACE INTO " + TABLE + " ("
            + COLUMN_NAME + ", " + COLUMN_VALUE + ") VALUES (?, ?)";
    private static final String SQL_GET = "SELECT " + COLUMN_VALUE + " FROM " + TABLE
            + " WHERE " + COLUMN_NAME + " = ?";
    private static final String SQL_REMOVE = "DELETE FROM " + TABLE + " WHERE " + COLUMN_NAME + " = ?";
    private static final String SQL_REMOVE_ALL = "DELETE FROM " + TABLE;

    private static final DataManager instance = new DataManager();

    private SQLiteOpenHelper helper;

    public static DataManager getInstance() {
        return instance;
    }

    private DataManager() {
    }

    /**
     * Opens (and creates if needed) the database file of the given name in the app's database
     * folder. Calling it again closes the file opened before and opens the one named now.
     */
    public synchronized void initDatabase(Context context, String name) {
        if (helper != null) {
            helper.close();
        }
        helper = new Helper(context.getApplicationContext(), name);
    }

    /**
     * Removes every key.
     */
    public void deleteAll() {
        database().execSQL(SQL_REMOVE_ALL);
    }

    public static void putString(String key, String value) {
        instance.put(key, value);
    }

    /**
     * Null when the key is missing.
     */
    public static String getString(String key) {
        return instance.get(key);
    }

    public static void putInt(String key, int value) {
        instance.put(key, String.valueOf(value));
    }

    /**
     * defaultValue when the key is missing or its value is not a whole number.
     */
    public static int getInt(String key, int defaultValue) {
        String value = instance.get(key);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Stores value as JSON; null removes the key.
     */
    public static void putObject(String key, Object value) {
        instance.put(key, value == null ? null : JsonUtil.toJson(value));
    }

    /**
     * Null when the key is missing, or when the stored JSON no longer parses into clazz.
     */
    public static <T> T getObject(String key, Class<T> clazz) {
        String json = instance.get(key);
        try {
            return JsonUtil.fromJson(json, clazz);
        } catch (JsonParseException e) {
            KLog.e("DataManager: unreadable value under " + key + ": " + e.getMessage());
            return null;
        }
    }

    private void put(String key, String value) {
        if (value == null) {
            database().execSQL(SQL_REMOVE, new Object[]{key});
        } else {
            database().execSQL(SQL_PUT, new Object[]{key, value});
        }
    }

    private String get(String key) {
        Cursor cursor = database().rawQuery(SQL_GET, new String[]{key});
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    private SQLiteDatabase database() {
        SQLiteOpenHelper current;
        synchronized (this) {
            current = helper;
        }
        if (current == null) {
            throw new IllegalStateException("DataManager.initDatabase has not been called");
        }
        return current.getWritableDatabase();
    }

    private static class Helper extends SQLiteOpenHelper {

        Helper(Context context, String name) {
            super(context, name, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(SQL_CREATE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Only one version exists so far; the table is kept as it is.
            db.execSQL(SQL_CREATE);
        }
    }
}
