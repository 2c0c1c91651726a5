package com.solrato.base.ui.refresh;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.solrato.base.R;

/**
 * Load-more footer of the app's paged lists: a spinner while loading, a tap-to-retry text after a
 * failure and a "no more" text at the end.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.layout_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
