/*
 * Decides, for each URL the pay page's web view is about to load, whether the web view keeps it or
 * the activity acts on it, and announces every finished page on the EventBus. The checks run in a
 * fixed order: empty URL, return URL, http or https, then anything else as a system intent. The
 * order matters because the return URL is usually itself an http address and would otherwise
 * simply load.
 */
package com.valtavik.client.js;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valtavik.client.base.MvpBaseActivity;
import com.valtavik.client.model.EventBusModel;

import org.greenrobot.eventbus.EventBus;

import valtavik.beizhi.lib.tools.Logger;
import valtavik.beizhi.lib.tools.ToastUtils;

/**
 * Web view client of the Alipay H5 pay page (H5PayActivity): the pay page loads in the web view, an
 * alipay app link is handed to the system, and reaching the order's return URL ends the pay page
 * (H5PayActivity then reports the return URL to the page that started the payment).
 */
public class AliPayWebViewClientNew extends WebViewClient {

    private MvpBaseActivity activity;
    private String returnUrl;

    public AliPayWebViewClientNew(MvpBaseActivity activity, String returnUrl) {
        this.activity = activity;
        this.returnUrl = returnUrl;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.log("AliPayWebViewClientNew-url===" + url);
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        // startsWith also matches the return URL with a query string appended; an empty returnUrl
        // is skipped because every URL starts with "".
        if (!TextUtils.isEmpty(returnUrl) && url.startsWith(returnUrl)) {
            activity.finish();
            return true;
        }
        // Returning false lets the web view load http and https pages itself.
        if (URLUtil.isNetworkUrl(url)) {
            return false;
        }
        try {
            // Any other scheme goes to the system as ACTION_VIEW; if no app can take it, a toast
            // is shown and the web view still does not load it.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort(activity, "未安装支付宝");
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Posted for every page that finishes, with the page URL as payload, not only for the last
        // one.
        EventBus.getDefault().post(new EventBusModel("alipay_web", "alipay_web", url));
    }
}
