/*
 * Last picker step: lists the districts of the province and city given by the index extras. A tap
 * builds an AddressDetail with the ids and names of all three levels and passes it to the listener
 * held by AddressManager. It then closes itself and the two picker screens beneath it. Its indices
 * must refer to the same cached region list that ProvinceActivity and CityActivity used.
 */
package com.solrato.ywk.address;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solrato.base.adapter.BaseAdapter;
import com.solrato.base.adapter.ViewHolder;
import com.solrato.ywk.Constants;
import com.solrato.ywk.R;
import com.solrato.ywk.app.MyApp;
import com.solrato.ywk.data.net.region.RegionResult.Province;
import com.solrato.ywk.ui.CRMActivity;

import java.util.List;

public class DistActivity extends CRMActivity {
    @BindView(R.id.region)
    TextView region;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private Province.City city;
    private Province province;
    private List<Province.City.District> districtList;

    @Override
    public int getContentViewId() {
        return R.layout.activity_address_select;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        region.setText(R.string.district);
        // Both indices come from CityActivity. A missing one defaults to -1 and makes the list
        // lookups throw.
        int provinceIndex = getIntent().getIntExtra(Constants.EXTRA_PROVINCE, -1);
        int cityIndex = getIntent().getIntExtra(Constants.EXTRA_CITY, -1);
        province = AddressManager.getInstance().reload().getProvinceVos().get(provinceIndex);
        city = province.getCity().get(cityIndex);
        initTitleBar(province.getName() + city.getName());
        // districtList must be assigned before DistAdapter is built, because its constructor
        // passes the list to the base adapter.
        districtList = city.getDistrict();
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        final DistAdapter adapter = new DistAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AddressDetail detail = new AddressDetail();
                detail.setProvinceName(province.getName());
                detail.setProvinceId(province.getId());
                detail.setCityId(city.getId());
                detail.setCityName(city.getName());
                // The adapter parameter is this DistAdapter, so getItem(position) is the tapped
                // district.
                detail.setDistrictId(((Province.City.District) adapter.getItem(position)).getId());
                detail.setDistrictName(((Province.City.District) adapter.getItem(position)).getName());
                // The listener is set only by showSelector. Opened any other way, as when restored
                // after the process died, it is null, and the tap only closes the screens.
                if (AddressManager.getInstance().addressListener != null) {
                    AddressManager.getInstance().addressListener.onAddressSelected(detail);
                }
                // Three pops match the three picker screens opened from showSelector: district,
                // city and province. Adding or removing a level requires changing this count.
                MyApp.getInstance().popActivity();
                MyApp.getInstance().popActivity();
                MyApp.getInstance().popActivity();
                // Cleared after use so a later picker session cannot reach an old listener.
                AddressManager.getInstance().addressListener = null;
            }
        });
    }

    class DistAdapter extends BaseAdapter<Province.City.District> {
        public DistAdapter() {
            super(R.layout.item_address, districtList);
        }

        @Override
        protected void convert(ViewHolder helper, Province.City.District item) {
            helper.setText(R.id.item_address, item.getName());
            helper.addOnClickListener(R.id.item_address);
        }
    }
}
