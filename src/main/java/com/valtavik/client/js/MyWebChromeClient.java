/*
 * Mirrors page state onto whichever optional views it was built with: the page title goes into a
 * TextView, and load progress goes into a ProgressBar and a loading overlay. Each constructor
 * fills only some fields and leaves the rest null, so every callback checks its view before use.
 * JavaScript alerts are acknowledged without a dialog, and geolocation requests are refused.
 */
package com.valtavik.client.js;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import valtavik.beizhi.lib.tools.Logger;

public class MyWebChromeClient extends WebChromeClient {

    private ProgressBar myProgressBar;
    private WebView webView;
    private TextView titleView;
    private View loadingView;
    private Context context;

    public MyWebChromeClient() {
    }


    public MyWebChromeClient(TextView titleView) {
        this.titleView = titleView;
    }


    public MyWebChromeClient(ProgressBar myProgressBar) {
        this.myProgressBar = myProgressBar;
    }

    public MyWebChromeClient(ProgressBar myProgressBar, View loadingView) {
        this.myProgressBar = myProgressBar;
        this.loadingView = loadingView;
    }


    public MyWebChromeClient(ProgressBar myProgressBar, TextView titleView) {
        this.myProgressBar = myProgressBar;
        this.titleView = titleView;
    }

    public MyWebChromeClient(Context context, WebView webView) {
        this.webView = webView;
        this.context = context;
    }

    public MyWebChromeClient(Context context, WebView webView, TextView titleView) {
        this.webView = webView;
        this.context = context;
        this.titleView = titleView;
    }

    public MyWebChromeClient(Context context, WebView webView, ProgressBar myProgressBar) {
        this.webView = webView;
        this.context = context;
        this.myProgressBar = myProgressBar;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (!TextUtils.isEmpty(title) && titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        Logger.log("MyWebChromeClient-alert===" + message);
        result.confirm();
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (loadingView != null && newProgress == 100) {
            loadingView.setVisibility(View.GONE);
        }
        if (myProgressBar != null) {
            if (newProgress == 100) {
                myProgressBar.setProgress(newProgress);
                myProgressBar.setVisibility(View.GONE);
            } else {
                myProgressBar.setProgress(newProgress);
                myProgressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        callback.invoke(origin, false, false);
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }


}
