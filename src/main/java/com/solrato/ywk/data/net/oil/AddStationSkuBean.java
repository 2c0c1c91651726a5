/*
 * Gathers the ten string values that describe a fuel product being added to a station: the station
 * and owner ids, sku, listed price, settlement and discount prices with their rules, and a status.
 * Every value is a plain string with no parsing or checks here, so number formats are left to
 * whoever builds the object. The values can be set all at once through the constructor or changed
 * one by one through void setters; the class has no getters.
 */
package com.solrato.ywk.data.net.oil;

public class AddStationSkuBean {
    private String ospId;
    private String ossId;
    private String cosId;
    private String priceSettleRule;
    private String priceSettlement;
    private String sku;
    private String priceListed;
    private String priceDiscount;
    private String priceDiscountRule;
    private String status;

    /**
     * All ten parameters are Strings, so passing two of them in swapped order still compiles and
     * quietly sends wrong values. The order is ospId, ossId, cosId, settle rule, settlement price,
     * sku, listed price, discount price, discount rule, status. This differs from
     * UpdateStationSkuBean, where the constructor starts with sshId and ends with priceBase.
     */
    public AddStationSkuBean(String ospId, String ossId, String cosId,
                             String priceSettleRule, String priceSettlement, String sku,
                             String priceListed, String priceDiscount, String priceDiscountRule, String status) {
        this.ospId = ospId;
        this.ossId = ossId;
        this.cosId = cosId;
        this.priceSettleRule = priceSettleRule;
        this.priceSettlement = priceSettlement;
        this.sku = sku;
        this.priceListed = priceListed;
        this.priceDiscount = priceDiscount;
        this.priceDiscountRule = priceDiscountRule;
        this.status = status;
    }

    public void setOspId(String ospId) {
        this.ospId = ospId;
    }

    public void setOssId(String ossId) {
        this.ossId = ossId;
    }

    public void setCosId(String cosId) {
        this.cosId = cosId;
    }

    public void setPriceSettleRule(String priceSettleRule) {
        this.priceSettleRule = priceSettleRule;
    }

    public void setPriceSettlement(String priceSettlement) {
        this.priceSettlement = priceSettlement;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setPriceListed(String priceListed) {
        this.priceListed = priceListed;
    }

    public void setPriceDiscount(String priceDiscount) {
        this.priceDiscount = priceDiscount;
    }

    public void setPriceDiscountRule(String priceDiscountRule) {
        this.priceDiscountRule = priceDiscountRule;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
