/*
 * Wraps the JPush SDK for the app. init sets the SDK up against the application instance. register
 * binds an alias plus device tags and, on failure, queues retries on a main-looper handler.
 * stopJpush and resumePush pause and resume delivery. The static handler and count are shared by
 * every register call, so all retry chains share one attempt count, and stopJpush also clears any
 * retry still queued.
 */
package com.solrato.ywk.sdk;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.solrato.base.utils.KLog;
import com.solrato.ywk.app.MyApp;
import com.solrato.ywk.utils.Utils;

import java.util.HashSet;
import java.util.Set;

/**
 * 推送
 * @tip If the command execute failed, retry.
 */
public class Push {

    /**
     * Main-looper handler, so queued retries run on the UI thread after their delay; a successful
     * result and stopJpush both clear everything queued here.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Retries that have already run; it is incremented inside the delayed task rather than when
     * the task is queued.
     */
    private static int count = 0;

    public static void init() {
        JPushInterface.stopCrashHandler(MyApp.getInstance());
        JPushInterface.setDebugMode(false);
        JPushInterface.init(MyApp.getInstance());
    }

    //用别名和设备信息 tag 注册推送，失败时每 3 秒重试，最多 10 次
    public static void register(final String push_alias) {
        if (Utils.isNull(push_alias)) return;
        //id 号来绑定 tag
        Set<String> tagSet = new HashSet<>();
        tagSet.add(Build.BRAND);//用户手机品牌
        tagSet.add(Build.VERSION.RELEASE);//用户手机系统版本号
        tagSet.add(String.valueOf(Build.VERSION.SDK_INT));//用户手机系统版本号
        tagSet.add(Utils.getAppVersionName(MyApp.getInstance()));//用户当前App版本号

        JPushInterface.setAliasAndTags(MyApp.getInstance(), push_alias, tagSet, new TagAliasCallback() {
            @Override
            public void gotResult(int responseCode, String alias, Set set) {
                // Example: the first failure with count 0 queues a retry. After the tenth retry
                // has run, count is 10, so the next result takes the else branch whatever its
                // code.
                if (responseCode != 0 && count < 10) {
                    KLog.i("user_id：" + alias + "[code=" + responseCode + "]极光推送注册");
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            count++;
                            //先尝试 恢复推送
                            resumePush();
                            //重新注册
                            register(push_alias);
                        }
                    }, 3 * 1000);
                } else {
                    count = 0;
                    // Drops any retry still waiting, so an earlier queued task cannot register
                    // again after this result.
                    handler.removeCallbacksAndMessages(null);
                    KLog.i("user_id：" + alias + "[alias=" + alias + "]极光推送注册成功");
                }
            }
        });
    }


    /**
     * 停止推送，并取消待执行的重新注册
     */
    public static void stopJpush() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        JPushInterface.stopPush(MyApp.getInstance());
    }

    public static void resumePush() {
        JPushInterface.resumePush(MyApp.getInstance());
    }
}
