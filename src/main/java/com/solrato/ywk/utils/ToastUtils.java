/*
 * Shows short messages through one shared Toast instance, created on first use and reused for
 * every later message.
 */
package com.solrato.ywk.utils;

import android.widget.Toast;

import com.solrato.ywk.app.MyApp;

/**
 * 用于管理Toast，避免短时间多次提示
 */

public class ToastUtils {

    private static Toast toast;

    public static void show(String content){
        show(content, Toast.LENGTH_SHORT);
    }

    public static void show(int stringId) {
        show(MyApp.getInstance().getResources().getString(stringId),Toast.LENGTH_SHORT);
    }

    public static void show(String content, int duration) {

        // The Toast is created once with the application context; later calls only overwrite its
        // text and duration before showing it.
        if (toast == null) {
            synchronized (ToastUtils.class) {
                if (toast == null) {
                    toast = Toast.makeText(MyApp.getInstance(),content,duration);
                }
            }
        }
        toast.setText(content);
        toast.setDuration(duration);
        toast.show();
    }
}
