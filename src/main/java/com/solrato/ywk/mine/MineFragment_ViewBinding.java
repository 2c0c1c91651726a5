/*
 * Connects MineFragment to its inflated layout. The constructor looks up the name, role, version
 * and swipe_refresh views and stores them in the fragment's fields. It also wires switch_role,
 * logout and check_upgrade to onViewClicked through DebouncingOnClickListener, which ignores rapid
 * repeat clicks. unbind undoes all of this and may run only once per instance.
 */
package com.solrato.ywk.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrato.ywk.R;

public class MineFragment_ViewBinding implements Unbinder {
    private MineFragment target;

    /**
     * Clicked views are kept so unbind can remove their listeners: view2131296722 holds
     * switch_role, view2131296544 holds logout and view2131296328 holds check_upgrade.
     */
    private View view2131296722;
    private View view2131296544;
    private View view2131296328;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type; the quoted text names the field in that error.
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.role = Utils.findRequiredViewAsType(source, R.id.role, "field 'role'", TextView.class);
        target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.switch_role, "method 'onViewClicked'");
        view2131296722 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.logout, "method 'onViewClicked'");
        view2131296544 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.check_upgrade, "method 'onViewClicked'");
        view2131296328 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        // A null target means unbind already ran. Clearing it first makes a second call fail here
        // instead of touching fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.role = null;
        target.version = null;
        target.swipeRefresh = null;

        view2131296722.setOnClickListener(null);
        view2131296722 = null;
        view2131296544.setOnClickListener(null);
        view2131296544 = null;
        view2131296328.setOnClickListener(null);
        view2131296328 = null;
    }
}
