/*
 * Shows a paged list of OilOssDetail records, filtered by a DotOperateState and a date string.
 * Both values come from the arguments set in newInstance, or are replaced through refresh. The
 * state sets the last flag of the StationSkuListBean request, the nested row layouts and the
 * empty-view text. request sends the bean through OilPresenter.getOilList, and results return
 * through onGetData and onGetDataTotal. Each row nests a horizontal list of its SKUs; tapping an
 * SKU calls the host DotListActivity's toHandlePrice, and tapping a row's custom child opens
 * DotDetailActivity.
 */
package com.solrato.ywk.ui.dot;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solrato.base.adapter.BaseAdapter;
import com.solrato.base.adapter.ViewHolder;
import com.solrato.base.utils.CollectionUtil;
import com.solrato.base.utils.DateUtil;
import com.solrato.base.utils.JsonUtil;
import com.solrato.base.utils.Util;
import com.solrato.ywk.R;
import com.solrato.ywk.data.DotOperateState;
import com.solrato.ywk.data.net.oil.OilOssDetail;
import com.solrato.ywk.data.net.oil.StationSkuListBean;
import com.solrato.ywk.ui.PageRefreshFragment;
import com.solrato.ywk.ui.oil.OilPresenter;

import java.text.ParseException;
import java.util.List;

/**
 * 网点
 */
public class DotListFragment extends PageRefreshFragment implements OilPresenter.DotListView {
    /**
     * ALL versus any other value switches the request flag, nested layouts and empty texts. Null,
     * from missing arguments, counts as not ALL.
     */
    private DotOperateState operateState;
    /**
     * An empty value selects the state-based empty texts; a non-empty one switches to the
     * search-result texts. TextUtils.isEmpty treats null the same as empty.
     */
    private String dateStr = "";

    public int getEmptyViewId() {
        return R.layout.layout_no_dot;
    }

