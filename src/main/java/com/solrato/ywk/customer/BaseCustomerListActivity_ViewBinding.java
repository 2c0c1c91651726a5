/*
 * Extends the page-refresh binding: the parent binds its own views first, then this binding adds
 * the search box and the status label. unbind clears these two fields and then delegates, so the
 * parent's own once-only check and cleanup still run.
 */
package com.solrato.ywk.customer;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.solrato.base.ui.widget.ClearableEditText;
import com.solrato.ywk.R;
import com.solrato.ywk.ui.PageRefreshActivity_ViewBinding;

public class BaseCustomerListActivity_ViewBinding extends PageRefreshActivity_ViewBinding {
  private BaseCustomerListActivity target;

  @UiThread
  public BaseCustomerListActivity_ViewBinding(BaseCustomerListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseCustomerListActivity_ViewBinding(BaseCustomerListActivity target, View source) {
    // The parent binds first, so inherited fields are set before the subclass fields are looked up
    // in the same source.
    super(target, source);

    this.target = target;

    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ClearableEditText.class);
    target.customStatus = Utils.findRequiredViewAsType(source, R.id.custom_status, "field 'customStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseCustomerListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.customStatus = null;

    // Delegates last, after this binding's fields are cleared; the parent keeps its own target
    // reference and throws on its own repeated unbind.
    super.unbind();
  }
}
