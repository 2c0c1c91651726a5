package com.solrato.base.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard calls for a view in a window, e.g. inside a dialog.
 */
public class InputTool {

    /**
     * Hides the keyboard of the window that holds view.
     */
    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Shows the keyboard for the view that has the focus in view's window, or for view itself when
     * nothing there has the focus. So any view of a dialog, e.g. its OK button, can ask for the
     * keyboard of the dialog's edit field.
     */
    public static void showKeyboard(View view) {
        View focused = view.getRootView().findFocus();
        KeyboardUtil.showKeyboard(focused != null ? focused : view, InputMethodManager.SHOW_IMPLICIT);
    }
}
