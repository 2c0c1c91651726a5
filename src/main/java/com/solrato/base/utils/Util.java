package com.solrato.base.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;

import com.solrato.base.app.BaseApp;

/**
 * App-wide helpers that read from the application (BaseApp.getInstance()), so they work only
 * after the app's onCreate has run.
 */
public class Util {

    public static int getColor(@ColorRes int colorId) {
        return ContextCompat.getColor(BaseApp.getInstance(), colorId);
    }

    public static String getString(@StringRes int stringId) {
        return BaseApp.getInstance().getString(stringId);
    }

    /**
     * Screen width in pixels.
     */
    public static int getScreenWidth() {
        return DeviceUtil.getWidthInPx(BaseApp.getInstance());
    }

    /**
     * Height of the system status bar in pixels, or 0 when the system does not define one.
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * The installed versionName, e.g. "1.0.0"; "" when it cannot be read. Never null.
     */
    public static String getAppVersionName() {
        Context context = BaseApp.getInstance();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Same as getAppVersionName.
     */
    public static String getVersionName() {
        return getAppVersionName();
    }

    /**
     * The device's Settings.Secure.ANDROID_ID, used as a device id.
     */
    public static String getAndroidId() {
        return Settings.Secure.getString(BaseApp.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The app's label as the launcher shows it.
     */
    public static String getAppName() {
        Context context = BaseApp.getInstance();
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    public static String getPkgName() {
        return BaseApp.getInstance().getPackageName();
    }

    /**
     * Hides the soft keyboard of the activity; a null activity (e.g. a detached fragment's) is
     * ignored.
     */
    public static void hideKeySoftInput(Activity activity) {
        if (activity != null) {
            KeyboardUtil.closeKeyBoard(activity);
        }
    }

    /**
     * True for a mobile number, as RegularUtil.isVaildPhone.
     */
    public static boolean isPhoneNo(String phone) {
        return RegularUtil.isVaildPhone(phone);
    }

    /**
     * Opens the dialer with the number filled in; the user still presses call, so no call
     * permission is needed. On a device without a dialer nothing happens.
     */
    public static void makePhoneCall(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone == null ? "" : phone.trim(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            BaseApp.getInstance().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            KLog.e("No dialer for " + phone);
        }
    }
}
