/*
 * Screen where a user who arrived with third-party account data (openid, nickname, headimg,
 * unionid from the intent) links a mobile number by SMS code. The send button validates the
 * number, obtains a device id through AppUtils.initUniqueId, builds a signed argument map and asks
 * LoginPresenter2 to send the code. The login button also validates the code and sends number,
 * code and the third-party fields in a second signed request. The presenter answers through the
 * WxQqLoginView callbacks: onLoginCancelled starts the 60-second resend countdown, showWxQqLogin
 * stores the token and routes by registration state, and showJsonResult shows a failure dialog.
 */
package com.valtavik.client.activity.about_login;

import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.valtavik.client.R;
import com.valtavik.client.Util.EdittextUtil;
import com.valtavik.client.View.dialog.ConfirmDialogs;
import com.valtavik.client.base.MvpBaseActivity;
import com.valtavik.client.common.AppRouter;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.view.WxQqLoginView;
import com.valtavik.client.model.EventBusModel;
import com.valtavik.client.model.WX_QQLoginResultModel;
import com.valtavik.client.presenter.LoginPresenter2;

import valtavik.beizhi.lib.callback.ClickCallback2;
import valtavik.beizhi.lib.permission.PermissionCallback;
import valtavik.beizhi.lib.storage.prefs.SharedPrefsUtil;
import valtavik.beizhi.lib.retrofit.convert.ResultJsonModel;
import valtavik.beizhi.lib.tools.ClickUtil;
import valtavik.beizhi.lib.tools.Logger;
import valtavik.beizhi.lib.tools.PhoneUtil;
import valtavik.beizhi.lib.tools.ToastUtils;
import valtavik.beizhi.lib.view.notifyButton.NotificationButton;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements WxQqLoginView so the presenter created in createPresenter can report results back to
 * this screen.
 */
