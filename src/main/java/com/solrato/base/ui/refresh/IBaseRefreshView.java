/*
 * Callbacks through which a refresh presenter drives the list screen: show refreshed or appended
 * pages, show the empty view, toggle or end load-more, report a failed load and stop the spinner.
 */
package com.solrato.base.ui.refresh;

import com.solrato.base.ui.IBaseView;

import java.util.List;

public interface IBaseRefreshView<T> extends IBaseView {
    void setRefreshing(boolean flag);

    void showRefreshData(List<T> data);

    void showLoadMoreData(List<T> data);

    void showEmptyView();

    void setEnableLoadMore(boolean flag);

    void loadComplete(boolean flag);

    void loadFail();

    void clearAdapter();

    void notifyAdapter();

    void refreshComplete();
}