    /**
     * The values are stored as arguments so they survive fragment recreation; initView reads them
     * back under the same keys.
     */
    public static DotListFragment newInstance(DotOperateState operateState, String dateStr) {
        DotListFragment fragment = new DotListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("operateState", operateState);
        bundle.putString("dateStr", dateStr);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.generic_recycleview;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Arguments are read before super.initView, so the state and date are set for the base
        // class's setup. The adapter is used only after that call.
        Bundle bundle = getArguments();
        if (bundle != null) {
            operateState = (DotOperateState) bundle.getSerializable("operateState");
            dateStr = bundle.getString("dateStr");
        }
        super.initView(savedInstanceState);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), DotDetailActivity.class);
                // The tapped row is serialized with JsonUtil and passed as a string under
                // EXTRA_DOT.
                intent.putExtra("EXTRA_DOT", JsonUtil.toJson(DotListFragment.this.adapter.getItem(position)));
                startActivity(intent);
            }
        });
        adapter.setEmptyView(getEmptyViewId(), new BaseAdapter.EmptyViewListener() {
            @Override
            public void onEmptyViewVisible(boolean isEmpty) {
                // The warning text is set only when the empty view becomes visible, so it reflects
                // the state and date at that moment.
                if (isEmpty) {
                    TextView textView = adapter.getEmptyView().findViewById(R.id.warning);
                    textView.setText(getEmptyWarning());
                }
            }
        });
    }

    @Override
    public void initPageRequest() {
        // Both beans share every argument except the last, "0" for ALL and "1" otherwise; dateStr
        // is the second.
        if (operateState == DotOperateState.ALL) {
            pageRequest = new StationSkuListBean("1,0", dateStr, "1", "0");
        } else {
            pageRequest = new StationSkuListBean("1,0", dateStr, "1", "1");
        }
    }

    @Override
    public BaseAdapter<OilOssDetail> createAdapter() {
        return new MyAdapter(R.layout.item_dot_list);
    }

    @Override
    public void request() {
        ((StationSkuListBean) pageRequest).setCondition(dateStr);
        if (operateState == DotOperateState.ALL) {
            OilPresenter.getOilList(pageRequest, DotListFragment.this);
        } else {
            OilPresenter.getOilList(pageRequest, DotListFragment.this);
        }

    }

    /**
     * The state argument, not isAll, decides the request here; the list reloads from the first
     * page with the new values.
     */
    public void refresh(boolean isAll, DotOperateState operateState, String dateStr) {
        this.operateState = operateState;
        this.dateStr = dateStr;
        // The request carries the state's flag, so it is rebuilt for the state given here.
        initPageRequest();
        requestFirstPage();
    }

    @Override
    public void onGetData(List data) {
        super.onGetData(data);
        // With no date condition, or before an empty view exists, the text set by the empty-view
        // listener is left as it is.
        if (TextUtils.isEmpty(dateStr) || adapter.getEmptyView() == null) {
            return;
        }
        TextView textView = adapter.getEmptyView().findViewById(R.id.warning);
        // With a date set, an empty result shows search_without_result. A non-empty result resets
        // the text to search_without_result_dot, ready for a later empty page.
        if (CollectionUtil.isEmpty(data)) {
            textView.setText(R.string.search_without_result);
        } else {
            textView.setText(getEmptyWarning());
        }
    }

    @Override
    public void onGetDataTotal(int data) {
        // The fragment must be hosted by a DotListActivity, or this cast throws
        // ClassCastException. A null context after detach skips the update.
        DotListActivity activity = (DotListActivity) getContext();
        if (activity != null) {
            activity.onTodo(data);
        }
    }

    /**
     * Example: an empty dateStr with ALL gives no_dot_list_all; any non-empty dateStr gives
     * search_without_result_dot whatever the state.
     */
    protected int getEmptyWarning() {
        if (!TextUtils.isEmpty(dateStr)) {
            return R.string.search_without_result_dot;
        }
        if (operateState == DotOperateState.ALL) {
            return R.string.no_dot_list_all;
        } else {
            return R.string.no_dot_list_err;
        }

    }

    /**
     * Binds one row: the name, "NO." plus the id, the status, and a nested list of the row's SKUs.
     */
    class MyAdapter extends BaseAdapter<OilOssDetail> {

        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(ViewHolder viewHolder, final OilOssDetail item) {
            viewHolder.setText(R.id.company_name, item.getOssName())
                    .setText(R.id.name, "NO." + item.getOssId())
                    .setText(R.id.status, item.getStatusStr());

            // Registering custom as a child click view is what lets the fragment's item-child
            // listener open the detail screen.
            viewHolder.addOnClickListener(R.id.custom);

            RecyclerView recyclerView = viewHolder.getView(R.id.recyclerView);
            // getSkuList must not return null. A new layout manager and adapter are made on every
            // bind, so a recycled row never keeps the previous item's SKUs.
            if (item.getSkuList().size() == 0) {
                recyclerView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(linearLayoutManager);

                BaseAdapter adapter;
                if (operateState == DotOperateState.ALL) {
                    adapter = new MyOilAdapter(R.layout.item_dot_oil_list);
                } else {
                    adapter = new MyOilAdapter(R.layout.item_dot_err_oil_list);

                }
                recyclerView.setAdapter(adapter);
                adapter.addData(item.getSkuList());
                // A tap on an SKU's cl_dot_oil child passes both this row and that SKU to the host
                // activity; the activity cast assumes a DotListActivity host.
                adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        ((DotListActivity) getActivity()).toHandlePrice(item, (OilOssDetail.SkuList) adapter.getItem(position));
                    }
                });
            }
        }
    }

    /**
     * Binds one SKU. Outside ALL it also shows an exception label and icon.
     */
    class MyOilAdapter extends BaseAdapter<OilOssDetail.SkuList> {

        public MyOilAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(ViewHolder viewHolder, OilOssDetail.SkuList item) {
            // cl_dot_oil is the child whose clicks reach the listener set in MyAdapter.
            viewHolder.addOnClickListener(R.id.cl_dot_oil);
            if (operateState != DotOperateState.ALL) {
                // An exception type of 2 gives "过高" with ic_height; any other value gives "未调整"
                // with ic_nochange.
                viewHolder.setText(R.id.tv_statue, item.getExceptionType() == 2 ? "过高" : "未调整")
                        .setBackgroundRes(R.id.img_oil_err_icon, item.getExceptionType() == 2 ? R.mipmap.ic_height : R.mipmap.ic_nochange);
            }


            // The price shows "￥" before getActivePrice. The float text's color comes from
            // getPriceFloatColor, resolved through Util.getColor.
            viewHolder.setText(R.id.company_name, item.getName())
                    .setText(R.id.status, "￥" + item.getActivePrice())
                    .setText(R.id.name, item.getPriceFloatStr())
                    .setTextColor(R.id.name, Util.getColor(item.getPriceFloatColor()));

            // A price float of 0 hides the time. Otherwise the effective start time is reparsed
            // from YMDHMS and shown as MDHM. If parsing fails, the text is cleared.
            if (item.getPriceFloat() == 0) {
                viewHolder.setVisibility(R.id.phone, false);
            } else {
                viewHolder.setVisibility(R.id.phone, true);
                try {
                    viewHolder.setText(R.id.phone, DateUtil.MDHM.format(DateUtil.YMDHMS.parse(item.getEffectStartTime())));
                } catch (ParseException e) {
                    // Blanking matters because holders are reused; otherwise a previous item's
                    // time would remain.
                    e.printStackTrace();
                    viewHolder.setText(R.id.phone, "");
                }
            }
        }
    }

}
