/*
 * Opens the developer screens with the statically imported Screens helpers and checks that each
 * leads to the expected screen, URL, script or server request. started waits until a start is
 * queued and then takes it, returning the class name, so each call sees the next start in turn.
 * web takes the first child of the base web view container. closeAll after every test keeps open
 * screens from carrying over into the next one. Tests that need an account sign in with a random
 * number so every run gets a new one.
 */
package com.valtavik.client.screens;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.valtavik.client.HomeActivity;
import com.valtavik.client.R;
import com.valtavik.client.activity.about_post_tie.PostDetailActivity;
import com.valtavik.client.activity.about_quick.PostTieActivity;
import com.valtavik.client.activity.about_setting.AboutUsActivity;
import com.valtavik.client.activity.about_setting.SettingActivity;
import com.valtavik.client.activity.pay.H5PayActivity;
import com.valtavik.client.common.ApiUrls;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.manager.PostLogFileManager;
import com.valtavik.client.model.EventBusModel;
import com.valtavik.client.test.CacheManagerActivity;
import com.valtavik.client.test.EmojiTestActivity;
import com.valtavik.client.test.JsToNativeTestActivity;
import com.valtavik.client.test.KotlinTestActivity;
import com.valtavik.client.test.NativeAndJsTestActivity;
import com.valtavik.client.test.NativeToJsTestActivity;
import com.valtavik.client.test.TestViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileWriter;

import static com.valtavik.client.screens.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The developer screens, reached from the hidden entry. */
@RunWith(RobolectricTestRunner.class)
public class DebugScreensTest {

    private static <T extends Activity> T open(Class<T> screen) throws Exception {
        return Screens.open(screen, new Intent());
    }

    @After
    public void closeScreens() {
        closeAll();
    }

    /**
     * Expects the WebView to be the container's first child, otherwise the cast fails.
     */
    private static WebView web(Activity activity) {
        return (WebView) ((ViewGroup) activity.findViewById(R.id.base_web_view_container)).getChildAt(0);
    }

