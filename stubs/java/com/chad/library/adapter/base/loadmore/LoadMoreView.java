/*
 * Stand-in for BaseRecyclerViewAdapterHelper's LoadMoreView: the load-more footer's state (default,
 * loading, failed, ended) and the view that shows it. A subclass names a layout and the three
 * child views to switch between, or builds the whole view itself by overriding createView.
 */
package com.chad.library.adapter.base.loadmore;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {
    /** Idle: the next time the footer is shown, the adapter asks for more. */
    public static final int STATUS_DEFAULT = 1;
    /** A request for more is running. */
    public static final int STATUS_LOADING = 2;
    /** The last request failed; tapping the footer tries again. */
    public static final int STATUS_FAIL = 3;
    /** Nothing more to load. */
    public static final int STATUS_END = 4;

    private int loadMoreStatus = STATUS_DEFAULT;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.loadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return loadMoreStatus;
    }

    /**
     * Builds the footer view; the default inflates getLayoutId() into the list.
     */
    public View createView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
    }

    /**
     * Shows the child that matches the status and hides the others. The default and loading
     * states both show the loading view.
     */
    public void convert(BaseViewHolder holder) {
        boolean loading = loadMoreStatus == STATUS_DEFAULT || loadMoreStatus == STATUS_LOADING;
        setVisible(holder, getLoadingViewId(), loading);
        setVisible(holder, getLoadFailViewId(), loadMoreStatus == STATUS_FAIL);
        setVisible(holder, getLoadEndViewId(), loadMoreStatus == STATUS_END);
    }

    private void setVisible(BaseViewHolder holder, @IdRes int viewId, boolean visible) {
        View view = holder.getView(viewId);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @LayoutRes
    public abstract int getLayoutId();

    @IdRes
    protected abstract int getLoadingViewId();

    @IdRes
    protected abstract int getLoadFailViewId();

    @IdRes
    protected abstract int getLoadEndViewId();
}
