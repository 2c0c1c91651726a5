/*
 * Binds AddVisitRecordActivity to its layout. The constructor stores the name view in the
 * activity's field. The name, track_phase, submit and date_picker views each get a debouncing
 * listener that forwards to target.onViewClicked, which switches on the view id. Each bound view
 * is kept in a field so unbind can detach its listener and drop the reference. unbind nulls target
 * before clearing anything, so calling it twice throws IllegalStateException.
 */
package com.solrato.ywk.customer.visit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrato.ywk.R;

public class AddVisitRecordActivity_ViewBinding implements Unbinder {
  private AddVisitRecordActivity target;

  private View nameView;

  private View trackPhaseView;

  private View submitView;

  private View datePickerView;

  @UiThread
  public AddVisitRecordActivity_ViewBinding(AddVisitRecordActivity target) {
    // Searches from the window's decor view, so all of the activity's content is in scope.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddVisitRecordActivity_ViewBinding(final AddVisitRecordActivity target, View source) {
    this.target = target;

    View view;
    // The name view is both a field and a click target, so it is looked up once and then cast. A
    // missing id and a view that is not a TextView give separate errors.
    view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'onViewClicked'");
    target.name = Utils.castView(view, R.id.name, "field 'name'", TextView.class);
    nameView = view;
    // The debouncing wrapper drops rapid repeat taps, so one double tap cannot open two pickers or
    // send two submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.track_phase, "method 'onViewClicked'");
    trackPhaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.date_picker, "method 'onViewClicked'");
    datePickerView = view;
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
    AddVisitRecordActivity target = this.target;
    // A repeated unbind fails here, before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's reference so the view is not held past unbinding.
    target.name = null;

    nameView.setOnClickListener(null);
    nameView = null;
    trackPhaseView.setOnClickListener(null);
    trackPhaseView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    datePickerView.setOnClickListener(null);
    datePickerView = null;
  }
}
