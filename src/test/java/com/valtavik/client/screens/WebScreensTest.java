/*
 * Tests the web page host and what its page script reaches through the JS bridge. Setup signs in,
 * opens an article page through the app's own helper, and waits until its WebView has loaded the
 * URL. Tests then call the bridge object's methods directly, as page script would, and check the
 * native side: title, refresh switch, started screens and toasts. For sharing, paying, the splash
 * ad and the welcome tip they also check the server's event log and request record. Started
 * screens are taken from the page's queue in order with startedBy, and some are opened to carry
 * the flow on.
 */
package com.valtavik.client.screens;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.provider.MediaStore;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.valtavik.client.Host;
import com.valtavik.client.R;
import com.valtavik.client.activity.AdvertisingActivity;
import com.valtavik.client.activity.WelcomeTipsActivity;
import com.valtavik.client.activity.about_post_tie.PostDetailActivity;
import com.valtavik.client.activity.about_quick.PostTieActivity;
import com.valtavik.client.activity.about_quick.ToothNodeActivity;
import com.valtavik.client.activity.doctor.MyDoctorActivity;
import com.valtavik.client.activity.pay.H5PayActivity;
import com.valtavik.client.common.ApiUrls;
import com.valtavik.client.common.AppConstants;
import com.valtavik.client.common.AppRouter;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.js.JavaScriptObject;
import com.valtavik.client.manager.ConfigManager;
import com.valtavik.client.share.ShareImageShowActivity;
import com.valtavik.client.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileOutputStream;

