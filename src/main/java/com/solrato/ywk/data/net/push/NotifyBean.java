/*
 * In-app push message with a numeric type and four string ids; only getters are declared, each
 * string getter returns an empty string in place of null, and getType returns 0 when unset.
 */
package com.solrato.ywk.data.net.push;

/**
 * 应用内推送消息
 */

public class NotifyBean {

    private int type;
    private String ssId, ospId, ossId, skuCode;

    public int getType() {
        return type;
    }

    public String getSsId() {
        return ssId == null ? "" : ssId;
    }

    public String getOspId() {
        return ospId == null ? "" : ospId;
    }

    public String getOssId() {
        return ossId == null ? "" : ossId;
    }

    public String getSkuCode() {
        return skuCode == null ? "" : skuCode;
    }
}
