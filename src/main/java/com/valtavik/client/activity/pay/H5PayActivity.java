/*
 * Runs a web payment inside the app. initData reads a JSON extra holding the payment page and
 * return addresses, adds a new WebView to the bound container, and loads the payment page with
 * AliPayWebViewClientNew, which receives the return address. Progress travels over the default
 * EventBus: jsGet reacts to two tagged events and rebroadcasts an "alipay_return" event. onDestroy
 * announces the return address and then frees the WebView.
 */
package com.valtavik.client.activity.pay;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.valtavik.client.MyApplication;
import com.valtavik.client.R;
import com.valtavik.client.Util.WebViewUtils;
import com.valtavik.client.base.MvpBaseActivity;
import com.valtavik.client.js.AliPayWebViewClientNew;
import com.valtavik.client.js.MyWebChromeClient;
import com.valtavik.client.model.EventBusModel;
import com.valtavik.client.presenter.PlaceholderPresenter;
import com.valtavik.client.view.MessageCenterView;

import valtavik.beizhi.lib.tools.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class H5PayActivity extends MvpBaseActivity<MessageCenterView, PlaceholderPresenter> implements MessageCenterView {
    @Bind(R.id.base_web_view_container)
    RelativeLayout baseWebViewContainer;
    /**
     * Created in code only when the payment extra is non-empty; it stays null otherwise, which is
     * why onDestroy checks it before cleanup.
     */
    private WebView payWebView;
    private WebView webView;
    /**
     * alipayUrl and returnUrl are taken from the "alipay_url" and "return_url" keys of payParams.
     * returnUrl stays "" when the extra is missing or that key is absent.
     */
    private String alipayUrl="";
    private String payParams="";
    private String returnUrl="";
    private boolean alipayWebOpened=false;
    private boolean ready = true;


    @Override
    public int initView() {
        return R.layout.activity_h5;
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(context);
        // Despite its key name, this extra is a JSON object string of the form {"alipay_url": ...,
        // "return_url": ...}, not a bare URL.
        payParams=getIntent().getStringExtra("alipay_return_url");
        if (TextUtils.isEmpty(payParams)){
            ToastUtils.showShort(context,"支付参数为空");
        }else {
            try {
                JSONObject json = new JSONObject(payParams);
                // JSONObject.get throws JSONException when a key is absent, which lands in the
                // catch below. Both values must also be JSON strings for these casts to hold.
                alipayUrl = (String) json.get("alipay_url");
                returnUrl = (String) json.get("return_url");
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.showShort(context, "支付链接解析错误");
                finish();
            }
            // The WebView is built from the application instance, given a transparent background
            // and MATCH_PARENT params, and then added to the container so it fills it.
            payWebView = new WebView(MyApplication.getInstance());
            payWebView.setBackgroundResource(R.color.transparency);
            payWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            baseWebViewContainer.addView(payWebView);

            // returnUrl is handed to the view client here, so the JSON must already be parsed when
            // this call runs.
            WebViewUtils.setWebview(context, "refresh_other_page", payWebView, new MyWebChromeClient(), new AliPayWebViewClientNew(context, returnUrl), false);
            WebViewUtils.webLoadUrl(payWebView, alipayUrl);
        }
    }


    @Subscribe
    public void jsGet(EventBusModel event){
        // Only the tags "alipay_web" and "alipay_web_result" are acted on. The "alipay_return"
        // event posted below matches neither branch, so receiving it back here does nothing
        // further.
        if (event.getTag().equals("alipay_web")){
            alipayWebOpened=true;
        }else if ((event.getTag().equals("alipay_web_result"))){
            EventBus.getDefault().post(new EventBusModel("alipay_return", "alipay_return"));
        }
    }
    @Override
    public void initListener() {

    }

    @Override
    public int notSetNotifyColor() {
        return 0;
    }

    @NonNull
    @Override
    public PlaceholderPresenter createPresenter() {
        return new PlaceholderPresenter();
    }

    @SuppressLint("HandlerLeak")
    Handler resultHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            Bundle b = msg.getData();
            final String resultSt;
            switch(msg.what){
                case 111:
                    EventBus.getDefault().post(new EventBusModel("alipay_return", "alipay_return"));
                    resultSt=b.getString("resultCode");
                    if (TextUtils.equals(TextUtils.isEmpty(resultSt)?"":resultSt, "9000")){

                    }
            }
        }
    };
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Back closes the activity directly instead of using the default back handling.
        finish();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The detail event carries returnUrl, which is "" when the extra was missing or lacked
        // "return_url". Cleanup runs only if the payment WebView was actually created.
        EventBus.getDefault().post(new EventBusModel("alipay_web_datail", "alipay_web_datail",returnUrl));
        if (payWebView != null) {
            WebViewUtils.clearWebViewResource(payWebView);
        }

    }

}
