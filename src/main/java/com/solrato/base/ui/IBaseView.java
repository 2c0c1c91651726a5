/*
 * View-layer contract for presenters: access to the host Activity and Context, tint bar setup, and
 * feedback through toasts, info and error messages, confirmation dialogs, and progress or waiting
 * indicators. Most feedback methods come in pairs that take either text or a string resource id.
 */
package com.solrato.base.ui;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.StringRes;

import com.solrato.base.net.page.IPageResponse;
import com.solrato.base.ui.widget.CommonDialog;

/**
 * 基础View层
 */

public interface IBaseView {
    void initTintBar(int barColor);

    Activity obtainActivity();
    Context obtainContext();
    void toast(String msg);
    void toast(@StringRes int stringId);

    void showInfo(String msg);
    void showInfo(@StringRes int stringId);

    void showError(String message);
    void showConfirmation(String title, String message, ConfimationOnListener clickListener, String ok, String cancel);

    void showConfirmation(String title, String message, CommonDialog.OnClickListener clickListener, String ok, String cancel);
    void showConfirmation(String title, String message, CommonDialog.OnClickListener clickListener);

    void showProgress(String message, boolean cancel);
    void showProgress(String message);
    void showProgress(@StringRes int stringId, boolean cancel);
    void showProgress(@StringRes int stringId);

    void showMessageDialog(@StringRes int stringId, boolean cancel);
    void showMessageDialog(String msg, boolean cancel);

   void dismiss();

    void showWaiting();

    /**
     * Combines this contract with IPageResponse for screens that need both.
     */
    interface PageView extends IBaseView, IPageResponse {
    }

}
