/*
 * Second picker step: shows the cities of the province at the index in EXTRA_PROVINCE, in a
 * three-column grid. A tap opens DistActivity with that province index and the tapped city
 * position. Both indices point into AddressManager's cached region list, so they hold only while
 * that list stays the same.
 */
package com.solrato.ywk.address;

import android.content.Intent;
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
import com.solrato.ywk.data.net.region.RegionResult.Province;
import com.solrato.ywk.ui.CRMActivity;

public class CityActivity extends CRMActivity {
    @BindView(R.id.region)
    TextView region;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private Province province;

    @Override
    public int getContentViewId() {
        return R.layout.activity_address_select;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        region.setText(R.string.city);
        // Requires the province index from ProvinceActivity; the default -1 would make get throw.
        final int provinceIndex = getIntent().getIntExtra(Constants.EXTRA_PROVINCE, -1);
        // province must be set before CityAdapter is built, because its constructor reads
        // province.getCity().
        province = AddressManager.getInstance().reload().getProvinceVos().get(provinceIndex);
        initTitleBar(province.getName());
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        final CityAdapter adapter = new CityAdapter();
        recyclerView.setAdapter(adapter);
        // Fires only for item_address, the single child view registered in convert.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), DistActivity.class);
                intent.putExtra(Constants.EXTRA_PROVINCE, provinceIndex);
                // The position equals the index into province.getCity(), because the adapter was
                // built on that list.
                intent.putExtra(Constants.EXTRA_CITY, position);
                startActivity(intent);
            }
        });
    }

    class CityAdapter extends BaseAdapter<Province.City> {
        public CityAdapter() {
            super(R.layout.item_address, province.getCity());
        }

        @Override
        protected void convert(ViewHolder helper, Province.City item) {
            helper.setText(R.id.item_address, item.getName());
            helper.addOnClickListener(R.id.item_address);
        }
    }
}
