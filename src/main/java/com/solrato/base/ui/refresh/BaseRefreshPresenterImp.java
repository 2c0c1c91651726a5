/*
 * Keeps paging state for a refresh presenter: a 1-based page index and a running item count that
 * grows by a fixed page size of 20. Subclasses implement refresh and loadMore and call
 * resetPageIndex, nextPage and hasMore around their requests.
 */
package com.solrato.base.ui.refresh;

import com.solrato.base.ui.NewBasePresenter;

public abstract class BaseRefreshPresenterImp<T extends IBaseRefreshView> extends NewBasePresenter<T> {
    private final int mPageSize = 20;
    private int mPageCount = mPageSize;
    private int mPageIndex = 1;

    public BaseRefreshPresenterImp(T iView) {
        super(iView);
    }




    public abstract void refresh();

    public abstract void loadMore();

    protected void resetPageIndex() {
        mPageIndex = 1;
        mPageCount = mPageSize;
    }

    protected void nextPage() {
        // After resetPageIndex, one call gives index 2 and count 40.
        mPageCount += mPageSize;
        mPageIndex += 1;
    }

    protected void nextPageOld() {
        mPageCount += mPageSize;
        // Moves the index by a whole page, offset-style: from 1 it becomes 21.
        mPageIndex += mPageSize;
    }

    public int getPageCount() {
        return mPageCount;
    }

    public int getPageIndex() {
        return mPageIndex;
    }

    protected boolean hasMore(int dataSize) {
        if (dataSize == 0) {
            return false;
        }
        // Only a non-zero multiple of 20 means more: 20 or 40 give true, 15 gives false.
        return dataSize % mPageSize == 0;
    }

    public int getPageSize() {
        return mPageSize;
    }
}
