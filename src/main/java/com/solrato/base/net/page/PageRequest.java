package com.solrato.base.net.page;

import android.support.annotation.Keep;

/**
 * Paging part of a list request. List request beans extend it, and Gson writes its two fields
 * into every such request as "pageIndex" (1 for the first page) and "pageSize". A new request
 * stands on the first page.
 */
@Keep
public class PageRequest implements IPageRequest {

    private static final int FIRST_PAGE = 1;

    /**
     * Items per page; the same number as the app's Constants.PAGE_SIZE.
     */
    private static final int DEFAULT_PAGE_SIZE = 10;

    private int pageIndex = FIRST_PAGE;

    private int pageSize = DEFAULT_PAGE_SIZE;

    @Override
    public int getOnePageSize() {
        return pageSize;
    }

    /**
     * Back to the first page, e.g. for a pull-to-refresh or a new search.
     */
    @Override
    public void requestFirst() {
        pageIndex = FIRST_PAGE;
    }

    @Override
    public boolean isFirstPage() {
        return pageIndex == FIRST_PAGE;
    }

    /**
     * On to the page after the one last asked for.
     */
    @Override
    public void requestNextPage() {
        pageIndex++;
    }

    /**
     * No page result reaches the request here: the lists end through their adapter's
     * loadMoreEnd.
     */
    @Override
    public boolean hasMore() {
        return true;
    }
}