    /**
     * Peeking leaves the intent queued while waiting. getNextStartedActivity then removes it, so
     * the following call sees a later start.
     */
    private static String started(Activity from) throws Exception {
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void hiddenEntryLeadsToTheDeveloperHubAndItsButtons() throws Exception {
        // Math.random() * 89999 truncates to 0..89998, so the suffix runs from 10000 to 99998.
        signIn("136000" + (10000 + (int) (Math.random() * 89999)));
        open(HomeActivity.class);
        AboutUsActivity about = open(AboutUsActivity.class);
        // Five taps on the icon open the hidden entry.
        for (int i = 0; i < 5; i++) {
            about.findViewById(R.id.iv_icon).performClick();
        }
        NativeAndJsTestActivity entry = next(about, NativeAndJsTestActivity.class);
        assertTrue(((TextView) entry.findViewById(R.id.tv_invarenment)).getText().toString().startsWith("运行环境:"));
        click(entry, R.id.test_view);
        TestViewActivity hub = next(entry, TestViewActivity.class);
        assertEquals("齿悦", ((TextView) hub.findViewById(R.id.title_text)).getText().toString());
        int[] buttons = {R.id.tv_snackBar_show, R.id.tv_setting, R.id.tv_to_login, R.id.tv_to_compplite, R.id.tv_to_post_detail};
        Class<?>[] screens = {PostTieActivity.class, SettingActivity.class, JsToNativeTestActivity.class, EmojiTestActivity.class, PostDetailActivity.class};
        // buttons[i] and screens[i] are paired by index, so both arrays must keep the same length
        // and order.
        for (int i = 0; i < buttons.length; i++) {
            click(hub, buttons[i]);
            // The first start is peeked before started() takes it, so its extra can be checked.
            if (i == 0) { // the editor opens with the example post
                until(() -> shadowOf(hub).peekNextStartedActivity() != null);
                assertTrue(shadowOf(hub).peekNextStartedActivity().getStringExtra("CONTENT_PARAM").contains("示例帖子"));
            }
            assertEquals(screens[i].getName(), started(hub));
        }
        click(hub, R.id.tv_dialog_test);
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "优化产品体验，修复一些问题，更新后更好用哦。"));
    }

    @Test
    public void jsToNativePageLoadsTypedAddressesSessionsAndPayments() throws Exception {
        signIn("136100" + (10000 + (int) (Math.random() * 89999)));
        JsToNativeTestActivity page = open(JsToNativeTestActivity.class);
        // The page first loads the community test URL, then the typed address.
        until(() -> ApiUrls.communityTestAppUrl.equals(shadowOf(web(page)).getLastLoadedUrl()));
        type(page, R.id.et_env_number_no, ApiUrls.clubMainUrl);
        click(page, R.id.tv_commit_no);
        until(() -> ApiUrls.clubMainUrl.equals(shadowOf(web(page)).getLastLoadedUrl()));
        // The login event makes the page load the session URL plus the current token into its
        // loginWebView field, which is read by reflection under that name.
        EventBus.getDefault().post(new EventBusModel("login_succeed_token", "login_succeed_token"));
        WebView session = ReflectionHelpers.getField(page, "loginWebView");
        assertEquals(ApiUrls.clubSetSessionUrl + AppUtils.getToken(page), shadowOf(session).getLastLoadedUrl());
        String order = "{\"alipay_url\":\"" + ApiUrls.clubBaseUrl + "alipay\",\"return_url\":\"" + ApiUrls.clubBaseUrl + "order\"}";
        // The order JSON goes out as an ali_pay event. H5PayActivity is expected to start with the
        // whole JSON as its alipay_return_url extra.
        EventBus.getDefault().post(new EventBusModel("ali_pay", "ali_pay", order));
        until(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent pay = shadowOf(page).getNextStartedActivity();
        assertEquals(H5PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(order, pay.getStringExtra("alipay_return_url"));
    }

    @Test
    public void nativeToJsPageRunsTheTypedScript() throws Exception {
        NativeToJsTestActivity page = open(NativeToJsTestActivity.class);
        // Submitting empty input shows a toast instead of running anything.
        click(page, R.id.tv_commit_no);
        assertEquals("请输入", toast());
        type(page, R.id.et_env_number_no, "BridgeForJava.refreshPage()");
        click(page, R.id.tv_commit_no);
        // The typed text is passed unchanged to the WebView as JavaScript.
        assertEquals("BridgeForJava.refreshPage()", shadowOf(web(page)).getLastEvaluatedJavascript());
    }

    @Test
    public void emojiTestShowsEmojiAndTheTestPage() throws Exception {
        EmojiTestActivity page = open(EmojiTestActivity.class);
        // The text must start with the character built from that code point.
        assertTrue(((TextView) page.findViewById(R.id.tv_emoji)).getText().toString().startsWith(new String(Character.toChars(0x1F604))));
        until(() -> shadowOf(web(page)).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web(page)).getLastLoadedUrl().endsWith("/club/testPay"));
    }

    @Test
    public void cacheManagerFetchesTheHomePointsAgainOnDemand() throws Exception {
        // Counts the earlier requests first, so requests that other tests made do not affect the
        // check.
        int before = server().received("index/msg_all").size();
        CacheManagerActivity page = open(CacheManagerActivity.class);
        // Opening the screen fetches once, and the button fetches once more.
        until(() -> server().received("index/msg_all").size() == before + 1);
        click(page, R.id.btn_re_cache);
        until(() -> server().received("index/msg_all").size() == before + 2);
    }

    @Test
    public void kotlinTestShowsTheEventLogFile() throws Exception {
        // Writes a line holding a number and a JSON event to the log path before the screen opens,
        // so there is something for it to read.
        File log = new File(PostLogFileManager.getPostLogFilePath(true));
        try (FileWriter out = new FileWriter(log)) {
            out.write("1700000000000 {\"event\":\"skip\"}\n");
        }
        KotlinTestActivity page = open(KotlinTestActivity.class);
        // The event text from the file must appear in tv_test.
        assertTrue(((TextView) page.findViewById(R.id.tv_test)).getText().toString().contains("\"event\":\"skip\""));
    }
}
