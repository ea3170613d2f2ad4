/*
 * Collects a phone number for an account whose login type is WX or QQ, then asks the presenter to
 * send a message for it. initData reads the login type and union id from the launching intent and
 * sets up the title bar, and initListener wires the close and next buttons. On next, a device id
 * is obtained through a permission callback, a request map with a secret is built, and the
 * MessagePresenter call chosen by the login type is made. onRetry forwards the same intent, with
 * the entered phone added, to the message-code screen.
 */
package com.valtavik.client.activity.about_login;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.valtavik.client.R;
import com.valtavik.client.base.MvpBaseActivity;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.presenter.MessagePresenter;
import com.valtavik.client.view.CourseView;

import valtavik.beizhi.lib.permission.PermissionCallback;
import valtavik.beizhi.lib.callback.ClickCallback2;
import valtavik.beizhi.lib.tools.ClickUtil;
import valtavik.beizhi.lib.tools.Logger;
import valtavik.beizhi.lib.tools.ToastUtils;
import valtavik.beizhi.lib.view.notifyButton.NotificationButton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BindPhoneActivity extends MvpBaseActivity implements CourseView {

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
    @Bind(R.id.tv_phone_tips)
    TextView tvPhoneTips;
    @Bind(R.id.tv_false_line)
    TextView tvFalseLine;
    @Bind(R.id.et_phone_number)
    EditText etPhoneNumber;
    @Bind(R.id.ll_content)
    LinearLayout llContent;
    @Bind(R.id.btn_next)
    Button btnNext;
    @Bind(R.id.tv_qq_wx_login_false)
    TextView tvQqWxLoginFalse;
    @Bind(R.id.rl_false_top)
    LinearLayout rlFalseTop;
    /**
     * These defaults are overwritten in initData with the intent extras, which are null when
     * missing; the later checks use TextUtils.isEmpty and equals, both of which accept null.
     */
    private String loginType = "";
    private String unionId = "";


    @NonNull
    @Override
    public com.hannesdorfmann.mosby.mvp.MvpPresenter createPresenter() {
        // Delegates to newPresenter so the concrete type is built in one place; the casts in
        // initListener rely on it being a MessagePresenter.
        return newPresenter();
    }


    @Override
    public int initView() {
        // Every id bound by the view binder must exist in this layout, since each one is looked up
        // as required.
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initData() {
        setTransActivity();
        // A missing "tag" or "unionid" extra yields null here.
        loginType = getIntent().getStringExtra("tag");
        unionId = getIntent().getStringExtra("unionid");
        Logger.log("bind_nickname_first===" + getIntent().getStringExtra("nickname"));
        // Puts the close icon on the left of the title button and leaves the other three sides
        // empty.
        titleIvLeft.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.close), null, null, null);
        titleText.setText("请绑定手机号");
        // A missing login type only shows a toast; the screen stays open, and pressing next later
        // sends no request because neither branch below matches.
        if (TextUtils.isEmpty(loginType)) {
            ToastUtils.showShort(context, "绑定失败");
        }
    }

    @Override
    public void initListener() {
        ClickUtil.setThrottledClick(titleIvLeft, new ClickCallback2() {
            @Override
            public void onClick() {
                finish();
            }
        });
        ClickUtil.setThrottledClick(btnNext, new ClickCallback2() {
            @Override
            public void onClick() {
                // The number is trimmed before the empty check, so input of only spaces counts as
                // empty; the same trimmed text is what gets sent and forwarded.
                if (TextUtils.isEmpty(etPhoneNumber.getText().toString().trim())) {
                    ToastUtils.showShort(context, "请输入手机号码");
                } else {
                    // The device id arrives in onGranted as an Object and is cast to String; on
                    // denial the listed permissions are shown in a toast and nothing is sent.
                    AppUtils.initUniqueId(context, new PermissionCallback() {
                        @Override
                        public void onGranted(Object result) {
                            String deviceId = (String) result;
                            Logger.log("device===" + deviceId);

                            // Five entries are set before the secret, so buildSecret receives a
                            // map already holding version, itype, dtype, device and mobile; the
                            // secret is then added to that same map, which goes to the presenter.
                            Map<String, Object> map = new HashMap<>();
                            map.put("version", AppUtils.getVersionName(context));
                            map.put("itype", AppUtils.getAppVersion());
                            map.put("dtype", AppUtils.getClientType());
                            map.put("device", deviceId);
                            map.put("mobile", etPhoneNumber.getText().toString().trim());
                            // The login type picks both the path passed to buildSecret and the
                            // presenter call: WX uses sendMessage, QQ uses sendMessageAgain, and
                            // any other value sends nothing.
                            if ("WX".equals(loginType)) {
                                map.put("secret", AppUtils.buildSecret(context, "login/wxcode", deviceId, map));
                                ((MessagePresenter) presenter).sendMessage(context, map);
                            } else if ("QQ".equals(loginType)) {
                                map.put("secret", AppUtils.buildSecret(context, "login/qqcode", deviceId, map));
                                ((MessagePresenter) presenter).sendMessageAgain(context, map);
                            }


                        }

                        @Override
                        public void onDenied(List<String> list) {
                            ToastUtils.showShort(context, list + "权限拒绝");
                        }
                    });
                }
            }
        });
    }


    @Override
    public int notSetNotifyColor() {
        return -1;
    }

    @NonNull
    public MessagePresenter newPresenter() {
        // Each call creates a fresh presenter; createPresenter is its caller.
        return new MessagePresenter();
    }

    /**
     * Holds the activity's own launching intent, so its earlier extras such as tag, unionid and
     * nickname travel on to the next screen.
     */
    private Intent intent;

    @Override
    public void onRetry() {
        intent = getIntent();
        // setClass retargets the intent to MessageCodeActivity, and the trimmed phone number is
        // added under the key phone.
        intent.setClass(context, MessageCodeActivity.class);
        intent.putExtra("phone", etPhoneNumber.getText().toString().trim());
        startActivity(intent);
    }

}
