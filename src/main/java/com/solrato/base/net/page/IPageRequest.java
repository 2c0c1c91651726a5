/*
 * Contract for loading paged data: request the first page, then each next page while more remain.
 */
package com.solrato.base.net.page;

/**
 * 请求页面数据
 */
public interface IPageRequest {
    int getOnePageSize();
    void requestFirst();
    boolean isFirstPage();
    void requestNextPage();
    boolean hasMore();
}
