/*
 * Shows the splash layout with a short fade-in, waits 1.5 seconds on a CountDownTimer, then opens
 * the main screen when UserManager reports a logged-in user and the login screen otherwise.
 * initView creates and starts the timer, onFinish does the routing, and onDestroy cancels the
 * timer.
 */
package com.solrato.ywk.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.animation.AlphaAnimation;

import com.solrato.ywk.MainActivity;
import com.solrato.ywk.R;
import com.solrato.ywk.data.UserManager;
import com.solrato.ywk.ui.CRMActivity;

/**
 * 启动页
 */

public class SplashActivity extends CRMActivity {

    /**
     * Delay in milliseconds, used as both the total time and the tick interval, so only the
     * timer's finish matters.
     */
    private final int SLEEP_TIME = 1500;
    private CountDownTimer splashTimer;

    @Override
    public void initView(Bundle savedInstanceState) {
        // 设置状态栏颜色
        initTintBar(R.color.white);
        // 设置启动页渐变动画
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        // A 100 ms fade from fully transparent to opaque.
        animation.setDuration(100);
        findViewById(R.id.splash).startAnimation(animation);

        splashTimer = getSplashTimer();
        splashTimer.start();
    }

    /**
     * 启动时间
     */
    private CountDownTimer getSplashTimer() {
        return new CountDownTimer(SLEEP_TIME, SLEEP_TIME) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // 判断是否自动登录
                startActivity(UserManager.getInstance().isLogined() ? MainActivity.class : LoginActivity.class, true);
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving before the timer ends opens no next screen.
        splashTimer.cancel();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_splash;
    }
}
