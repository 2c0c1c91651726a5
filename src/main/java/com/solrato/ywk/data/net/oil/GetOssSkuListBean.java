/*
 * Holds the single ossId used to ask for one station's sku list; the value can be replaced through
 * its setter.
 */
package com.solrato.ywk.data.net.oil;

public class GetOssSkuListBean {
    private String ossId;

    public GetOssSkuListBean(String ossId) {
        this.ossId = ossId;
    }

    public void setOssId(String ossId) {
        this.ossId = ossId;
    }
}
