/*
 * A listener base that calls onProcess on the thread delivering the response, then posts onSuccess
 * to the main thread through one shared Handler. Failures are posted too. A token-expired code
 * makes the top activity show a logout notice; any other error is shown on the view and then
 * passed to the onFail hook.
 */
package com.solrato.ywk.net;

import android.os.Handler;
import android.os.Looper;

import com.solrato.base.net.BaseNetClient;
import com.solrato.base.net.RequestListener;
import com.solrato.base.ui.IBaseView;
import com.solrato.base.utils.KLog;
import com.solrato.ywk.app.MyApp;
import com.solrato.ywk.ui.CRMActivity;

/**
 * 网络请求结果
 */
public abstract class NetHandler<T> implements RequestListener<T> {

    private IBaseView view;

    private static Handler handler = new Handler(Looper.getMainLooper());

    public NetHandler(final IBaseView view) {
        this.view = view;
    }

    public abstract void onSuccess(T result);

    @Override
    public void onResponse(final T result) {
        onProcess(result);
        KLog.d("Net result："+result.toString());
        handler.post(new Runnable() {
            @Override
            public void run() {
                onSuccess(result);
            }
        });
    }

    @Override
    public void onFailure(final int error, final String errorMsg, final String requestData) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                // The top activity is cast to CRMActivity. On this path the view and onFail are
                // both skipped.
                if (error == BaseNetClient.RESPONSE_CODE_TOKEN_EXPIRED) {
                    CRMActivity activity = (CRMActivity) MyApp.getInstance().getTopActivity();
                    activity.showExpire("检测到其他设备登录账号，当前账号被登出！");
                } else {
                    String msg = errorMsg;
                    // A null message becomes a text with the code, so 500 gives 服务器错误，code:500.
                    // onFail still gets the original null.
                    if (msg == null) {
                        msg = "服务器错误，code:" + error;
                    }
                    view.showInfo(msg);
                    onFail(error, errorMsg, requestData);
                }
            }

        });
    }

    public void onProcess(T result) {
    }

    public void onFail(final int error, final String errorMsg, final String requestData) {
    }
}
