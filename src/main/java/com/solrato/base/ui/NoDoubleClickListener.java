package com.solrato.base.ui;

import android.view.View;

import java.util.Calendar;

/**
 * 防止重复点击间隔时间
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;  // 记录上次点击的时间

    @Override
    public void onClick(View view) {
        long currentTime = Calendar.getInstance().getTimeInMillis();  // 当前系统时间（自 1970 年 1 月 1 日 00:00:00 至今的毫秒数）
        // The check is strictly greater, so a click exactly 1000 ms later is dropped. The first
        // click passes because lastClickTime starts at 0. Dropped clicks don't extend the wait.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {  // 当前点击时间 与 上次点击时间 间隔 > 最小间隔时长 → 是一次有效点击
            lastClickTime = currentTime;  // 记录本次点击时间
            onNoDoubleClick(view);
        }
    }

    protected abstract void onNoDoubleClick(View view);
}
