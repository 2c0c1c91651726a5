/*
 * Binds CustomerBasicInfoActivity's title bar from a root view and clears it on unbind. No click
 * handlers are attached here.
 */
package com.solrato.ywk.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrato.ywk.R;
import com.solrato.ywk.widget.view.TitleBar;

public class CustomerBasicInfoActivity_ViewBinding implements Unbinder {
  private CustomerBasicInfoActivity target;

  @UiThread
  public CustomerBasicInfoActivity_ViewBinding(CustomerBasicInfoActivity target) {
    // The one-argument form searches the whole window, so the activity must already have its
    // content view set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerBasicInfoActivity_ViewBinding(CustomerBasicInfoActivity target,
      View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerBasicInfoActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
  }
}
