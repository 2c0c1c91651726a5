/*
 * Paged-list base activity with a SwipeRefreshLayout. Pulling down calls requestFirstPage, and
 * initView starts the first load itself. requestFirstPage shows the refreshing spinner, resets
 * pageRequest, calls the request hook and then refreshRequest(false). A subclass's request
 * delivers results to onGetData, which fills the adapter and stops the spinner when data arrives.
 */
package com.solrato.ywk.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.IdRes;
import android.support.v4.widget.SwipeRefreshLayout;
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
 * @desc : 带分页列表的activity（带刷新）
 */
public abstract class PageRefreshActivity extends CRMActivity
        implements BaseQuickAdapter.RequestLoadMoreListener, IBaseView.PageView {
    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected BaseAdapter adapter;
    protected IPageRequest pageRequest;

    @CallSuper
    @Override
    public void initView(Bundle savedInstanceState) {
        initPageRequest();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        //使用带下拉刷新的BaseAdapter适配器
        adapter = createAdapter();
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setEnableLoadMore(true);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#35B8FB"), Color.parseColor("#D7FB35"), Color.parseColor("#1B1D94"));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestFirstPage();
            }
        });
        setSwipeRefreshLayout(swipeRefreshLayout);
        // Runs last so the swipe layout, pageRequest and the adapter that onGetData fills are all
        // set up.
        requestFirstPage();
    }


    public void initPageRequest() {
        pageRequest = new PageRequest();
    }

    public abstract BaseAdapter createAdapter();

    public void request() {
    }

    /**
     * 较上次getData 如果有参数变化，则在该方法里面 重新赋值
     */
    public void refreshRequest(boolean isRefresh) {
    }

    public void requestFirstPage() {
        // Set here so both the pull gesture and the initial load show the spinner; onGetData
        // clears it.
        swipeRefreshLayout.setRefreshing(true);
        pageRequest.requestFirst();
        request();
        // Called after request, always with false; the hook is empty here.
        refreshRequest(false);
    }


    @Override
    public void onLoadMoreRequested() {
        // Load-more moves to the next page without touching the swipe spinner.
        pageRequest.requestNextPage();
        request();
    }


    @Override
    public void onGetData(List data) {
        dismiss();
        if (data != null) {
            // A first page replaces the list; later pages are appended to it.
            if (pageRequest.isFirstPage() && adapter.getData() != null) {
                adapter.getData().clear();
                adapter.setNewData(data);
            } else {
                adapter.addData(data);
            }
            // Only this non-null branch turns the spinner off.
            swipeRefreshLayout.setRefreshing(false);
            // True when the page came back short: with a page size of 20, 7 items give true and 20
            // give false.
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
        // Needs an empty view already set on the adapter and containing res; otherwise
        // getEmptyView or findViewById yields null and this line throws.
        adapter.getEmptyView().findViewById(res).setOnClickListener(listener);
    }


}
