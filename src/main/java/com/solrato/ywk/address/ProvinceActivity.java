/*
 * First picker step, started by AddressManager.showSelector: shows every province from the cached
 * region data in a three-column grid. A tap opens CityActivity with the tapped position in
 * EXTRA_PROVINCE. That position is a list index, so later screens read the same list again to find
 * the province.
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

public class ProvinceActivity extends CRMActivity {
    @BindView(R.id.region)
    TextView region;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Override
    public int getContentViewId() {
        return R.layout.activity_address_select;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar(R.string.please_select_province);
        region.setText(R.string.province);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        ProvinceAdapter adapter = new ProvinceAdapter();
        recyclerView.setAdapter(adapter);
        // Fires only for item_address, the child view registered in convert.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), CityActivity.class);
                // The position indexes getProvinceVos() directly, and CityActivity relies on that.
                intent.putExtra(Constants.EXTRA_PROVINCE, position);
                startActivity(intent);
            }
        });
    }

    class ProvinceAdapter extends BaseAdapter<Province> {
        public ProvinceAdapter() {
            // Region data must already be stored under KEY_ADDRESS, because reload() returns null
            // when none is stored.
            super(R.layout.item_address, AddressManager.getInstance().reload().getProvinceVos());
        }

        @Override
        protected void convert(ViewHolder helper, Province item) {
            helper.setText(R.id.item_address, item.getName());
            helper.addOnClickListener(R.id.item_address);
        }
    }
}
