/*
 * Thin wrappers for starting activities from an Activity. The class-based overloads build an
 * explicit Intent and delegate to jump(Activity, Intent, boolean). When isKill is true, the
 * calling activity is finished right after the start request.
 */
package com.solrato.ywk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class JumpHelper {
    public static void jump(Activity activity,Class clazz){
        jump(activity,new Intent(activity,clazz),false);
    }
    public static void jump(Activity activity,Class clazz,boolean isKill){
        jump(activity,new Intent(activity,clazz),isKill);
    }
    public static void jump(Activity activity,Intent intent,boolean isKill){
        activity.startActivity(intent);
        if(isKill){
            activity.finish();
        }
    }
    public static void jumpForResult(Activity activity,Intent intent,int requestCode,boolean isKill){
        activity.startActivityForResult(intent,requestCode);
        if(isKill){
            activity.finish();
        }
    }
    /**
     * Contexts that are not an Activity are ignored.
     */
    public static void finish(Context context){
        if(context instanceof Activity){
            ((Activity)context).finish();
        }
    }
    // 跳转到应用市场的应用详情页
    public static void jumpToMarket(Activity activity, String link, String pkgName) {
        Uri uri;
        try {
            uri = Uri.parse("market://details?id=" + link);
            Intent market = new Intent(Intent.ACTION_VIEW, uri);
            market.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (!TextUtils.isEmpty(pkgName)) {
                market.setPackage(pkgName);
            }
            activity.startActivity(market);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
