/*
 * Provides an AlertDialog base that uses the commonDialog style by default. In onCreate it gives
 * the window a transparent background and centers it. It also lets the window take keyboard focus,
 * starts with the keyboard hidden, resizes the layout for the keyboard and makes the dialog
 * non-cancelable. Subclasses call super.onCreate first and may then change these settings. A
 * caller can attach any tag object, and setTag returns the dialog so calls can be chained.
 */
package com.solrato.base.ui.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.solrato.base.R;
import com.solrato.base.utils.DeviceUtil;

public class BaseDialog extends AlertDialog {
     Object tag;
    public BaseDialog(@NonNull Context context) {
        super(context, R.style.commonDialog);
    }

    public BaseDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public BaseDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager. LayoutParams attributes = window.getAttributes();

        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);

        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Sets the attribute width to 80% of the screen width in pixels, truncated; a 1080 px
        // screen gives 864.
        attributes.width = (int) ((double)DeviceUtil.getWidthInPx(getContext())*0.8);

        setCancelable(false);
    }

    public Object getTag() {
        return tag;
    }

    public BaseDialog setTag(Object tag) {
        this.tag = tag;
        return this;
    }

}
