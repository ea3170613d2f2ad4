/*
 * Robolectric tests that drive the account screens end to end: phone, SMS-code, WeChat and QQ
 * login, phone binding, profile completion, account linking, and the settings and about screens.
 * Screens are opened, typed into and clicked through Host. The requests sent are read from
 * Host.server(), and the session is read back from SharedPrefsUtil. WeChat answers arrive through
 * its SDK message channel and QQ answers arrive as an activity result, the way the real apps
 * return them. The helpers build intents and fetch either the last request or the open confirm
 * dialog.
 */
package com.valtavik.client;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.valtavik.client.View.imagecrop.ImageCropActivity;
import com.valtavik.client.activity.about_login.BindPhoneActivity;
import com.valtavik.client.activity.about_login.BindPhoneActivityNew;
import com.valtavik.client.activity.about_login.CommpliteInforActivity;
import com.valtavik.client.activity.about_login.CommpliteInforActivityNew;
import com.valtavik.client.activity.about_login.LoginActivity;
import com.valtavik.client.activity.about_login.LoginActivityNew;
import com.valtavik.client.activity.about_login.MessageCodeActivity;
import com.valtavik.client.activity.about_login.PhoneLoginActivity;
import com.valtavik.client.activity.about_post_tie.PostDetailActivity;
import com.valtavik.client.activity.about_setting.AboutUsActivity;
import com.valtavik.client.activity.about_setting.BindAccountActivity;
import com.valtavik.client.activity.about_setting.NotifySettingActivity;
import com.valtavik.client.activity.about_setting.SettingActivity;
import com.valtavik.client.activity.about_setting.UserArgumentActivity;
import com.valtavik.client.common.ApiUrls;
import com.valtavik.client.common.AppConstants;
import com.valtavik.client.test.NativeAndJsTestActivity;
import com.valtavik.client.wxapi.WXEntryActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import server.AppServer;
import valtavik.beizhi.lib.storage.prefs.SharedPrefsUtil;

