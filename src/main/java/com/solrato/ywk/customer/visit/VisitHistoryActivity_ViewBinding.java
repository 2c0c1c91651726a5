/*
 * Binds VisitHistoryActivity's views on top of the page-refresh base binding. The super
 * constructor binds the base fields first. This class then fills the titleBar, search_layout and
 * search fields and attaches a debouncing listener on add that forwards to onViewClicked. unbind
 * clears these fields and the listener before calling super.unbind, and a repeated unbind throws
 * before anything is released.
 */
package com.solrato.ywk.customer.visit;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrato.base.ui.widget.ClearableEditText;
import com.solrato.ywk.R;
import com.solrato.ywk.ui.PageRefreshActivity_ViewBinding;
import com.solrato.ywk.widget.view.TitleBar;

public class VisitHistoryActivity_ViewBinding extends PageRefreshActivity_ViewBinding {
  private VisitHistoryActivity target;

  private View addView;

  @UiThread
  public VisitHistoryActivity_ViewBinding(VisitHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitHistoryActivity_ViewBinding(final VisitHistoryActivity target, View source) {
    // Runs first so the base's list and refresh fields are bound before this class's fields.
    super(target, source);

    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // search_layout is bound as a plain View, so no type cast is checked for it.
    target.search_layout = Utils.findRequiredView(source, R.id.search_layout, "field 'search_layout'");
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ClearableEditText.class);
    View view;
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
    VisitHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.search_layout = null;
    target.search = null;

    addView.setOnClickListener(null);
    addView = null;

    // Runs last, so the base bindings are released only after this class's fields and listener are
    // cleared.
    super.unbind();
  }
}
