/*
 * Holds one page of a paged response: its items, a total count and an integer more-pages flag.
 */
package com.solrato.base.net.page;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class PageResult<T> {
    private List<T> data;

    private int hasMore;

    private int total;

    public boolean hasMore() {
        // Any nonzero flag counts as more pages.
        return hasMore != 0;
    }

    public List<T> getData() {
        return data;
    }

    public int getHasMore() {
        return hasMore;
    }

    public int getTotal() {
        return total;
    }
}
