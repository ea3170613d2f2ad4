/*
 * Takes over every navigation: custom-scheme links go to native routing, network URLs are loaded
 * through WebViewUtils, and the WebView never follows a link itself. After each page finishes, it
 * turns image loading back on and hides an optional close view. When setNeedClearHistory(true) is
 * called beforehand, it wipes back history once on the next history update.
 */
package com.valtavik.client.js;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.valtavik.client.Util.WebViewUtils;
import com.valtavik.client.manager.SchemerUtil;

import valtavik.beizhi.lib.manager.ActivityBus;

public class MyWebViewClient extends WebViewClient {


    private WebView webView;
    private TextView titleBtnRight;
    private View closeView;
    /**
     * One-shot flag, set before a load and consumed by the next history update.
     */
    private boolean needClearHistory = false;

    public MyWebViewClient(WebView webView) {
        this.webView = webView;
    }

    public MyWebViewClient(WebView webView, View closeView) {
        this.webView = webView;
        this.closeView = closeView;
    }

    public MyWebViewClient(WebView webView, TextView titleBtnRight) {
        this.webView = webView;
        this.titleBtnRight = titleBtnRight;
    }

    public void setNeedClearHistory(boolean needClearHistory) {
        this.needClearHistory = needClearHistory;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Activity activity;
        // Every path returns true, so the WebView never loads url on its own. A URL whose trimmed
        // form starts with the custom prefix is parsed by SchemerUtil against the top activity,
        // and is dropped if there is none. Other http or https URLs go through WebViewUtils; any
        // other scheme is ignored.
        if (!TextUtils.isEmpty(url) && url.trim().startsWith("valtavik")) {
            activity = ActivityBus.getInstance().getTopActivity();
            if (activity != null) {
                SchemerUtil.urlParse(url, activity);
            }
        } else {
            if (URLUtil.isNetworkUrl(url)) {
                WebViewUtils.webLoadUrl(view, url);
            }
        }
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    //证书错误时交由默认处理，取消加载
    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        //当使用中断标签使图片不加载的时候，点击返回刷新页面后，图片就可以加载出来
        if (webView != null && !webView.getSettings().getLoadsImagesAutomatically()) {
            webView.getSettings().setLoadsImagesAutomatically(true);
        }
        // Every finished page, including later navigations, hides closeView; nothing here shows it
        // again.
        if (closeView != null) {
            closeView.setVisibility(View.GONE);
        }

    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
        // The flag is reset before clearing, so only one load is affected. Clearing after the new
        // URL is recorded leaves the current page as the only history entry, so Back cannot return
        // past it.
        if (needClearHistory) {
            needClearHistory = false;
            webView.clearHistory();
        }
    }
}
