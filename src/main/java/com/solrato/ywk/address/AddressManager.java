/*
 * Process-wide holder for province, city and district data, loaded lazily from DataManager under
 * KEY_ADDRESS. It also keeps the listener for the picker screens. showSelector opens
 * ProvinceActivity and stores the listener; DistActivity calls it and then clears it. getAddress
 * maps a province, city and district name triple back to ids.
 */
package com.solrato.ywk.address;

import com.solrato.base.db.dao.DataManager;
import com.solrato.base.ui.BaseActivity;
import com.solrato.ywk.data.net.region.RegionResult;
import com.solrato.ywk.data.net.region.RegionResult.Province;

import java.util.List;

public class AddressManager {
    /**
     * An eagerly created single instance, so region and addressListener are shared by all the
     * picker screens.
     */
    private static AddressManager instance = new AddressManager();
    RegionResult region;

    public static AddressManager getInstance() {
        return instance;
    }

    /**
     * Loads once and then caches. If nothing is stored, it returns null and retries the load on
     * the next call.
     */
    public RegionResult reload() {
        if (region == null) {
            region = DataManager.getObject("KEY_ADDRESS", RegionResult.class);
        }
        return region;
    }

    /**
     * Returns null, not an empty list, when no region data is stored.
     */
    public List<Province> getProviceList() {
        reload();
        if (region != null) {
            return region.getProvinceVos();
        }
        return null;
    }

    /**
     * A second call replaces any earlier listener. Storing it after startActivity still works,
     * since a selection only arrives from a later tap.
     */
    public void showSelector(BaseActivity activity, AddressListener addressListener) {
        activity.startActivity(ProvinceActivity.class);
        AddressManager.getInstance().addressListener = addressListener;
    }

    AddressListener addressListener;

    public interface AddressListener {
        void onAddressSelected(AddressDetail detail);
    }

    /**
     * Finds the exact province name, then each city whose name contains cityName or equals 市辖区 or
     * 县, then the exact district name. The first district match wins. E.g. for ("A省","B","C区"),
     * city "B市" matches by containment; if it lacks C区, the next qualifying city is searched.
     * Returns null when nothing matches. The stored city name is the matched city's own name.
     */
    public AddressDetail getAddress(String provinceName, String cityName, String districtName) {
        AddressDetail detail = new AddressDetail();
        for (Province province : reload().getProvinceVos()) {
            if (province.getName().equals(provinceName)) {
                detail.setProvinceId(province.getId());
                for (Province.City city : province.getCity()) {
                    if (city.getName().contains(cityName) || "市辖区".equals(city.getName())
                            || "县".equals(city.getName())) {
                        detail.setCityId(city.getId());
                        for (Province.City.District district : city.getDistrict()) {
                            if (district.getName().equals(districtName)) {
                                detail.setDistrictId(district.getId());
                                detail.setProvinceName(provinceName);
                                detail.setCityName(city.getName());
                                detail.setDistrictName(districtName);
                                return detail;
                            }
                        }
                    }

                }
            }
        }
        return null;
    }
}
