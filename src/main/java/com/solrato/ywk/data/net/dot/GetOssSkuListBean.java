/*
 * Request payload naming the station, by ossId, whose SKU list is asked for.
 */
package com.solrato.ywk.data.net.dot;

public class GetOssSkuListBean {
    private String ossId;

    public GetOssSkuListBean(String ossId) {
        this.ossId = ossId;
    }

    public void setOssId(String ossId) {
        this.ossId = ossId;
    }

}
