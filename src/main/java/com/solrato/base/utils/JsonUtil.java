package com.solrato.base.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;

/**
 * JSON through one shared Gson. Null fields are left out of the output, and characters such as
 * '=' or '<' are written as they are rather than as \\u escapes.
 */
public class JsonUtil {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * A null value gives the text "null".
     */
    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    /**
     * Null for null or empty text. Text that is not JSON for clazz throws JsonParseException.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return GSON.fromJson(json, clazz);
    }

    /**
     * For type String the text is handed back as it is, without parsing, so a plain message or a
     * JSON object can both be read as a String. Otherwise null for null or empty text, and text
     * that is not JSON for type throws JsonParseException.
     */
    @SuppressWarnings("unchecked")
    public static <T> T fromJson(Type type, String json) {
        if (type == String.class) {
            return (T) json;
        }
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return GSON.fromJson(json, type);
    }

    /**
     * Reads one top-level member of a JSON object, e.g. getValue("{\"companyId\":12}",
     * "companyId") gives "12". A nested object or array comes back as its JSON text. Null when the
     * text is not a JSON object, the member is missing or it is JSON null.
     */
    public static String getValue(String json, String key) {
        if (TextUtils.isEmpty(json) || key == null) {
            return null;
        }
        try {
            JsonElement root = JsonParser.parseString(json);
            if (!root.isJsonObject()) {
                return null;
            }
            JsonObject object = root.getAsJsonObject();
            JsonElement value = object.get(key);
            if (value == null || value.isJsonNull()) {
                return null;
            }
            return value.isJsonPrimitive() ? value.getAsString() : value.toString();
        } catch (JsonParseException e) {
            return null;
        }
    }
}
