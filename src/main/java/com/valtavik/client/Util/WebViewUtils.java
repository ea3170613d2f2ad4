/*
 * Configures WebViews and bridges native code to page scripts. setWebview applies one fixed
 * settings profile: JavaScript, DOM storage, caching, mixed content, a user-agent suffix and the
 * "androidObject" JavaScript interface. Its shorter overloads pass null clients. The other helpers
 * push data into the page by evaluating calls to global functions and to a BridgeForJava object.
 * webLoadUrl writes a token cookie for the URL on the io scheduler and only then calls loadUrl on
 * the main thread, so the cookie is present for that request. Further helpers clear cache, history
 * and cookies, and switch pull-to-refresh on or off by scroll position.
 */
package com.valtavik.client.Util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valtavik.client.View.ScrollWebView;
import com.valtavik.client.base.MvpBaseActivity;
import com.valtavik.client.common.ApiUrls;
import com.valtavik.client.common.AppRouter;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.common.HttpManager;
import com.valtavik.client.js.JavaScriptObject;

import valtavik.beizhi.lib.storage.prefs.SharedPrefsUtil;
import valtavik.beizhi.lib.tools.Logger;
import valtavik.beizhi.lib.view.refresh.PtrRefreshFrameLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

/**
 * webview 属性配置
 */
public class WebViewUtils {

