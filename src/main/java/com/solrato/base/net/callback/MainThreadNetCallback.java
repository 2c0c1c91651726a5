/*
 * Wraps a NetCallback so onSuccess and onFail are delivered through a main-looper Handler; the
 * calling thread returns at once and the wrapped callback runs later on the UI thread, in posting
 * order.
 */
package com.solrato.base.net.callback;

import android.os.Handler;
import android.os.Looper;

/**
 * 保证回调在UI线程中执行
 */

public class MainThreadNetCallback<T> implements NetCallback<T> {
    private Handler handler = new Handler(Looper.getMainLooper());
    private final NetCallback<T> callback;

    public MainThreadNetCallback (NetCallback<T> callback) {
        this.callback = callback;
    }

    public void onSuccess (final T result) {
        this.handler.post(new Runnable() {
            public void run () {
                MainThreadNetCallback.this.callback.onSuccess(result);
            }
        });
    }


    public void onFail (final int errCode, final String msg) {
        this.handler.post(new Runnable() {
            public void run () {
                MainThreadNetCallback.this.callback.onFail(errCode, msg);
            }
        });
    }
}
