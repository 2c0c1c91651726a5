/*
 * Binds HandleAllPriceActivity's views into its fields after the parent PageNoRefreshActivity
 * binding has bound its own. Clicks on five views (rl_oiltype, ll_now, ll_plan, ll_date and
 * ll_time) go to the activity's onViewClicked through debounced listeners. The one-argument
 * constructor uses the window's decor view as the root for both bindings. unbind clears this
 * class's fields and listeners, throws if called twice, and only then calls the parent's unbind,
 * so parent bindings are released last.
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
import com.solrato.ywk.widget.view.TitleBar;

public class HandleAllPriceActivity_ViewBinding extends PageNoRefreshActivity_ViewBinding {
  /**
   * Kept separately from the parent binding's own reference; null after unbind, which makes a
   * repeat unbind throw.
   */
  private HandleAllPriceActivity target;

  /**
   * Each clickable view is also stored here so unbind can remove its listener after the activity's
   * fields are nulled.
   */
  private View rlOiltypeView;

  private View llNowView;

  private View llPlanView;

  private View llDateView;

  private View llTimeView;

  @UiThread
  public HandleAllPriceActivity_ViewBinding(HandleAllPriceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HandleAllPriceActivity_ViewBinding(final HandleAllPriceActivity target, View source) {
    // The parent binds first. A view missing from the parent's set fails before any field of this
    // class is assigned.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // message. Any layout used with this activity must therefore contain every id below.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // Lookups without a class store plain View references; lookups with a class also check the
    // type before assigning.
    target.rl_stationame = Utils.findRequiredView(source, R.id.rl_stationame, "field 'rl_stationame'");
    target.et_stationame = Utils.findRequiredViewAsType(source, R.id.et_stationame, "field 'et_stationame'", ClearableEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_oiltype, "field 'rl_oiltype' and method 'onViewClicked'");
    target.rl_oiltype = view;
    rlOiltypeView = view;
    // All five listeners call the same onViewClicked, so that method must tell the sources apart
    // by the view it receives. The debouncing listener suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_oiltype = Utils.findRequiredViewAsType(source, R.id.tv_oiltype, "field 'tv_oiltype'", TextView.class);
    target.iv_oiltype = Utils.findRequiredViewAsType(source, R.id.iv_oiltype, "field 'iv_oiltype'", ImageView.class);
    target.tv_price_naw = Utils.findRequiredViewAsType(source, R.id.tv_price_naw, "field 'tv_price_naw'", TextView.class);
    target.et_new_price = Utils.findRequiredViewAsType(source, R.id.et_new_price, "field 'et_new_price'", EditText.class);
    target.ll_naw_price = Utils.findRequiredView(source, R.id.ll_naw_price, "field 'll_naw_price'");
    target.tv_laolv_price_title = Utils.findRequiredViewAsType(source, R.id.tv_laolv_price_title, "field 'tv_laolv_price_title'", TextView.class);
    target.ll_laolv_price = Utils.findRequiredView(source, R.id.ll_laolv_price, "field 'll_laolv_price'");
    target.et_laolv_price = Utils.findRequiredViewAsType(source, R.id.et_laolv_price, "field 'et_laolv_price'", EditText.class);
    target.ll_laolv_price_naw = Utils.findRequiredView(source, R.id.ll_laolv_price_naw, "field 'll_laolv_price_naw'");
    target.tv_laolv_price_naw = Utils.findRequiredViewAsType(source, R.id.tv_laolv_price_naw, "field 'tv_laolv_price_naw'", TextView.class);
    target.tv_settlement_title = Utils.findRequiredViewAsType(source, R.id.tv_settlement_title, "field 'tv_settlement_title'", TextView.class);
    target.ll_settlement_price = Utils.findRequiredView(source, R.id.ll_settlement_price, "field 'll_settlement_price'");
    target.et_settlement_price = Utils.findRequiredViewAsType(source, R.id.et_settlement_price, "field 'et_settlement_price'", EditText.class);
    target.ll_settlement_price_naw = Utils.findRequiredView(source, R.id.ll_settlement_price_naw, "field 'll_settlement_price_naw'");
    target.tv_settlement_price_naw = Utils.findRequiredViewAsType(source, R.id.tv_settlement_price_naw, "field 'tv_settlement_price_naw'", TextView.class);
    target.ll_linkage = Utils.findRequiredView(source, R.id.ll_linkage, "field 'll_linkage'");
    target.rl_laolv_linkage = Utils.findRequiredView(source, R.id.rl_laolv_linkage, "field 'rl_laolv_linkage'");
    target.tv_old_laolv = Utils.findRequiredViewAsType(source, R.id.tv_old_laolv, "field 'tv_old_laolv'", TextView.class);
    target.tv_new_laolv = Utils.findRequiredViewAsType(source, R.id.tv_new_laolv, "field 'tv_new_laolv'", TextView.class);
    target.tv_laolv_linkage_rule = Utils.findRequiredViewAsType(source, R.id.tv_laolv_linkage_rule, "field 'tv_laolv_linkage_rule'", TextView.class);
    target.rl_settlement_linkage = Utils.findRequiredView(source, R.id.rl_settlement_linkage, "field 'rl_settlement_linkage'");
    target.tv_settlement_old = Utils.findRequiredViewAsType(source, R.id.tv_settlement_old, "field 'tv_settlement_old'", TextView.class);
    target.tv_settlement_new = Utils.findRequiredViewAsType(source, R.id.tv_settlement_new, "field 'tv_settlement_new'", TextView.class);
    target.tv_settlement_linkage_rule = Utils.findRequiredViewAsType(source, R.id.tv_settlement_linkage_rule, "field 'tv_settlement_linkage_rule'", TextView.class);
    target.ll_effect = Utils.findRequiredView(source, R.id.ll_effect, "field 'll_effect'");
    // ll_now and ll_plan are bound the same way as rl_oiltype: the activity field and this class's
    // reference hold the same view.
    view = Utils.findRequiredView(source, R.id.ll_now, "field 'll_now' and method 'onViewClicked'");
    target.ll_now = view;
    llNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_now = Utils.findRequiredViewAsType(source, R.id.iv_now, "field 'iv_now'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_plan, "field 'll_plan' and method 'onViewClicked'");
    target.ll_plan = view;
    llPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_plan = Utils.findRequiredViewAsType(source, R.id.iv_plan, "field 'iv_plan'", ImageView.class);
    target.ll_timepick = Utils.findRequiredView(source, R.id.ll_timepick, "field 'll_timepick'");
    // ll_date and ll_time follow the same pattern, each with its own stored reference for unbind.
    view = Utils.findRequiredView(source, R.id.ll_date, "field 'll_date' and method 'onViewClicked'");
    target.ll_date = view;
    llDateView = view;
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
    llTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.iv_time = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'iv_time'", ImageView.class);
    // ll_content must be a LinearLayout and recyclerView a RecyclerView; a layout that changes
    // either type fails here.
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  /**
   * Order matters: fields are cleared, then listeners removed, then the parent unbinds its own
   * views.
   */
  @Override
  public void unbind() {
    HandleAllPriceActivity target = this.target;
    // Fails before touching anything, so a second call neither re-clears fields nor reaches the
    // parent's unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rl_stationame = null;
    target.et_stationame = null;
    target.rl_oiltype = null;
    target.tv_oiltype = null;
    target.iv_oiltype = null;
    target.tv_price_naw = null;
    target.et_new_price = null;
    target.ll_naw_price = null;
    target.tv_laolv_price_title = null;
    target.ll_laolv_price = null;
    target.et_laolv_price = null;
    target.ll_laolv_price_naw = null;
    target.tv_laolv_price_naw = null;
    target.tv_settlement_title = null;
    target.ll_settlement_price = null;
    target.et_settlement_price = null;
    target.ll_settlement_price_naw = null;
    target.tv_settlement_price_naw = null;
    target.ll_linkage = null;
    target.rl_laolv_linkage = null;
    target.tv_old_laolv = null;
    target.tv_new_laolv = null;
    target.tv_laolv_linkage_rule = null;
    target.rl_settlement_linkage = null;
    target.tv_settlement_old = null;
    target.tv_settlement_new = null;
    target.tv_settlement_linkage_rule = null;
    target.ll_effect = null;
    target.ll_now = null;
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

    // Removing each listener drops the view's hold on the anonymous listener, which references the
    // activity.
    rlOiltypeView.setOnClickListener(null);
    rlOiltypeView = null;
    llNowView.setOnClickListener(null);
    llNowView = null;
    llPlanView.setOnClickListener(null);
    llPlanView = null;
    llDateView.setOnClickListener(null);
    llDateView = null;
    llTimeView.setOnClickListener(null);
    llTimeView = null;

    // Called last, after this class's state is cleared, so the parent's bindings outlive none of
    // this class's references.
    super.unbind();
  }
}