import static com.valtavik.client.screens.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The H5 host and its JS bridge, sharing, paying, splash ad and welcome tip. */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {
    private ActivityController<PostDetailActivity> controller;
    private PostDetailActivity page;

    @Before
    public void signedInOnAPage() throws Exception {
        signIn("137000" + (10000 + (int) (Math.random() * 89999)));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppUtils.gotoPostDetail(caller, ApiUrls.clubArticleUrl + 7);
        // The intent that gotoPostDetail started is taken from the plain caller. The controller is
        // kept so that a test can hand the same page a new intent.
        controller = start(PostDetailActivity.class, shadowOf(caller).getNextStartedActivity());
        page = controller.get();
        // The page's setup loads the article URL, and the wait ensures the test starts only after
        // that.
        until(() -> (ApiUrls.clubArticleUrl + 7).equals(shadowOf(web(page)).getLastLoadedUrl()));
    }

    @After
    public void closeScreens() {
        closeAll();
    }

    private static WebView web(Activity activity) {
        // The WebView is expected as the first child of the page's web view container.
        return (WebView) ((ViewGroup) activity.findViewById(R.id.base_web_view_container)).getChildAt(0);
    }

    private static JavaScriptObject bridge(Activity activity) {
        // androidObject is the name the bridge is registered under. Tests call its methods without
        // running any script.
        return (JavaScriptObject) shadowOf(web(activity)).getJavascriptInterface("androidObject");
    }

    /**
     * Works like next, but returns the intent without opening the screen, for tests that only
     * check which screen was started and with what extras.
     */
    private static Intent startedBy(Activity activity, Class<?> screen) throws Exception {
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Whether the app's event log brought the text to the server, by the upload that follows its line. */
    private static boolean logged(String text) throws Exception {
        return server().state.eventLog.stream().anyMatch(line -> line.contains(text));
    }

    @Test
    public void thePageTitlesOffersSharingAndClosesItself() throws Exception {
        bridge(page).setUpTitle("复诊须知");
        // Arguments are given as page script would give them; asking for the share board turns the
        // title bar's right button on.
        bridge(page).showShareBoard(ApiUrls.clubArticleUrl + 7, "", "复诊须知", "摘要", "true", "wx");
        settle();
        assertEquals("复诊须知", ((TextView) page.findViewById(R.id.title_text)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.title_btn_right).getVisibility());
        assertTrue(bridge(page).getLoginState());
        bridge(page).closePage();
        // closePage finishes the page at once, with no looper run needed.
        assertTrue(page.isFinishing());
    }

    @Test
    public void thePageOpensNativeScreens() throws Exception {
        bridge(page).openDiaryList();
        // Each bridge call starts one screen, and startedBy takes them in order, so a call that
        // started nothing or a different screen fails right here.
        startedBy(page, ToothNodeActivity.class);
        bridge(page).openEditPost(4, -1);
        assertEquals(4, startedBy(page, PostTieActivity.class).getIntExtra("theme_id", -1));
        bridge(page).chooseDoctors("{\"type\":1}");
        // The doctor screen learns through the extra that the web page opened it.
        assertEquals(AppConstants.extraFromWebType, startedBy(page, MyDoctorActivity.class).getStringExtra(AppConstants.extraFromType));
    }

    @Test
    public void thePageTurnsPullToRefreshOnAndOff() throws Exception {
        bridge(page).nativeNeedRefresh("{\"needRefresh\":true}");
        // Enabling the pull-to-refresh view follows the needRefresh flag; the wait lets the change
        // reach the view.
        until(() -> page.findViewById(R.id.contentView).isEnabled());
        // refreshFinished comes between the two calls, as it would after a refresh.
        bridge(page).refreshFinished();
        bridge(page).nativeNeedRefresh("{\"needRefresh\":false}");
        until(() -> !page.findViewById(R.id.contentView).isEnabled());
    }

    @Test
    public void sharesThePageToWeiboAndCountsTheShare() throws Exception {
        // getPostId gives the page's post id, title and URL, which the share then uses.
        bridge(page).getPostId(7, 0, 0, "戴牙套的第一周", "", ApiUrls.clubArticleUrl + 7);
        settle();
        click(page, R.id.title_btn_right);
        // The share menu is a DialogFragment added under the tag PostDetailActivity.
        DialogFragment menu = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("PostDetailActivity");
        RecyclerView share = menu.getDialog().findViewById(R.id.rl_shar);
        share.measure(0, 0);
        // Laid out on 1080 by 400 so that the share targets get view holders.
        share.layout(0, 0, 1080, 400);
        share.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The share comes back through an intent aimed at PostDetailActivity itself, which the
        // controller delivers to the running page as a new intent.
        controller.newIntent(startedBy(page, PostDetailActivity.class));
        assertEquals("分享失败", toast());
        // The share is reported as failed in a toast, yet it is still counted: the event log
        // brings a share line to the server.
        until(() -> logged("\"share\""));
    }

    /** MediaStore decodes the picture it files, which Robolectric's graphics cannot do on every host: file it by name. */
    @Implements(MediaStore.Images.Media.class)
    public static class MediaStoreByPath {
        @Implementation
        protected static String insertImage(ContentResolver resolver, String path, String name, String description) {
            // Only a display name goes into the inserted row; the file at path is never read or
            // decoded. The method returns the new row's URI as text.
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            return String.valueOf(resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values));
        }
    }

    @Test
    @Config(shadows = MediaStoreByPath.class)
    public void savesAPageMadeImageFromItsOwnScreen() throws Exception {
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "poster.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(20, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File gallery = new File(AppUtils.getSdCardPath() + "DCIM/Camera/");
        // Zero when the folder does not exist yet, so the count after saving can be compared
        // either way.
        int before = gallery.exists() ? gallery.listFiles().length : 0;
        page.showShareImage(image.getAbsolutePath());
        // The share image button shows the picture handed over by showShareImage and opens its
        // screen.
        click(page, R.id.iv_share_show);
        Intent shown = startedBy(page, ShareImageShowActivity.class);
        ShareImageShowActivity screen = open(ShareImageShowActivity.class, shown);
        click(screen, R.id.ll_save_image);
        until(() -> "图片保存成功".equals(toast()));
        // Exactly one new file: saving writes a copy into DCIM/Camera in addition to the media
        // store row.
        assertEquals(before + 1, gallery.listFiles().length);
        click(screen, R.id.ll_wx);
        // A WeChat share from this screen ends in the app's toast for a missing WeChat app.
        assertEquals("没有安装微信,请先下载安装", toast());
    }

    @Test
    public void paysWithWeChatAndTellsThePageTheResult() throws Exception {
        bridge(page).wxPay("wx-app", "partner", "prepay-1", "Sign=WXPay", "nonce", "1700000000", "sign");
        settle();
        // Paying also gives that toast first, and the test then delivers a pay result itself.
        assertEquals("没有安装微信,请先下载安装", toast());
        PayResp resp = new PayResp();
        // Error code 0 is success, and the prepay id matches the one given to wxPay.
        resp.errCode = 0;
        resp.prepayId = "prepay-1";
        // extData carries the page's selfTag, which is how the result finds this page.
        resp.extData = page.selfTag;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        // The message is aimed at the app's own WXPayEntryActivity in its wxapi package.
        args.targetClassName = args.targetPkgName + ".wxapi.WXPayEntryActivity";
        args.bundle = bundle;
        args.content = "weixin://sendresp?appid=" + AppConstants.wxAppId;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // The entry activity is opened with the intent that Host.started gives for it, so it
        // receives the response sent above.
        open(WXPayEntryActivity.class, Host.started(WXPayEntryActivity.class));
        // The page receives the error code as a script call, '0' for error code 0.
        until(() -> "javascript:wxPayResult('0')".equals(shadowOf(web(page)).getLastLoadedUrl()));
    }

    @Test
    public void paysWithAlipayAndReturnsToTheOrder() throws Exception {
        String pay = ApiUrls.clubBaseUrl + "alipay?order=9", back = ApiUrls.clubBaseUrl + "order/9";
        bridge(page).aliH5Pay("{\"alipay_url\":\"" + pay + "\",\"return_url\":\"" + back + "\"}");
        ActivityController<H5PayActivity> payScreen = start(H5PayActivity.class, startedBy(page, H5PayActivity.class));
        until(() -> pay.equals(shadowOf(web(payScreen.get())).getLastLoadedUrl()));
        // Reaching the return URL inside the pay screen's WebView finishes that screen.
        shadowOf(web(payScreen.get())).getWebViewClient().shouldOverrideUrlLoading(web(payScreen.get()), back);
        assertTrue(payScreen.get().isFinishing());
        // The pay screen is destroyed here so that the result reaches the page before its wait.
        payScreen.pause().stop().destroy();
        until(() -> back.equals(shadowOf(web(page)).getLastLoadedUrl()));
    }

    @Test
    public void aPayOrderThatIsNoJsonIsRefused() throws Exception {
        // A value that is not JSON makes the pay screen show a parse-error toast and finish
        // without loading anything.
        bridge(page).aliH5Pay("alipay_url=x");
        H5PayActivity payScreen = open(H5PayActivity.class, startedBy(page, H5PayActivity.class));
        assertEquals("支付链接解析错误", toast());
        assertTrue(payScreen.isFinishing());
    }

    @Test
    public void showsTheSplashAdAndUploadsItsSkipClickAndTimeout() throws Exception {
        ConfigManager.getConfig(page);
        // The config fetch stores splash choices, and the wait ends once one of them is available.
        until(() -> AppRouter.getRandomSplash() != null);
        AdvertisingActivity splash = open(AdvertisingActivity.class, new Intent());
        // The timer label starts with the skip text once the countdown is shown.
        until(() -> ((TextView) splash.findViewById(R.id.tv_timer)).getText().toString().startsWith("跳过"));
        until(() -> logged("\"show\""));
        assertTrue(((android.widget.ImageView) splash.findViewById(R.id.iv_advertising)).getDrawable() != null);
        // Three openings produce three events: a tap on the timer gives skip, a tap on the image
        // gives click, and the third screen is left alone until its time runs out.
        click(splash, R.id.tv_timer);
        assertTrue(splash.isFinishing());
        until(() -> logged("\"skip\""));
        AdvertisingActivity clicked = open(AdvertisingActivity.class, new Intent());
        until(() -> ((TextView) clicked.findViewById(R.id.tv_timer)).getText().toString().startsWith("跳过"));
        click(clicked, R.id.iv_advertising);
        until(() -> logged("\"click\""));
        open(AdvertisingActivity.class, new Intent());
        until(() -> logged("\"timeout\""));
    }

    @Test
    public void showsTheWelcomeTipOnce() throws Exception {
        // The server answers the next config request with this popup, and that makes the page
        // start the welcome screen.
        server().state.popup.put("nickname", "小贝");
        server().state.popup.put("content", "欢迎来到备知");
        try {
            ConfigManager.getConfig(page);
            WelcomeTipsActivity welcome = open(WelcomeTipsActivity.class, startedBy(page, WelcomeTipsActivity.class));
            assertEquals("小贝", ((TextView) welcome.findViewById(R.id.tips_name)).getText().toString());
            assertEquals("欢迎来到备知", ((TextView) welcome.findViewById(R.id.tv_tips_content)).getText().toString());
            click(welcome, R.id.btn_into);
            assertTrue(welcome.isFinishing());
            // The request count is taken so that the wait below ends only after the second config
            // answer has arrived.
            int asked = server().received("user/getConfig").size();
            ConfigManager.getConfig(page);
            until(() -> server().received("user/getConfig").size() > asked);
            // Lets the answer be handled; no screen started then shows that the tip is shown only
            // once.
            settle();
            assertNull(shadowOf(page).getNextStartedActivity());
        } finally {
            // The server's state outlives this test, so the popup is cleared even if an assertion
            // above failed.
            server().state.popup.clear();
        }
    }
}
