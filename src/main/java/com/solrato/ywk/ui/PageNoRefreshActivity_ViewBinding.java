/*
 * Binds the activity's recyclerView field to the RecyclerView with id recyclerView, searched for
 * in the window's decor view or in a given view, and clears it again on unbind. The target field
 * doubles as the binding state: null means the bindings are already cleared.
 */
package com.solrato.ywk.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrato.ywk.R;

/**
 * Binds the list view of PageNoRefreshActivity; unbind() may be called only once.
 */
public class PageNoRefreshActivity_ViewBinding implements Unbinder {
    private PageNoRefreshActivity target;

    @UiThread
    public PageNoRefreshActivity_ViewBinding(PageNoRefreshActivity target) {
        // The whole window is searched, so the layout must already be set; findRequiredViewAsType
        // throws when the id is missing or holds another view type.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PageNoRefreshActivity_ViewBinding(PageNoRefreshActivity target, View view) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PageNoRefreshActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field is reset, so any later call fails the check above.
        this.target = null;

        target.recyclerView = null;
    }
}
