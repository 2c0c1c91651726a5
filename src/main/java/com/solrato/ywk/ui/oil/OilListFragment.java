/*
 * Shows a paged list of oil stations, each row with a horizontal nested list of the station's fuel
 * SKUs. The search text arrives through newInstance arguments or refresh and is stored in dateStr.
 * Each request copies it into the StationSkuListBean condition, which OilPresenter.getOilList
 * sends; results return through onGetData, which also rewrites the empty view warning. Tapping a
 * SKU casts the host to OilListActivity and calls toHandlePrice, so this fragment works only
 * inside that activity.
 */
package com.solrato.ywk.ui.oil;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solrato.base.adapter.BaseAdapter;
import com.solrato.base.adapter.ViewHolder;
import com.solrato.base.utils.CollectionUtil;
import com.solrato.base.utils.JsonUtil;
import com.solrato.base.utils.Util;
import com.solrato.ywk.R;
import com.solrato.ywk.data.net.oil.OilOssDetail;
import com.solrato.ywk.data.net.oil.StationSkuListBean;
import com.solrato.ywk.ui.PageRefreshFragment;
import com.solrato.ywk.ui.dot.DotDetailActivity;

import java.util.List;

public class OilListFragment extends PageRefreshFragment implements OilPresenter.DotListView {
    /**
     * Despite the name, this holds the search text; an empty string means no filter.
     */
    private String dateStr = "";

    public static OilListFragment newInstance(String date) {
        OilListFragment fragment = new OilListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("dateStr", date);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.generic_recycleview;
    }

    public int getEmptyViewId() {
        return R.layout.layout_no_oil;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Arguments are read before super.initView, so dateStr is already set when the base setup
        // runs.
        Bundle bundle = getArguments();
        if (bundle != null) {
            dateStr = bundle.getString("dateStr");
        }
        super.initView(savedInstanceState);

        // Fires only for child views registered with addOnClickListener, here R.id.custom in each
        // station row, and opens the station detail with the row's item as JSON.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), DotDetailActivity.class);
                intent.putExtra("EXTRA_DOT", JsonUtil.toJson(OilListFragment.this.adapter.getItem(position)));
                startActivity(intent);
            }
        });

        // Sets the warning text whenever the empty view becomes visible, so it follows the current
        // search text.
        adapter.setEmptyView(getEmptyViewId(), new BaseAdapter.EmptyViewListener() {
            @Override
            public void onEmptyViewVisible(boolean visible) {
                if (visible) {
                    TextView warning = adapter.getEmptyView().findViewById(R.id.warning);
                    warning.setText(getEmptyWarning());
                }
            }
        });
    }

    @Override
    public void initPageRequest() {
        // The filter fields start empty; the condition is overwritten before every request.
        pageRequest = new StationSkuListBean("", "", "");
    }

    @Override
    public BaseAdapter<OilOssDetail> createAdapter() {
        return new MyAdapter(R.layout.item_dot_list);
    }

    @Override
    public void request() {
        ((StationSkuListBean) pageRequest).setCondition(dateStr);
        OilPresenter.getOilList(pageRequest, this);
    }

    /**
     * The refresh flag is not used; every call starts again from the first page with the new text.
     */
    public void refresh(boolean refresh, String date) {
        dateStr = date;
        requestFirstPage();
    }

    @Override
    public void onGetData(List list) {
        super.onGetData(list);
        // Runs only while a search is active: an empty result shows search_without_result, and any
        // other result resets the default warning.
        if (!TextUtils.isEmpty(dateStr) && adapter.getEmptyView() != null) {
            TextView warning = adapter.getEmptyView().findViewById(R.id.warning);
            if (CollectionUtil.isEmpty(list)) {
                warning.setText(R.string.search_without_result);
            } else {
                warning.setText(getEmptyWarning());
            }
        }
    }

    /**
     * The total count is not used by this list.
     */
    @Override
    public void onGetDataTotal(int total) {
    }


    class MyAdapter extends BaseAdapter<OilOssDetail> {

        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(ViewHolder helper, final OilOssDetail item) {
            // Shows the station header: name, "NO." plus the id, and the status text in the colour
            // that the item supplies.
            helper.setText(R.id.company_name, item.getOssName()).
                    setText(R.id.name, "NO." + item.getOssId()).
                    setText(R.id.status, item.getStatusStr());
            helper.setTextColor(R.id.status, Util.getColor(item.getStatusColor()));
            helper.addOnClickListener(R.id.custom);

            final RecyclerView mRecyclerView = helper.getView(R.id.recyclerView);
            // The nested list is hidden for a station with no SKUs. Otherwise a new layout manager
            // and adapter are built on each bind, so a recycled row never shows the previous
            // station's SKUs.
            if (item.getSkuList().size() == 0) {
                mRecyclerView.setVisibility(View.GONE);
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                linearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
                mRecyclerView.setLayoutManager(linearLayoutManager);

                BaseAdapter<OilOssDetail.SkuList> adapter = new MyOilAdapter(R.layout.item_oil_list);
                mRecyclerView.setAdapter(adapter);
                adapter.addData(item.getSkuList());

                // The listener captures this row's item, so a SKU tap sends its own station
                // together with the tapped price.
                adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        ((OilListActivity) getActivity()).toHandlePrice(item, (OilOssDetail.SkuList) adapter.getItem(position));
                    }
                });
            }
        }
    }

    class MyOilAdapter extends BaseAdapter<OilOssDetail.SkuList> {

        public MyOilAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(ViewHolder helper, final OilOssDetail.SkuList item) {
            // Registering cl_dot_oil as a clickable child is what lets a tap fire the SKU listener
            // set up in MyAdapter.
            helper.addOnClickListener(R.id.cl_dot_oil);
            // Shelf state drives the label, the icon and every text colour: on-shelf SKUs use
            // normal colours and off-shelf SKUs are all grey.
            helper.setText(R.id.tv_statue, item.isUpperShelf() ? "已上架" : "已下架");
            helper.setBackgroundRes(R.id.img_oil_err_icon, item.isUpperShelf() ? R.mipmap.ic_oil_up : R.mipmap.ic_oil_down);
            helper.setText(R.id.company_name, item.getName())
                    .setText(R.id.status, "￥"+item.getActivePrice());

            if (item.isUpperShelf()) {
                helper.setTextColor(R.id.tv_statue, Util.getColor(R.color.big_title_text_color))
                        .setTextColor(R.id.company_name, Util.getColor(R.color.big_title_text_color))
                        .setTextColor(R.id.status, Util.getColor(R.color.normal_title))
                        .setTextColor(R.id.tv_company, Util.getColor(R.color.normal_title));
            } else {
                helper.setTextColor(R.id.tv_statue, Util.getColor(R.color.color_oil_status_grey))
                        .setTextColor(R.id.company_name, Util.getColor(R.color.color_oil_status_grey))
                        .setTextColor(R.id.status, Util.getColor(R.color.color_oil_status_grey))
                        .setTextColor(R.id.tv_company, Util.getColor(R.color.color_oil_status_grey));
            }
        }
    }


    /**
     * Chooses the warning from dateStr: a search-specific message while searching, otherwise the
     * all-list message.
     */
    protected int getEmptyWarning() {
        if (!TextUtils.isEmpty(dateStr)) {
            return R.string.search_without_result_dot;
        } else {
            return R.string.no_dot_list_all;
        }
    }
}
