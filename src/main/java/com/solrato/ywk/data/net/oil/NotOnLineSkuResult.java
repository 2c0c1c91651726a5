package com.solrato.ywk.data.net.oil;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list of SkuList items; when the list is missing, the getter returns a new empty list
 * that is not stored.
 */
public class NotOnLineSkuResult {

    private List<OilOssDetail.SkuList> list;

    public List<OilOssDetail.SkuList> getList() {
        return list == null ? new ArrayList<>() : list;
    }
}
