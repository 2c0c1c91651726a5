/*
 * Binds the add button of FuelFavoriteActivity to its onViewClicked method through a debouncing
 * click listener, on top of the bindings of the base class. unbind undoes this and then hands off
 * to the parent binding.
 */
package com.solrato.ywk.customer.fuel;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrato.ywk.R;
import com.solrato.ywk.ui.PageRefreshActivity_ViewBinding;

public class FuelFavoriteActivity_ViewBinding extends PageRefreshActivity_ViewBinding {
  private FuelFavoriteActivity target;

  private View addFuelFavorityView;

  @UiThread
  public FuelFavoriteActivity_ViewBinding(FuelFavoriteActivity target) {
    // The one-argument constructor uses the activity's decor view as the root for looking up
    // views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FuelFavoriteActivity_ViewBinding(final FuelFavoriteActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.add_fuel_favority, "method 'onViewClicked'");
    addFuelFavorityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    addFuelFavorityView.setOnClickListener(null);
    addFuelFavorityView = null;

    super.unbind();
  }
}
