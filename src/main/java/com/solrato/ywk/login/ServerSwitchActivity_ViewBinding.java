/*
 * Wires the picker's five views, four environment entries and cancel, to
 * ServerSwitchActivity.onViewClicked through debouncing listeners. It keeps each view so that
 * unbind can detach its listener. No fields of the activity are assigned; only click routing is
 * set up.
 */
package com.solrato.ywk.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrato.ywk.R;

public class ServerSwitchActivity_ViewBinding implements Unbinder {
    private ServerSwitchActivity target;

    private View view2131296602;
    private View view2131296608;
    private View view2131296380;
    private View view2131296704;
    private View view2131296322;

    @UiThread
    public ServerSwitchActivity_ViewBinding(ServerSwitchActivity target) {
        // Searches from the window's decor view, so the content view must already contain all five
        // ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServerSwitchActivity_ViewBinding(final ServerSwitchActivity target, View source) {
        this.target = target;

        View view;
        // A missing id throws here, naming the onViewClicked binding, and the constructor stops,
        // leaving the remaining views unwired.
        view = Utils.findRequiredView(source, R.id.pro_url, "method 'onViewClicked'");
        view2131296602 = view;
        // All five listeners call the same onViewClicked, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.qa_url, "method 'onViewClicked'");
        view2131296608 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dev_url, "method 'onViewClicked'");
        view2131296380 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.stage_url, "method 'onViewClicked'");
        view2131296704 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
        view2131296322 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ServerSwitchActivity target = this.target;
        // Guards against a second unbind; target is nulled before the views are released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each listener drops the anonymous listener and, with it, the captured activity
        // reference.
        view2131296602.setOnClickListener(null);
        view2131296602 = null;
        view2131296608.setOnClickListener(null);
        view2131296608 = null;
        view2131296380.setOnClickListener(null);
        view2131296380 = null;
        view2131296704.setOnClickListener(null);
        view2131296704 = null;
        view2131296322.setOnClickListener(null);
        view2131296322 = null;
    }
}
