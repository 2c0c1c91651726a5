package com.solrato.base.app;

import android.os.CountDownTimer;

/**
 * Countdown of the send-SMS button. There is one timer for the whole app, so a countdown started
 * on one screen goes on while the user moves around. Use it from the main thread.
 */
public class MySmsTimer {

    /**
     * Time before another code may be asked for.
     */
    private static final long COUNTDOWN_MILLIS = 60 * 1000;
    private static final long INTERVAL_MILLIS = 1000;

    private static MySmsTimer instance;

    private CountDownTimer timer;
    private Listener listener;

    public static MySmsTimer getInstance() {
        if (instance == null) {
            instance = new MySmsTimer();
        }
        return instance;
    }

    private MySmsTimer() {
    }

    /**
     * Replaces the listener, also for a countdown already running.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Starts the countdown from the full time. A countdown still running is dropped first, so
     * only one ticks at a time.
     */
    public void start() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(COUNTDOWN_MILLIS, INTERVAL_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) {
                    // Rounded up, so the first tick shows 60s and the last one 1s.
                    long seconds = (millisUntilFinished + 999) / 1000;
                    listener.refresh(seconds + "s");
                }
            }

            @Override
            public void onFinish() {
                timer = null;
                if (listener != null) {
                    listener.timeout();
                }
            }
        };
        timer.start();
    }

    public interface Listener {
        /**
         * Called each second with the time left, e.g. "59s".
         */
        void refresh(String msg);

        /**
         * Called once when the countdown has run out.
         */
        void timeout();
    }
}
