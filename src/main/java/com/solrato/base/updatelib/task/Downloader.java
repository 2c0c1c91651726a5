/*
 * Process-wide download controller that sends each request either to the system download manager
 * or to the in-app AsyncTask downloader, and relays their progress and errors to one client
 * listener. Both managers are built with this object as their listener, so the listener set
 * through setProgressListener sees events from either path. destroy clears the singleton, so the
 * next getInstance builds a new one.
 */
package com.solrato.base.updatelib.task;

import android.content.Context;

/**
 * 下载的控制类，systemControler 为 true 则走系统下载
 * 否则走我们自己的
 */
public class Downloader implements IDownloadManager, IDownloadManager.DownloadListener {

    static Downloader instance;


    SystemDownloadManager systemDownloadManager;
    OurDownloadManager ourDownloadManager;
    IDownloadManager.DownloadListener clientListener;

    private Downloader(Context context) {
        systemDownloadManager = new SystemDownloadManager(context, this);
        ourDownloadManager = new OurDownloadManager(context, this);
    }

    public static Downloader getInstance(Context context) {
        if (instance == null) {
            // Keeps only the application context, so the singleton does not hold an activity.
            instance = new Downloader(context.getApplicationContext());
        }
        return instance;
    }

    public Downloader setProgressListener(IDownloadManager.DownloadListener l) {
        clientListener = l;
        return this;
    }

    @Override
    public void download(String url, String filePath, boolean systemControler) {
        // Any download of the same kind is cancelled first, so each manager tracks at most one
        // download.
        if (systemControler) {
            systemDownloadManager.cancel();
            systemDownloadManager.download(url, filePath, systemControler);
        } else {
            ourDownloadManager.cancel();

            ourDownloadManager.download(url, filePath, systemControler);
        }
    }

    @Override
    public void cancel() {

        systemDownloadManager.cancel();
        ourDownloadManager.cancel();
    }

    @Override
    public void destroy() {
        if (systemDownloadManager != null) {
            systemDownloadManager.destroy();
        }

        if (ourDownloadManager != null) {
            ourDownloadManager.destroy();
        }

        clientListener = null;

        systemDownloadManager=null;
        ourDownloadManager=null;
        instance=null;
    }

    @Override
    public void onError(String error) {
        if (clientListener != null) {
            clientListener.onError(error);
        }
    }

    @Override
    public void onProgress(long totalProgress, long currentProgress, boolean completed) {
        if (clientListener != null) {
            clientListener.onProgress(totalProgress, currentProgress, completed);
        }
    }
}
