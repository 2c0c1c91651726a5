/*
 * Binds each LocationAddress row to its POI title and address, and shows a check mark on the
 * selected row when select tags are on. In tag mode, row 0 is special: its address is appended in
 * parentheses to the title and its separate address line is hidden. The selected index is only
 * stored here, so callers change it and then refresh the list.
 */
package com.solrato.ywk.address.amap;

import android.support.annotation.Nullable;

import com.amap.api.services.core.PoiItem;
import com.solrato.base.adapter.BaseAdapter;
import com.solrato.base.adapter.ViewHolder;
import com.solrato.ywk.R;

import java.util.List;

public class LocationAddressAdapter extends BaseAdapter<LocationAddress> {
    /**
     * Starts at row 0. setSelectIndex does not refresh the list, so callers call
     * notifyDataSetChanged afterwards.
     */
    private int selectIndex = 0;
    /**
     * When false, no row gets a check mark and row 0 is drawn like every other row, with its
     * address line shown.
     */
    private boolean showSelectTag = true;

    public LocationAddressAdapter(@Nullable List<LocationAddress> data) {
        super(R.layout.adapter_loaction_address_layout, data);
    }

    public LocationAddressAdapter(@Nullable List<LocationAddress> data, boolean showSelectTag) {
        super(R.layout.adapter_loaction_address_layout, data);
        this.showSelectTag = showSelectTag;
    }

    @Override
    protected void convert(ViewHolder helper, LocationAddress item) {
        PoiItem poiItem = item.getPoiItem();
        // Found by indexOf on the data list, so each bind scans the list and gets the first
        // element equal to the item.
        int position = mData.indexOf(item);
        // The three parts are joined with no separator; for example "A" + "B" + "C" gives "ABC".
        String address = poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet();
        helper.setText(R.id.tv_loaction_address, poiItem + (showSelectTag && position == 0 ? "("+address+")" : ""))
                .setText(R.id.tv_address, address)
                .setVisibility(R.id.tv_address, !showSelectTag || position > 0 ? true : false)
                .setVisibility(R.id.iv_selected, showSelectTag && (position == selectIndex));
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }
}
