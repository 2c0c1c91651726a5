/*
 * Binds CustomerDetailActivity's refresh layout and two text fields, and attaches a debouncing
 * click listener to seven views that all call the activity's onViewClicked. Those seven views are
 * not stored on the activity; they are kept here only so unbind can detach their listeners. All
 * lookups happen in the constructor, and unbind undoes them once.
 */
package com.solrato.ywk.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrato.ywk.R;

public class CustomerDetailActivity_ViewBinding implements Unbinder {
  private CustomerDetailActivity target;

  /**
   * One field per clickable view. The activity's switch tells the views apart by id, not by these
   * fields.
   */
  private View view2131296314;
  private View view2131296421;
  private View view2131296866;
  private View view2131296300;
  private View view2131296547;
  private View view2131296353;
  private View view2131296266;

  @UiThread
  public CustomerDetailActivity_ViewBinding(CustomerDetailActivity target) {
    // The search root defaults to the window's decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerDetailActivity_ViewBinding(final CustomerDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Typed lookups throw if the id is missing or the view is of another class, so the layout and
    // the field types must agree.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.comanyTextView = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'comanyTextView'", TextView.class);
    target.company_type = Utils.findRequiredViewAsType(source, R.id.company_type, "field 'company_type'", TextView.class);
    // Click-only views have no activity field; they get only the listener, and this binding keeps
    // the reference.
    view = Utils.findRequiredView(source, R.id.base_info, "method 'onViewClicked'");
    view2131296314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fuel, "method 'onViewClicked'");
    view2131296421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.visit_history, "method 'onViewClicked'");
    view2131296866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_sign, "method 'onViewClicked'");
    view2131296300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.make_call, "method 'onViewClicked'");
    view2131296547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contract_info, "method 'onViewClicked'");
    view2131296353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_info, "method 'onViewClicked'");
    view2131296266 = view;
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
    // The local copy lets the activity's fields be cleared after this binding forgets the target.
    // A second call throws.
    CustomerDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.comanyTextView = null;
    target.company_type = null;

    // Listeners are cleared before the views are dropped. Each anonymous listener captures the
    // final target, so this stops the views from pointing back to the activity.
    view2131296314.setOnClickListener(null);
    view2131296314 = null;
    view2131296421.setOnClickListener(null);
    view2131296421 = null;
    view2131296866.setOnClickListener(null);
    view2131296866 = null;
    view2131296300.setOnClickListener(null);
    view2131296300 = null;
    view2131296547.setOnClickListener(null);
    view2131296547 = null;
    view2131296353.setOnClickListener(null);
    view2131296353 = null;
    view2131296266.setOnClickListener(null);
    view2131296266 = null;
  }
}
