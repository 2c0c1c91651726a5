package com.solrato.ywk.data.net.oil;

/**
 * Asks for the SKUs not yet online at one OSS, within its province, city and district.
 */
public class NotOnLineSkuBean {
    private String ossId;
    private String provinceId;
    private String cityId;
    private String districtId;

    public NotOnLineSkuBean(String ossId, String provinceId, String cityId, String districtId) {
        this.ossId = ossId;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.districtId = districtId;
    }
}