    public static void setWebview(MvpBaseActivity mContext, String urlAdress, WebView mywebview, WebChromeClient chromeClient, WebViewClient webViewClient, boolean isShowDialog) {
        android.webkit.WebSettings webSettings = mywebview.getSettings();
        webSettings.setSavePassword(true);

        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        if (Build.VERSION.SDK_INT >= 21) {

            // Compatibility mode lets a secure page load some insecure subresources; the setting
            // exists only from API 21, hence the version check.
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setRenderPriority(android.webkit.WebSettings.RenderPriority.HIGH);
        webSettings.setBuiltInZoomControls(false);
        mywebview.setScrollBarStyle(0);//滚动条风格，为0就是不给滚动条留空间，滚动条覆盖在网页上

        mywebview.setVerticalScrollBarEnabled(false);
        // Images load automatically only on API 19 and above; on older versions automatic image
        // loading is switched off here.
        if (Build.VERSION.SDK_INT >= 19) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }

        webSettings.setDomStorageEnabled(true);
        webSettings.setSaveFormData(true);
        // The app's database path doubles as the application cache directory.
        String appCacheDir = AppUtils.getDatabasePath();
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(appCacheDir);

        Logger.log("app_cash-cacheDirPath===" + appCacheDir);

        webSettings.setAllowFileAccess(true);
        webSettings.setCacheMode(android.webkit.WebSettings.LOAD_DEFAULT);

        Logger.log("app_cash-databasepath===" + webSettings.getDatabasePath());

        String ua = webSettings.getUserAgentString();
        // A fixed suffix is appended to the default user agent so that pages and servers can tell
        // they run inside this app.
        String newUA = ua + " valtavikClient_android";
        webSettings.setUserAgentString(newUA);
        Logger.log("web-user-agent===" + webSettings.getUserAgentString());

        // Page scripts reach the JavaScriptObject as window.androidObject; it is built with the
        // activity and the page's URL.
        mywebview.addJavascriptInterface(new JavaScriptObject(mContext, urlAdress), "androidObject");

        webSettings.setPluginState(android.webkit.WebSettings.PluginState.ON);
        webSettings.setGeolocationEnabled(true);

        if (Build.VERSION.SDK_INT >= 19) {
            // Remote WebView debugging is turned on only when the application's flags mark the
            // build as debuggable.
            WebView.setWebContentsDebuggingEnabled((mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }

        // A null client leaves whatever client the WebView already has.
        if (chromeClient != null) {
            mywebview.setWebChromeClient(chromeClient);
        }

        if (webViewClient != null) {
            mywebview.setWebViewClient(webViewClient);
        }
    }

    public static void setWebview(MvpBaseActivity mContext, String urlAdress, WebView mywebview, WebChromeClient chromeClient, WebViewClient webViewClient) {
        // Overload that always passes true for isShowDialog.
        setWebview(mContext, urlAdress, mywebview, chromeClient, webViewClient, true);
    }

    public static void setWebviewLayerType(WebView webView){
        if (Build.VERSION.SDK_INT >= 11) {
            // Software rendering for this view; setWebviewLayerTypeOpen below switches it back to
            // a hardware layer.
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    public static void setWebviewLayerTypeOpen(WebView mywebview){
        if (Build.VERSION.SDK_INT >= 11) {
            mywebview.setLayerType(View.LAYER_TYPE_HARDWARE,null);
        }
    }


    public static void setWebview(MvpBaseActivity mContext, String urlAdress, WebView mywebview, WebChromeClient chromeClient) {
        setWebview(mContext, urlAdress, mywebview, chromeClient, null);
    }

    public static void setWebview(MvpBaseActivity mContext, String urlAdress, WebView mywebview) {
        setWebview(mContext, urlAdress, mywebview, null, null);
    }

    /**
     * Clears content state but keeps the WebView attached and usable, unlike clearWebViewResource.
     */
    public static void clerWebview(WebView webView) {
        if (webView != null) {
            webView.removeAllViews();
            webView.clearCache(true);
            webView.clearHistory();
            webView.clearFormData();
        }
    }

    /**
     * Detaches and destroys the WebView, so it must be the last call on it; the parent must be a
     * non-null ViewGroup or the cast and removeView call throw.
     */
    public static void clearWebViewResource(WebView webView) {
        if (webView != null) {
            webView.removeAllViews();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.clearCache(true);
            webView.clearHistory();
            webView.clearFormData();
            webView.setTag(null);
            webView.destroy();
        }
    }

    /**
     * No null check here, so the caller must pass a live WebView.
     */
    public static void webViewChearCacheBack(WebView webView) {
        webView.clearCache(true);
        webView.clearHistory();
        webView.clearFormData();
        webView.setTag(null);
    }

    /**
     * 给 网页 传 token
     */
    public static void setTokenToLocalStorage(WebView webView, Context mContext, boolean resetToken) {

        // The preference is read on the io scheduler and the script runs on the main thread, where
        // WebView calls must be made. The empty error handler drops any failure silently.
        Observable.just("").observeOn(Schedulers.io())
                .map((Function<String, String>) str -> {
                    String token = "";
                    String authen = SharedPrefsUtil.getString(mContext, "token");
                    // An empty token is passed when resetToken is true or none is stored; e.g.
                    // resetToken=true yields setTokenToLocalStorage('').
                    if (!TextUtils.isEmpty(authen) && !resetToken) {
                        token = SharedPrefsUtil.getString(mContext, "token");
                    }
                    return "javascript:setTokenToLocalStorage('" + token + "')";
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> {
                    evaluateJavascript(webView, value, value1 -> {
                    });
                }, throwable -> {
                });
    }

    /**
     * 给 网页 传 设备信息
     */
    public static void setPhoneConfigToLocalStorage(WebView webView) {
        // The device info string from AppUtils.getPhoneConfig is embedded in a
        // localStorage.setItem call built on the io scheduler.
        Observable.just("").observeOn(Schedulers.io())
                .map((Function<String, String>) str -> "window.localStorage.setItem('DeviceInfo','" + AppUtils.getPhoneConfig() + "');")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> {
                    evaluateJavascript(webView, value, value12 -> Logger.log("getPhoneConfig-value===" + value12));

                    // TOKEN is read back only to log whether it is set; evaluateJavascript reports
                    // a JavaScript null as the string "null", so that string counts as empty.
                    String getScript = "window.localStorage.getItem('" + "TOKEN" + "')";
                    evaluateJavascript(webView, getScript, s -> Logger.log("getPhoneConfig-value-get==="
                            + (TextUtils.isEmpty(s) || "null".equals(s) ? "empty" : "set")));
                }, throwable -> {
                });
    }

    /**
     * 主动刷新 App 页面
     */
    public static void reloadWebview(WebView webView) {
        try {
            // The page's bridge reload is called first, and then the current URL is reloaded
            // through webLoadUrl, which rewrites the token cookie before loading.
            String returnUrl = "javascript:BridgeForJava.forceReload()";
            evaluateJavascript(webView, returnUrl, s -> {
            });
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("refresh-error" + e.toString());
        }

        //刷新当前页面
        webLoadUrl(webView, webView.getUrl());
        Logger.log("refresh-reload");
    }

    /**
     * 刷新H5中的积分
     */
    public static void h5RefreshPoint(WebView webView, String pointJson) {
        Logger.log("h5RefreshPoint-pointJson===" + pointJson);
        // JSONObject.quote turns the JSON text into an escaped, quoted string literal, so the page
        // receives a string rather than an object; e.g. {"a":1} becomes "{\"a\":1}".
        String returnUrl = "javascript:BridgeForJava.notifications(" + JSONObject.quote(pointJson) + ")";
        evaluateJavascript(webView, returnUrl, s -> {});
    }

    /**
     * 原生刷新 H5 页面
     */
    public static void nativeReloadWebview(WebView webView) {
        String returnUrl = "javascript:BridgeForJava.refreshPage()";
        evaluateJavascript(webView, returnUrl, s -> {
        });
    }

    public static void getDoctorsByNative(WebView webView, String doctorsJson) {
        Logger.log("doctors-getDoctorsByNative===" + doctorsJson);
        String returnUrl = "javascript:getDoctorsByNative(" + JSONObject.quote(doctorsJson) + ")";
        evaluateJavascript(webView, returnUrl, s -> {
        });
    }

    /**
     * 退出登录清除所有
     */
    public static void clearLoginCredentials(WebView webView) {
        String returnUrl = "javascript:clearLoginCredentials()";
        evaluateJavascript(webView, returnUrl, s -> {
        });
    }

    /**
     * 通知 H5 状态栏被点击
     */
    public static void dubleClickToTop(WebView webView) {
        String returnUrl = "javascript:BridgeForJava.statusBarClickEvent()";
        evaluateJavascript(webView, returnUrl, s -> {
        });
    }

    /**
     * 检查 window.APPCFG 是否未定义
     */
    public static void getWindowAPPCFG(WebView webView, ValueCallback<String> callback) {
        // The callback receives the JSON result as text: "true" when APPCFG is undefined, "false"
        // otherwise.
        String returnUrl = "javascript:typeof window.APPCFG === 'undefined'";
        evaluateJavascript(webView, returnUrl, callback);
    }


    /**
     * [注入JavaScript脚本]
     */
    public static void evaluateJavascript(WebView webView, String functionScript, ValueCallback<String> callback) {
        // Every script helper routes through here; the callback gets the JSON-encoded result of
        // the script.
        webView.evaluateJavascript(functionScript, callback);
    }


    public static void webLoadUrl(WebView webView, String url, String name, String value) {

        // The cookie is written off the main thread and the page loads on it afterwards; if
        // setCookie throws, the empty error handler means the URL is never loaded.
        Observable.just("").observeOn(Schedulers.io())
                .map((Function<String, String>) s -> {
                    setCookie(url, name, value);
                    return "";
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value1 -> {
                    webView.loadUrl(url);
                }, throwable -> {
                });
    }

    public static void webLoadUrl(WebView webView, String url) {
        // The stored token is sent as the "token" cookie; when none is stored, setCookie writes
        // nothing and the page loads without it.
        webLoadUrl(webView, url, "token", SharedPrefsUtil.getString( HttpManager.instance.getAppInstance(), "token"));
    }

    /**
     * 设置 web-Cookie
     */
    public static void setCookie(String url, String name, String value) {
        // The sync manager instance must exist before the later getInstance().sync() call, which
        // flushes the cookie changes.
        CookieSyncManager.createInstance(HttpManager.instance.getAppInstance());
        CookieManager cookieManager = CookieManager.getInstance();

        //允许接受 cookies
        cookieManager.setAcceptCookie(true);

        // An empty value writes no cookie, but the sync and the log still run.
        if (!TextUtils.isEmpty(value)) {
            if (cookieManager != null) {
                try {
                    String cookie = name + "=" + value;

                    cookieManager.setCookie(url, cookie);
                    webCookieSetting(cookieManager, url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        CookieSyncManager.getInstance().sync();

        if (cookieManager != null) {
            try {
                // Only logs whether any cookie exists for the URL, not its value.
                Logger.log("syncCookie===" + (TextUtils.isEmpty(cookieManager.getCookie(url)) ? "empty" : "set"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void webCookieSetting(CookieManager cookieManager, String url) {
        cookieManager.setCookie(url, "domain=" + ApiUrls.baseUrl.replace("https://", ""));
        cookieManager.setCookie(url, "path=" + ApiUrls.pathSeparator);
        cookieManager.setCookie(url, "expires=" + AppRouter.getCookieExpireTime());
    }

    /**
     * 清除 web-cookie
     */
    public static void clearCookie() {
        CookieSyncManager.createInstance(HttpManager.instance.getAppInstance());
        CookieManager cookieManager = CookieManager.getInstance();

        //允许接受 cookies
        cookieManager.setAcceptCookie(true);

        // Removes every cookie the WebView holds, not only the token.
        cookieManager.removeAllCookie();

        CookieSyncManager.getInstance().sync();
    }

    public static String getCookie(String url) {
        // Creates the sync manager instance before reading, matching setCookie and clearCookie.
        CookieSyncManager.createInstance(HttpManager.instance.getAppInstance());
        return CookieManager.getInstance().getCookie(url);
    }


    public static void setScrollWenview(ScrollWebView mywebview, PtrRefreshFrameLayout mPtr
            , boolean needResetRefresh
    ) {
        // Pull-to-refresh is enabled only when the page reaches the top, and then only if
        // needResetRefresh is true; any other scroll or reaching the end disables it.
        mywebview.setOnScrollChangeListener(new ScrollWebView.ScrollListener() {
            @Override
            public void onPageEnd(int l, int t, int oldl, int oldt) {
                mPtr.setEnabled(false);
            }

            @Override
            public void onPageTop(int l, int t, int oldl, int oldt) {
                mPtr.setEnabled(needResetRefresh);
            }

            @Override
            public void onScrollChanged(int l, int top, int oldl, int oldTop) {
                mPtr.setEnabled(false);
            }
        });
    }
}
