/*
 * Gives the app one shared entry for updates. init builds the helper and derives the file provider
 * id from the package name, upgrade checks storage permission before handing the server result to
 * the helper, and destroy tears both down. init must run before upgrade, since upgrade quietly
 * returns while no helper exists.
 */
package com.solrato.base.updatelib;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import com.solrato.base.app.BaseApp;
import com.solrato.base.ui.BaseActivity;
import com.solrato.base.utils.PermissionUtil;
import com.solrato.base.utils.Util;

/**
 * 更新入口类
 */
public class UpdateSdk {
    private static UpdateSdk SDK = new UpdateSdk();
    private UpdateSdkHelper sdkHelper;

    public static String FILE_PROVIDER_ID = "com.solrato.updatelib";

    private UpdateSdk() {

    }

    /**
     * After destroy the singleton is null, so this builds a fresh instance whose helper stays null
     * until init is called again.
     */
    public static UpdateSdk getSDK() {
        if (SDK == null) {
            SDK = new UpdateSdk();
        }
        return SDK;
    }

    /**
     * 初始化辅助类
     */
    public UpdateSdk init() {
        sdkHelper = new UpdateSdkHelper();
        FILE_PROVIDER_ID = Util.getPkgName()+".provider";
        return this;
    }

    /**
     * 自动更新检查并下载
     */
    public void upgrade(BaseActivity activity, UpdateVersionResult updateResult, boolean wifiOnly) {
        // 权限判断
        if (ActivityCompat.checkSelfPermission(BaseApp.getInstance(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // This only asks for the permission, with request code 1, and returns; the caller must
            // call upgrade again once it is granted.
            ActivityCompat.requestPermissions(activity, PermissionUtil.PERMISSIONS_STORAGE,
                    1);
            return;
        }

        if (sdkHelper == null)
            return;

        if (activity == null)
            return;

        sdkHelper.upgrade(activity, updateResult,wifiOnly);
    }

    /**
     * 清理此sdk
     */
    public void destroy() {
        if (sdkHelper != null) {
            sdkHelper.destroy();
            sdkHelper = null;
        }

        SDK = null;
    }
}
