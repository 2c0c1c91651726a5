/*
 * Connects SearchAddressActivity's view fields and back-button click to views in its layout, and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as the
 * root for the lookups.
 */
package com.solrato.ywk.address.amap;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrato.ywk.R;

public class SearchAddressActivity_ViewBinding implements Unbinder {
  private SearchAddressActivity target;

  private View ivBack;

  @UiThread
  public SearchAddressActivity_ViewBinding(SearchAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchAddressActivity_ViewBinding(final SearchAddressActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or has the wrong type; the text names the field in the error.
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.rcvSelectAddress = Utils.findRequiredViewAsType(source, R.id.rcv_select_address, "field 'rcvSelectAddress'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBack = view;
    // Repeated taps in quick succession are filtered, so the back action runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAddressActivity target = this.target;
    // Unbinding twice throws; the target is nulled first so a second call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAddress = null;
    target.rcvSelectAddress = null;

    // Removing the listener stops the back view from holding onto the activity.
    ivBack.setOnClickListener(null);
    ivBack = null;
  }
}
