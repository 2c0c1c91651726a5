package com.solrato.base.updatelib.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.solrato.base.utils.Util;

import java.io.File;

/**
 * Version check and APK install for the update flow.
 */
public class UpgradeUtil {

    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    /**
     * True when the server's version is newer than the installed versionName. Both are compared
     * part by part as numbers, e.g. "1.10.0" is newer than "1.9.3" and "1.2" equals "1.2.0". A
     * part that is not a number counts by its leading digits ("2-beta" as 2). A missing server
     * version means no update.
     */
    public static boolean isNeedUpdate(String serverVersion) {
        if (TextUtils.isEmpty(serverVersion)) {
            return false;
        }
        return compareVersion(serverVersion, Util.getAppVersionName()) > 0;
    }

    /**
     * Opens the system installer for the APK at filePath. From Android 7 on the file is handed
     * over as a content uri of the FileProvider with the given authority, which the manifest must
     * declare with a path covering the file; before that as a file uri.
     */
    public static void installApk(Context context, String filePath, String authority) {
        File file = new File(filePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, authority, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, APK_MIME_TYPE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Negative, zero or positive as a is older than, the same as or newer than b.
     */
    private static int compareVersion(String a, String b) {
        String[] partsA = a.trim().split("\\.");
        String[] partsB = b == null ? new String[0] : b.trim().split("\\.");
        int length = Math.max(partsA.length, partsB.length);
        for (int i = 0; i < length; i++) {
            long partA = i < partsA.length ? leadingNumber(partsA[i]) : 0;
            long partB = i < partsB.length ? leadingNumber(partsB[i]) : 0;
            if (partA != partB) {
                return partA < partB ? -1 : 1;
            }
        }
        return 0;
    }

    private static long leadingNumber(String part) {
        long value = 0;
        for (int i = 0; i < part.length(); i++) {
            char c = part.charAt(i);
            if (c < '0' || c > '9') {
                break;
            }
            value = value * 10 + (c - '0');
            if (value > Integer.MAX_VALUE) {
                break;
            }
        }
        return value;
    }
}
