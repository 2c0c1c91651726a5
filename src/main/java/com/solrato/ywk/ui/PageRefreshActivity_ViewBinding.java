/*
 * Ties a PageRefreshActivity's recyclerView and swipeRefreshLayout fields to the views with those
 * ids, failing if either is missing, and sets both fields back to null on unbind. The one-argument
 * constructor searches the whole window's decor view.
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

public class PageRefreshActivity_ViewBinding implements Unbinder {
    private PageRefreshActivity target;

    @UiThread
    public PageRefreshActivity_ViewBinding(PageRefreshActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PageRefreshActivity_ViewBinding(PageRefreshActivity target, View view) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PageRefreshActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means any later unbind call fails at the check above, so bindings
        // are released once per instance.
        this.target = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;
    }
}
