/*
 * Receives JPush broadcasts and branches on the intent action. Received notifications and custom
 * messages pass their extras string to handleMsgEvent, and opened notifications go to
 * handleMsgClickEvent. Other actions are only logged. On a click, the extras JSON is parsed with
 * Gson into a NotifyBean, and the receiver then starts the login, dot-detail, notice-list or main
 * screen as a new task, depending on login state and the bean's type. Any exception thrown while
 * handling is caught and printed, so it does not escape onReceive.
 */
package com.solrato.ywk.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solrato.base.utils.KLog;
import com.solrato.ywk.Constants;
import com.solrato.ywk.MainActivity;
import com.solrato.ywk.data.UserManager;
import com.solrato.ywk.data.net.push.NotifyBean;
import com.solrato.ywk.login.LoginActivity;
import com.solrato.ywk.ui.dot.DotDetailActivity;
import com.solrato.ywk.ui.notice.NoticeListActivity;

public class PushReceiver extends BroadcastReceiver {

    /**
     * One Gson instance per receiver, reused for each click payload.
     */
    private Gson gson = new GsonBuilder().create();

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Every branch reads its strings from this bundle; if getExtras gives null, the
            // resulting exception is absorbed by the outer catch.
            Bundle bundle = intent.getExtras();

            // The constant is on the left, so a null action is not equal to anything and falls
            // through to the final else instead of throwing here.
            if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                //通知消息
                KLog.i("通知消息title", " title : " + bundle.getString(JPushInterface.EXTRA_TITLE));
                KLog.i("通知消息message", "message : " + bundle.getString(JPushInterface.EXTRA_ALERT));
                KLog.i("通知消息extras", "extras : " + bundle.getString(JPushInterface.EXTRA_EXTRA));
                handleMsgEvent(context, bundle.getString(JPushInterface.EXTRA_EXTRA));
            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                //通知点击消息
                handleMsgClickEvent(context, bundle.getString(JPushInterface.EXTRA_EXTRA));
            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                //自定义消息
                String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);

                KLog.i("自定义消息详情", extras);
                KLog.i("通知消息title", " title : " + bundle.getString(JPushInterface.EXTRA_TITLE));
                KLog.i("通知消息message", "message : " + bundle.getString(JPushInterface.EXTRA_ALERT));
                KLog.i("通知消息extras", "extras : " + bundle.getString(JPushInterface.EXTRA_EXTRA));

                handleMsgEvent(context, extras);
            } else {
                KLog.i("JPush Action", intent.getAction());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    private void play(String content) {
        Message message = mHandler.obtainMessage();
        message.obj = content;
        mHandler.sendMessageDelayed(message, 1000);
    }

    private void handleMsgEvent(Context context, String extras) {
    }

    private void handleMsgClickEvent(Context context, String extras) {
        // TextUtils.isEmpty covers both null and empty, so a tapped notification without extras
        // opens nothing at all, not even the login screen.
        if (TextUtils.isEmpty(extras)) {
            return;
        }
        // Gson returns null for JSON null and throws JsonSyntaxException for malformed text; that
        // exception propagates to the catch in onReceive.
        final NotifyBean msgDetail = gson.fromJson(extras, NotifyBean.class);

        // noLoginJump runs first and has a side effect. When logged out, it has already started
        // LoginActivity, and only that opens. When logged in but parsing gives null, only
        // MainActivity opens.
        if (noLoginJump(context) && msgDetail != null) {
            // Type 1 opens the detail screen for the point given by getOssId; any other type value
            // opens the notice list.
            if (msgDetail.getType() == 1) {//点位抽检
                // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an
                // Activity; CLEAR_TOP clears the activities above an existing instance in the
                // task.
                context.startActivity(new Intent(context, DotDetailActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .putExtra(Constants.EXTRA_DOTOSSID, msgDetail.getOssId())
                );
            } else {//公告
                context.startActivity(new Intent(context, NoticeListActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        } else if (isLogin()) {
            context.startActivity(new Intent(context, MainActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
    }

    /**
     * 无用户登录 跳转 login
     */
    private boolean noLoginJump(Context mContext) {
        // When logged in, it returns true with no side effect. Otherwise it has already started
        // LoginActivity when it returns false, so the caller must not navigate again.
        if (isLogin()) {
            return true;
        }
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(mContext, LoginActivity.class);
        mContext.startActivity(intent);
        return false;
    }

    private boolean isLogin() {
        return UserManager.getInstance().isLogined();
    }
}
