/*
 * Builds its web view in code inside the base activity's setup hooks: initView supplies the
 * layout, initData adds the web view to the container and loads the test page, and initListener
 * wires the back button and the run button. The typed script reaches the page through
 * evaluateJavascript, and onDestroy releases the web view.
 */
package com.valtavik.client.test;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtavik.client.MyApplication;
import com.valtavik.client.R;
import com.valtavik.client.Util.WebViewUtils;
import com.valtavik.client.base.MvpBaseActivity;
import com.valtavik.client.common.ApiUrls;
import com.valtavik.client.js.MyWebChromeClient;
import com.valtavik.client.js.MyWebViewClient;
import com.valtavik.client.test.presenter.SixthPresenter;
import com.valtavik.client.test.view.SixthView;

import valtavik.beizhi.lib.tools.ClickUtil;
import valtavik.beizhi.lib.tools.ToastUtils;

/**
 * native调用js测试界面: the test page with the JS bridge; the script typed into the box runs in
 * the page.
 */
public class NativeToJsTestActivity extends MvpBaseActivity<SixthView, SixthPresenter> implements SixthView {
    private WebView webView;
    private EditText etScript;

    @NonNull
    @Override
    public SixthPresenter createPresenter() {
        return new SixthPresenter();
    }

    @Override
    public int initView() {
        return R.layout.activity_webview_test;
    }

    @Override
    public void initData() {
        TextView titleText = (TextView) findViewById(R.id.title_text);
        // The back arrow is set as the title label's left drawable rather than an image view.
        titleText.setText("native调用js测试界面");
        ((TextView) findViewById(R.id.title_iv_left)).setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.back_dark), null, null, null);
        etScript = (EditText) findViewById(R.id.et_env_number_no);
        // Built from the application context, not the activity, and added to the container in
        // code; clearWebViewResource in onDestroy releases it.
        webView = new WebView(MyApplication.getInstance());
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((RelativeLayout) findViewById(R.id.base_web_view_container)).addView(webView);
        // The chrome client receives the title view, and the view client receives the same web
        // view.
        WebViewUtils.setWebview(context, selfTag, webView, new MyWebChromeClient(titleText), new MyWebViewClient(webView));
        WebViewUtils.webLoadUrl(webView, ApiUrls.communityTestAppUrl);
    }

    @Override
    public void initListener() {
        ClickUtil.setThrottledClick(findViewById(R.id.title_iv_left), () -> finish());
        ClickUtil.setThrottledClick(findViewById(R.id.tv_commit_no), () -> {
            // The script is trimmed, so input made only of spaces counts as empty and triggers the
            // toast instead.
            String script = etScript.getText().toString().trim();
            if (TextUtils.isEmpty(script)) {
                ToastUtils.showLong(context, "请输入");
            } else {
                // The null callback discards whatever value the script returns.
                WebViewUtils.evaluateJavascript(webView, script, null);
            }
        });
    }

    @Override
    public int notSetNotifyColor() {
        return 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view's resources are released after the base class's own teardown.
        WebViewUtils.clearWebViewResource(webView);
    }
}
