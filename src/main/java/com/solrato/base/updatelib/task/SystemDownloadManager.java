/*
 * Hands downloads to the platform DownloadManager, which saves straight to the given file path
 * with no notification shown. It keeps the id of the last enqueued request so cancel can remove
 * it.
 */
package com.solrato.base.updatelib.task;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import com.solrato.base.updatelib.util.LogH;

import java.io.File;

/**
 * 系统下载controlr
 * 简单实现
 */
class SystemDownloadManager implements IDownloadManager {

    DownloadManager downloadManager;
    Context context;
    long downloadId;
    IDownloadManager.DownloadListener listener;

    public SystemDownloadManager(Context context, IDownloadManager.DownloadListener listener) {
        this.context = context.getApplicationContext();
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        this.listener = listener;
    }

    @Override
    public void download(String url, String filePath, boolean systemControler) {
        //创建下载任务
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // Downloader always calls this with true, so downloads here are limited to Wi-Fi.
        if (systemControler) {
            //只允许wifi下载
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        }

        //不在通知栏中显示
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        //保存到本地的地址
        request.setDestinationUri(Uri.fromFile(new File(filePath)));

        //加入下载队列
        downloadId = downloadManager.enqueue(request);
        LogH.d("获取到的downloadId=" + downloadId);
    }

    @Override
    public void cancel() {
        LogH.d("取消download任务");
        // 0 marks that nothing is queued. Each new enqueue overwrites the id, so only the most
        // recent request can be removed.
        if (downloadId == 0) {
            return;
        }

        if (downloadManager != null)
            downloadManager.remove(downloadId);

        downloadId = 0;
    }

    /**
     * This only drops references; a queued download keeps running unless cancel removed it first.
     */
    @Override
    public void destroy() {
        if (context != null)
            context = null;

        if (downloadManager != null)
            downloadManager = null;

        listener = null;
    }
}
