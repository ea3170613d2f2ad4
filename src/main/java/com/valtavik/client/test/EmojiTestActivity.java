/*
 * Test screen that shows code point, ImageSpan and Html image rendering in three text views, then
 * hosts a WebView page that can drive session setup and a WX API payment. initData registers the
 * activity on EventBus, creates and registers the WX API once, fills the text views and adds a
 * WebView to baseWebViewContainer. EventBus events reach setSession, which either packs their data
 * into a Message for messageHandler or, for a payment result, passes it straight back to the page
 * through a javascript: URL. messageHandler then reloads the WebView or starts the payment, and
 * onDestroy releases the WebView resources.
 */
package com.valtavik.client.test;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.valtavik.client.MyApplication;
import com.valtavik.client.R;
import com.valtavik.client.Util.WXUtils;
import com.valtavik.client.Util.WebViewUtils;
import com.valtavik.client.base.MvpBaseActivity;
import com.valtavik.client.common.AppConstants;
import com.valtavik.client.js.MyWebChromeClient;
import com.valtavik.client.js.MyWebViewClient;
import com.valtavik.client.model.EventBusModel;
import com.valtavik.client.test.presenter.SecondPresenter;
import com.valtavik.client.test.view.SecondView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import valtavik.beizhi.lib.tools.ClickUtil;
import valtavik.beizhi.lib.tools.Logger;
import valtavik.beizhi.lib.tools.ToastUtils;
import valtavik.beizhi.lib.callback.ClickCallback2;
import valtavik.beizhi.lib.view.notifyButton.NotificationButton;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EmojiTestActivity extends MvpBaseActivity implements SecondView {
    @Bind(R.id.tv_emoji)
    TextView tvEmoji;
    @Bind(R.id.tv_pic)
    TextView tvPic;
    @Bind(R.id.tv_html)
    TextView tvHtml;
    @Bind(R.id.et_html)
    EditText etHtml;
    @Bind(R.id.title_iv_left)
    TextView titleIvLeft;
    @Bind(R.id.notify_button_left)
    NotificationButton notifyButtonLeft;
    @Bind(valtavik.beizhi.lib.R.id.title_text)
    TextView titleText;
    @Bind(R.id.title_btn_right)
    TextView titleBtnRight;
    @Bind(R.id.notify_button)
    NotificationButton notifyButton;
    @Bind(R.id.iv_notify_icon)
    TextView ivNotifyIcon;
    @Bind(R.id.tv_notify_number)
    TextView tvNotifyNumber;
    @Bind(R.id.rl_notify)
    RelativeLayout rlNotify;
    @Bind(R.id.tv_title_line)
    TextView tvTitleLine;
    @Bind(R.id.rl_skiring)
    RelativeLayout rlSkiring;
    @Bind(R.id.include_title)
    LinearLayout includeTitle;
    @Bind(R.id.base_web_view_container)
    RelativeLayout baseWebViewContainer;

    /**
     * Created in initData and used by messageHandler, setSession and onDestroy; it is null until
     * initData runs.
     */
    private WebView webView;
    private String url = "";
    /**
     * Created lazily, so repeated initData calls reuse one registered instance; messageHandler
     * passes it to WXUtils.wxPay.
     */
    private IWXAPI wxApi;

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public int initView() {
        return R.layout.activity_emojitest;
    }

    @Override
    public void initData() {
        // The activity registers on EventBus here; MvpBaseActivity.onDestroy unregisters it.
        EventBus.getDefault().register(this);
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(context, AppConstants.wxAppId);
            boolean isRegisterSuccess = wxApi.registerApp(AppConstants.wxAppId);
            Logger.log("wx__login_registApp==" + isRegisterSuccess);
        }

        Drawable back = getResources().getDrawable(R.mipmap.goback);
        titleIvLeft.setCompoundDrawablesWithIntrinsicBounds(back, null, null, null);

        // Character.toChars turns a code point above 0xFFFF, such as 0x1F604, into a two-char
        // surrogate pair, so each of these calls adds two chars to tvEmoji.
        tvEmoji.setText(codePointToString(0x1F604));
        tvEmoji.append(codePointToString(0x1F381));
        tvEmoji.append(codePointToString(0x1F381));
        tvEmoji.append(codePointToString(0x1F381));
        tvEmoji.append(codePointToString(0x1F381));

        tvPic.append("fdsfdsff***");

        // The span covers the whole SpannableString, so the view draws the decoded bitmap in place
        // of that text, while getText still returns the text itself, as the log line below shows.
        ImageSpan imageSpan = new ImageSpan(this, BitmapFactory.decodeResource(getResources(), R.mipmap.icon));
        SpannableString ss = new SpannableString("<img src=\" + url + \" />");
        ss.setSpan(imageSpan, 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvPic.append(ss);
        tvPic.append("===fdsfdsff");

        Logger.log("tvPic===" + tvPic.getText().toString().trim());

        // Html.fromHtml calls this for each img tag with its src, which must be a decimal resource
        // id or parseInt throws NumberFormatException. Bounds are set to the intrinsic size
        // because a Drawable with empty bounds draws nothing.
        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable = null;
                int resId = Integer.parseInt(source);
                //获取资源文件
                drawable = getResources().getDrawable(resId);
                //调整位置
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return drawable;
            }
        };


        tvHtml.append("fdsfdsfds***");
        CharSequence hello = Html.fromHtml("<img src='2130903132'/>", imgGetter, null);
        tvHtml.append(hello);
        tvHtml.append("===fdsfdsfds");
        Logger.log("tvHtml===" + tvHtml.getText().toString().trim());
        // The WebView is built with the application instance as its context and sized to fill
        // baseWebViewContainer.
        webView = new WebView(MyApplication.getInstance());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);

        baseWebViewContainer.addView(webView);

        url = "https://dev2.clinic.example/club/testPay";
        Logger.log("url====" + url);
        // Both clients are attached before webLoadUrl below, so the first load already goes
        // through them; the chrome client is given titleText.
        WebViewUtils.setWebview(context, "refresh_other_page", webView,
                new MyWebChromeClient(titleText), new MyWebViewClient(webView));
        WebViewUtils.webLoadUrl(webView, url);


    }

    @Override
    public void initListener() {
        ClickUtil.setThrottledClick(titleIvLeft, new ClickCallback2() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    /**
     * Returns a one- or two-char String; Character.toChars throws IllegalArgumentException for a
     * value outside the valid code point range.
     */
    public String codePointToString(int codePoint) {
        String output = null;
        output = new String(Character.toChars(codePoint));
        return output;
    }

    @Override
    public int notSetNotifyColor() {
        return 0;
    }

    @NonNull
    public SecondPresenter buildPresenter() {
        return new SecondPresenter();
    }


    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the activity, the main thread. Under EventBus's default mode setSession runs on the posting
     * thread, and this hop keeps the WebView and toast calls on the main thread.
     */
    Handler messageHandler = new Handler() {
        public void handleMessage(Message msg) {
            Bundle b = msg.getData();
            switch (msg.what) {
                case 1:
                    String result = b.getString("session_result");
                    // String.valueOf in setSession turns a null payload into the text null, which
                    // fails this check and shows the toast.
                    if (!TextUtils.isEmpty(result) && "success".equals(result)) {
                        WebViewUtils.webLoadUrl(webView, "https://dev2.clinic.example/users");
                    } else {
                        ToastUtils.showShort(context, "设置session失败");
                    }
                    break;

                // Reads the seven values that setSession copied from the event map; any key
                // missing from that map comes back as null here.
                case 2:
                    String appid = (String) b.get("appid");
                    String partnerid = (String) b.get("partnerid");
                    String prepayid = (String) b.get("prepayid");
                    String packageMessage = (String) b.get("packageMessage");
                    String noncestr = (String) b.get("noncestr");
                    String timestamp = (String) b.get("timestamp");
                    String sign = (String) b.get("sign");

                    Logger.log("appid===" + appid + "partnerid===" + partnerid + "prepayid===" + prepayid + "packageMessage===" + packageMessage + "noncestr===" + noncestr + "timestamp===" + timestamp + "sign===" + sign);

                    WXUtils.wxPay(wxApi, context, appid, partnerid, prepayid, packageMessage, noncestr, timestamp, sign);
                    // The page gets wxPayResult('0') as soon as WXUtils.wxPay returns; the
                    // weixin_pay branch of setSession later calls the same page function with the
                    // result it receives.
                    webView.loadUrl("javascript:wxPayResult('0')");
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Subscribe
    public void setSession(EventBusModel eventBusModel) {
        // Only two tags are handled; js_postDetail events with other names, and events with any
        // other tag, do nothing.
        if (eventBusModel.getTag().equals("js_postDetail")) {
            Message message = new Message();
            if (eventBusModel.getName().equals("JS_web_session_setting")) {
                String result = String.valueOf(eventBusModel.getObject());
                Bundle b = new Bundle();// 存放数据
                b.putString("session_result", result);
                message.setData(b);
                message.what = 1;
                messageHandler.sendMessage(message);
            } else if (eventBusModel.getName().equals("JS_WEB_pay_result")) {
                // The payload must be a Map whose values are Strings: a non-Map fails this cast,
                // and a non-String value fails when it is passed to putString below.
                Map<String, String> map = (Map<String, String>) eventBusModel.getObject();
                Bundle b = new Bundle();// 存放数据
                b.putString("appid", map.get("appid"));
                b.putString("partnerid", map.get("partnerid"));
                b.putString("prepayid", map.get("prepayid"));
                b.putString("packageMessage", map.get("packageMessage"));
                b.putString("noncestr", map.get("noncestr"));
                b.putString("timestamp", map.get("timestamp"));
                b.putString("sign", map.get("sign"));
                message.setData(b);
                message.what = 2;
                messageHandler.sendMessage(message);
            }
        } else if (eventBusModel.getTag().equals("weixin_pay")) {//微信支付回掉结果

            // This branch skips messageHandler and loads the javascript: URL within the subscriber
            // call itself, with the result text placed between single quotes.
            String result = String.valueOf(eventBusModel.getObject());
            webView.loadUrl("javascript:wxPayResult('" + result + "')");
            Logger.log("微信返回结果===" + result);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView built in initData after the base class's own teardown has run.
        WebViewUtils.clearWebViewResource(webView);
    }
}
