package com.solrato.base.updatelib.task;

/**
 * DownloadManager
 */
public interface IDownloadManager {

    /**
     * download
     *
     * @param url      the download url
     * @param filePath the local file path
     *
     */

    void download(String url,String filePath, boolean systemControler);

    void cancel();

    void destroy();

    interface DownloadListener {

        /**
         * on download error
         *
         * @param e the error
         */
        void onError(String e);

        /**
         * on download progress
         *
         * @param totalProgress   the total progress
         * @param currentProgress the current progress
         */
        void onProgress(long totalProgress, long currentProgress, boolean completed);
    }

}
