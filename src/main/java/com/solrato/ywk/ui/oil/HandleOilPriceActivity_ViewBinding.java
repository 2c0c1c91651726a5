/*
 * Looks up every view of the oil price editing screen under a root view and stores each one in a
 * field of HandleOilPriceActivity. It also wires five clickable rows (oil type, upper shelf, lower
 * shelf, settlement and laolv) to the activity's single onViewClicked handler. The superclass
 * constructor runs first, so inherited bindings are in place before these. Every lookup here is
 * required, so the layout must already contain all of these views when binding runs. unbind undoes
 * the work in reverse: it releases the target, nulls every field, detaches the five listeners and
 * then lets the superclass release its own bindings.
 */
package com.solrato.ywk.ui.oil;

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

public class HandleOilPriceActivity_ViewBinding extends PageNoRefreshActivity_ViewBinding {
  /**
   * Holds the activity between binding and unbind; unbind sets it to null, and that null is how a
   * second unbind is detected.
   */
  private HandleOilPriceActivity target;

  /**
   * Each clickable view is also kept here, apart from the target, so unbind can still remove its
   * listener after the target's fields have been nulled.
   */
  private View view2131296633;

  private View view2131296634;

  private View view2131296627;

  private View view2131296536;

  private View view2131296520;

  @UiThread
  public HandleOilPriceActivity_ViewBinding(HandleOilPriceActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this constructor is called, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HandleOilPriceActivity_ViewBinding(final HandleOilPriceActivity target, View source) {
    // Binds the inherited fields first, so the subclass lookups below run against an already bound
    // base screen.
    super(target, source);

    this.target = target;

    View view;
    // The quoted text names the field in the exception thrown when the view is missing or has the
    // wrong type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.rl_stationame = Utils.findRequiredView(source, R.id.rl_stationame, "field 'rl_stationame'");
    target.et_stationame = Utils.findRequiredViewAsType(source, R.id.et_stationame, "field 'et_stationame'", ClearableEditText.class);
    // Clickable rows are stored twice, in the target field and in a private field, and get a
    // listener that forwards the clicked view p0 to onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_oiltype, "field 'rl_oiltype' and method 'onViewClicked'");
    target.rl_oiltype = view;
    view2131296633 = view;
    // The debouncing listener drops rapid repeat clicks, so one tap does not run onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_oiltype = Utils.findRequiredViewAsType(source, R.id.tv_oiltype, "field 'tv_oiltype'", TextView.class);
    target.iv_oiltype = Utils.findRequiredViewAsType(source, R.id.iv_oiltype, "field 'iv_oiltype'", ImageView.class);
    // Same pattern for the upper shelf toggle; all five rows share the one onViewClicked, which
    // receives the clicked view to tell them apart.
    view = Utils.findRequiredView(source, R.id.ll_upper_shelf, "field 'll_upper_shelf' and method 'onViewClicked'");
    target.ll_upper_shelf = view;
    view2131296536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_upper_shelf = Utils.findRequiredViewAsType(source, R.id.iv_upper_shelf, "field 'iv_upper_shelf'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_lower_shelf, "field 'll_lower_shelf' and method 'onViewClicked'");
    target.ll_lower_shelf = view;
    view2131296520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_lower_shelf = Utils.findRequiredViewAsType(source, R.id.iv_lower_shelf, "field 'iv_lower_shelf'", ImageView.class);
    target.et_new_price = Utils.findRequiredViewAsType(source, R.id.et_new_price, "field 'et_new_price'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_settlement, "field 'rl_settlement' and method 'onViewClicked'");
    target.rl_settlement = view;
    view2131296634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_settlement = Utils.findRequiredViewAsType(source, R.id.tv_settlement, "field 'tv_settlement'", TextView.class);
    target.iv_settlement = Utils.findRequiredViewAsType(source, R.id.iv_settlement, "field 'iv_settlement'", ImageView.class);
    // Bound as a plain View because the activity only needs it as a container, not as a typed
    // widget.
    target.ll_settlement_price = Utils.findRequiredView(source, R.id.ll_settlement_price, "field 'll_settlement_price'");
    target.et_settlement_price = Utils.findRequiredViewAsType(source, R.id.et_settlement_price, "field 'et_settlement_price'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_laolv, "field 'rl_laolv' and method 'onViewClicked'");
    target.rl_laolv = view;
    view2131296627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_laolv = Utils.findRequiredViewAsType(source, R.id.tv_laolv, "field 'tv_laolv'", TextView.class);
    target.iv_laolv = Utils.findRequiredViewAsType(source, R.id.iv_laolv, "field 'iv_laolv'", ImageView.class);
    target.et_laolv_price = Utils.findRequiredViewAsType(source, R.id.et_laolv_price, "field 'et_laolv_price'", EditText.class);
    target.tv_laolv_price_unit = Utils.findRequiredViewAsType(source, R.id.tv_laolv_price_unit, "field 'tv_laolv_price_unit'", TextView.class);
    // These containers and the nested list are bound without listeners, so unbind only has to null
    // them.
    target.ll_content_shelves = Utils.findRequiredViewAsType(source, R.id.ll_content_shelves, "field 'll_content_shelves'", LinearLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HandleOilPriceActivity target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means an unbind that throws partway through cannot run
    // again against a half-cleared activity.
    this.target = null;

    // Nulling every field stops the activity from holding on to views after the screen is torn
    // down.
    target.titleBar = null;
    target.rl_stationame = null;
    target.et_stationame = null;
    target.rl_oiltype = null;
    target.tv_oiltype = null;
    target.iv_oiltype = null;
    target.ll_upper_shelf = null;
    target.iv_upper_shelf = null;
    target.ll_lower_shelf = null;
    target.iv_lower_shelf = null;
    target.et_new_price = null;
    target.rl_settlement = null;
    target.tv_settlement = null;
    target.iv_settlement = null;
    target.ll_settlement_price = null;
    target.et_settlement_price = null;
    target.rl_laolv = null;
    target.tv_laolv = null;
    target.iv_laolv = null;
    target.et_laolv_price = null;
    target.tv_laolv_price_unit = null;
    target.ll_content_shelves = null;
    target.ll_content = null;
    target.recyclerView = null;

    // Listeners are removed through the private copies, because the matching target fields were
    // nulled above.
    view2131296633.setOnClickListener(null);
    view2131296633 = null;
    view2131296536.setOnClickListener(null);
    view2131296536 = null;
    view2131296520.setOnClickListener(null);
    view2131296520 = null;
    view2131296634.setOnClickListener(null);
    view2131296634 = null;
    view2131296627.setOnClickListener(null);
    view2131296627 = null;

    // The superclass is released last, after this class has finished with its own fields.
    super.unbind();
  }
}
