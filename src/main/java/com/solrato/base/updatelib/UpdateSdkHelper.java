/*
 * Decides what to do with a version result from the server: do nothing when the app is current,
 * show an install prompt when a matching APK is already on disk, or otherwise start or offer a
 * download. The constructor takes the process-wide Downloader and builds the download service
 * through AppInfoServiceFactory. DownloadFileTask later reads the factory's static copy of that
 * service, so a helper must exist before any in-app download starts.
 */
package com.solrato.base.updatelib;

import android.text.TextUtils;
import android.widget.Toast;

import com.solrato.base.app.BaseApp;
import com.solrato.base.ui.BaseActivity;
import com.solrato.base.updatelib.data.DataRepository;
import com.solrato.base.updatelib.data.remote.AppInfoServiceFactory;
import com.solrato.base.updatelib.task.Downloader;
import com.solrato.base.updatelib.util.DialogUtil;
import com.solrato.base.updatelib.util.LogH;
import com.solrato.base.updatelib.util.UpgradeUtil;

/**
 * 更新 sdk 辅助类
 */
class UpdateSdkHelper {

    DataRepository db;
    Downloader downloader;

    UpdateSdkHelper() {
        downloader = Downloader.getInstance(BaseApp.getInstance());
        db = new DataRepository(BaseApp.getInstance(),
                AppInfoServiceFactory.createService(false, "https://www.update-service.example/"));
    }

    /**
     * @param activity
     * @param updateResult 从后台接口返回的对应结果
     */
    public void upgrade(BaseActivity activity, UpdateVersionResult updateResult, boolean wifiOnly) {

        // When no update is needed, leftover APKs are deleted. The toast is skipped for wifiOnly
        // calls, so background checks stay silent.
        if (!UpgradeUtil.isNeedUpdate(updateResult.getAppVersion())) {
            LogH.d("是最新版了");
            db.deleteApkFiles();
            if (!wifiOnly)
                Toast.makeText(BaseApp.getInstance(), "已是最新版", Toast.LENGTH_SHORT).show();
            return;
        }

        // A path comes back only if the stored file's version name equals getApkHashCode, which is
        // the app version.
        String localApkFilePath = db.getLocalApkFilePath(BaseApp.getInstance(), updateResult.getDownUrl(), updateResult.getApkHashCode());
        if (!TextUtils.isEmpty(localApkFilePath)) {
            //存在已下载的apk，提示安装
            if (updateResult.isForceUpgrade()) {
            //强制更新
                DialogUtil.showForceInstallDialog(activity,
                        updateResult.getAppVersionAlias(), updateResult.getUpdateMark(),
                        localApkFilePath);
            } else {
                DialogUtil.showInstallDialog(activity,
                        updateResult.getAppVersionAlias(), updateResult.getUpdateMark(),
                        localApkFilePath);
            }
            return;
        }

        LogH.d("开始下载了");
        String fileNamePath = db.getFilePathByUrl(updateResult.getDownUrl());
        // wifiOnly downloads at once through the system download manager, limited to Wi-Fi;
        // otherwise the user is asked first through the dialog.
        if (wifiOnly) {
            downloader.download(updateResult.getDownUrl(), fileNamePath, true);
        } else {
            DialogUtil.showHintVersionUpdate(activity,
                    updateResult.getAppVersionAlias(), updateResult.getPackageSize(), updateResult.getUpdateMark(),
                    updateResult.getDownUrl(), fileNamePath, updateResult.isForceUpgrade());
        }

    }

    /**
     * The downloader is cancelled before it is destroyed, because the managers' destroy methods
     * only drop references and do not stop a running download.
     */
    public void destroy() {
        if (downloader != null) {
            downloader.cancel();
            downloader.destroy();
            downloader = null;
        }
        if (db != null)
            db = null;
    }

}
