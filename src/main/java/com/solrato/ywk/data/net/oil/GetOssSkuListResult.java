package com.solrato.ywk.data.net.oil;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the sku list for one station; when the list is missing, the getter hands back a new empty
 * list instead of null.
 */
public class GetOssSkuListResult {
    private List<OilOssDetail.SkuList> skuList;

    public List<OilOssDetail.SkuList> getSkuList() {
        // The new empty list is not stored, so items added to it are lost, and each call returns a
        // different list.
        return skuList == null ? new ArrayList<OilOssDetail.SkuList>() : skuList;
    }

}
