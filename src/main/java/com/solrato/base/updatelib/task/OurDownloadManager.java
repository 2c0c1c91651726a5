/*
 * Runs downloads as DownloadFileTask instances and keeps only the latest one, so cancel can reach
 * it.
 */
package com.solrato.base.updatelib.task;

import android.content.Context;

public class OurDownloadManager implements IDownloadManager {

    DownloadFileTask downloadFileTask;
    Context context;
    IDownloadManager.DownloadListener listener;

    public OurDownloadManager(Context context, IDownloadManager.DownloadListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void download(String url, String filePath, boolean systemControler) {
        // Every call starts a new task with the same listener and replaces the reference to the
        // previous task.
        downloadFileTask = new DownloadFileTask(url, filePath, listener);
        downloadFileTask.execute();
    }

    @Override
    public void cancel() {
        if (downloadFileTask != null) {
            downloadFileTask.cancel(true);
        }
    }

    /**
     * This only drops references and does not stop a running task, so cancel must be called first.
     */
    @Override
    public void destroy() {
        if (downloadFileTask != null) {
            downloadFileTask = null;
        }
        if (listener != null) {
            listener = null;
        }

        if (context != null)
            context = null;
    }
}