public class BindPhoneActivityNew extends MvpBaseActivity implements WxQqLoginView {
    //    登录
    @Bind(R.id.btn_login)
    TextView btnLogin;
    //      手机号
    @Bind(R.id.et_phonenumber)
    EditText etPhonenumber;
    //    手机验证码
    @Bind(R.id.et_phonenumber_code)
    EditText etPhonenumberCode;
    @Bind(R.id.iv_phone)
    ImageView ivPhone;
    //    验证码
    @Bind(R.id.iv_phone_code)
    ImageView ivPhoneCode;
    @Bind(R.id.tv_send)
    TextView tvSend;
    @Bind(valtavik.beizhi.lib.R.id.title_text)
    TextView titleText;
    /**
     * Seconds left before the code can be resent; startCountdown resets it to 60 on every run, so
     * the initial value only matters before the first send.
     */
    private int countdown = 60;
    private Intent loginIntent;
    Timer timer;
    TimerTask timerTask;
    /**
     * These empty defaults are replaced in initData; getStringExtra returns null for a missing
     * extra, so any of the four can be null when put into the login request.
     */
    private String openid = "";
    private String nickname = "";
    private String headimg = "";
    private String unionid = "";
    @Bind(R.id.title_iv_left)
    TextView titleIvLeft;
    @Bind(R.id.notify_button_left)
    NotificationButton notifyButtonLeft;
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

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        // The click handlers cast presenter to LoginPresenter2, which holds only because this
        // method returns that type.
        return newPresenter();
    }

    @Override
    public int initView() {
        return R.layout.activity_bind_phone_new;
    }

    @Override
    public void initData() {
        setTransActivity();
        // Reads the third-party account data passed in by the caller; it is only used later, in
        // the login request.
        openid = getIntent().getStringExtra("openid");
        nickname = getIntent().getStringExtra("nickname");
        headimg = getIntent().getStringExtra("headimg");
        unionid = getIntent().getStringExtra("unionid");
        titleIvLeft.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.back_dark),
                null, null, null);
        titleText.setText("绑定手机号");
    }

    @Override
    public void initListener() {
        ClickUtil.setThrottledClick(titleIvLeft, new ClickCallback2() {
            @Override
            public void onClick() {
                finish();
            }
        });
        ClickUtil.setThrottledClick(tvSend, new ClickCallback2() {
            @Override
            public void onClick() {
                // The number is trimmed and checked for emptiness before format, so the user gets
                // the specific message for a blank field first.
                if (TextUtils.isEmpty(etPhonenumber.getText().toString().trim())) {
                    ToastUtils.showShort(context, "请输入手机号码");
                    return;
                }
                if (!PhoneUtil.isMobile(etPhonenumber.getText().toString().trim())) {
                    ToastUtils.showShort(context, "请输入正确的手机号");
                    return;
                }
                // The request is built only in onGranted, where the result is cast to String and
                // used as the device id; on denial only a toast listing the refused permissions
                // appears and nothing is sent.
                AppUtils.initUniqueId(context, new PermissionCallback() {
                    @Override
                    public void onGranted(Object result) {
                        String device = (String) result;
                        Logger.d("device===" + device);

                        Map<String, Object> args = new HashMap<>();
                        args.put("version", AppUtils.getVersionName(context));
                        args.put("itype", AppUtils.getAppVersion());
                        args.put("dtype", AppUtils.getClientType());
                        args.put("device", device);

                        args.put("mobile", etPhonenumber.getText().toString().trim());
                        // The secret is added last, after the map already holds every other field,
                        // and is built from the "login/wxcode" path, the device id and that map.
                        args.put("secret", AppUtils.buildSecret(context, "login/wxcode", device, args));

                        ((LoginPresenter2) presenter).sendLoginCode(context, args);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtils.showShort(context, permissions + "权限拒绝");
                    }
                });
            }
        });

        ClickUtil.setThrottledClick(btnLogin, new ClickCallback2() {
            @Override
            public void onClick() {
                if (TextUtils.isEmpty(etPhonenumber.getText().toString().trim())) {
                    ToastUtils.showShort(context, "请输入手机号码");
                    return;
                }
                if (!PhoneUtil.isMobile(etPhonenumber.getText().toString().trim())) {
                    ToastUtils.showShort(context, "请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(etPhonenumberCode.getText().toString().trim())) {
                    ToastUtils.showShort(context, "请输入手机验证码");
                    return;
                }
                // Only a minimum length is enforced: a trimmed code of 5 characters is rejected,
                // while 6 or more passes on to the server.
                if (etPhonenumberCode.getText().toString().trim().length() < 6) {
                    ToastUtils.showShort(context, "请输入正确的验证码");
                    return;
                }

                AppUtils.initUniqueId(context, new PermissionCallback() {
                    @Override
                    public void onGranted(Object result) {
                        String device = (String) result;
                        Logger.d("device===" + device);

                        Map<String, Object> args = new HashMap<>();
                        args.put("version", AppUtils.getVersionName(context));
                        args.put("itype", AppUtils.getAppVersion());
                        args.put("dtype", AppUtils.getClientType());
                        args.put("device", device);
                        args.put("mobile", etPhonenumber.getText().toString().trim());
                        args.put("smcode", etPhonenumberCode.getText().toString().trim());
                        args.put("openid", openid);
                        args.put("nickname", nickname);
                        args.put("headimg", headimg);
                        args.put("unionid", unionid);
                        // Signed with the "login/wxbind" path over a map that also holds the SMS
                        // code and the four third-party fields, so all of them are in the map when
                        // buildSecret runs.
                        args.put("secret", AppUtils.buildSecret(context, "login/wxbind", device, args));

                        ((LoginPresenter2) presenter).loginWithWxQq(context, args);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtils.showShort(context, permissions + "权限拒绝");
                    }
                });

            }
        });
        etPhonenumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the background changes here, green when both fields have text and grey
                // otherwise; the button stays clickable, so the checks in its click handler still
                // guard the request.
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(etPhonenumberCode.getText().toString().trim())) {
                    btnLogin.setBackgroundResource(R.drawable.login_btn_selector);
                } else {
                    btnLogin.setBackgroundResource(R.drawable.login_btn_selector_gary);
                }
            }
        });

        etPhonenumberCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the phone watcher, so the button colour follows whichever field was
                // edited last against the current text of the other.
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(etPhonenumber.getText().toString().trim())) {
                    btnLogin.setBackgroundResource(R.drawable.login_btn_selector);
                } else {
                    btnLogin.setBackgroundResource(R.drawable.login_btn_selector_gary);
                }
            }
        });
    }

    @Override
    public int notSetNotifyColor() {
        return 0;
    }

    @NonNull
    public LoginPresenter2 newPresenter() {
        return new LoginPresenter2();
    }

    //    验证码已发送，开始倒计时
    @Override
    public void onLoginCancelled() {
        // Called by the presenter once the code request succeeds, which puts the send button into
        // its disabled countdown state.
        startCountdown();
    }

    @Override
    public void showWxQqLogin(WX_QQLoginResultModel data) {
        handleLoginResult(data, "WX");
    }

    @Override
    public void showJsonResult(ResultJsonModel resultJsonModel) {
        // Shows the server's errmsg in a dialog whose only button dismisses it; the entered number
        // and code are kept so the user can retry.
        ConfirmDialogs.showConfirmDialog(context, true, "登录失败", resultJsonModel.getErrmsg(), "确定", new ConfirmDialogs.ConfirmClickListener() {
            @Override
            public void OnViewClick(Dialog dialog) {
                dialog.dismiss();
            }
        });
    }

    //    登录结果处理
    public void handleLoginResult(WX_QQLoginResultModel data, String order) {
        Logger.d("token-bindPhoneNew==设置token");
        //    保存登录信息
        SharedPrefsUtil.put(context, "token", data.getData().getToken());
        SharedPrefsUtil.put(context, "phone_number", etPhonenumber.getText().toString());
        SharedPrefsUtil.put(context, "is_doctor", data.getData().getIs_doctor());

        AppRouter.saveUserId(data.getData().getUser_id());

        // The registration flag picks the route: 0 opens the profile-completion screen with phone
        // and token, 1 finishes login here, and any other value only shows a retry toast.
        switch (data.getData().getIsregi()) {
            case 0:
                loginIntent = new Intent(context, CommpliteInforActivityNew.class);
                loginIntent.putExtra("phone", etPhonenumber.getText().toString());
                loginIntent.putExtra("token", data.getData().getToken());
                context.startActivity(loginIntent);
                finish();
                break;
            case 1:
                ToastUtils.showShort(context, "登录成功");
                // The "login_finish" event is posted before this screen closes, so other screens
                // subscribed on EventBus can react to the completed login.
                EventBus.getDefault().post(new EventBusModel("login_finish", "login_finish"));

                AppUtils.onLoginSuccess(context);

                EdittextUtil.editCloseKeyBord(context, etPhonenumberCode);
                EdittextUtil.editCloseKeyBord(context, etPhonenumber);
                context.finish();
                break;
            default:
                ToastUtils.showShort(context, "网络加载延时，请稍后重试");
        }
    }

    public void startCountdown() {
        // Each call creates a new Timer and overwrites the field, so timer.cancel below stops only
        // the most recent one.
        countdown = 60;
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on a background thread, so the countdown and all view updates are
                // posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        countdown--;
                        tvSend.setText(countdown + "s后重新发送");
                        tvSend.setClickable(false);
                        tvSend.setBackgroundResource(R.drawable.btn_send_selector_dark);
                        tvSend.setTextColor(getResources().getColor(R.color.login_text_hint));
                        // Worked trace: the first tick fires at once and shows 59, the sixtieth
                        // shows 0, and the next tick, about 60 seconds after the send, makes
                        // countdown -1; its "-1s" text is overwritten here by the resend label and
                        // the button becomes clickable again.
                        if (countdown < 0) {
                            timer.cancel();
                            tvSend.setText("重新发送");
                            tvSend.setClickable(true);
                            isClick = false;
                            tvSend.setBackgroundResource(R.drawable.btn_send_selector);
                            tvSend.setTextColor(getResources().getColor(R.color.text_green));
                        }
                    }
                });
            }
        };
        // Zero delay and a 1000 ms period give the first tick immediately and one per second
        // after.
        timer.schedule(timerTask, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the soft keyboard for both input fields as the screen is torn down.
        EdittextUtil.editCloseKeyBord(context, etPhonenumber);
        EdittextUtil.editCloseKeyBord(context, etPhonenumberCode);
    }
}
