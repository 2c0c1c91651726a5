/*
 * Not an AMap class: the POI data of the AMap stand-ins, since AMap's servers can't be had, read
 * from the file stubs/amap/pois.json (relative to the working folder, the project's). Each entry:
 * id, title, snippet (its address), road, lat, lon, province, city, cityCode, district.
 * The region names match the stand-in backend's region tree.
 */
package com.amap.api.services.core;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public final class StandInPois {
    private static List<JsonObject> entries;

    private StandInPois() {
    }

    /** Every entry of the file, in its order. */
    public static synchronized List<JsonObject> entries() {
        if (entries == null) {
            String file = "stubs/amap/pois.json";
            List<JsonObject> list = new ArrayList<>();
            try (Reader in = new InputStreamReader(Files.newInputStream(Paths.get(file)), StandardCharsets.UTF_8)) {
                for (JsonElement e : JsonParser.parseReader(in).getAsJsonArray()) list.add(e.getAsJsonObject());
            } catch (IOException e) {
                throw new IllegalStateException("no POI file " + file, e);
            }
            entries = list;
        }
        return entries;
    }

    public static PoiItem item(JsonObject entry) {
        PoiItem item = new PoiItem(entry.get("id").getAsString(), point(entry),
                entry.get("title").getAsString(), entry.get("snippet").getAsString());
        item.setProvinceName(entry.get("province").getAsString());
        item.setCityName(entry.get("city").getAsString());
        item.setAdName(entry.get("district").getAsString());
        return item;
    }

    public static LatLonPoint point(JsonObject entry) {
        return new LatLonPoint(entry.get("lat").getAsDouble(), entry.get("lon").getAsDouble());
    }

    /** The entry nearest to the point within maxMeters, or null. */
    public static JsonObject nearest(double latitude, double longitude, double maxMeters) {
        JsonObject found = null;
        double best = maxMeters;
        for (JsonObject entry : entries()) {
            double d = distance(latitude, longitude, entry.get("lat").getAsDouble(), entry.get("lon").getAsDouble());
            if (d <= best) {
                best = d;
                found = entry;
            }
        }
        return found;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}
