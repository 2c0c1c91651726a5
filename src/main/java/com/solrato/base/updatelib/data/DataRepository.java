/*
 * Gives the update helper one object for its local APK queries; each shown method passes straight
 * through to LocalDataSource, which owns the download folder.
 */
package com.solrato.base.updatelib.data;

import android.content.Context;

import com.solrato.base.updatelib.data.remote.AppInfoService;
import com.solrato.base.updatelib.data.remote.RemoteDataSource;

public class DataRepository {

    RemoteDataSource remoteDataSource;
    LocalDataSource localDataSource;

    public DataRepository(Context context, AppInfoService appInfoService){
        remoteDataSource = new RemoteDataSource(appInfoService);
        localDataSource = new LocalDataSource(context);
    }


    /**
     * 判断客户端 是否已经 有了最新的对应文件
     * @param context
     * @param downloadUrl  更新包下载链接
     * @param apkHashCode 服务器下发的 最新的安装包hash值
     * @return  null 代表没有任何可安装的文件
     */
    public String getLocalApkFilePath(Context context,String downloadUrl,String apkHashCode){
        // Returns null when the URL or version is empty, when the file is absent, or when the
        // stored APK does not match; a mismatched file is deleted along the way.
        return localDataSource.getApkFilePath(context,downloadUrl,apkHashCode);
    }

    /**
     * 下载apk 地址
     * @param url
     * @return
     */
    public String getFilePathByUrl(String url ){
        return localDataSource.getFilePathByUrl(url);
    }

    /**
     * 清空之前下载的安装包
     */
    public void deleteApkFiles() {
        localDataSource.deleteApkFiles();
    }
}
