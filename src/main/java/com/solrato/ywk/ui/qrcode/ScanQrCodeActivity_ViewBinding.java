/*
 * Connects ScanQrCodeActivity's torch button, icon and label to its fields and sends the button's
 * clicks to qrScanClick through a debouncing listener. The constructor throws if any id is missing
 * or has the wrong type. unbind clears the fields and the listener and may run once.
 */
package com.solrato.ywk.ui.qrcode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrato.ywk.R;

public class ScanQrCodeActivity_ViewBinding implements Unbinder {
  private ScanQrCodeActivity target;

  /**
   * Kept so unbind can still detach the click listener after target.linear has been set to null.
   */
  private View linearView;

  @UiThread
  public ScanQrCodeActivity_ViewBinding(ScanQrCodeActivity target) {
    // Uses the decor view as the root, so the lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanQrCodeActivity_ViewBinding(final ScanQrCodeActivity target, View source) {
    this.target = target;

    View view;
    // One view serves both the field and the click handler, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.linear, "field 'linear' and method 'qrScanClick'");
    target.linear = Utils.castView(view, R.id.linear, "field 'linear'", LinearLayout.class);
    linearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qrScanClick(p0);
      }
    });
    target.qrscan_pic = Utils.findRequiredViewAsType(source, R.id.qrscan_pic, "field 'qrscan_pic'", ImageView.class);
    target.qrscan_text = Utils.findRequiredViewAsType(source, R.id.qrscan_text, "field 'qrscan_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanQrCodeActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear = null;
    target.qrscan_pic = null;
    target.qrscan_text = null;

    linearView.setOnClickListener(null);
    linearView = null;
  }
}
