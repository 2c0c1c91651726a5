/*
 * Binds OilListActivity's search field and container, and sends clicks on the add view to
 * onViewClicked through a listener that drops rapid repeat clicks; unbind clears the fields and
 * detaches that listener.
 */
package com.solrato.ywk.ui.oil;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrato.base.ui.widget.ClearableEditText;
import com.solrato.ywk.R;

public class OilListActivity_ViewBinding implements Unbinder {
  private OilListActivity target;

  private View view2131296290;

  @UiThread
  public OilListActivity_ViewBinding(OilListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OilListActivity_ViewBinding(final OilListActivity target, View source) {
    this.target = target;

    View view;
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ClearableEditText.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    // The activity has no field for the add view, so only this private reference keeps it for
    // listener removal in unbind.
    view = Utils.findRequiredView(source, R.id.add, "method 'onViewClicked'");
    view2131296290 = view;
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
    OilListActivity target = this.target;
    // A second unbind throws, because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.container = null;

    view2131296290.setOnClickListener(null);
    view2131296290 = null;
  }
}
