/*
 * Holds a station's SKU rows as OilOssDetail.SkuList, not OssDetail.SkuList; a missing list reads
 * as a new empty list.
 */
package com.solrato.ywk.data.net.dot;

import com.solrato.ywk.data.net.oil.OilOssDetail;

import java.util.ArrayList;
import java.util.List;

public class OssSkuListResult {

    private List<OilOssDetail.SkuList> skuList;


    public List<OilOssDetail.SkuList> getSkuList() {
        return skuList == null ? new ArrayList<>() : skuList;
    }



}
