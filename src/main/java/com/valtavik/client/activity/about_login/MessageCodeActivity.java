/*
 * Screen where the user enters the verification code they received, to finish a phone, WeChat or
 * QQ login. initData reads the phone number, flow tag and third-party profile from the launching
 * intent, then starts a 60-second resend countdown. When the code field fills, a device id is
 * fetched, a parameter map is built and signed, and the LoginPresenter call chosen by the tag is
 * made. Results arrive through the LoginView callbacks, which save the token and move on to
 * profile completion or the home screen, or reset the input. The timer and countdownSeconds are
 * shared between startCountdown and its ticks.
 */
package com.valtavik.client.activity.about_login;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.valtavik.client.HomeActivity;
import com.valtavik.client.R;
import com.valtavik.client.View.CodeEditText;
import com.valtavik.client.base.MvpBaseActivity;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.model.EventBusModel;
import com.valtavik.client.model.LoginResultModel;
import com.valtavik.client.model.WX_QQLoginResultModel;
import com.valtavik.client.presenter.LoginPresenter;
import com.valtavik.client.view.LoginView;

import valtavik.beizhi.lib.callback.ClickCallback2;
import valtavik.beizhi.lib.permission.PermissionCallback;
import valtavik.beizhi.lib.storage.prefs.SharedPrefsUtil;
import valtavik.beizhi.lib.tools.ClickUtil;
import valtavik.beizhi.lib.tools.Logger;
import valtavik.beizhi.lib.tools.ToastUtils;
import valtavik.beizhi.lib.view.notifyButton.NotificationButton;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity implements LoginView so the presenter can report back to it. The inherited
 * presenter field is cast to LoginPresenter wherever a request is sent.
 */
public class MessageCodeActivity extends MvpBaseActivity implements LoginView {

    @Bind(valtavik.beizhi.lib.R.id.title_text)
    TextView titleText;
    @Bind(R.id.rl_notify)
    RelativeLayout rlNotify;
    @Bind(R.id.tv_title_line)
    TextView tvTitleLine;
    @Bind(R.id.rl_skiring)
    RelativeLayout rlSkiring;
    @Bind(R.id.codeEditText)
    CodeEditText codeEditText;
    @Bind(R.id.ll_codeList)
    LinearLayout llCodeList;
    @Bind(R.id.iv_send_agan)
    ImageView ivSendAgan;
    @Bind(R.id.tv_send_again)
    TextView tvSendAgain;
    @Bind(R.id.title_btn_right)
    TextView titleBtnRight;
    @Bind(R.id.tv_time_down)
    TextView tvTimeDown;
    @Bind(R.id.tv_login_tips)
    TextView tvLoginTips;
    @Bind(R.id.notify_button)
    NotificationButton notifyButton;
    @Bind(R.id.iv_notify_icon)
    TextView ivNotifyIcon;
    @Bind(R.id.tv_notify_number)
    TextView tvNotifyNumber;
    /**
     * Seconds left before resending is enabled again. startCountdown resets it to 60, and each
     * tick lowers it by one.
     */
    private int countdownSeconds = 60;
    /**
     * Only one timer is kept. startCountdown cancels the previous timer before replacing it.
     */
    Timer timer;
    TimerTask timerTask;
    @Bind(R.id.include_title)
    LinearLayout includeTitle;
    @Bind(R.id.title_iv_left)
    TextView titleIvLeft;
    /**
     * Selects the flow. An empty or null tag means phone login, and "WX" or "QQ" means a
     * third-party bind. With any other value, the code and resend handlers send nothing.
     */
    private String tag = "";
    private String phone = "";
    private String openid = "";
    private String nickname = "";
    private String headImg = "";
    private String unionId = "";
    private Intent intent;

