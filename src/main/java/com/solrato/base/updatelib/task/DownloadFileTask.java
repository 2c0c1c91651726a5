/*
 * Downloads one URL to one file on a background thread, reporting progress and errors to a
 * listener on the main thread. doInBackground returns null on success or an error message
 * otherwise. onPostExecute passes only a non-null message to onError, so completion is signalled
 * solely by a progress call with completed set.
 */
package com.solrato.base.updatelib.task;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.solrato.base.updatelib.data.remote.AppInfoService;
import com.solrato.base.updatelib.data.remote.AppInfoServiceFactory;
import com.solrato.base.updatelib.util.LogH;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * 实现 文件下载功能
 */
public class DownloadFileTask extends AsyncTask<Void, Long, String> {

    String downloadUrl;
    String filePath;

    IDownloadManager.DownloadListener listener;

    public DownloadFileTask(String downloadUrl, String filePath, IDownloadManager.DownloadListener listener) {
        this.downloadUrl = downloadUrl;
        this.filePath = filePath;
        this.listener = listener;
    }

    @Override
    protected String doInBackground(Void... voids) {
        LogH.d("開始下載：");
        // Relies on a service already made by AppInfoServiceFactory.createService; without one,
        // the task ends with an error message.
        AppInfoService s = AppInfoServiceFactory.getService();
        if (s == null) {
            return "没有api Service，怎么可能";
        }

        try {
            // 发送请求，获得下载的Response对象
            Response<ResponseBody> response = s.getResource(downloadUrl).execute();
            LogH.d("連上服務器了");
            if (!response.isSuccessful()) {

                return "下载文件没成功";
            }

            ResponseBody body = response.body();
            if (body == null) {
                return "下载没有返回内容";
            }

            // contentLength is -1 when the server sends no length, so completed stays false
            // throughout the loop.
            long totalSize = body.contentLength();
            long fetchedSize = 0;

            publishProgress(totalSize, fetchedSize);

            LogH.d("首次:" + filePath);
            InputStream inputStream = body.byteStream();
            // Any existing file at the path is replaced, so an earlier partial download is never
            // appended to.
            File file = createApkFile(filePath);
            FileOutputStream fos = new FileOutputStream(file);
            byte[] buffer = new byte[256 * 1024];
            int bytes = 0;

            while ((bytes = inputStream.read(buffer)) > 0) {
                fetchedSize += bytes;
                fos.write(buffer, 0, bytes);

                publishProgress(totalSize, fetchedSize);
            }
            fos.close();
            body.close();
            // 没有返回文件长度（分块传输）时，读完即下载完成
            if (totalSize < 0) {
                publishProgress(fetchedSize, fetchedSize);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return "下载apk出现异常：" + e.getMessage();
        }

        return null;
    }

    private File createApkFile(String filePath) throws IOException {
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
        file.createNewFile();
        return file;
    }





    @Override
    protected void onProgressUpdate(Long... values) {
        // completed means total equals fetched. With length 1000 and reads of 600 and 400, the
        // calls are (1000, 0), (1000, 600) and (1000, 1000), and only the last is complete. A
        // length of 0 reports completion on the first call.
        long totalSize = values[0];
        long fetchedSize = values[1];
        if (listener != null) {
            listener.onProgress(totalSize, fetchedSize, totalSize == fetchedSize);
        }
    }

    @Override
    protected void onPostExecute(String error) {
        if (!TextUtils.isEmpty(error)) {
            if (listener != null) {
                listener.onError(error);
            }
        }
    }
}
