/*
 * Connects an EditCustomerActivity to its inflated layout. The constructor stores the title bar in
 * the activity's field. It then gives three views (custom_attr, gps_location and location) a
 * debouncing click listener that forwards to target.onViewClicked, so the activity tells them
 * apart by view id. The views are kept in fields so unbind can detach their listeners. unbind
 * clears target before anything else, so a second call throws instead of releasing twice.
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

public class EditCustomerActivity_ViewBinding implements Unbinder {
  private EditCustomerActivity target;

  private View customAttrView;

  private View gpsLocationView;

  private View locationView;

  @UiThread
  public EditCustomerActivity_ViewBinding(EditCustomerActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditCustomerActivity_ViewBinding(final EditCustomerActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the binding in that error.
    view = Utils.findRequiredView(source, R.id.custom_attr, "method 'onViewClicked'");
    customAttrView = view;
    // The debouncing wrapper lets one tap through and drops rapid repeat taps, so onViewClicked is
    // not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gps_location, "method 'onViewClicked'");
    gpsLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.location, "method 'onViewClicked'");
    locationView = view;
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
    EditCustomerActivity target = this.target;
    // A second unbind fails here, before any field has been touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;

    customAttrView.setOnClickListener(null);
    customAttrView = null;
    gpsLocationView.setOnClickListener(null);
    gpsLocationView = null;
    locationView.setOnClickListener(null);
    locationView = null;
  }
}
