/*
 * Shows the community user agreement in a WebView, with a header titled for it and a left control
 * that closes the screen. initView supplies the layout. initData styles the header, configures the
 * bound WebView and loads ApiUrls.communityAgreementUrl. initListener attaches the close action.
 * initData and initListener dereference the bound views directly, so they depend on binding having
 * happened first.
 */
package com.valtavik.client.activity.about_setting;

import android.support.annotation.NonNull;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.valtavik.client.R;
import com.valtavik.client.Util.WebViewUtils;
import com.valtavik.client.base.MvpBaseActivity;
import com.valtavik.client.common.ApiUrls;
import com.valtavik.client.js.MyWebChromeClient;
import com.valtavik.client.js.MyWebViewClient;
import com.valtavik.client.presenter.SharePresenter;
import com.valtavik.client.view.ShareView;

import valtavik.beizhi.lib.callback.ClickCallback2;
import valtavik.beizhi.lib.tools.ClickUtil;
import valtavik.beizhi.lib.view.notifyButton.NotificationButton;

public class UserArgumentActivity extends MvpBaseActivity<ShareView, SharePresenter> implements ShareView{

    @Bind(R.id.title_iv_left)
    TextView titleIvLeft;
    @Bind(R.id.title_text)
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
    @Bind(R.id.myProgressBar)
    ProgressBar myProgressBar;
    @Bind(R.id.webview)
    WebView myWebView;
    /**
     * Starts empty and is overwritten in initData just before the page loads; no other method
     * reads it.
     */
    private String url="";
    @Override
    public int initView() {
        return  R.layout.activity_user_argument;
    }

    @Override
    public void initData() {
        // Places the back_dark image to the left of the title text, since that TextView doubles as
        // the back control wired in initListener.
        titleIvLeft.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.back_dark), null, null, null);
        titleText.setText("用户协议");

        url= ApiUrls.communityAgreementUrl;
        // 初始化web设置
        WebViewUtils.setWebview(context, "refresh_other_page", myWebView, new MyWebChromeClient(titleText), new MyWebViewClient(myWebView));
        // The load comes after setWebview so the chrome client, which is given titleText, and the
        // view client are attached before the first request.
        WebViewUtils.webLoadUrl(myWebView,url);
    }

    @Override
    public void initListener() {
        // A tap on the left title control ends the screen through finish(), registered via
        // ClickUtil.setThrottledClick rather than a plain OnClickListener.
        ClickUtil.setThrottledClick(titleIvLeft, new ClickCallback2() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    @Override
    public int notSetNotifyColor() {
        return 0;
    }



    /**
     * A fresh SharePresenter is returned on each call; no method in this class calls into it.
     */
    @NonNull
    @Override
    public SharePresenter createPresenter() {
        return new SharePresenter();
    }
}
