/*
 * Connects ApplySignActivity to its layout. It looks up titleBar and the five clickable views
 * under a root view and routes each click through a DebouncingOnClickListener to onViewClicked. It
 * keeps each view so that unbind can detach the listeners and clear the field.
 */
package com.solrato.ywk.customer.unsigned;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrato.ywk.R;
import com.solrato.ywk.widget.view.TitleBar;

public class ApplySignActivity_ViewBinding implements Unbinder {
    private ApplySignActivity target;

    /**
     * One field per clickable view, held only so unbind can remove its listener.
     */
    private View view2131296582;
    private View view2131296682;
    private View view2131296355;
    private View view2131296687;
    private View view2131296351;

    @UiThread
    public ApplySignActivity_ViewBinding(ApplySignActivity target) {
        // Uses the window's decor view as the root, so lookups cover the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplySignActivity_ViewBinding(final ApplySignActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the view is missing or of the wrong type. The string names the member in that
        // error.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        view = Utils.findRequiredView(source, R.id.owner_company, "method 'onViewClicked'");
        view2131296582 = view;
        // Further clicks are ignored until the listener re-enables on the next main-loop pass, so
        // a double tap opens one picker, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.settlement_period, "method 'onViewClicked'");
        view2131296682 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.contract_type, "method 'onViewClicked'");
        view2131296355 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sign_contract_date, "method 'onViewClicked'");
        view2131296687 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.contract_expire_date, "method 'onViewClicked'");
        view2131296351 = view;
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
        ApplySignActivity target = this.target;
        // A second unbind throws. The target is cleared before anything else is released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;

        view2131296582.setOnClickListener(null);
        view2131296582 = null;
        view2131296682.setOnClickListener(null);
        view2131296682 = null;
        view2131296355.setOnClickListener(null);
        view2131296355 = null;
        view2131296687.setOnClickListener(null);
        view2131296687 = null;
        view2131296351.setOnClickListener(null);
        view2131296351 = null;
    }
}
