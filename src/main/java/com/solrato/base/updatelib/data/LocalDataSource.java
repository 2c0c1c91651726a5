/*
 * Manages the folder where update APKs are stored, under external storage in a directory named
 * after the app's package. getFilePathByUrl and getApkFilePath both derive the file name from the
 * URL with getFileNameByUrl, so the file a download saves to the first path is the one the second
 * finds later.
 */
package com.solrato.base.updatelib.data;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.solrato.base.updatelib.util.LogH;
import com.solrato.base.updatelib.util.Md5;
import com.solrato.base.updatelib.util.UpgradeFileUtil;

import java.io.File;
import java.security.NoSuchAlgorithmException;

public class LocalDataSource   {

    UpgradeFileUtil fileUtil;

    public LocalDataSource(Context context) {
        fileUtil = new UpgradeFileUtil(Environment.getExternalStorageDirectory() + "/com.solrato.sdk/" + context.getPackageName() + "/apk/");
    }


    /**
     * 判断客户端 是否已经 有了最新的对应文件
     * @param context
     * @param downloadUrl  更新包下载链接
     * @param apkHashCode 服务器下发的 最新的安装包hash值
     * @return  null 代表没有任何可安装的文件
     */
    public String getApkFilePath(Context context,String downloadUrl, String apkHashCode) {

        if (TextUtils.isEmpty(downloadUrl)) {
            return null;
        }

        if (TextUtils.isEmpty(apkHashCode)) {
            return null;
        }

        //判断下载目录下是否存在
        String fileName = getFileNameByUrl(downloadUrl);
        File file = fileUtil.getFile(fileName);
        if (file == null || !file.exists())
            return null;

        // Any exception while reading the archive is logged, and the file then falls through to
        // deletion just like a version mismatch.
        try {
            // 已下载的安装包须是服务器下发的版本（apkHashCode 以 appVersion 代替 hash 值）
            if (UpgradeFileUtil.isValidApk(context, file.getPath())
                    && apkHashCode.equals(context.getPackageManager().getPackageArchiveInfo(file.getPath(), 0).versionName))
                return file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            LogH.d("计算本地文件Hash值出问题了：" + file.getPath() + ",e:" + e.toString());
        }

        //删除无效的安装包
        fileUtil.deleteFile(fileName);

        return null;
    }

    /**
     * 下载apk 地址
     * @param url
     * @return
     */
    public String getFilePathByUrl(String url){
        return fileUtil.getFolderPath() + getFileNameByUrl(url);
    }

    // url 的最后一段有后缀时用 md5 加后缀作为文件名，否则把 url 中的 / 和 : 替换掉
    public String getFileNameByUrl(String url) {

        int lastDotIndex = url.lastIndexOf(".");
        if (lastDotIndex > url.lastIndexOf("/")) {
            try {
                return Md5.md5(url) + url.substring(lastDotIndex);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }

        return url.replaceAll("[/:]", "_*_");
    }

    public void deleteApkFiles() {
        fileUtil.deleteFolder();
    }

}
