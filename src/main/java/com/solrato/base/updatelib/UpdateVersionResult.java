/*
 * Holds the update fields from the server's version response and derives two values from them: the
 * force flag and the version used in place of an APK hash.
 */
package com.solrato.base.updatelib;

/**
 * 封装接口结果
 */

public class UpdateVersionResult {

    private String downUrl; //下载地址
    private String appVersion;     //最新版本
    private String appVersionAlias; //版本别名
    private String updateMark;     //更新日志
    private double packageSize;
    /**
     * Only the value 2 marks a forced update; every other value, including the default 0, is a
     * normal one.
     */
    private int isUpdate; //  2 强制更新


    public UpdateVersionResult() {

    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public String getAppVersionAlias() {
        return appVersionAlias;
    }

    public double getPackageSize() {
        return packageSize;
    }

    public String getUpdateMark() {
        return updateMark;
    }

    public boolean isForceUpgrade() {
        return 2 == isUpdate;
    }

    /**
     * LocalDataSource compares this value with the downloaded archive's versionName, so it must
     * match the APK's version name exactly.
     */
    public String getApkHashCode() {
        //以 appVersion 代替 hash 值
        return appVersion;
    }

    public static UpdateVersionResult getFake() {
        UpdateVersionResult result = new UpdateVersionResult();

        result.downUrl = "http://download.alicdn.com/wireless/taobao4android/atest/702757.apk";
        result.updateMark = " 安卓APK官方下载链接包：";
        result.appVersion = "3.53.1";
        result.updateMark = "完全免费，省去大笔数字电视收视费的开支";
        result.isUpdate = 2;
        return result;
    }

}
