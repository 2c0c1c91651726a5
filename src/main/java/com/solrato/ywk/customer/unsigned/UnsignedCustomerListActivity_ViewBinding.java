package com.solrato.ywk.customer.unsigned;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrato.ywk.R;
import com.solrato.ywk.customer.BaseCustomerListActivity_ViewBinding;

/**
 * Binds the views this activity adds on top of the base customer list screen. The super
 * constructor binds the base fields first, then this class gives custom_status and add debouncing
 * listeners that forward to onViewClicked. unbind releases this class's listeners and then calls
 * super.unbind, so each level clears what it bound.
 */
public class UnsignedCustomerListActivity_ViewBinding extends BaseCustomerListActivity_ViewBinding {
  private UnsignedCustomerListActivity target;

  private View customStatusView;

  private View addView;

  @UiThread
  public UnsignedCustomerListActivity_ViewBinding(UnsignedCustomerListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnsignedCustomerListActivity_ViewBinding(final UnsignedCustomerListActivity target,
      View source) {
    // Must come first: the base binding fills the shared fields before the listeners here are
    // attached.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.custom_status, "method 'onViewClicked'");
    customStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "method 'onViewClicked'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Guards against a second unbind, before either this class or the base releases anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    customStatusView.setOnClickListener(null);
    customStatusView = null;
    addView.setOnClickListener(null);
    addView = null;

    // Called last, so the base bindings are released only after this class's listeners are
    // detached.
    super.unbind();
  }
}
