/*
 * Bridges a WebView's chrome events to the app. It stretches a progress view across the screen as
 * a page loads and asks the user in a dialog before granting a page location access. It also hands
 * file-chooser requests to a WebCall set through setWebCall. With no progress view, progress only
 * reaches the superclass.
 */
package com.solrato.base.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CustomWebChromeClient extends WebChromeClient {
    private TextView titleTxtView;

    private View progressView;
    private WebView errorWebView;

    private Context context;

    public CustomWebChromeClient(Context context) {
        this.context = context;
    }

    private WebCall webCall;

    public void setWebCall(WebCall webCall) {
        this.webCall = webCall;
    }

    /**
     * Implementers receive the callback the WebView waits on for the chosen file: fileChose gets
     * the single-Uri form from openFileChooser, and fileChose5 gets the array form from
     * onShowFileChooser.
     */
    public interface WebCall {
        void fileChose(ValueCallback<Uri> vcUpload);

        void fileChose5(ValueCallback<Uri[]> vcUpload);
    }


    public CustomWebChromeClient(Context context, View progress, WebView errorWebView) {
        this.context = context;
        this.progressView = progress;
        this.errorWebView = errorWebView;

    }


    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (progressView != null) {
            // The context is cast to Activity here, so a client built with a progress view needs
            // an Activity context.
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            // The width is the screen width scaled by progress and the height is a fixed 10 px. On
            // a 1080 px screen, 45 gives 1080 * 45 / 100 = 486 px; multiplying first keeps integer
            // division from truncating to 0.
            progressView.setLayoutParams(new RelativeLayout.LayoutParams((screenWidth * newProgress) / 100, 10));
            if (newProgress == 100) {
                progressView.setVisibility(View.GONE);//加载完网页进度条消失
            }
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin,
                                                   GeolocationPermissions.Callback callback) {
        // 这里可以提示用户，是否允许WEB获得当前地理位置的权限，如果提示窗口在一个DIALOG中,要避免内存泄露
        final String requestOrigin = origin;
        final GeolocationPermissions.Callback permissionCallback = callback;
        // The dialog is shown only for an Activity that is not finishing; otherwise the request is
        // refused at once.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            new AlertDialog.Builder(context)
                    .setMessage(requestOrigin + " 请求获取您的位置信息")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The third argument, false, means the answer is not retained, so the
                            // page is asked again on later requests.
                            permissionCallback.invoke(requestOrigin, true, false);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            permissionCallback.invoke(requestOrigin, false, false);
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Closing the dialog without a button still answers the callback, as a
                            // refusal.
                            permissionCallback.invoke(requestOrigin, false, false);
                        }
                    })
                    .show();
        } else {
            callback.invoke(origin, false, false);
        }
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }


    //以下是文件上传
    public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                String acceptType) {
        if (webCall != null) {
            webCall.fileChose(uploadMsg);
        }
    }

    /**
     * Delegates to the two-argument form and ignores capture. Neither overload is declared in
     * WebChromeClient's public API, so the compiler cannot check their signatures.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                String acceptType, String capture) {
        openFileChooser(uploadMsg, acceptType);
    }


    /**
     * Only the callback is passed on; accept types and capture mode in fileChooserParams are not
     * forwarded.
     */
    @Override
    public boolean onShowFileChooser(WebView webView,
                                     ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        if (webCall != null) {
            webCall.fileChose5(filePathCallback);
        }
        // Returning true tells WebView the chooser is handled and that filePathCallback will be
        // answered through fileChose5; with no WebCall, false lets WebView cancel the request.
        return webCall != null;
    }
}