    /**
     * Instantiate a presenter instance
     *
     * @return The {@link MvpPresenter} for this view
     */
    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        // The presenter is created through newPresenter, so its concrete type is LoginPresenter,
        // which every cast of presenter in this class depends on.
        return newPresenter();
    }

    /**
     * 设置布局文件
     *
     * @return
     */
    @Override
    public int initView() {
        return R.layout.activity_message_code;
    }

    /**
     * 获取数据源
     */
    @Override
    public void initData() {
        setTransActivity();
        // getStringExtra returns null for a missing extra, so these fields can become null despite
        // their empty defaults. tag and phone are checked with TextUtils.isEmpty, which treats
        // null as empty.
        tag = getIntent().getStringExtra("tag");
        phone = getIntent().getStringExtra("phone");
        openid = getIntent().getStringExtra("openid");
        nickname = getIntent().getStringExtra("nickname");
        headImg = getIntent().getStringExtra("headimg");
        unionId = getIntent().getStringExtra("unionid");

        titleIvLeft.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.goback), null, null, null);
        titleText.setText("请输入您收到的验证码");
        // Sets up six input cells. The listener below fires with the full code once they are
        // filled.
        codeEditText.setup(6, 0.33f);
        codeEditText.setOnTextFinishListener(new CodeEditText.TextFinishListener() {
            @Override
            public void onTextFinish(final String code) {
                // The device id arrives through the permission callback. If the permission is
                // denied, only a toast is shown and no request is sent.
                AppUtils.initUniqueId(context, new PermissionCallback() {
                    @Override
                    public void onGranted(Object deviceId) {
                        // 获取设备Id
                        String device = (String) deviceId;
                        Logger.log("device===" + device);
                        // The shared fields go in first. In each branch the secret is computed
                        // last, from the map as filled at that point, and is then put into the
                        // same map.
                        Map<String, Object> map = new HashMap<>();
                        map.put("version", AppUtils.getVersionName(context));
                        map.put("itype", AppUtils.getAppVersion());
                        map.put("dtype", AppUtils.getClientType());
                        map.put("device", device);
                        map.put("mobile", phone);
                        map.put("smcode", code);
                        // Example: with tag null and a phone set, the map holds version, itype,
                        // dtype, device, mobile and smcode, then a secret built for "login/login",
                        // and passwordLogin is called.
                        if (TextUtils.isEmpty(tag)) {//手机号登录
                            map.put("secret", AppUtils.buildSecret(context, "login/login", device, map));
                            ((LoginPresenter) presenter).passwordLogin(context, map);
                        } else if ("WX".equals(tag)) {//微信登录
                            map.put("openid", openid);
                            map.put("nickname", nickname);
                            map.put("headimg", headImg);
                            map.put("unionid", unionId);
                            map.put("secret", AppUtils.buildSecret(context, "login/wxbind", device, map));
                            ((LoginPresenter) presenter).wechatLogin(context, map);
                        } else if ("QQ".equals(tag)) {//QQ登录
                            // The QQ branch sends the same profile fields as WeChat but no
                            // unionid, and signs for "login/qqbind".
                            map.put("openid", openid);
                            map.put("nickname", nickname);
                            map.put("headimg", headImg);
                            map.put("secret", AppUtils.buildSecret(context, "login/qqbind", device, map));
                            ((LoginPresenter) presenter).qqLogin(context, map);
                        }
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                        ToastUtils.showShort(context, deniedPermissions + "权限拒绝");
                    }
                });
            }
        });

        // Without a phone number no code can be checked or resent, so the screen closes. Otherwise
        // the resend countdown starts at once.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(context, "绑定失败");
            finish();
        } else {
            startCountdown();
        }
    }

    /**
     * 设置事件监听
     */
    @Override
    public void initListener() {
        ClickUtil.setThrottledClick(titleIvLeft, new ClickCallback2() {
            @Override
            public void onClick() {
                finish();
            }
        });

        // The resend request uses the same base fields as the code submission but has no smcode.
        // Each flow signs it for its own path and calls a different presenter method, named as it
        // stands.
        ClickUtil.setThrottledClick(tvSendAgain, new ClickCallback2() {
            @Override
            public void onClick() {
                AppUtils.initUniqueId(context, new PermissionCallback() {
                    @Override
                    public void onGranted(Object deviceId) {
                        // 获取设备Id
                        String device = (String) deviceId;
                        Logger.log("device===" + device);
                        Map<String, Object> map = new HashMap<>();
                        map.put("version", AppUtils.getVersionName(context));
                        map.put("itype", AppUtils.getAppVersion());
                        map.put("dtype", AppUtils.getClientType());
                        map.put("device", device);
                        map.put("mobile", phone);
                        if (TextUtils.isEmpty(tag)) {//手机号登录
                            map.put("secret", AppUtils.buildSecret(context, "login/fcode", device, map));
                            ((LoginPresenter) presenter).register(context, map);
                        } else if ("WX".equals(tag)) {//微信登录
                            map.put("secret", AppUtils.buildSecret(context, "login/wxcode", device, map));
                            ((LoginPresenter) presenter).resetPassword(context, map);
                        } else if ("QQ".equals(tag)) {//QQ登录
                            map.put("secret", AppUtils.buildSecret(context, "login/qqcode", device, map));
                            ((LoginPresenter) presenter).changePassword(context, map);
                        }
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                        ToastUtils.showShort(context, deniedPermissions + "权限拒绝");
                    }
                });
            }
        });
    }

    @Override
    public int notSetNotifyColor() {
        return 0xffffffff;
    }

    @NonNull
    public LoginPresenter newPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void onLoginFailed() {
        tvLoginTips.setText("请输入验证码");
        // After showing the prompt again, the 60-second countdown restarts, and any running timer
        // is replaced.
        startCountdown();
    }

    @Override
    public void showLogin(LoginResultModel model) {
        // The entered code is cleared first, so the field is empty if the screen stays open, as it
        // does in the default branch below.
        resetCodeInput();
        Logger.log("token-messageCodeActivity==设置token");
        SharedPrefsUtil.put(context, "token", model.getData().getToken());
        SharedPrefsUtil.put(context, "phone_number", phone);
        SharedPrefsUtil.put(context, "is_doctor", model.getData().getIs_doctor());

        // isregi picks the next step. A value of 0 opens CommpliteInforActivity with the phone
        // number. A value of 1 posts login_finish, runs onLoginSuccess and finishes. Any other
        // value shows a retry toast and keeps this screen open.
        int isregi = model.getData().getIsregi();
        tvLoginTips.setText("");
        switch (isregi) {
            case 0:
                intent = new Intent(context, CommpliteInforActivity.class);
                intent.putExtra("phone", phone);
                startActivity(intent);
                finish();
                break;
            case 1:
                EventBus.getDefault().post(new EventBusModel("login_finish", "login_finish"));
                AppUtils.onLoginSuccess(context);
                finish();
                break;
            default:
                ToastUtils.showShort(context, "网络加载延时，请稍后重试");
                break;
        }
    }

    @Override
    public void onLogout() {
        // A wrong code shows the error text and clears the input, leaving the countdown running as
        // it is.
        tvLoginTips.setText("您输入的验证码有误");
        resetCodeInput();
    }

    @Override
    public void showWxQqLogin(WX_QQLoginResultModel model) {
        // Both third-party results share one handler. The tag passed in only differs by which
        // callback fired.
        onThirdPartyLoginSuccess(model, "WX");
    }

    @Override
    public void showWxQqBind(WX_QQLoginResultModel model) {
        onThirdPartyLoginSuccess(model, "QQ");
    }

    /**
     * Stores the same token, phone_number and is_doctor keys as showLogin, but always goes home
     * without checking isregi.
     */
    public void onThirdPartyLoginSuccess(WX_QQLoginResultModel model, String tag) {
        resetCodeInput();
        ToastUtils.showShort(context, "登录成功");
        SharedPrefsUtil.put(context, "token", model.getData().getToken());
        SharedPrefsUtil.put(context, "phone_number", phone);
        SharedPrefsUtil.put(context, "is_doctor", model.getData().getIs_doctor());
        Logger.log("PHONE_NUMBER===" + phone);
        goHome();
    }

    public void goHome() {
        // Posts the same login_finish event as showLogin, then starts HomeActivity and finishes
        // context.
        EventBus.getDefault().post(new EventBusModel("login_finish", "login_finish"));
        intent = new Intent(context, HomeActivity.class);
        context.startActivity(intent);
        context.finish();
    }

    public void startCountdown() {
        tvTimeDown.setVisibility(View.VISIBLE);
        ivSendAgan.setVisibility(View.GONE);
        tvSendAgain.setVisibility(View.VISIBLE);
        // Both texts are gray while counting down. They are not recolored when the countdown ends.
        tvTimeDown.setTextColor(getResources().getColor(R.color.activity_gray));
        tvSendAgain.setTextColor(getResources().getColor(R.color.activity_gray));
        countdownSeconds = 60;
        // Cancelling first keeps two timers from both lowering countdownSeconds, which would make
        // the countdown run at double speed.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // A TimerTask runs on the timer's background thread, while Android views may only
                // be changed on the UI thread, so each tick is posted there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The value is lowered before it is shown. The first tick fires at once
                        // and shows 59, and after 60 ticks the value reaches 0.
                        countdownSeconds--;
                        tvTimeDown.setText("您可以在" + countdownSeconds + "秒后");
                        tvSendAgain.setClickable(false);
                        // At zero the timer stops, the countdown text is cleared, and the resend
                        // icon and resend click are enabled again.
                        if (countdownSeconds <= 0) {
                            timer.cancel();
                            tvTimeDown.setText("");
                            ivSendAgan.setVisibility(View.VISIBLE);
                            tvSendAgain.setClickable(true);
                            isClick = false;
                        }
                    }
                });
            }
        };
        // With delay 0 and period 1000 ms, the first tick runs immediately and then one runs every
        // second.
        timer.schedule(timerTask, 0, 1000);
    }

    public void resetCodeInput() {
        // Both the typed characters and the dot display are reset, so a new code can be entered
        // from the first cell.
        codeEditText.clear();
        codeEditText.resetDots();
    }
}
