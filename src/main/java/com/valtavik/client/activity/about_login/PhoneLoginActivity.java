/*
 * Runs a phone-number login screen: the user asks for an SMS code, then logs in with the number
 * and that code. Button clicks validate the fields, obtain a device id through a permission
 * callback, build a parameter map signed by AppUtils.buildSecret and hand it to the presenter.
 * Results come back through the LoginResultView methods: showResult starts the 60-second resend
 * countdown, showLogin stores the session or routes to the profile completion screen, and
 * showJsonResult shows a failure dialog. Text watchers keep the login button's look in step with
 * whether both fields hold text.
 */
package com.valtavik.client.activity.about_login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.valtavik.client.R;
import com.valtavik.client.Util.EdittextUtil;
import com.valtavik.client.View.dialog.ConfirmDialogs;
import com.valtavik.client.base.MvpBaseActivity;
import com.valtavik.client.common.AppRouter;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.common.HttpManager;
import com.valtavik.client.view.LoginResultView;
import com.valtavik.client.presenter.PhoneLoginPresenter;
import com.valtavik.client.model.EventBusModel;
import com.valtavik.client.model.LoginResultModel;
import com.valtavik.client.model.ResultModel;

import valtavik.beizhi.lib.storage.prefs.SharedPrefsUtil;
import valtavik.beizhi.lib.callback.ClickCallback2;
import valtavik.beizhi.lib.permission.PermissionCallback;
import valtavik.beizhi.lib.retrofit.convert.ResultJsonModel;
import valtavik.beizhi.lib.tools.ClickUtil;
import valtavik.beizhi.lib.tools.Logger;
import valtavik.beizhi.lib.tools.PhoneUtil;
import valtavik.beizhi.lib.tools.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class PhoneLoginActivity extends MvpBaseActivity implements LoginResultView {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_phone)
    ImageView ivPhone;
    @Bind(R.id.et_phonenumber)
    EditText etPhonenumber;
    @Bind(R.id.iv_phone_code)
    ImageView ivPhoneCode;
    @Bind(R.id.et_phonenumber_code)
    EditText etPhonenumberCode;
    @Bind(R.id.tv_send)
    TextView tvSend;
    @Bind(R.id.btn_login)
    TextView btnLogin;
    /**
     * Built only in showLogin's isregi 0 branch, to open the profile completion screen.
     */
    private Intent nextIntent;
    /**
     * Timer and task for the resend countdown; startCountdown makes a new pair on each call, and
     * the task cancels the timer when the count ends.
     */
    Timer timer;
    TimerTask timerTask;
    /**
     * Seconds left before the send button works again; reset to 60 at each countdown start and
     * decremented once a second on the UI thread.
     */
    private int countdown = 60;

    /**
     * The click handlers cast presenter to PhoneLoginPresenter, so this must keep returning that
     * type via newPresenter.
     */
    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public int initView() {
        // Layout for this screen; it must contain every view id named in the @Bind fields.
        return R.layout.activity_phone_login;
    }

    @Override
    public void initData() {
        // Wires three throttled clicks: back closes the screen, send requests an SMS code, and
        // login submits the number and the code.
        ClickUtil.setThrottledClick(ivBack, new ClickCallback2() {
            @Override
            public void onClick() {
                finish();
            }
        });
        ClickUtil.setThrottledClick(tvSend, new ClickCallback2() {
            @Override
            public void onClick() {
                // Input is checked in order: an empty number, then a number PhoneUtil.isMobile
                // rejects; each failure shows a toast and returns before any permission request.
                if (TextUtils.isEmpty(etPhonenumber.getText().toString().trim())) {
                    ToastUtils.showShort(context, "请输入手机号码");
                    return;
                }
                if (!PhoneUtil.isMobile(etPhonenumber.getText().toString().trim())) {
                    ToastUtils.showShort(context, "请输入正确的手机号");
                    return;
                }

                // The request is built only inside onGranted, because the device id it carries
                // arrives there; if permission is denied, no request is sent.
                AppUtils.initUniqueId((Context) context, new PermissionCallback() {
                    @Override
                    public void onGranted(Object device) {
                        Logger.log("device===" + device);
                        Map<String, Object> fcode = new HashMap<>();
                        fcode.put("version", AppUtils.getVersionName((Context) context));
                        fcode.put("itype", AppUtils.getAppVersion());
                        fcode.put("dtype", AppUtils.getClientType());
                        fcode.put("device", (String) device);
                        fcode.put("mobile", etPhonenumber.getText().toString().trim());
                        // The argument is evaluated before put, so the secret is computed from the
                        // map while it has no secret entry, over the path login/fcode plus the
                        // device id.
                        fcode.put("secret", AppUtils.buildSecret(context, "login/fcode", (String) device, fcode));
                        ((PhoneLoginPresenter) presenter).registerByPhone(context, fcode);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        // The toast shows the list of denied permission names followed by a denied
                        // notice.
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
                // The code must be at least six characters after trimming: 12345 is rejected and
                // 123456 passes; longer codes are accepted as typed.
                if (etPhonenumberCode.getText().toString().trim().length() < 6) {
                    ToastUtils.showShort(context, "请输入正确的验证码");
                    return;
                }

                AppUtils.initUniqueId((Context) context, new PermissionCallback() {
                    @Override
                    public void onGranted(Object device) {
                        Logger.log("device===" + device);

                        // Same fields as the code request plus smcode, the code the user typed;
                        // the secret is again computed before it is added, here over login/login.
                        Map<String, Object> changePass = new HashMap<>();
                        changePass.put("version", AppUtils.getVersionName((Context) context));
                        changePass.put("itype", AppUtils.getAppVersion());
                        changePass.put("dtype", AppUtils.getClientType());
                        changePass.put("device", (String) device);
                        changePass.put("mobile", etPhonenumber.getText().toString().trim());
                        changePass.put("smcode", etPhonenumberCode.getText().toString().trim());
                        changePass.put("secret", AppUtils.buildSecret(context, "login/login", (String) device, changePass));
                        ((PhoneLoginPresenter) presenter).loginByPassword(context, changePass);

                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtils.showShort(context, permissions + "权限拒绝");
                    }
                });


            }
        });

    }

    @Override
    public void initListener() {
        // Both watchers apply the same rule, so the login button shows the active selector only
        // while both fields hold text, whichever field changed last.
        etPhonenumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The changed field is tested untrimmed through s and the other field after
                // trimming, so a code field of only spaces counts as empty here.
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
    public PhoneLoginPresenter newPresenter() {
        return new PhoneLoginPresenter();
    }


    /**
     * Starts a resend countdown on a background Timer: each tick shows the remaining seconds and
     * disables tvSend, and once the count passes zero the button is restored.
     */
    public void startCountdown() {
        countdown = 60;
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask.run executes on the Timer's own thread, so every view change is posted
                // to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        countdown--;
                        tvSend.setText(countdown + "s后重新发送");
                        tvSend.setClickable(false);
                        tvSend.setBackgroundResource(R.drawable.btn_send_selector_dark);
                        tvSend.setTextColor(getResources().getColor(R.color.login_text_hint));

                        // Trace: the first tick runs at once and shows 59; sixty ticks later
                        // countdown is -1, so the timer is cancelled and the text switches to the
                        // resend label in that same tick, before -1 can be drawn.
                        if (countdown < 0) {
                            timer.cancel();
                            tvSend.setText("重新发送");
                            tvSend.setClickable(true);
                            isClick = false;//全局点击
                            tvSend.setBackgroundResource(R.drawable.btn_send_selector);
                            tvSend.setTextColor(getResources().getColor(R.color.text_green));
                        }
                    }
                });

            }


        };
        // Delay 0 and period 1000 ms: the first tick runs right away, then once per second.
        timer.schedule(timerTask, 0, 1000);
    }


    @Override
    public void showResult(ResultModel resultModel) {
        // Shows the server message as a long toast and starts the countdown whatever the message
        // says.
        ToastUtils.showLong(context, resultModel.getErrmsg());
        startCountdown();
    }


    /**
     * 登录成功
     */
    @Override
    public void showLogin(LoginResultModel loginResultModel) {
        // Null checks here guard saving the user id; a missing model or data object then only
        // shows the retry toast before the switch reads getData().
        if (loginResultModel != null && loginResultModel.getData() != null
                && loginResultModel.getData().getUser_id() > 0) {
            AppRouter.saveUserId(loginResultModel.getData().getUser_id());
        }
        if (loginResultModel == null || loginResultModel.getData() == null) {
            ToastUtils.showShort(context, "网络加载延时，请稍后重试");
            return;
        }

        // isregi 1 is a finished login, and 0 leads to the profile completion screen with the
        // phone and token; any other value only shows the retry toast.
        switch (loginResultModel.getData().getIsregi()) {
            case 1:
                //登录成功s,保存用户token值
                Logger.log("token-phoneLoginActivity==设置token");
                // The token, the typed phone number and the doctor flag are written before the
                // login_finish event is posted.
                SharedPrefsUtil.put(context, "token", loginResultModel.getData().getToken());
                SharedPrefsUtil.put(context, "phone_number", etPhonenumber.getText().toString());
                SharedPrefsUtil.put(context, "is_doctor", loginResultModel.getData().getIs_doctor());//判断是否是医生，登录以后 保存记录下来
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusModel("login_finish", "login_finish"));
                HttpManager.instance.checkNetwork(context, true);
                AppUtils.onLoginSuccess(context);
                EdittextUtil.editCloseKeyBord(context, etPhonenumberCode);
                EdittextUtil.editCloseKeyBord(context, etPhonenumber);
                finish();
                break;
            case 0:
                // The next screen gets the untrimmed phone text and the server token, and this
                // activity then finishes.
                nextIntent = new Intent(context, CommpliteInforActivityNew.class);
                nextIntent.putExtra("phone", etPhonenumber.getText().toString());
                nextIntent.putExtra("token", loginResultModel.getData().getToken());
                context.startActivity(nextIntent);
                finish();
                break;

            default:
                ToastUtils.showShort(context, "网络加载延时，请稍后重试");
                break;
        }

    }

    @Override
    public void showJsonResult(ResultJsonModel resultJsonModel) {
        // Shows the server's error message in a login-failed dialog whose single confirm button
        // only dismisses it.
        ConfirmDialogs.showConfirmDialog(context, true, "登录失败", resultJsonModel.getErrmsg(), "确定", new ConfirmDialogs.ConfirmClickListener() {
            @Override
            public void OnViewClick(Dialog view) {
                view.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After the base teardown, both fields get focus listeners that close the soft keyboard
        // whenever that field gains focus.
        etPhonenumberCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override

            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                    EdittextUtil.editCloseKeyBord(context, etPhonenumberCode);
                }

            }

        });
        etPhonenumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    EdittextUtil.editCloseKeyBord(context, etPhonenumber);
                }

            }

        });
    }

}
