package com.solrato.base.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard calls for a screen.
 */
public class KeyboardUtil {

    /**
     * Hides the keyboard of the activity's window, whichever view has the focus.
     */
    public static void closeKeyBoard(Activity activity) {
        View focused = activity.getCurrentFocus();
        View view = focused != null ? focused : activity.getWindow().getDecorView();
        InputTool.hideKeyboard(view);
    }

    /**
     * Gives focus to view and shows the keyboard for it.
     *
     * @param flags InputMethodManager show flags, e.g. 1 (SHOW_IMPLICIT)
     */
    public static void showKeyboard(View view, int flags) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, flags);
        }
    }
}
