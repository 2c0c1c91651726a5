/*
 * Download callback: the finished file, progress as total and current amounts, or an error code
 * with message.
 */
package com.solrato.base.net.callback;

import java.io.File;

/**
 * 网络下载接口
 */

public interface NetDownloadCallback {
    void onSuccess (File file);

    void onProgress (long total, long now);

    void onFail (int errCode, String msg);
}
