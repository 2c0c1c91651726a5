/*
 * Typed by a PageResult subclass; page accepts a paging request and the view that shows the pages.
 */
package com.solrato.ywk.net;

import com.solrato.base.net.page.IPageRequest;
import com.solrato.base.net.page.PageResult;
import com.solrato.base.ui.IBaseView;

/**
 * 分页网络请求
 */
public class NetPageClient<T extends PageResult> {

    public void page(IPageRequest request, final IBaseView.PageView view) {
    }
}
