/*
 * Binds the address-picking screen's map view, address list and two toolbar text views to fields
 * of the activity, and sends clicks on the two toolbar views, the search view and the location
 * view to the activity's onViewClicked. The one-argument constructor looks everything up from the
 * window's decor view, and the two-argument form accepts any root view that holds these ids. The
 * four view2131... fields keep the clicked views so unbind can detach their listeners later.
 * unbind clears every field and listener and must run only once, because a second call throws
 * IllegalStateException.
 */
package com.solrato.ywk.address.amap;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.solrato.ywk.R;

public class SelectAddressActivity_ViewBinding implements Unbinder {
  private SelectAddressActivity target;

  private View view2131296763;

  private View view2131296764;

  private View view2131296818;

  private View view2131296474;

  @UiThread
  public SelectAddressActivity_ViewBinding(SelectAddressActivity target) {
    // Uses the decor view as the lookup root, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAddressActivity_ViewBinding(final SelectAddressActivity target, View source) {
    this.target = target;

    View view;
    target.mvSelectAddress = Utils.findRequiredViewAsType(source, R.id.mv_select_address, "field 'mvSelectAddress'", MapView.class);
    target.rcvSelectAddress = Utils.findRequiredViewAsType(source, R.id.rcv_select_address, "field 'rcvSelectAddress'", RecyclerView.class);
    // findRequiredView fails when the id is absent from the source, and the quoted description
    // names the field and the method in that failure; here one lookup serves both the field and
    // the click handler.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.toolbar_left, "field 'tvCancel'", TextView.class);
    view2131296763 = view;
    // Each of the four clickable views gets its own debouncing listener, which filters rapid
    // repeated clicks before delegating; onViewClicked must tell the views apart by the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'tvSelected' and method 'onViewClicked'");
    target.tvSelected = Utils.castView(view, R.id.toolbar_right, "field 'tvSelected'", TextView.class);
    view2131296764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The search view and the location view are bound only for clicks, with no activity field, so
    // unbind clears only their listeners.
    view = Utils.findRequiredView(source, R.id.tv_search_address, "method 'onViewClicked'");
    view2131296818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_location_origin, "method 'onViewClicked'");
    view2131296474 = view;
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
    SelectAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any other work, so a repeated unbind hits the check above
    // instead of clearing fields twice.
    this.target = null;

    target.mvSelectAddress = null;
    target.rcvSelectAddress = null;
    target.tvCancel = null;
    target.tvSelected = null;

    // Removing the listeners drops the anonymous listeners that still reference the activity from
    // views that may outlive the binding.
    view2131296763.setOnClickListener(null);
    view2131296763 = null;
    view2131296764.setOnClickListener(null);
    view2131296764 = null;
    view2131296818.setOnClickListener(null);
    view2131296818 = null;
    view2131296474.setOnClickListener(null);
    view2131296474 = null;
  }
}
