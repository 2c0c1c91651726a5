/*
 * Holds the region tree from the server: provinces, each with a city list, each city with a
 * district list, plus a regionVersion number. Province, City and District all extend Address,
 * which supplies setName. fake builds a fixed sample tree in memory.
 */
package com.solrato.ywk.data.net.region;

import com.solrato.ywk.address.Address;

import java.util.ArrayList;
import java.util.List;

/**
 * 区域api
 */
public class RegionResult {

    /**
     * 省/市/区域
     */
    private List<Province> provinceVos;

    private int regionVersion;

    public int getRegionVersion() {
        return regionVersion;
    }

    public List<Province> getProvinceVos() {
        return provinceVos;
    }

    /**
     * Builds 20 provinces × 30 cities × 50 districts, that is 600 cities and 30,000 districts.
     * Province and city names use even numbers (0 to 38 and 0 to 58), while district names use 0
     * to 49. regionVersion stays 0.
     */
    public static RegionResult fake() {
        RegionResult result = new RegionResult();
        result.provinceVos = new ArrayList<>();
        for (int j = 0; j < 20; j++) {
            Province province = new Province();
            province.setName("省市 " + j * 2);
            result.provinceVos.add(province);

            province.city = new ArrayList<>();
            for (int k = 0; k < 30; k++) {
                Province.City city = new Province.City();
                city.setName("city " + k * 2);
                province.city.add(city);

                city.district = new ArrayList<>();
                for (int l = 0; l < 50; l++) {
                    Province.City.District district = new Province.City.District();
                    district.setName("区域" + l);
                    city.district.add(district);
                }
            }
        }
        return result;
    }

    public static class Province extends Address {
        private List<City> city;

        /**
         * Returns the field itself, not a copy, and it is null unless filled, as fake does;
         * getDistrict behaves the same way.
         */
        public List<City> getCity() {
            return city;
        }

        public static class City extends Address {
            private List<District> district;

            public List<District> getDistrict() {
                return district;
            }

            public static class District extends Address {

            }
        }
    }
}
