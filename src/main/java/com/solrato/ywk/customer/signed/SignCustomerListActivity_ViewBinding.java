/*
 * Binds the status field of SignCustomerListActivity to onViewClicked with a debouncing listener,
 * in addition to the bindings of the base customer list. unbind clears this and then delegates to
 * the parent binding.
 */
package com.solrato.ywk.customer.signed;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrato.ywk.R;
import com.solrato.ywk.customer.BaseCustomerListActivity_ViewBinding;

public class SignCustomerListActivity_ViewBinding extends BaseCustomerListActivity_ViewBinding {
  private SignCustomerListActivity target;

  private View customStatusView;

  @UiThread
  public SignCustomerListActivity_ViewBinding(SignCustomerListActivity target) {
    // The one-argument constructor looks up views under the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignCustomerListActivity_ViewBinding(final SignCustomerListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.custom_status, "method 'onViewClicked'");
    customStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on so that onViewClicked can switch on its id.
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listener releases the reference to the activity held by the anonymous listener.
    customStatusView.setOnClickListener(null);
    customStatusView = null;

    super.unbind();
  }
}
