/*
 * Binds a CRMSummaryFragment's fields to views found under a given root view, and sends clicks on
 * five of them to the fragment's single onViewClicked method. The constructor does every lookup at
 * once, so each listed view must exist in the source view, or the required lookup throws. Each
 * clickable view is also kept in a field here, because unbind clears the listener on that exact
 * view after it has nulled the fragment's fields. The constructor must run before unbind, and
 * unbind may run only once.
 */
package com.solrato.ywk.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrato.ywk.R;

public class CRMSummaryFragment_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private CRMSummaryFragment target;
  /**
   * Each of these holds one clickable view so unbind can detach its listener, since the fragment's
   * own fields are nulled first.
   */
  private View view2131296689;
  private View view2131296845;
  private View view2131296866;
  private View view2131296790;
  private View view2131296806;

  @UiThread
  public CRMSummaryFragment_ViewBinding(final CRMSummaryFragment target, View source) {
    this.target = target;

    View view;
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    // The view is looked up untyped first, so the same View can be cast into the fragment field
    // and also given the click listener.
    view = Utils.findRequiredView(source, R.id.signed_list, "field 'signedList' and method 'onViewClicked'");
    target.signedList = Utils.castView(view, R.id.signed_list, "field 'signedList'", TextView.class);
    view2131296689 = view;
    // The debouncing listener forwards to onViewClicked. All five clickable views share that
    // method, so the clicked view passed in is what tells them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unsigned_list, "field 'unsignedList' and method 'onViewClicked'");
    target.unsignedList = Utils.castView(view, R.id.unsigned_list, "field 'unsignedList'", TextView.class);
    view2131296845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearLayout_2 = Utils.findRequiredViewAsType(source, R.id.linearLayout_2, "field 'linearLayout_2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.visit_history, "field 'visitHistory' and method 'onViewClicked'");
    target.visitHistory = Utils.castView(view, R.id.visit_history, "field 'visitHistory'", TextView.class);
    view2131296866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get no listener and are only bound as typed fields.
    target.linearLayout_3 = Utils.findRequiredViewAsType(source, R.id.linearLayout_3, "field 'linearLayout_3'", LinearLayout.class);
    target.tv_oil_title = Utils.findRequiredViewAsType(source, R.id.tv_oil_title, "field 'tv_oil_title'", TextView.class);
    target.visit_h5 = Utils.findRequiredViewAsType(source, R.id.visit_h5, "field 'visit_h5'", TextView.class);
    target.linearLayout_4 = Utils.findRequiredViewAsType(source, R.id.linearLayout_4, "field 'linearLayout_4'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_dot_manage, "field 'tv_dot_manage' and method 'onViewClicked'");
    target.tv_dot_manage = Utils.castView(view, R.id.tv_dot_manage, "field 'tv_dot_manage'", TextView.class);
    view2131296790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_oil_manage, "field 'tv_oil_manage' and method 'onViewClicked'");
    target.tv_oil_manage = Utils.castView(view, R.id.tv_oil_manage, "field 'tv_oil_manage'", TextView.class);
    view2131296806 = view;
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
    // The target is read into a local before the field is cleared, so the fragment's views can
    // still be nulled. A second call finds null and throws.
    CRMSummaryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.signedList = null;
    target.unsignedList = null;
    target.linearLayout_2 = null;
    target.visitHistory = null;
    target.linearLayout_3 = null;
    target.tv_oil_title = null;
    target.visit_h5 = null;
    target.linearLayout_4 = null;
    target.tv_dot_manage = null;
    target.tv_oil_manage = null;

    // Listeners are removed through the stored views rather than the fragment's fields, which are
    // already null at this point. Each anonymous listener holds the final target, so detaching it
    // drops that reference.
    view2131296689.setOnClickListener(null);
    view2131296689 = null;
    view2131296845.setOnClickListener(null);
    view2131296845 = null;
    view2131296866.setOnClickListener(null);
    view2131296866 = null;
    view2131296790.setOnClickListener(null);
    view2131296790 = null;
    view2131296806.setOnClickListener(null);
    view2131296806 = null;
  }
}
