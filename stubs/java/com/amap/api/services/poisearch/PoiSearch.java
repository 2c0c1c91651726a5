/*
 * Stand-in for AMap's PoiSearch (search SDK), which asks AMap's servers: a small working search
 * over the POI file of the stand-ins (StandInPois). It keeps the entries of the query's city (name
 * or city code; empty for all) whose title or address holds the keyword (empty for all) and, with
 * a bound, those within its range of its centre, nearest first when the bound says so; then it
 * hands the query's page (numbered from 1) to the listener on the main thread with code 1000.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.StandInPois;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class PoiSearch {
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final PoiResult result = search();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onPoiSearched(result, 1000);
                    }
                });
            }
        }).start();
    }

    private PoiResult search() {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject entry : StandInPois.entries()) {
            String city = query.city == null ? "" : query.city;
            String keyword = query.query == null ? "" : query.query;
            if (!city.isEmpty() && !city.equals(entry.get("city").getAsString())
                    && !city.equals(entry.get("cityCode").getAsString())) continue;
            if (!keyword.isEmpty() && !entry.get("title").getAsString().contains(keyword)
                    && !entry.get("snippet").getAsString().contains(keyword)) continue;
            if (bound != null && distance(entry) > bound.range) continue;
            found.add(entry);
        }
        if (bound != null && bound.distanceSort) {
            found.sort(Comparator.comparingDouble(this::distance));
        }
        ArrayList<PoiItem> page = new ArrayList<>();
        int from = (Math.max(1, query.pageNum) - 1) * query.pageSize;
        for (int i = from; i < found.size() && i < from + query.pageSize; i++) {
            page.add(StandInPois.item(found.get(i)));
        }
        return new PoiResult(query, (found.size() + query.pageSize - 1) / query.pageSize, page);
    }

    private double distance(JsonObject entry) {
        LatLonPoint p = StandInPois.point(entry);
        return StandInPois.distance(bound.center.getLatitude(), bound.center.getLongitude(), p.getLatitude(), p.getLongitude());
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int resultCode);

        void onPoiItemSearched(PoiItem item, int resultCode);
    }

    public static class Query {
        final String query;
        final String category;
        final String city;
        int pageNum = 1;
        int pageSize = 20;

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** Equal when every field is, as AMap's. */
        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Query)) return false;
            Query q = (Query) o;
            return Objects.equals(query, q.query) && Objects.equals(category, q.category)
                    && Objects.equals(city, q.city) && pageNum == q.pageNum && pageSize == q.pageSize;
        }

        @Override
        public int hashCode() {
            return Objects.hash(query, category, city, pageNum, pageSize);
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int range;
        final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.range = radiusInMeters;
            this.distanceSort = isDistanceSort;
        }
    }
}
