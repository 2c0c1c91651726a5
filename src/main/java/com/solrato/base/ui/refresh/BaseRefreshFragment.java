/*
 * Base fragment that shows a vertical paged list with pull-to-refresh and load-more. It forwards
 * both gestures to a presenter and gets results back through the IBaseRefreshView callbacks.
 * initView builds the list, adapter and empty view, then asks the subclass for the presenter. A
 * refresh turns load-more off and a load-more turns swipe refresh off, so the two gestures don't
 * overlap until a result callback turns the other back on. Load-more listening starts only after
 * setLoadMoreEnabled, and automatic refresh only through setAutoRefresh, both after initView.
 */
package com.solrato.base.ui.refresh;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solrato.base.R;
import com.solrato.base.ui.BaseFragment;
import com.solrato.base.ui.ViewHelper;

import java.util.List;

public abstract class BaseRefreshFragment<T extends BaseQuickAdapter, P extends BaseRefreshPresenterImp> extends BaseFragment implements IBaseRefreshView, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    protected T mRefreshAdapter;
    protected P mBaseRefreshPresenterImp;
    protected RecyclerView recyclerView;
    protected View mEmptyView;

    @Override
    protected int getContentViewId() {
        return R.layout.layout_base_common_refresh;
    }

    protected abstract T createAdapter();

    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerView = getView().findViewById(R.id.recyclerView);
        swipeRefreshLayout = getView().findViewById(R.id.swipeLayout);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter must exist before the empty view and load-more footer are attached below,
        // and before setLoadMoreEnabled or any presenter callback runs.
        mRefreshAdapter = createAdapter();
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#35B8FB"), Color.parseColor("#D7FB35"), Color.parseColor("#1B1D94"));
        swipeRefreshLayout.setOnRefreshListener(this);

        mEmptyView = createEmptyLayout();
        mRefreshAdapter.setEmptyView(mEmptyView);
        mRefreshAdapter.setLoadMoreView(new CustomLoadMoreView());
        mRefreshAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // The empty view stays hidden while data is first loading; only showEmptyView switches it
        // on.
        mRefreshAdapter.isUseEmpty(false);

        recyclerView.setAdapter(mRefreshAdapter);

        // Created last, so a presenter can rely on the list and adapter being ready; with the
        // default null presenter, refresh and load-more only change the UI.
        mBaseRefreshPresenterImp = createRefreshPresenter();
    }

    protected boolean isViewInitiated;
    protected boolean isVisibleToUser;
    protected boolean isDateInitiated;

    /**
     * Needs initView to have run, since swipeRefreshLayout is used. On layout the spinner is shown
     * first, then onRefresh starts the request. Passing false adds nothing and does not remove a
     * listener added earlier.
     */
    public void setAutoRefresh(boolean autoRefresh) {
        if (autoRefresh) {
            ViewHelper.addOnGlobalLayoutListener(swipeRefreshLayout, new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    swipeRefreshLayout.setRefreshing(true);
                    BaseRefreshFragment.this.onRefresh();
                }
            });
        }
    }

    /**
     * Until this attaches the fragment as load-more listener, scrolling to the end never calls
     * onLoadMoreRequested.
     */
    public void setLoadMoreEnabled() {
        mRefreshAdapter.setOnLoadMoreListener(this, recyclerView);
    }

    protected View createEmptyLayout() {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty_view, null);
    }

    protected SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void setRefreshing(boolean flag) {
        swipeRefreshLayout.setRefreshing(flag);
    }

    @Override
    public void onRefresh() {
        // Paging is switched off during a refresh so it can't run against the old data; the
        // presenter turns it back on through setEnableLoadMore(true).
        mRefreshAdapter.setEnableLoadMore(false);
        onViewRefresh();
        if (mBaseRefreshPresenterImp != null) {
            mBaseRefreshPresenterImp.refresh();
        }
    }

    @Deprecated
    public void onViewRefresh() {

    }

    @Override
    public void onLoadMoreRequested() {
        // Swipe refresh stays disabled until showLoadMoreData, setEnableLoadMore, loadComplete or
        // loadFail enables it again.
        swipeRefreshLayout.setEnabled(false);
        onLoadMore();
        if (mBaseRefreshPresenterImp != null) {
            mBaseRefreshPresenterImp.loadMore();
        }
    }

    @Deprecated
    public void onLoadMore() {

    }

    @Override
    public void showRefreshData(List list) {
        swipeRefreshLayout.setRefreshing(false);
        mRefreshAdapter.setNewData(list);
    }

    @Override
    public void showLoadMoreData(List list) {
        swipeRefreshLayout.setEnabled(true);
        mRefreshAdapter.addData(list);
    }

    @Override
    public void showEmptyView() {
        // The empty view is allowed from here on, and setNewData(null) removes the items so it
        // appears.
        mRefreshAdapter.isUseEmpty(true);
        mRefreshAdapter.setNewData(null);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void setEnableLoadMore(boolean flag) {

        // true re-enables paging; false marks the end, so the footer shows that no more items
        // follow and no further load-more is requested.
        if (flag)
            mRefreshAdapter.setEnableLoadMore(flag);
        else
            mRefreshAdapter.loadMoreEnd();

        swipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void loadComplete(boolean flag) {
        // false means the last page was reached, true means more pages remain.
        if (!flag) {
            mRefreshAdapter.loadMoreEnd();
        } else {
            mRefreshAdapter.loadMoreComplete();
        }
        swipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void loadFail() {
        mRefreshAdapter.loadMoreFail();
        swipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void clearAdapter() {
        // Clears the adapter's own list in place and redraws; does nothing if the adapter has no
        // list.
        List list = mRefreshAdapter.getData();
        if (list != null) {
            list.clear();
            mRefreshAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyAdapter() {
        mRefreshAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshComplete() {

        swipeRefreshLayout.setRefreshing(false);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Override to supply the presenter; it is called at the end of initView.
     */
    public P createRefreshPresenter() {
        return null;
    }
}
