/*
 * Base for popups tied to a BaseActivity. The constructor reads size, focus, outside touch,
 * background and animation from overridable hooks, runs initData, then builds and measures the
 * content view. It also dims the activity window to alpha 0.7, and dismissal restores 1.0 through
 * onDismissListener. Each show method toggles: it dismisses the popup if it is already showing.
 */
package com.solrato.base.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.solrato.base.utils.Util;

public abstract class BasePopWindow extends PopupWindow implements PopupWindow.OnDismissListener{
    public BaseActivity activity;
    public final ColorDrawable BACKGROUNDDRAWABLE = null;

    /**
     * Every hook runs inside this superclass constructor, before a subclass's field initializers
     * and constructor body, so overrides must not rely on fields set there.
     */
    public BasePopWindow(BaseActivity activity) {
        this.activity = activity;
        setWidth(getWidthSize());
        setHeight(getHeightSize());
        // initData runs before getContentView so a subclass can prepare what the view needs.
        initData();
        View view = getContentView(this);
        // Measuring with zero (unspecified) specs gives the content a measured size, which
        // getPopWidth and getPopHeight fall back on for WRAP_CONTENT.
        view.measure(0, 0);
        setContentView(view);
        setBackgroundDrawable(getBackgroundDrawable());
        setFocusable(getFocusable());
        setOutsideTouchable(getOutsideTouchable());
        if (getAnimaStyle() > 0) {
            setAnimationStyle(getAnimaStyle());
        }
        setOnDismissListener(this);
        // Dimming happens when the object is created, not when it is shown.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.7f;
        activity.getWindow().setAttributes(lp);
    }


    /**
     * 设置popwindow内容的View
     *
     * @param pop
     * @return
     */
    protected abstract View getContentView(PopupWindow pop);

    /**
     * true点击popWindow之外则关闭popWindow,false不会关闭popWindow
     *
     * @return
     */
    protected boolean getOutsideTouchable() {
        return true;
    }


    protected boolean getFocusable() {
        return true;
    }


    protected int getHeightSize() {
        return LinearLayout.LayoutParams.WRAP_CONTENT;
    }

    protected int getWidthSize() {
        return LinearLayout.LayoutParams.WRAP_CONTENT;
    }


    protected void initData() {

    }


    protected ColorDrawable getBackgroundDrawable() {
        return new ColorDrawable(Color.TRANSPARENT);
    }



    protected int getAnimaStyle() {
        return 0;
    }


    protected int showXoff() {
        return 0;
    }


    protected int showYoff() {
        return 0;
    }

    @Override
    public void onDismiss() {
        onDismissListener();
    }

    /**
     * Overrides should call super, or the activity stays dimmed after dismissal.
     */
    protected void onDismissListener() {
        modifyScreenBrightness(1.0f);
    }

    /**
     * 调整屏幕亮度
     *
     * @param bg
     */
    public void modifyScreenBrightness(float bg) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bg;
        window.setAttributes(lp);
    }

    /**
     * @param anchor in 显示的位置（贴着那个View）
     */
    public void showAsPullDown(View anchor) {
        if (isShowing()) {
            dismiss();
        } else {
            showAsDropDown(anchor,
                    showXoff(),
                    showYoff());
        }
    }

    /**
     * @param parent  显示的位置
     * @param gravity 悬浮显示的位置
     */
    public void showAtLocation(View parent, int gravity) {
        if (isShowing()) {
            dismiss();
        } else {
            Util.hideKeySoftInput(activity);
            showAtLocation(parent, gravity, showXoff(), showYoff());

        }
    }


    public void show() {
        View parentView = activity.getWindow().getDecorView();
        showAtLocation(parentView, Gravity.CENTER);
    }

    /**
     * 向上居中
     *
     * @param v
     */
    public void showAsUpCneter(View v) {
        if (isShowing()) {
            dismiss();
        } else {
            // showAsDropDown puts the popup under the anchor, so rising by anchor height plus
            // popup height puts its bottom on the anchor's top. For example, a 100 px anchor and a
            // 200 px popup give -300.
            int y_ = -(v.getMeasuredHeight() + getPopHeight() + showYoff());
            // Centers horizontally: a 300 px popup over a 100 px anchor gives hf = 150 - 50 = 100,
            // so x = -100.
            int hf = getPopWidth() / 2 - v.getMeasuredWidth() / 2;
            int x = -hf + showXoff();
            showAsDropDown(v, x, y_);
        }
    }

    /**
     * 向下居中
     *
     * @param v
     */
    public void showAsDownCneter(View v) {
        if (isShowing()) {
            dismiss();
        } else {
            int y_ = +(showYoff());
            int hf = getPopWidth() / 2 - v.getMeasuredWidth() / 2;
            int x = -hf + showXoff();
            showAsDropDown(v, x, y_);
        }
    }

    /**
     * 左
     *
     * @param v
     */
    public void showAsLeftCneter(View v) {
        if (isShowing()) {
            dismiss();
        } else {
            // Aligns vertical centers: a 200 px popup and a 100 px anchor give -(200 + 50 - 100) =
            // -150, so the popup's top sits 50 px above the anchor's top.
            int y_ = -(getPopHeight() + v.getMeasuredHeight() / 2 - getPopHeight() / 2) + showYoff();
            // Shifting left by the full popup width makes it end at the anchor's left edge.
            int x = -getPopWidth() + showXoff();
            showAsDropDown(v, x, y_);
        }
    }

    /**
     * 右
     *
     * @param v
     */
    public void showAsRightCneter(View v) {
        if (isShowing()) {
            dismiss();
        } else {
            int y_ = -(getPopHeight() + v.getMeasuredHeight() / 2 - getPopHeight() / 2) + showYoff();
            int x = +(v.getMeasuredWidth() + showXoff());
            showAsDropDown(v, x, y_);
        }
    }

    /**
     * Non-negative hook values are fixed pixel sizes, while WRAP_CONTENT and MATCH_PARENT are
     * negative, so they fall back to the measured content size; getPopHeight works the same way.
     */
    private int getPopWidth() {
        return getWidthSize() >= 0 ? getWidthSize() : getContentView().getMeasuredWidth();
    }

    private int getPopHeight() {
        return getHeightSize() >= 0 ? getHeightSize() : getContentView().getMeasuredHeight();
    }


}
