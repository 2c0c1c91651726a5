/*
 * Lists one customer's refuel preferences page by page and lets the user add a new one. The add
 * button opens a ListPopup with two choices. The highway choice asks for a road code in an
 * EditDialog. The distance choice opens the AddressManager selector instead. Both paths lead to
 * showAddFuelStation, which asks for a station name. submit then builds an AddRefuelHabitBean and
 * sends it through FuelPresenter.addFuelFavorite. On success, onAddFavSuccess shows the server
 * message and reloads the first page.
 */
package com.solrato.ywk.customer.fuel;

import android.app.Dialog;
import android.os.Bundle;

import butterknife.OnClick;

import com.solrato.base.adapter.BaseAdapter;
import com.solrato.base.adapter.ViewHolder;
import com.solrato.base.ui.widget.CommonDialog;
import com.solrato.base.ui.widget.EditDialog;
import com.solrato.base.utils.JsonUtil;
import com.solrato.ywk.R;
import com.solrato.ywk.address.AddressDetail;
import com.solrato.ywk.address.AddressManager;
import com.solrato.ywk.data.net.customer.Customer;
import com.solrato.ywk.data.net.refuel.AddRefuelHabitBean;
import com.solrato.ywk.data.net.refuel.ListRefuelHabitBean;
import com.solrato.ywk.data.net.refuel.RefuelHabitResult;
import com.solrato.ywk.ui.ListPopup;
import com.solrato.ywk.ui.PageRefreshActivity;

public class FuelFavoriteActivity extends PageRefreshActivity implements ListPopup.OnClickListener, FuelPresenter.ISubmitFav {

    protected Customer customer;

    @Override
    public void initView(Bundle savedInstanceState) {
        // customer is assigned before super.initView runs, because initPageRequest dereferences it
        // to build the page request.
        customer = getIntentObject("EXTRA_CUSTOMER", Customer.class);
        super.initView(savedInstanceState);
        initTitleBar("客户加油偏好");
        setStatusBarWhite(this);
        showWaiting();
        adapter.setEmptyView(R.layout.layout_no_fuel_fav);
    }

    @Override
    public BaseAdapter<RefuelHabitResult.FuelBean> createAdapter() {
        return new MyAdapter();
    }

    @Override
    public void initPageRequest() {
        // Filters the list by the company id of the customer passed in the intent.
        pageRequest = new ListRefuelHabitBean(customer.getCompanyId());
    }

    @Override
    public void request() {
        FuelPresenter.getFuelFavoriteList(pageRequest, this);
    }

    @OnClick(R.id.add_fuel_favority)
    public void onViewClicked() {
        ListPopup listPopup = new ListPopup(this, this
                , getString(R.string.highway_fav), getString(R.string.oil_dist_fav));
        listPopup.show();
    }

    /**
     * Each caller passes one non-null argument: the highway path passes (code, null) and the
     * address path passes (null, address).
     */
    void showAddFuelStation(final String highWayLine, final AddressDetail address) {
        final EditDialog dialog = new EditDialog(getActivity());
        dialog.setTitle("偏好加油站");
        dialog.setEditHint(R.string.please_input_oil_station);
        // "Add station" submits the typed name. "No preferred station" still submits the
        // preference, with a null station name.
        dialog.setOkListener("添加油站", "无偏好油站", new EditDialog.OnClickListener() {
            @Override
            public void onSave(String content, EditDialog d) {
                submit(address, content, highWayLine);
            }

            @Override
            public void onCancel() {
                submit(address, null, highWayLine);
            }
        });
        dialog.setMaxLength(50);
        dialog.show();
    }

    /**
     * An address marks a distance preference (FAV_DIST); without one the preference is a highway
     * line (FAV_LINE). For example, highway code "G15" with no address gives FAV_LINE with line
     * "G15", while a chosen address gives FAV_DIST with a null line.
     */
    private void submit(AddressDetail address, String fuelStation, String line) {
        AddRefuelHabitBean bean;
        if (address != null) {
            // Serialising the AddressDetail and parsing the JSON as AddRefuelHabitBean copies over
            // the fields whose names match.
            bean = JsonUtil.fromJson(JsonUtil.toJson(address), AddRefuelHabitBean.class);
            bean.setHabitType(AddRefuelHabitBean.FAV_DIST);
        } else {
            bean = new AddRefuelHabitBean();
            bean.setHabitType(AddRefuelHabitBean.FAV_LINE);
        }
        bean.setCompanyId(customer.getCompanyId());
        bean.setOilStation(fuelStation);
        bean.setLine(line);
        showWaiting();
        FuelPresenter.addFuelFavorite(bean, this);
    }

    @Override
    public void onClickItem(String item) {
        // The item is compared with the same string resource that was given to ListPopup. Any
        // other item, which here is the distance option, goes to the address selector.
        if (item.equals(getString(R.string.highway_fav))) {
            final EditDialog dialog = new EditDialog(getActivity());
            dialog.setTitle("请输入高速公路编号");
            dialog.setEditHint(R.string.please_input_highway_code);
            dialog.setOkListener(new EditDialog.OnClickListener() {

                @Override
                public void onSave(String content, EditDialog d) {
                    showAddFuelStation(content, null);
                }
            });
            // Highway codes are limited to 20 characters, while station names are limited to 50.
            dialog.setMaxLength(20);
            dialog.show();
        } else {
            AddressManager.getInstance().showSelector(getActivity(), new AddressManager.AddressListener() {

                @Override
                public void onAddressSelected(AddressDetail address) {
                    showAddFuelStation(null, address);
                }
            });
        }
    }

    @Override
    public void onAddFavSuccess(String msg) {
        showInfo(msg, new CommonDialog.OnOKListener() {
            @Override
            public void ok(Dialog dialog) {
                // The reload runs only after the user confirms the message, and it restarts from
                // page one so the new entry shows up.
                requestFirstPage();
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_fuel_favorite;
    }

    class MyAdapter extends BaseAdapter<RefuelHabitResult.FuelBean> {

        public MyAdapter() {
            super(R.layout.item_fuel_favorite);
        }

        @Override
        protected void convert(ViewHolder holder, RefuelHabitResult.FuelBean item) {
            // Each row shows the preference's region and station name.
            holder.setText(R.id.address, item.getRegion()).setText(R.id.fuel_name, item.getOilStation());
        }
    }
}
