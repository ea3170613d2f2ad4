package com.valtavik.client;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.valtavik.client.activity.about_login.BindPhoneActivity;
import com.valtavik.client.activity.about_login.BindPhoneActivityNew;
import com.valtavik.client.activity.about_login.CommpliteInforActivity;
import com.valtavik.client.activity.about_login.CommpliteInforActivityNew;
import com.valtavik.client.activity.about_login.LoginActivity;
import com.valtavik.client.activity.about_login.LoginActivityNew;
import com.valtavik.client.activity.about_login.MessageCodeActivity;
import com.valtavik.client.activity.about_login.PhoneLoginActivity;
import com.valtavik.client.activity.about_setting.AboutUsActivity;
import com.valtavik.client.activity.about_setting.BindAccountActivity;
import com.valtavik.client.activity.about_setting.SettingActivity;
import com.valtavik.client.activity.about_setting.UserArgumentActivity;
import com.valtavik.client.common.ApiUrls;
import com.valtavik.client.common.AppConstants;
import com.valtavik.client.test.NativeAndJsTestActivity;
import com.valtavik.client.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import valtavik.beizhi.lib.storage.prefs.SharedPrefsUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent intent(Class<?> type) {
        return new Intent(app, type);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A tap; taps on one button come more than ClickUtil's 500 ms apart. */
    private static void click(Activity activity, int id) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        activity.findViewById(id).performClick();
    }

    /** The SMS the server replacement sent to this phone. */
    private static String sms(String phone) {
        Host.waitFor(() -> Host.server().state.smsCodes.containsKey(phone));
        return Host.server().state.smsCodes.get(phone);
    }

    /** The app's confirm dialog once it shows (ConfirmDialogs: tv_content and its buttons). */
    private static View confirmDialog() {
        View[] view = new View[1];
        Host.waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            view[0] = dialog == null || !dialog.isShowing() ? null : dialog.getWindow().getDecorView();
            return view[0] != null && view[0].findViewById(R.id.tv_content) != null;
        });
        return view[0];
    }

    /** Signs a new user in through the phone login and the profile screen; returns the stored token. */
    private String signIn(String phone) {
        PhoneLoginActivity login = Host.open(PhoneLoginActivity.class, intent(PhoneLoginActivity.class));
        type(login, R.id.et_phonenumber, phone);
        click(login, R.id.tv_send);
        type(login, R.id.et_phonenumber_code, sms(phone));
        click(login, R.id.btn_login);
        CommpliteInforActivityNew profile = Host.open(CommpliteInforActivityNew.class, Host.started(CommpliteInforActivityNew.class));
        type(profile, R.id.et_phonenumber, "牙牙" + phone.substring(7));
        click(profile, R.id.btn_login);
        Host.waitFor(profile::isFinishing);
        return SharedPrefsUtil.getString(app, "token");
    }

    /** J1: the login chooser opens the phone login; WeChat needs the WeChat app, which this host lacks. */
    @Test
    public void chooseLoginMethod() {
        LoginActivityNew chooser = Host.open(LoginActivityNew.class, intent(LoginActivityNew.class));
        click(chooser, R.id.ll_phone_log);
        Host.started(PhoneLoginActivity.class);
        click(chooser, R.id.ll_wx_log);
        assertEquals("没有安装微信,请先下载安装", ShadowToast.getTextOfLatestToast());
    }

    /** J2: phone and SMS code register a new user, who is sent on to complete the profile. */
    @Test
    public void phoneAndCodeRegister() {
        PhoneLoginActivity login = Host.open(PhoneLoginActivity.class, intent(PhoneLoginActivity.class));
        type(login, R.id.et_phonenumber, "13800000001");
        click(login, R.id.tv_send);
        String code = sms("13800000001");
        Host.waitFor(() -> text(login, R.id.tv_send).endsWith("s后重新发送"));
        type(login, R.id.et_phonenumber_code, code);
        click(login, R.id.btn_login);
        Intent next = Host.started(CommpliteInforActivityNew.class);
        assertEquals("13800000001", next.getStringExtra("phone"));
        assertFalse(next.getStringExtra("token").isEmpty());
        assertTrue(login.isFinishing());
    }

    /** J2 errors: the phone number is checked before a code is asked for; a wrong code is refused. */
    @Test
    public void phoneLoginMistakes() {
        PhoneLoginActivity login = Host.open(PhoneLoginActivity.class, intent(PhoneLoginActivity.class));
        click(login, R.id.tv_send);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phonenumber, "1380000");
        click(login, R.id.tv_send);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(Host.server().received("login/fcode").isEmpty());
        type(login, R.id.et_phonenumber, "13800000002");
        click(login, R.id.tv_send);
        String code = sms("13800000002");
        type(login, R.id.et_phonenumber_code, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.btn_login);
        assertEquals("验证码错误", ((TextView) confirmDialog().findViewById(R.id.tv_content)).getText().toString());
        assertFalse(login.isFinishing());
    }

    /** J3: WeChat's answer reaches WXEntryActivity as its SDK delivers it; a first WeChat login goes on to bind a phone. */
    @Test
    public void weChatLogin() {
        LoginActivityNew chooser = Host.open(LoginActivityNew.class, intent(LoginActivityNew.class));
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wxcode-1";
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
        Intent bind = Host.started(BindPhoneActivityNew.class);
        assertTrue(bind.getStringExtra("openid").startsWith("o"));
        assertFalse(bind.getStringExtra("nickname").isEmpty());
        assertFalse(chooser.isFinishing());
    }
}
