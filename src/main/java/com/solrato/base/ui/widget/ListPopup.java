/*
 * Extends the base popup window for an activity and returns null from getContentView, so it
 * supplies no content view.
 */
package com.solrato.base.ui.widget;

import android.view.View;
import android.widget.PopupWindow;

import com.solrato.base.ui.BaseActivity;
import com.solrato.base.ui.BasePopWindow;

public class ListPopup extends BasePopWindow{
    public ListPopup(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected View getContentView(PopupWindow window) {
        return null;
    }
}