import static com.valtavik.client.Host.click;
import static com.valtavik.client.Host.signIn;
import static com.valtavik.client.Host.sms;
import static com.valtavik.client.Host.text;
import static com.valtavik.client.Host.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric supplies the Android framework, shadows for toasts, dialogs and activity results,
 * and a fresh application for each test.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * JUnit runs this after every test, whether it passed or failed.
     */
    @After
    public void closeScreens() {
        Host.closeAll();
    }

    /**
     * Serves as the context for intents, the cache directory, preferences and the clipboard.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds explicit intents for the screen under test. Host.open builds a screen from one, and
     * Host.started returns the intent a screen was started with.
     */
    private Intent intent(Class<?> type) {
        return new Intent(app, type);
    }




    /** The fields of the last request the server replacement received on this path. */
    private static Map<String, String> lastSent(String path) {
        List<AppServer.Request> requests = Host.server().received(path);
        // Throws if nothing was received on the path, so call it only after the request has been
        // made or waited for.
        return requests.get(requests.size() - 1).params;
    }


    /** The app's confirm dialog once it shows (ConfirmDialogs: tv_content and its buttons). */
    private static View confirmDialog() {
        // A one-slot array lets the lambda hand the view out, since a lambda can capture only
        // effectively final locals.
        View[] view = new View[1];
        Host.waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Null while no dialog exists or the latest one has been dismissed.
            view[0] = dialog == null || !dialog.isShowing() ? null : dialog.getWindow().getDecorView();
            // The tv_content lookup tells the confirm dialog apart from any other window.
            return view[0] != null && view[0].findViewById(R.id.tv_content) != null;
        });
        return view[0];
    }


    /** The login chooser opens the phone login; WeChat needs the WeChat app, which this host lacks. */
    @Test
    public void chooseLoginMethod() {
        LoginActivityNew chooser = Host.open(LoginActivityNew.class, intent(LoginActivityNew.class));
        // The chooser stays on screen, so both rows are clicked on it in turn.
        click(chooser, R.id.ll_phone_log);
        Host.started(PhoneLoginActivity.class);
        click(chooser, R.id.ll_wx_log);
        assertEquals("没有安装微信,请先下载安装", ShadowToast.getTextOfLatestToast());
    }

    /** Phone and SMS code register a new user, who is sent on to complete the profile. */
    @Test
    public void phoneAndCodeRegister() {
        PhoneLoginActivity login = Host.open(PhoneLoginActivity.class, intent(PhoneLoginActivity.class));
        type(login, R.id.et_phonenumber, "15710000001");
        // sms(number) is used as the code that was sent to that number.
        click(login, R.id.tv_send);
        String code = sms("15710000001");
        // The button label turning into the countdown text shows the send went through before the
        // code is typed.
        Host.waitFor(() -> text(login, R.id.tv_send).endsWith("s后重新发送"));
        type(login, R.id.et_phonenumber_code, code);
        click(login, R.id.btn_login);
        // The next screen receives the phone and a non-empty token as extras, and the login screen
        // finishes.
        Intent next = Host.started(CommpliteInforActivityNew.class);
        assertEquals("15710000001", next.getStringExtra("phone"));
        assertFalse(next.getStringExtra("token").isEmpty());
        assertTrue(login.isFinishing());
    }

    /** The phone number is checked before a code is asked for; a wrong code is refused. */
    @Test
    public void phoneLoginMistakes() {
        PhoneLoginActivity login = Host.open(PhoneLoginActivity.class, intent(PhoneLoginActivity.class));
        click(login, R.id.tv_send);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        // Seven digits, which local validation rejects before any request is sent.
        type(login, R.id.et_phonenumber, "1571000");
        click(login, R.id.tv_send);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // No code request may have carried the short number, whatever else was sent.
        for (AppServer.Request request : Host.server().received("login/fcode")) {
            assertFalse("1571000".equals(request.params.get("mobile")));
        }
        type(login, R.id.et_phonenumber, "15710000002");
        click(login, R.id.tv_send);
        String code = sms("15710000002");
        // Always differs from the real code: "000000" becomes "111111", and any other code becomes
        // "000000".
        type(login, R.id.et_phonenumber_code, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.btn_login);
        // The server's refusal arrives as the confirm dialog's text, and the screen stays open.
        assertEquals("验证码错误", ((TextView) confirmDialog().findViewById(R.id.tv_content)).getText().toString());
        assertFalse(login.isFinishing());
    }

    /** WeChat's answer reaches WXEntryActivity as its SDK delivers it; a first WeChat login goes on to bind a phone. */
    @Test
    public void weChatLogin() {
        LoginActivityNew chooser = Host.open(LoginActivityNew.class, intent(LoginActivityNew.class));
        // errCode 0 is the SDK's success code.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wxcode-1";
        resp.errCode = 0;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // The args address the app's own package with a sendresp URI carrying its WeChat app id,
        // and send then starts that package's WXEntryActivity.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.bundle = bundle;
        args.content = "weixin://sendresp?appid=" + AppConstants.wxAppId;
        MMessageActV2.send(app, args);
        // send only records the start, so opening the screen with that intent is what runs
        // WXEntryActivity.
        Host.open(WXEntryActivity.class, Host.started(WXEntryActivity.class));
        Intent bind = Host.started(BindPhoneActivityNew.class);
        // Only the shape of openid and nickname is checked, not their exact values.
        assertTrue(bind.getStringExtra("openid").startsWith("o"));
        assertFalse(bind.getStringExtra("nickname").isEmpty());
        assertFalse(chooser.isFinishing());
    }

    /** Delivers WeChat's answer to an authorization request the way the WeChat app does: through its SDK's channel to WXEntryActivity. */
    private void weChatAnswers(String code) {
        // Builds the same message as weChatLogin, with the code as the only variable. Callers then
        // read the screen the answer led to.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.errCode = 0;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.bundle = bundle;
        args.content = "weixin://sendresp?appid=" + AppConstants.wxAppId;
        MMessageActV2.send(app, args);
        Host.open(WXEntryActivity.class, Host.started(WXEntryActivity.class));
    }

    /** QQ's answer to a sign-in, as the QQ app hands it back (request 11101). */
    private static void qqAnswers(Activity activity, String openid) {
        // Only openid varies, so tests can find it again in the bind request; the token and expiry
        // are fixed.
        Intent data = new Intent().putExtra("key_response",
                "{\"access_token\":\"qqtoken\",\"expires_in\":\"7776000\",\"openid\":\"" + openid + "\"}");
        // Runs the given activity's onActivityResult directly, as if QQ had returned to it.
        shadowOf(activity).callOnActivityResult(11101, Activity.RESULT_OK, data);
    }

    /** A first WeChat login binds a phone by SMS code and is then signed in. */
    @Test
    public void bindPhoneToWeChat() {
        // Starts the bind screen as a first WeChat login would, with an empty avatar URL.
        Intent start = intent(BindPhoneActivityNew.class).putExtra("openid", "owx-bind-1")
                .putExtra("nickname", "微信用户").putExtra("headimg", "").putExtra("unionid", "u1");
        BindPhoneActivityNew bind = Host.open(BindPhoneActivityNew.class, start);
        type(bind, R.id.et_phonenumber, "15710000004");
        click(bind, R.id.tv_send);
        type(bind, R.id.et_phonenumber_code, sms("15710000004"));
        click(bind, R.id.btn_login);
        // Finishing marks the bind as done, and the request and saved session are checked
        // afterwards.
        Host.waitFor(bind::isFinishing);
        assertEquals("owx-bind-1", lastSent("login/wxbind").get("openid"));
        assertFalse(SharedPrefsUtil.getString(app, "token").isEmpty());
        // The bound number is also stored as phone_number.
        assertEquals("15710000004", SharedPrefsUtil.getString(app, "phone_number"));
    }

    /** The new user completes the profile with a nickname and an avatar picked from the gallery and cropped. */
    @Test
    public void completeProfile() throws Exception {
        // Uses a fresh number, so the login leads to the profile screen as in
        // phoneAndCodeRegister.
        PhoneLoginActivity login = Host.open(PhoneLoginActivity.class, intent(PhoneLoginActivity.class));
        type(login, R.id.et_phonenumber, "15710000005");
        click(login, R.id.tv_send);
        type(login, R.id.et_phonenumber_code, sms("15710000005"));
        click(login, R.id.btn_login);
        CommpliteInforActivityNew profile = Host.open(CommpliteInforActivityNew.class, Host.started(CommpliteInforActivityNew.class));
        assertTrue(profile.findViewById(R.id.my_image_test).isShown());
        // The avatar click starts a picker for a result, and that request is answered below.
        click(profile, R.id.my_image_test);
        File photo = new File(app.getCacheDir(), "photo.png");
        // A real 64×64 PNG in the cache gives the crop screen a file it can decode.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // Answers the picker's own intent with OK and the picked path under "result".
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", picked));
        // The profile screen starts the crop screen, which is opened here with that intent.
        Activity crop = Host.open(ImageCropActivity.class,
                Host.started(ImageCropActivity.class));
        // the device has free storage for the cropped picture
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 10000, 10000, 10000);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 10000, 10000, 10000);
        // Confirming the crop triggers the upload, which is awaited through its success toast.
        click(crop, R.id.iv_ok);
        Host.waitForToast("图片上传成功");
        // On this screen the nickname field carries the id et_phonenumber.
        type(profile, R.id.et_phonenumber, "小牙");
        click(profile, R.id.btn_login);
        Host.waitFor(profile::isFinishing);
        Map<String, String> sent = lastSent("login/upinfo");
        assertEquals("小牙", sent.get("nickname"));
        // The avatar sent is a URL under the upload host's headimg path, so the upload's result
        // reached the profile request.
        assertTrue(sent.get("headimg").startsWith(AppConstants.uploadUrl + "pro/android/user/headimg"));
        assertFalse(SharedPrefsUtil.getString(app, "token").isEmpty());
    }

    /** The older flow asks for the phone, then the code on a screen of its own; a new user goes on to the profile. */
    @Test
    public void phoneThenCodeScreen() {
        LoginActivity login = Host.open(LoginActivity.class, intent(LoginActivity.class));
        // On this older screen the login button is pressed first, before a number is typed.
        click(login, R.id.btn_login);
        type(login, R.id.et_phone_number, "15710000006");
        click(login, R.id.btn_next);
        MessageCodeActivity code = Host.open(MessageCodeActivity.class, Host.started(MessageCodeActivity.class));
        String sms = sms("15710000006");
        // Uses the same never-matching code as phoneLoginMistakes.
        type(code, R.id.codeEditText, sms.equals("000000") ? "111111" : "000000");
        Host.waitFor(() -> "您输入的验证码有误".equals(text(code, R.id.tv_login_tips)));
        // No button is pressed: typing the full correct code alone moves on to the profile screen.
        type(code, R.id.codeEditText, sms);
        assertEquals("15710000006", Host.started(CommpliteInforActivity.class).getStringExtra("phone"));
    }

    /** A first QQ login binds a phone (QQ code, then the QQ bind) and lands on the home screen signed in. */
    @Test
    public void qqLoginThenBindPhone() {
        LoginActivity login = Host.open(LoginActivity.class, intent(LoginActivity.class));
        // The QQ row starts the sign-in that qqAnswers then completes.
        click(login, R.id.tv_qq);
        qqAnswers(login, "oqq-7");
        Intent bindIntent = Host.started(BindPhoneActivity.class);
        // The tag extra marks which platform the bind is for.
        assertEquals("QQ", bindIntent.getStringExtra("tag"));
        BindPhoneActivity bind = Host.open(BindPhoneActivity.class, bindIntent);
        type(bind, R.id.et_phone_number, "15710000007");
        click(bind, R.id.btn_next);
        MessageCodeActivity code = Host.open(MessageCodeActivity.class, Host.started(MessageCodeActivity.class));
        // Entering the code finishes the QQ bind and opens the home screen.
        type(code, R.id.codeEditText, sms("15710000007"));
        Host.started(HomeActivity.class);
        assertEquals("oqq-7", lastSent("login/qqbind").get("openid"));
        assertFalse(SharedPrefsUtil.getString(app, "token").isEmpty());
    }

    /** The account screen shows what is linked, and links WeChat and QQ each to its own row. */
    @Test
    public void linkWeChatAndQq() {
        // The test needs a signed-in user. signIn returns that user's token, which is unused here.
        signIn("15710000008");
        BindAccountActivity accounts = Host.open(BindAccountActivity.class, intent(BindAccountActivity.class));
        // The phone is shown masked: the first three and last four digits are kept and the middle
        // four become asterisks.
        Host.waitFor(() -> "157****0008".equals(text(accounts, R.id.tv_phone_bind)));
        assertEquals("未绑定", text(accounts, R.id.tv_wx_bind));
        // The answer reaches WXEntryActivity while the account screen is open, and that screen's
        // WeChat row updates.
        weChatAnswers("wxcode-8");
        Host.waitFor(() -> "已绑定".equals(text(accounts, R.id.tv_wx_bind)));
        assertEquals("未绑定", text(accounts, R.id.tv_qq_bind));
        qqAnswers(accounts, "oqq-8");
        Host.waitFor(() -> "已绑定".equals(text(accounts, R.id.tv_qq_bind)));
        // The WeChat link is requested exactly once.
        assertEquals(1, Host.server().received("login/wxinbind").size());
        assertEquals("oqq-8", lastSent("login/qqinbind").get("openid"));
    }

    /** Logging out tells the server and forgets the session. */
    @Test
    public void logOut() {
        // The token is kept to compare with the one the logout request carries.
        String token = signIn("15710000009");
        SettingActivity settings = Host.open(SettingActivity.class, intent(SettingActivity.class));
        click(settings, R.id.tv_login_out);
        // Logging out goes through the confirm dialog's OK button.
        confirmDialog().findViewById(R.id.tv_ok).performClick();
        // The request may be sent asynchronously, so it is awaited before it is read.
        Host.waitFor(() -> !Host.server().received("braces/logout").isEmpty());
        assertEquals(token, lastSent("braces/logout").get("token"));
        // A cleared token reads as an empty string here, not null.
        assertEquals("", SharedPrefsUtil.getString(app, "token"));
    }

    /** Clearing the cache empties it and the size shown drops to 0K. */
    @Test
    public void clearCache() throws Exception {
        // 2048 bytes in the cache show as "2.00K", which is 2048/1024 with two decimals, assuming
        // the cache was otherwise empty.
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "page.bin"))) {
            out.write(new byte[2048]);
        }
        SettingActivity settings = Host.open(SettingActivity.class, intent(SettingActivity.class));
        assertEquals("2.00K", text(settings, R.id.tv_cash_number));
        click(settings, R.id.rl_clear_cash);
        confirmDialog().findViewById(R.id.tv_ok).performClick();
        // After clearing, the label reads "0K" with no decimals.
        assertEquals("0K", text(settings, R.id.tv_cash_number));
    }

    /** The settings rows open their screens; account rows ask a signed-out user to log in first. */
    @Test
    public void settingsRows() {
        SettingActivity settings = Host.open(SettingActivity.class, intent(SettingActivity.class));
        // While signed out, the family row sends the user to the login chooser instead.
        click(settings, R.id.rl_my_family);
        Host.started(LoginActivityNew.class);
        click(settings, R.id.rl_about);
        Host.started(AboutUsActivity.class);
        click(settings, R.id.rl_notifyddd);
        Host.started(NotifySettingActivity.class);
        // Signing in while the settings screen is open changes what the same row does.
        signIn("15710000011");
        click(settings, R.id.rl_my_family);
        // While signed in, the family row opens the family list page in PostDetailActivity through
        // the webView_url extra.
        assertEquals(ApiUrls.familyListUrl, Host.started(PostDetailActivity.class).getStringExtra("webView_url"));
        click(settings, R.id.rl_bind);
        Host.started(BindAccountActivity.class);
    }

    /** About us opens the user agreement page. */
    @Test
    public void readAgreement() {
        AboutUsActivity about = Host.open(AboutUsActivity.class, intent(AboutUsActivity.class));
        // On this screen, the row with id rl_bind opens the user agreement.
        click(about, R.id.rl_bind);
        UserArgumentActivity agreement = Host.open(UserArgumentActivity.class, Host.started(UserArgumentActivity.class));
        // The agreement screen's WebView must have loaded the community agreement URL last.
        assertEquals(ApiUrls.communityAgreementUrl, shadowOf((WebView) agreement.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /** About us shows the app version; contact support copies the e-mail address. */
    @Test
    public void versionAndSupport() {
        AboutUsActivity about = Host.open(AboutUsActivity.class, intent(AboutUsActivity.class));
        assertEquals("V1.6.0版本", text(about, R.id.tv_app_version));
        click(about, R.id.rl_connect);
        // The contact row opens a dialog, and its decor view is searched for the list of choices.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ListView items = findList(sheet);
        // Position 1, the second choice, is the one that copies the support address.
        items.performItemClick(items.getChildAt(1), 1, 1);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("service@support.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The toast is matched by its prefix only.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("邮箱已经复制到粘贴板"));
    }

    /**
     * A depth-first search that returns the first ListView under the view, or null when there is
     * none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Five taps on the icon open the developer screen; four do not. */
    @Test
    public void hiddenDeveloperEntry() {
        AboutUsActivity about = Host.open(AboutUsActivity.class, intent(AboutUsActivity.class));
        View icon = about.findViewById(R.id.iv_icon);
        // Four taps must start nothing, and getNextStartedActivity is null when no start was
        // recorded.
        for (int i = 0; i < 4; i++) icon.performClick();
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        icon.performClick();
        Host.started(NativeAndJsTestActivity.class);
    }
}
