/*
 * Wraps a NetDownloadCallback so success, progress and failure are each re-posted to a Handler on
 * the main looper, letting download code report from any thread while the wrapped callback runs on
 * the UI thread. Posted calls run in posting order, so progress updates keep their order before
 * the final success or failure.
 */
package com.solrato.base.net.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * 保证回调在UI线程中执行
 */

public class MainThreadDownloadCallback implements NetDownloadCallback {
    /**
     * Bound to the main looper at construction, so the wrapper itself can be created on any
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private final NetDownloadCallback callback;

    public MainThreadDownloadCallback (NetDownloadCallback callback) {
        this.callback = callback;
    }

    public void onSuccess (final File file) {
        this.handler.post(new Runnable() {
            @Override
            public void run () {
                MainThreadDownloadCallback.this.callback.onSuccess(file);
            }
        });
    }

    public void onProgress (final long total, final long now) {
        this.handler.post(new Runnable() {
            @Override
            public void run () {
                MainThreadDownloadCallback.this.callback.onProgress(total, now);
            }
        });
    }

    public void onFail (final int errCode, final String msg) {
        this.handler.post(new Runnable() {
            @Override
            public void run () {
                MainThreadDownloadCallback.this.callback.onFail(errCode, msg);
            }
        });
    }
}
