package com.solrato.ywk.address;

import java.io.Serializable;

/**
 * A chosen region (province, city and district, each with id and name) and, when picked on the
 * map, the detailed address within it. toString() gives the region as one text, e.g.
 * "上海市市辖区杨浦区".
 */
public class AddressDetail implements Serializable {
    private static final long serialVersionUID = 1L;

    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;
    private String districtId;
    private String districtName;
    /**
     * 详细地址
     */
    private String address;

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Province, city and district names joined without separators; a missing name is left out.
     */
    @Override
    public String toString() {
        return (provinceName == null ? "" : provinceName)
                + (cityName == null ? "" : cityName)
                + (districtName == null ? "" : districtName);
    }
}
