/*
 * Ties a PageRefreshFragment's recyclerView and swipeRefreshLayout to the views with those ids
 * under the given source view, failing if either is missing, and sets them back to null on unbind.
 */
package com.solrato.ywk.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrato.ywk.R;

public class PageRefreshFragment_ViewBinding implements Unbinder {
    private PageRefreshFragment target;

    @UiThread
    public PageRefreshFragment_ViewBinding(PageRefreshFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PageRefreshFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // With target cleared, a second unbind throws at the check above instead of touching the
        // fragment again.
        this.target = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;
    }
}
