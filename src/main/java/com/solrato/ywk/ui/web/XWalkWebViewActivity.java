package com.solrato.ywk.ui.web;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solrato.base.ui.CustomWebChromeClient;
import com.solrato.ywk.R;
import com.solrato.ywk.data.Constants;
import com.solrato.ywk.ui.CRMActivity;
import com.solrato.ywk.ui.qrcode.ScanQrCodeActivity;
import com.solrato.ywk.ui.qrcode.ShareActivity;
import com.solrato.ywk.widget.view.TitleBar;

import org.json.JSONObject;

/**
 * Shows the page of the WebBean passed as the "web_url" extra, under its title. Back goes back
 * in the page history first and closes the screen only on the first page.
 * <p>
 * The page reaches the app through the JavaScript object {@value #JS_NAME}:
 * {@code android.share(json)} opens ShareActivity with json as its PAGE_DATA extra, and
 * {@code android.scanQrCode()} opens the scanner; a decoded text is handed back to the page by
 * calling its global function {@code ScanCodeBean(text)} (the name is Constants.SCAN_CODE_INFO).
 */
public class XWalkWebViewActivity extends CRMActivity {
    /**
     * Name of the JavaScript object that the page calls.
     */
    public static final String JS_NAME = "android";

    private WebView webView;

    @Override
    public int getContentViewId() {
        return R.layout.activity_web;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void initView(Bundle savedInstanceState) {
        WebBean webBean = (WebBean) getIntent().getSerializableExtra(Constants.WEB_URL);
        TitleBar titleBar = findViewById(R.id.titleBar);
        if (webBean != null && titleBar != null) {
            titleBar.setTitle(webBean.getTitle());
        }

        webView = findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        // Links open in this view instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new CustomWebChromeClient(this, findViewById(R.id.web_progress), webView));
        webView.addJavascriptInterface(new JsBridge(), JS_NAME);

        if (webBean != null && !TextUtils.isEmpty(webBean.getUrl())) {
            webView.loadUrl(webBean.getUrl());
        }
    }

    /**
     * Back steps through the page history before the screen closes.
     */
    @Override
    protected boolean interceptBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanner always answers RESULT_OK; result_type 1 means a code was decoded.
        if (requestCode == Constants.REQUEST_CODE && resultCode == RESULT_OK && data != null
                && data.getIntExtra("result_type", 0) == 1) {
            String result = data.getStringExtra("result_string");
            if (webView != null && result != null) {
                webView.evaluateJavascript(Constants.SCAN_CODE_INFO + "(" + JSONObject.quote(result) + ")", null);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) webView.onResume();
    }

    @Override
    protected void onPause() {
        if (webView != null) webView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * Called by the page on a background thread; the work is moved to the main thread.
     */
    class JsBridge {
        @JavascriptInterface
        public void share(final String json) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(XWalkWebViewActivity.this, ShareActivity.class);
                    intent.putExtra(Constants.PAGE_DATA, json);
                    startActivity(intent);
                }
            });
        }

        @JavascriptInterface
        public void scanQrCode() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    startActivityForResult(new Intent(XWalkWebViewActivity.this, ScanQrCodeActivity.class), Constants.REQUEST_CODE);
                }
            });
        }
    }
}
