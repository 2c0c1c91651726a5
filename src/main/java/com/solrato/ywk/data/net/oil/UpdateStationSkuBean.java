/*
 * Gathers the nine string values used to change an existing station sku: the record id sshId,
 * cosId, listed, settlement, discount and base prices, the two rule strings, and a status. Values
 * are kept as given, with no parsing or checks. The class offers only a constructor and void
 * setters, with no getters.
 */
package com.solrato.ywk.data.net.oil;

public class UpdateStationSkuBean {
    private String sshId;
    private String cosId;
    private String priceListed;
    private String priceSettleRule;
    private String priceSettlement;
    private String priceDiscount;
    private String priceDiscountRule;
    private String status;
    private String priceBase;

    /**
     * All nine parameters are Strings, so a swapped argument still compiles. The order is sshId,
     * cosId, listed price, settle rule, settlement price, discount price, discount rule, status,
     * base price. This differs from AddStationSkuBean, which takes ospId, ossId and sku instead of
     * sshId, places the listed price seventh, and has no base price.
     */
    public UpdateStationSkuBean(String sshId, String cosId, String priceListed,
                                String priceSettleRule, String priceSettlement, String priceDiscount,
                                String priceDiscountRule, String status, String priceBase) {
        this.sshId = sshId;
        this.cosId = cosId;
        this.priceListed = priceListed;
        this.priceSettleRule = priceSettleRule;
        this.priceSettlement = priceSettlement;
        this.priceDiscount = priceDiscount;
        this.priceDiscountRule = priceDiscountRule;
        this.status = status;
        this.priceBase = priceBase;
    }

    public void setSshId(String sshId) {
        this.sshId = sshId;
    }

    public void setCosId(String cosId) {
        this.cosId = cosId;
    }

    public void setPriceListed(String priceListed) {
        this.priceListed = priceListed;
    }

    public void setPriceSettleRule(String priceSettleRule) {
        this.priceSettleRule = priceSettleRule;
    }

    public void setPriceSettlement(String priceSettlement) {
        this.priceSettlement = priceSettlement;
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

    public void setPriceBase(String priceBase) {
        this.priceBase = priceBase;
    }
}
