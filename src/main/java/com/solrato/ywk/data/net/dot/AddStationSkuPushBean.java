/*
 * Request payload that carries one SKU price change for the station given by ossId: the sku, its
 * price, the time it takes effect and a flag, with optional discount and settlement prices. It has
 * setters but no getters, so the private fields can only be read from outside through reflection.
 */
package com.solrato.ywk.data.net.dot;

public class AddStationSkuPushBean {
    private String ossId;
    private String sku;
    private String price;
    private String startTime;
    private Integer flag;
    private String priceDiscount;
    private String priceSettlement;

    /**
     * Short form: priceDiscount and priceSettlement stay null; use the seven-argument constructor
     * when those prices must be sent.
     */
    public AddStationSkuPushBean(String ossId, String sku, String price, String startTime, Integer flag) {
        this.ossId = ossId;
        this.sku = sku;
        this.price = price;
        this.startTime = startTime;
        this.flag = flag;
    }

    /**
     * Full form; every value is stored as given and prices stay strings, so no number check or
     * formatting happens here.
     */
    public AddStationSkuPushBean(String ossId, String sku, String price, String startTime, Integer flag, String priceDiscount, String priceSettlement){
        this.ossId = ossId;
        this.sku = sku;
        this.price = price;
        this.startTime = startTime;
        this.flag = flag;
        this.priceDiscount = priceDiscount;
        this.priceSettlement = priceSettlement;
    }

    public void setOssId(String ossId) {
        this.ossId = ossId;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public void setPriceDiscount(String priceDiscount) {
        this.priceDiscount = priceDiscount;
    }

    public void setPriceSettlement(String priceSettlement) {
        this.priceSettlement = priceSettlement;
    }

}
