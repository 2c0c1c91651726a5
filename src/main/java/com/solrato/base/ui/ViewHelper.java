/*
 * Wraps one Activity and routes its UI feedback through it: toasts, modal dialogs, progress
 * spinners, action bar and status bar setup, plus a few static window and font helpers. Most show
 * methods first call dismiss, then post their work with runOnUiThread and skip it if the activity
 * is finishing. Both calls post in order, so the old dialog is cleared before the new one appears.
 * The fields progressDialog, dialog, toast and swipeRefreshLayout hold the state those methods
 * share. dismiss clears the first two and stops the refresh spinner.
 */
package com.solrato.base.ui;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.solrato.base.R;
import com.solrato.base.ui.widget.CommonDialog;
import com.solrato.base.utils.Util;

public class ViewHelper {

    /**
     * Owner of every view lookup, dialog and window change made here.
     */
    private Activity activity;
    /**
     * Spinner currently tracked. showProgress and showProgressUnsafe replace it. dismiss nulls it
     * only if it was still showing.
     */
    private ProgressDialog progressDialog;
    /**
     * Last modal stored by the CommonDialog, error and showDlg paths. The ConfimationOnListener
     * overload never stores its dialog, so dismiss cannot close that one.
     */
    private AlertDialog dialog;
    /**
     * Kept so the next toast cancels this one instead of queuing behind it.
     */
    private Toast toast;
    /**
     * Optional; stays null until setSwipeRefreshLayout is called, and dismiss stops its refresh
     * animation.
     */
    private SwipeRefreshLayout swipeRefreshLayout;

