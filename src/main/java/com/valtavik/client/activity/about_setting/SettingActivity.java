/*
 * A settings screen whose rows are filled by the generated binder, with sign-out and cache
 * controls that change with the login state. initData registers for EventBus, sets the title and
 * calls refreshLoginState, which shows or hides the sign-out text and the my-doctor row and shows
 * the cache size. Each row's click goes through ClickUtil.setThrottledClick; the family, info,
 * doctor and bind rows first send a logged-out user to login. Clearing the cache and signing out
 * both ask first in a ConfirmDialogs dialog. On sign-out, a signed request goes to the
 * DialogActionPresenter and the local session is then cleared.
 */
package com.valtavik.client.activity.about_setting;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.valtavik.client.R;
import com.valtavik.client.View.dialog.ConfirmDialogs;
import com.valtavik.client.base.MvpBaseActivity;
import com.valtavik.client.common.ApiUrls;
import com.valtavik.client.common.AppConstants;
import com.valtavik.client.common.AppRouter;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.common.HttpManager;
import com.valtavik.client.manager.DataCleanManager;
import com.valtavik.client.model.EventBusModel;
import com.valtavik.client.presenter.DialogActionPresenter;
import com.valtavik.client.view.SettingsView;

import valtavik.beizhi.lib.callback.ClickCallback2;
import valtavik.beizhi.lib.permission.PermissionCallback;
import valtavik.beizhi.lib.tools.ClickUtil;
import valtavik.beizhi.lib.tools.Logger;
import valtavik.beizhi.lib.tools.ToastUtils;
import valtavik.beizhi.lib.view.notifyButton.NotificationButton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//设置
public class SettingActivity extends MvpBaseActivity implements SettingsView {

    /**
     * Views are package-private and filled by SettingActivity$$ViewBinder, which assigns them by
     * these same ids; changing a type or id here needs the binder to match.
     */
    @Bind(R.id.title_iv_left)
    TextView titleIvLeft;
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
    @Bind(R.id.rl_notifyddd)
    RelativeLayout rlNotifyS;
    @Bind(R.id.tv_title_line)
    TextView tvTitleLine;
    @Bind(R.id.rl_skiring)
    RelativeLayout rlSkiring;
    @Bind(R.id.include_title)
    LinearLayout includeTitle;
    @Bind(R.id.rl_bind)
    RelativeLayout rlBind;
    @Bind(R.id.clen_next_icon)
    ImageView clenNextIcon;
    @Bind(R.id.rl_clen)
    RelativeLayout rlClen;
    @Bind(R.id.rl_about)
    RelativeLayout rlAbout;
    @Bind(R.id.tv_login_out)
    TextView tvLoginOut;
    @Bind(R.id.rl_clear_cash)
    RelativeLayout rlClearCash;
    @Bind(R.id.tv_cash_number)
    TextView tvCashNumber;
    @Bind(R.id.iv_clear)
    ImageView ivClear;
    @Bind(R.id.notify_button_left)
    NotificationButton notifyButtonLeft;
    @Bind(R.id.rl_notify)
    RelativeLayout rlNotify;
    @Bind(R.id.rl_my_infor)
    RelativeLayout rlMyInfor;
    @Bind(R.id.rl_my_doctor)
    RelativeLayout rlMyDoctor;
    @Bind(R.id.rl_my_family)
    RelativeLayout rlMyFamily;
    /**
     * Shared by the navigation clicks, each of which overwrites it with a new Intent before
     * starting it.
     */
    private Intent intent;

