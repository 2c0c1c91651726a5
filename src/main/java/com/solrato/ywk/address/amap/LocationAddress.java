package com.solrato.ywk.address.amap;

import com.amap.api.services.core.PoiItem;

/**
 * One row of the address lists: a POI found around the map centre or by a text search.
 */
public class LocationAddress {
    private PoiItem poiItem;

    public PoiItem getPoiItem() {
        return poiItem;
    }

    public void setPoiItem(PoiItem poiItem) {
        this.poiItem = poiItem;
    }
}