    public ViewHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * The argument must be non-null, since the color scheme is applied to it at once.
     */
    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#2946df"), Color.parseColor("#30252972"), Color.parseColor("#246ad9"));
    }

    /**
     * The id must name a view in the current layout, because the result of findViewById is used
     * without a check.
     */
    public void setVisibility(int id, int visibility) {
        activity.findViewById(id).setVisibility(visibility);
    }

    /**
     * Posted to the UI thread, so it may be called from any thread.
     */
    public void showToast(final String msg) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                showCustomToast(msg);
            }
        });
    }

    public void showToast(final int res) {
        activity.runOnUiThread(new Runnable() {
            public void run() {

                showCustomToast(res);
            }
        });
    }

    /**
     * Resolves the string through the activity before delegating to the String version.
     */
    private void showCustomToast(int res) {
        showCustomToast(activity.getString(res));
    }

    /**
     * Runs on the UI thread. Besides cancelling the previous toast, it calls dismiss, so a toast
     * also closes any tracked dialog or spinner and stops the refresh.
     */
    private void showCustomToast(String msg) {
        dismiss();
        dismissToast();
        toast = new Toast(activity);
        // Inflated with a null root because the Toast owns the view, not a parent layout.
        View toastRoot = LinearLayout.inflate(activity, R.layout.layout_custom_toast, null);
        TextView tvToastMessage = toastRoot.findViewById(R.id.tv_toast_msg);
        tvToastMessage.setText(msg);
        toast.setView(toastRoot);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public void dismissToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    /**
     * Non-cancelable and with its cancel button hidden, so only the OK action closes it.
     */
    public void showInfo(final String title, final String msg, final CommonDialog.OnOKListener l) {
        dismiss();
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // Skips the dialog when the activity's window is being torn down.
                if (activity.isFinishing()) return;
                dialog = new CommonDialog(activity, msg, l);
                ((CommonDialog) dialog).setTitle(title);
                dialog.setCancelable(false);
                ((CommonDialog) dialog).hideCancel();
                dialog.show();
            }
        });
    }

    public void showConfirmation(final String title, final String msg, final CommonDialog.OnClickListener l) {
        dismiss();
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (activity.isFinishing()) return;
                dialog = new CommonDialog(activity, msg, l);
                ((CommonDialog) dialog).setTitle(title);
                dialog.show();
            }
        });
    }

    /**
     * Same as the three-argument form, with caller-supplied button labels.
     */
    public void showConfirmation(final String title, final String msg, final CommonDialog.OnClickListener l,
                                 final String ok, final String cancel) {
        dismiss();
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (activity.isFinishing()) return;
                dialog = new CommonDialog(activity, msg, l, ok, cancel);
                ((CommonDialog) dialog).setTitle(title);
                dialog.show();
            }
        });
    }

    /**
     * Builds a plain AlertDialog with the Dialog style. The later setCancelable(false) overrides
     * the earlier true, so Back cannot close it. Each button runs its own callback, then onNext.
     * Once the dialog closes, onDismiss runs too.
     */
    public void showConfirmation(final String title, final String msg, final ConfimationOnListener l,
                                 final String negative, final String positive) {
        dismiss();
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (activity.isFinishing()) return;
                new AlertDialog.Builder(activity, R.style.Dialog)
                        .setCancelable(true).setTitle(title).setMessage(msg).setCancelable(false)
                        .setNegativeButton(negative,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        l.negative();
                                        l.onNext();
                                    }
                                }
                        ).setPositiveButton(positive,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        l.positive();
                                        l.onNext();
                                    }
                                }
                        ).setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                l.onDismiss();
                            }
                        }).show();
            }
        });
    }

    /**
     * The OnOKListener variant. Unlike showInfo with a title, it neither hides the cancel button
     * nor sets cancelable itself.
     */
    public void showConfirmation(final String title, final String msg, final CommonDialog.OnOKListener l) {
        dismiss();
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (activity.isFinishing()) return;
                dialog = new CommonDialog(activity, msg, l);
                ((CommonDialog) dialog).setTitle(title);
                dialog.show();
            }
        });
    }


    /**
     * Resolves the text through Util.getString rather than the activity.
     */
    public void showInfo(int resId) {
        showInfo(Util.getString(resId));
    }

    /**
     * A message-only CommonDialog that cannot be cancelled with Back.
     */
    public void showInfo(final String info) {
        dismiss();
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (activity.isFinishing()) return;
                dialog = new CommonDialog(activity, info);
                dialog.setCancelable(false);
                dialog.show();
            }
        });
    }

    /**
     * Uses a standard AlertDialog titled with R.string.error. The OK button has a null listener,
     * so it only closes the dialog.
     */
    public void showError(final String msg) {
        dismiss();
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (activity.isFinishing()) return;
                dialog = new AlertDialog.Builder(activity)
                        .setTitle(R.string.error)
                        .setMessage(msg)
                        .setPositiveButton(R.string.ok, null)
                        .create();
                dialog.show();
            }
        });
    }

    public void showProgress(int resId, boolean isEnableCancel) {
        showProgress(activity.getString(resId), isEnableCancel, null);
    }

    /**
     * Runs entirely on the UI thread. The soft keyboard is hidden and the previous dialogs are
     * cleared before the spinner is created. There, dismiss's Runnable runs immediately instead of
     * being queued. The cancel listener is attached after show and only matters when
     * isEnableCancel is true.
     */
    public void showProgress(final String info, final boolean isEnableCancel, final DialogInterface.OnCancelListener listener) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (activity.isFinishing()) return;
                Util.hideKeySoftInput(activity);
                ViewHelper.this.dismiss();
                progressDialog = new ProgressDialog(activity);
                progressDialog.setMessage(info);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setCancelable(isEnableCancel);
                progressDialog.show();
                progressDialog.setOnCancelListener(listener);
            }
        });
    }

    /**
     * Works on the calling thread, so it must be called from the UI thread. If the activity is
     * finishing, it returns whatever spinner was tracked before, possibly null.
     */
    public ProgressDialog showProgressUnsafe(String info, boolean isEnableCancel) {
        if (activity.isFinishing()) return progressDialog;
        Util.hideKeySoftInput(activity);
        dismiss();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(info);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(isEnableCancel);
        progressDialog.show();
        return progressDialog;
    }

    /**
     * Each field is cleared only when its dialog is showing. A dialog that was created but is no
     * longer visible stays referenced until it is replaced.
     */
    public void dismiss() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }


    /**
     * Replaces the tracked dialog without dismissing the previous one; a null argument is ignored.
     */
    public void showDlg(AlertDialog dialog) {
        if (dialog != null) {
            this.dialog = dialog;
            this.dialog.show();
        }
    }

    /**
     * A null message leaves the view untouched, and a missing view is skipped. For an EditText the
     * cursor moves to the end, e.g. "abc" puts the selection at 3.
     */
    public void setText(int resId, String msg) {
        if (msg == null) return;
        TextView view = activity.findViewById(resId);
        if (view != null) {
            view.setText(msg);
            if (view instanceof EditText) {
                ((EditText) view).setSelection(view.getText().length());
            }
        }
    }

    /**
     * Works on the framework ActionBar. When the activity has none, nothing changes.
     */
    public void setUpActionBar(boolean hasUpButton) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ActionBar ab = activity.getActionBar();
            if (ab != null) {
                ab.setDisplayHomeAsUpEnabled(hasUpButton);
                ab.setDisplayShowTitleEnabled(true);
            }
        }
    }

    /**
     * Home (the up arrow) finishes the activity and reports the event handled. Other ids return
     * false so the caller can handle them.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                activity.finish();
                return true;
            }
        }
        return false;
    }

    public void startActivity(Class<? extends Activity> activityClass) {
        activity.startActivity(new Intent(activity, activityClass));
    }

    public void setUpActionBar() {
        setUpActionBar(true);
    }

    /**
     * Here color is a resource id handed to setStatusBarTintResource. Any Throwable is printed and
     * swallowed, so a tinting failure leaves the bar unchanged instead of crashing.
     */
    public void initTintBar(int color) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                setTranslucentStatus(true);
            }
            SystemBarTintManager tintManager = new SystemBarTintManager(activity);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(color);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets or clears only the translucent status bit, leaving the window's other flags as they
     * were.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setTranslucentStatus(boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }


    /**
     * Sets the alpha of the whole window: 1.0 is opaque, and lower values make the window
     * see-through.
     */
    public static void backgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Registers a one-shot listener: the wrapper runs the caller's callback on the first global
     * layout, then removes itself. Versions before Jelly Bean use the older removal method name.
     */
    public static void addOnGlobalLayoutListener(final View view, final ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onGlobalLayoutListener.onGlobalLayout();
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * Measures from the font's top to its descent, rounds up and adds 2 pixels. For example, top
     * -15.2 and descent 4.1 give 19.3, then 20, then 22.
     */
    public static int getFontHeight(float fontSize)
    {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.top) + 2;
    }

    /**
     * Same formula applied to the caller's Paint, so its typeface and other settings shape the
     * result.
     */
    public static int getFontHeight(Paint paint)
    {

        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int)Math.ceil(fm.descent - fm.top) + 2;
    }

}