    /**
     * Delegates to createSettingPresenter; logout later casts presenter to DialogActionPresenter,
     * so the returned type must stay compatible with that cast.
     */
    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return createSettingPresenter();
    }

    @Override
    public int notSetNotifyColor() {
        return 0;
    }

    @Override
    public int initView() {
        return R.layout.activity_setting;
    }

    @Override
    public void initData() {
        // Registration lets subscribFun receive EventBusModel posts, so the screen can refresh
        // after a login made elsewhere.
        EventBus.getDefault().register(this);
        titleIvLeft.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.back_dark), null, null, null);
        titleText.setText("设置");
        // Runs the first visibility pass and cache-size read once the title is set.
        refreshLoginState();
    }

    /**
     * 刷新登录状态
     */
    public void refreshLoginState() {
        // Sign-out is shown only while HttpManager reports a logged-in session.
        if (HttpManager.instance.isLoggedIn(context)) {
            tvLoginOut.setVisibility(View.VISIBLE);
        } else {
            tvLoginOut.setVisibility(View.GONE);
        }
        refreshCacheSize();
        // Hides the my-doctor row only when logged in and AppRouter.isDoctor() is true; nothing
        // here makes it visible again, so once hidden it stays hidden on this instance.
        if (HttpManager.instance.isLoggedIn(context) && AppRouter.isDoctor()) {
            rlMyDoctor.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void subscribFun(EventBusModel eventBusModel) {
        // getTag() must not return null, since equals is called on it; only the tag
        // "login_succeed_token" triggers a refresh and any other tag is ignored.
        String tag = eventBusModel.getTag();

        if (tag.equals("login_succeed_token")) {
            refreshLoginState();
        }
    }
    /**
     * 刷新缓存大小
     */
    public void refreshCacheSize() {
        // Any exception while measuring the cache leaves the size text empty instead of stale.
        try {
            String totalCacheSize = DataCleanManager.getTotalCacheSize(context);
            tvCashNumber.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
            tvCashNumber.setText("");
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks only the sign-out visibility on each resume, so a logout made on another
        // screen hides it; the cache size and doctor row are not refreshed here. The null checks
        // skip the update when context or the view is not set.
        if (context != null && tvLoginOut != null) {
            //如果没有登陆，就退出对话框消失，否者退出对话框可见
            if (HttpManager.instance.isLoggedIn(context)) {
                tvLoginOut.setVisibility(View.VISIBLE);
            } else {
                tvLoginOut.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void initListener() {
        //返回
        ClickUtil.setThrottledClick(titleIvLeft, new ClickCallback2() {
            @Override
            public void onClick() {
                finish();
            }
        });

        //我的家庭
        ClickUtil.setThrottledClick(rlMyFamily, new ClickCallback2() {
            @Override
            public void onClick() {
                // A logged-out tap is routed to login instead of opening the page; the same check
                // guards the info, doctor and bind rows.
                if (!HttpManager.instance.isLoggedIn(context)) {
                    AppUtils.gotoLoginIfNeeded(context);
                } else {
                    AppUtils.gotoPostDetail(context, ApiUrls.familyListUrl);
                }
            }
        });
        //我的信息
        ClickUtil.setThrottledClick(rlMyInfor, new ClickCallback2() {
            @Override
            public void onClick() {
                if (!HttpManager.instance.isLoggedIn(context)) {
                    AppUtils.gotoLoginIfNeeded(context);
                } else {
                    AppUtils.gotoPostDetail(context, ApiUrls.userInfoUrl);
                }
            }
        });

        //我的医生
        ClickUtil.setThrottledClick(rlMyDoctor, new ClickCallback2() {
            @Override
            public void onClick() {
                if (!HttpManager.instance.isLoggedIn(context)) {
                    AppUtils.gotoLoginIfNeeded(context);
                } else {
                    AppUtils.gotoMyDoctor(context, AppConstants.extraFromSettingType, -1, null);
                }
            }
        });
        //绑定
        ClickUtil.setThrottledClick(rlBind, new ClickCallback2() {
            @Override
            public void onClick() {
                if (!HttpManager.instance.isLoggedIn(context)) {
                    AppUtils.gotoLoginIfNeeded(context);
                } else {
                    intent = new Intent(context, BindAccountActivity.class);
                    startActivity(intent);
                }
            }
        });
        //关于我们
        ClickUtil.setThrottledClick(rlAbout, new ClickCallback2() {
            // About and notification settings open without any login check.
            @Override
            public void onClick() {
                intent = new Intent(context, AboutUsActivity.class);
                startActivity(intent);
            }
        });
        //通知
        ClickUtil.setThrottledClick(rlNotifyS, new ClickCallback2() {
            @Override
            public void onClick() {
                intent = new Intent(context, NotifySettingActivity.class);
                startActivity(intent);
            }
        });
        //清除缓存
        ClickUtil.setThrottledClick(rlClearCash, new ClickCallback2() {
            @Override
            public void onClick() {

                ConfirmDialogs.showConfirmDialog(context, false, "",
                        "您确认要清除缓存吗?",
                        "确定",
                        "取消",
                        R.color.tab_textcolor,
                        R.color.dialog_btn_color,
                        new ConfirmDialogs.ConfirmClickListener() {
                            @Override
                            public void OnViewClick(Dialog confirmDialog) {
                                // The cache is cleared inside this click callback between showing
                                // and dismissing the loading indicator, and the dialog is closed
                                // only after that.
                                loadingShow();
                                DataCleanManager.clearAllCache(context);
                                loadingDismiss();
                                confirmDialog.dismiss();
                                // Runs after clearing so the label shows the new total, or empty
                                // text if measuring it fails.
                                refreshCacheSize();
                            }
                        }, new ConfirmDialogs.ConfirmClickListener() {
                            @Override
                            public void OnViewClick(Dialog confirmDialog) {
                                confirmDialog.dismiss();
                            }
                        }
                        , null);
            }
        });

        //退出登录
        ClickUtil.setThrottledClick(tvLoginOut, new ClickCallback2() {
            @Override
            public void onClick() {
                ConfirmDialogs.showConfirmDialog(context, true, "退出登录",
                        "您确认要退出当前帐号吗?",
                        "退出",
                        "取消",
                        R.color.tab_textcolor,
                        R.color.dialog_btn_color,
                        new ConfirmDialogs.ConfirmClickListener() {
                            @Override
                            public void OnViewClick(Dialog confirmDialog) {
                                // logout hands the signed request to the presenter, and
                                // onLogoutSuccess then clears the local session in the same click.
                                logout(confirmDialog);
                                onLogoutSuccess(confirmDialog);
                            }
                        }, new ConfirmDialogs.ConfirmClickListener() {
                            @Override
                            public void OnViewClick(Dialog confirmDialog) {
                                confirmDialog.dismiss();
                            }
                        }
                        , null);
            }
        });
    }

    /**
     * Gets the device id through AppUtils.initUniqueId's permission callback. onGranted builds the
     * version, type, device and token entries and signs them with the "braces/logout" path and the
     * device id. The presenter then submits the map with the dialog.
     */
    public void logout(final Dialog confirmDialog) {
        AppUtils.initUniqueId((Context) context, new PermissionCallback() {
            @Override
            public void onGranted(Object data) {
                String device = (String) data;
                Logger.log("device===" + device);
                Map<String, Object> map = new HashMap<>();
                map.put("version", AppUtils.getVersionName((Context) context));
                map.put("itype", AppUtils.getAppVersion());
                map.put("dtype", AppUtils.getClientType());
                map.put("device", device);//设备
                map.put("token", AppUtils.getToken((Context) context));//Session
                String sign = AppUtils.buildSecretAlt(context, "braces/logout", device, map);
                // The secret is added only after the signature is computed from the other five
                // entries.
                map.put("secret", sign);
                ((DialogActionPresenter) presenter).submitReport(context, map, confirmDialog);
            }

            @Override
            public void onDenied(List<String> deniedData) {
                // When permission is refused no request is sent and the refused permission list is
                // shown in a toast.
                ToastUtils.showShort(context, deniedData + "权限拒绝");
            }
        });
    }

    @NonNull
    public DialogActionPresenter createSettingPresenter() {
        return new DialogActionPresenter();
    }

    /**
     * Shows the success toast, then dismisses the dialog and clears both session stores via
     * clearLoginSession.
     */
    public void onLogoutSuccess(Dialog confirmDialog) {

        ToastUtils.showShort(context, "退出登录成功");
        clearLoginSession(confirmDialog);
    }

    public void clearLoginSession(Dialog confirmDialog) {
        // The dialog is closed before the session is cleared, then HttpManager's session is ended
        // before AppUtils'.
        confirmDialog.dismiss();
        HttpManager.instance.logout(context);
        AppUtils.logout(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields through the generated binder after the base class's onCreate
        // has run.
        ButterKnife.bind(this);
    }
}
