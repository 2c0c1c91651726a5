/*
 * Base activity for a paged list without pull-to-refresh. initView creates the page cursor and the
 * subclass's adapter and wires load-more to onLoadMoreRequested. requestFirstPage and
 * onLoadMoreRequested move pageRequest and then call request, which a subclass overrides to fetch
 * and deliver results to onGetData. onGetData replaces or appends the list depending on whether
 * the first page was requested, and loading starts only when requestFirstPage or the load-more
 * callback is invoked.
 */
package com.solrato.ywk.ui;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solrato.base.adapter.BaseAdapter;
import com.solrato.base.net.page.IPageRequest;
import com.solrato.base.net.page.PageRequest;
import com.solrato.base.ui.IBaseView;
import com.solrato.base.ui.refresh.CustomLoadMoreView;
import com.solrato.ywk.R;

import java.util.List;

/**
 * @desc : 带分页列表的activity（不带刷新）
 */
public abstract class PageNoRefreshActivity extends CRMActivity
        implements BaseQuickAdapter.RequestLoadMoreListener, IBaseView.PageView {
    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;
    protected BaseAdapter adapter;
    protected IPageRequest pageRequest;

    @CallSuper
    @Override
    public void initView(Bundle savedInstanceState) {
        // Must come first: pageRequest is used by requestFirstPage, onLoadMoreRequested and
        // onGetData.
        initPageRequest();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        //使用不显示下拉刷新的BaseAdapter适配器
        adapter = createAdapter();
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setEnableLoadMore(true);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        recyclerView.setAdapter(adapter);
    }


    public void initPageRequest() {
        pageRequest = new PageRequest();
    }

    public abstract BaseAdapter createAdapter();

    /**
     * Empty hook; a subclass issues its fetch here using the page state the caller has already
     * moved.
     */
    public void request() {
    }

    public void requestFirstPage() {
        pageRequest.requestFirst();
        request();
    }

    @Override
    public void onLoadMoreRequested() {
        pageRequest.requestNextPage();
        request();
    }


    @Override
    public void onGetData(List data) {
        dismiss();
        if (data != null) {
            // A first page replaces the list; later pages are appended.
            if (pageRequest.isFirstPage() && adapter.getData() != null) {
                adapter.getData().clear();
                adapter.setNewData(data);
            } else {
                adapter.addData(data);
            }
            // True when the page came back short: with a page size of 20, 13 items give true and
            // 20 give false.
            boolean loadEnd = data.size() >= pageRequest.getOnePageSize() ? false : true;
            adapter.loadMoreEnd(loadEnd);
            adapter.loadMoreComplete();
        } else {
            // Null data empties the list and ends load-more.
            adapter.setNewData(null);
            adapter.loadMoreEnd(true);
            adapter.loadMoreComplete();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_common_refresh;
    }

    /**
     * 设置emptyView事件
     */
    public void setEmptyView(@IdRes int res, View.OnClickListener listener) {
        // Needs the adapter to already hold an empty view that contains res.
        adapter.getEmptyView().findViewById(res).setOnClickListener(listener);
    }


}
