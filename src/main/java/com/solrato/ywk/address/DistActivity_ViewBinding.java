/*
 * Resolves DistActivity's region label and list view from a root view into its fields, and
 * releases them in unbind. Both views are required, so construction fails when the layout lacks
 * either id. unbind throws on its second call.
 */
package com.solrato.ywk.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrato.ywk.R;

/**
 * Binds the region label and the grid of DistActivity; unbind() may be called only once.
 */
public class DistActivity_ViewBinding implements Unbinder {
    private DistActivity target;

    @UiThread
    public DistActivity_ViewBinding(DistActivity target) {
        // Uses the window's root view, so the activity's content must already be in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DistActivity_ViewBinding(DistActivity target, View source) {
        this.target = target;

        // The descriptive string appears in the exception when this required view is absent or of
        // the wrong class.
        target.region = Utils.findRequiredViewAsType(source, R.id.region, "field 'region'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DistActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling this field first is what turns a repeated unbind into the exception above.
        this.target = null;

        target.region = null;
        target.recyclerView = null;
    }
}
