/*
 * Base fragment for a paged list with pull-to-refresh and load-more. initView builds pageRequest,
 * a vertical list with the adapter the subclass supplies, and the refresh listener, then asks for
 * the first page. Pull-down and the adapter's load-more callback both move pageRequest to the
 * right page and call request(), which subclasses override to fetch data. Replies come back
 * through onGetData: a first page replaces the rows, a later page is appended, and the reply size
 * decides whether load-more stays on.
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
 * 基本列表数据展示，含下拉刷新和加载更多
 */
public abstract class PageRefreshFragment extends CRMFragment implements BaseQuickAdapter.RequestLoadMoreListener, IBaseView.PageView {

    @BindView(R.id.swipeLayout)
    protected SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;

    protected BaseAdapter adapter;
    protected IPageRequest pageRequest;

    @Override
    public int getContentViewId() {
        return R.layout.layout_common_refresh;
    }

    @CallSuper
    @Override
    public void initView(Bundle savedInstanceState) {
        // This must run first because requestFirstPage at the end of this method uses pageRequest;
        // subclasses override initPageRequest to supply their own request type.
        initPageRequest();

        //配置recyclerview
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = createAdapter();
        // The adapter calls onLoadMoreRequested when the user scrolls to the end of recyclerView.
        adapter.setOnLoadMoreListener(this, recyclerView);//自动加载更多
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setEnableLoadMore(true);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        recyclerView.setAdapter(adapter);
        //配置下拉刷新
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#35B8FB"), Color.parseColor("#D7FB35"), Color.parseColor
                ("#1B1D94"));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestFirstPage();
            }
        });
        setSwipeRefreshLayout(swipeRefreshLayout);
        //首页请求
        requestFirstPage();
    }

    public void initPageRequest() {
        pageRequest = new PageRequest();
    }

    /**
     * Called after initPageRequest, so an implementation can already read pageRequest.
     */
    public abstract BaseAdapter createAdapter();

    /**
     * 将下拉刷新、首页刷新、数据请求整合在一个方法中
     */
    public void requestFirstPage() {
        // Order matters: the spinner shows, pageRequest is reset to the first page, and only then
        // does request() fetch with it.
        swipeRefreshLayout.setRefreshing(true);
        pageRequest.requestFirst();
        request();
    }

    /**
     * 一页的数据通知adapter设置
     */
    @Override
    public void onGetData(List datas) {
        dismiss();
        if (datas != null) {
            //第一页，直接设置新数据
            if (pageRequest.isFirstPage() && adapter.getData() != null) {
                adapter.getData().clear();//如果里面有数据，但是是第一页的数据，则直接更换数据
                adapter.setNewData(datas);
            } else {//不是第一页，直接添加下一页的数据
                adapter.addData(datas);
            }
            // The field can be null here, because unbind sets it so; it is looked up again by id
            // before the spinner is stopped.
            if (swipeRefreshLayout == null)
                swipeRefreshLayout = findViewById(R.id.swipeLayout);
            swipeRefreshLayout.setRefreshing(false);

            //配置是否有数据加载完毕，如果返回数据量大于等于一页的数据，则不显示加载完毕
            boolean isLoadComplete = true;
            // A full page means more may follow. With a page size of 10, a reply of 10 rows keeps
            // load-more enabled, while 7 rows marks the list as finished.
            if (datas.size() >= pageRequest.getOnePageSize()) {
                isLoadComplete = false;
            }
            adapter.loadMoreEnd(isLoadComplete);//如果true，则显示加载完毕，不再显示显示点击加载更多
            adapter.loadMoreComplete();
        } else {
            // A null reply empties the list and ends load-more, whatever page was asked for.
            adapter.setNewData(null);
            adapter.loadMoreEnd(true);//如果true，则显示加载完毕，不再显示显示点击加载更多
            adapter.loadMoreComplete();
        }
    }

    /*============================================以下是实现 加载更多============================================*/

    /**
     * 加载下一页回调
     */
    @Override
    public void onLoadMoreRequested() {
        // Moves pageRequest on to the next page before request() fetches it.
        pageRequest.requestNextPage();
        request();
    }

    /**
     * Needs initView to have created the adapter, plus an empty view that contains the given id.
     */
    public void setEmptyView(@IdRes int id, View.OnClickListener listener) {
        View emptyView = adapter.getEmptyView();
        emptyView.findViewById(id).setOnClickListener(listener);
    }

    /**
     * Does nothing by default; subclasses send the request built from pageRequest and deliver the
     * rows to onGetData.
     */
    public void request() {
        //由子类实现数据请求
    }
}
