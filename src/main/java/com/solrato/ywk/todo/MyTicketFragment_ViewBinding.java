/*
 * Binds MyTicketFragment's annotated fields to views in the inflated layout and wires the four
 * clickable rows to onViewClicked, following ButterKnife's Unbinder contract. The constructor
 * looks up each required view by id and casts it to the field's type. For the clickable rows it
 * also keeps the view in a private field, so unbind can remove its listener. unbind nulls every
 * target field and listener, and it can only be called once: a second call finds target already
 * null and throws IllegalStateException.
 */
package com.solrato.ywk.todo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrato.ywk.R;

public class MyTicketFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null afterwards marks the binding as released.
   */
  private MyTicketFragment target;

  /**
   * Clickable views are kept apart from the target's fields so their listeners can still be
   * removed after those fields are nulled.
   */
  private View notApprovalView;
  private View pendingApprovalView;
  private View rlOilPriceErrView;
  private View rlNoticeErrView;

  @UiThread
  public MyTicketFragment_ViewBinding(final MyTicketFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // layout or the view has another type, so a layout mismatch fails at bind time.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.notApprovalCount = Utils.findRequiredViewAsType(source, R.id.not_approval_count, "field 'notApprovalCount'", TextView.class);
    target.pendingApprovalCount = Utils.findRequiredViewAsType(source, R.id.pending_approval_count, "field 'pendingApprovalCount'", TextView.class);
    target.lvNoTodoList = Utils.findRequiredViewAsType(source, R.id.lv_no_todo_list, "field 'lvNoTodoList'", LinearLayout.class);
    // Looked up once as a plain View and then cast for the field, so the same instance carries
    // both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.not_approval, "field 'not_approval' and method 'onViewClicked'");
    target.not_approval = Utils.castView(view, R.id.not_approval, "field 'not_approval'", RelativeLayout.class);
    notApprovalView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view on, so onViewClicked can switch on its id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pending_approval, "field 'pending_approval' and method 'onViewClicked'");
    target.pending_approval = Utils.castView(view, R.id.pending_approval, "field 'pending_approval'", RelativeLayout.class);
    pendingApprovalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_oil_price_err, "field 'rl_oil_price_err' and method 'onViewClicked'");
    target.rl_oil_price_err = Utils.castView(view, R.id.rl_oil_price_err, "field 'rl_oil_price_err'", RelativeLayout.class);
    rlOilPriceErrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_oil_price_err_count = Utils.findRequiredViewAsType(source, R.id.tv_oil_price_err_count, "field 'tv_oil_price_err_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_notice_err, "field 'rl_notice_err' and method 'onViewClicked'");
    target.rl_notice_err = Utils.castView(view, R.id.rl_notice_err, "field 'rl_notice_err'", RelativeLayout.class);
    rlNoticeErrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_notice_err_count = Utils.findRequiredViewAsType(source, R.id.tv_notice_err_count, "field 'tv_notice_err_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the remaining lines still reach the
    // fragment.
    MyTicketFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.notApprovalCount = null;
    target.pendingApprovalCount = null;
    target.lvNoTodoList = null;
    target.not_approval = null;
    target.pending_approval = null;
    target.rl_oil_price_err = null;
    target.tv_oil_price_err_count = null;
    target.rl_notice_err = null;
    target.tv_notice_err_count = null;

    // Each listener holds the fragment, so removing it stops the views from keeping the fragment
    // reachable after unbinding.
    notApprovalView.setOnClickListener(null);
    notApprovalView = null;
    pendingApprovalView.setOnClickListener(null);
    pendingApprovalView = null;
    rlOilPriceErrView.setOnClickListener(null);
    rlOilPriceErrView = null;
    rlNoticeErrView.setOnClickListener(null);
    rlNoticeErrView = null;
  }
}
