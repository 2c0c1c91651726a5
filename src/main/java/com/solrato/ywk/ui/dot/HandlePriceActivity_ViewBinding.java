/*
 * Binds the views of the price-handling screen onto fields of HandlePriceActivity and sends clicks
 * on five containers (oil type, now, plan, date, time) to its single onViewClicked method, then
 * undoes all of it in unbind. The constructor lets the parent binding run first, then looks up
 * each id under the source view, where Utils.findRequiredView throws if an id is absent, so the
 * layout must contain every listed id. The five clickable views are also kept in private fields so
 * unbind can detach their listeners after the target's fields are nulled. unbind may run once; it
 * clears this class's bindings and then the parent's.
 */
package com.solrato.ywk.ui.dot;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrato.base.ui.widget.ClearableEditText;
import com.solrato.ywk.R;
import com.solrato.ywk.ui.PageNoRefreshActivity_ViewBinding;

public class HandlePriceActivity_ViewBinding extends PageNoRefreshActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; null is the marker that the bindings were already
   * cleared.
   */
  private HandlePriceActivity target;

  /**
   * The click views are held here as well as on the target, because unbind nulls the target's
   * fields before it removes the listeners.
   */
  private View rlOiltypeClick;
  private View llNowClick;
  private View llPlanClick;
  private View llDateClick;
  private View llTimeClick;

  @UiThread
  public HandlePriceActivity_ViewBinding(HandlePriceActivity target) {
    // Uses the activity window's decor view as the search root, so every bound id must sit
    // somewhere in that window's hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HandlePriceActivity_ViewBinding(final HandlePriceActivity target, View source) {
    // The parent binding runs first, so the inherited fields are set before this screen's own
    // fields.
    super(target, source);

    this.target = target;

    View view;
    target.rl_stationame = Utils.findRequiredView(source, R.id.rl_stationame, "field 'rl_stationame'");
    target.et_stationame = Utils.findRequiredViewAsType(source, R.id.et_stationame, "field 'et_stationame'", ClearableEditText.class);
    // The description string only ends up in the exception message when the id cannot be found,
    // naming both the field and the click method.
    view = Utils.findRequiredView(source, R.id.rl_oiltype, "field 'rl_oiltype' and method 'onViewClicked'");
    target.rl_oiltype = view;
    rlOiltypeClick = view;
    // DebouncingOnClickListener drops a click that arrives too soon after a previous one, so a
    // fast double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method; the target has to tell them apart by the id of
        // the view it receives.
        target.onViewClicked(p0);
      }
    });
    target.tv_oiltype = Utils.findRequiredViewAsType(source, R.id.tv_oiltype, "field 'tv_oiltype'", TextView.class);
    target.iv_oiltype = Utils.findRequiredViewAsType(source, R.id.iv_oiltype, "field 'iv_oiltype'", ImageView.class);
    target.tv_price_naw = Utils.findRequiredViewAsType(source, R.id.tv_price_naw, "field 'tv_price_naw'", TextView.class);
    target.et_new_price = Utils.findRequiredViewAsType(source, R.id.et_new_price, "field 'et_new_price'", EditText.class);
    target.ll_effect = Utils.findRequiredView(source, R.id.ll_effect, "field 'll_effect'");
    view = Utils.findRequiredView(source, R.id.ll_now, "field 'll_now' and method 'onViewClicked'");
    target.ll_now = view;
    llNowClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view_effect_line = Utils.findRequiredView(source, R.id.view_effect_line, "field 'view_effect_line'");
    target.iv_now = Utils.findRequiredViewAsType(source, R.id.iv_now, "field 'iv_now'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_plan, "field 'll_plan' and method 'onViewClicked'");
    target.ll_plan = view;
    llPlanClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_plan = Utils.findRequiredViewAsType(source, R.id.iv_plan, "field 'iv_plan'", ImageView.class);
    target.ll_timepick = Utils.findRequiredView(source, R.id.ll_timepick, "field 'll_timepick'");
    view = Utils.findRequiredView(source, R.id.ll_date, "field 'll_date' and method 'onViewClicked'");
    target.ll_date = view;
    llDateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.iv_date = Utils.findRequiredViewAsType(source, R.id.iv_date, "field 'iv_date'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'll_time' and method 'onViewClicked'");
    target.ll_time = view;
    llTimeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.iv_time = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'iv_time'", ImageView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HandlePriceActivity target = this.target;
    // A second unbind fails here instead of dereferencing listener fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_stationame = null;
    target.et_stationame = null;
    target.rl_oiltype = null;
    target.tv_oiltype = null;
    target.iv_oiltype = null;
    target.tv_price_naw = null;
    target.et_new_price = null;
    target.ll_effect = null;
    target.ll_now = null;
    target.view_effect_line = null;
    target.iv_now = null;
    target.ll_plan = null;
    target.iv_plan = null;
    target.ll_timepick = null;
    target.ll_date = null;
    target.tv_date = null;
    target.iv_date = null;
    target.ll_time = null;
    target.tv_time = null;
    target.iv_time = null;
    target.ll_content = null;
    target.recyclerView = null;

    // Each anonymous listener captures target, so clearing it stops the views from keeping the
    // activity reachable after unbind.
    rlOiltypeClick.setOnClickListener(null);
    rlOiltypeClick = null;
    llNowClick.setOnClickListener(null);
    llNowClick = null;
    llPlanClick.setOnClickListener(null);
    llPlanClick = null;
    llDateClick.setOnClickListener(null);
    llDateClick = null;
    llTimeClick.setOnClickListener(null);
    llTimeClick = null;

    // The parent's bindings are cleared last, mirroring the constructor, which bound them first.
    super.unbind();
  }
}
