/*
 * Binds DotListActivity's views from a root view into the activity's fields. Clicks on ll_all,
 * ll_bydate and add go to the activity's single onViewClicked through debounced listeners. The
 * one-argument constructor uses the window's decor view as that root. unbind nulls the fields and
 * detaches the three listeners, and works only once.
 */
package com.solrato.ywk.ui.dot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrato.base.ui.widget.ClearableEditText;
import com.solrato.ywk.R;

public class DotListActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared and makes a second unbind
   * throw.
   */
  private DotListActivity target;

  /**
   * Views with click listeners are also kept here, so unbind can detach them after the activity's
   * fields are nulled.
   */
  private View llAllView;

  private View llBydateView;

  /**
   * The add view has no activity field, so this is its only reference and the only way unbind can
   * reach its listener.
   */
  private View addView;

  @UiThread
  public DotListActivity_ViewBinding(DotListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DotListActivity_ViewBinding(final DotListActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type, naming the
    // field in the message, so a layout mismatch fails while binding, not later.
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ClearableEditText.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_all, "field 'll_all' and method 'onViewClicked'");
    target.ll_all = view;
    llAllView = view;
    // The debouncing listener suppresses rapid repeat clicks. All three views call the same
    // onViewClicked, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.view_all = Utils.findRequiredView(source, R.id.view_all, "field 'view_all'");
    view = Utils.findRequiredView(source, R.id.ll_bydate, "field 'll_bydate' and method 'onViewClicked'");
    target.ll_bydate = view;
    llBydateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_bydate = Utils.findRequiredViewAsType(source, R.id.tv_bydate, "field 'tv_bydate'", TextView.class);
    target.view_bydate = Utils.findRequiredView(source, R.id.view_bydate, "field 'view_bydate'");
    // add is bound only for its click; the activity gets no field for it.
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
  @CallSuper
  public void unbind() {
    DotListActivity target = this.target;
    // A second unbind fails here instead of re-clearing an activity that may already be gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.viewPager = null;
    target.ll_all = null;
    target.tv_all = null;
    target.view_all = null;
    target.ll_bydate = null;
    target.tv_bydate = null;
    target.view_bydate = null;

    // Removing the listeners drops the views' hold on the anonymous listeners, which reference the
    // activity.
    llAllView.setOnClickListener(null);
    llAllView = null;
    llBydateView.setOnClickListener(null);
    llBydateView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
