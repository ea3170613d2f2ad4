/*
 * A test screen that links to native-to-JS, JS-to-native, cache, view and Kotlin test screens,
 * clears stored sync and plan data, switches the server environment from a typed number, and sends
 * a test Weibo share. Views are bound in onCreate through ButterKnife. The base class hooks
 * provide the layout id (initView), set up the title, environment label and Weibo share handler
 * (initData), and attach throttled click handlers (initListener). shareHandler is created in
 * initData and is used both by the share button and by onNewIntent. onNewIntent hands the share
 * result back to the three onWbShare callbacks.
 */
package com.valtavik.client.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.valtavik.client.R;
import com.valtavik.client.Util.WbUtil;
import com.valtavik.client.base.MvpBaseActivity;
import com.valtavik.client.common.ApiUrls;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.common.HttpManager;
import com.valtavik.client.manager.SyncUploadManager;
import com.valtavik.client.test.presenter.FifthPresenter;
import com.valtavik.client.test.view.FifthView;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;

import valtavik.beizhi.lib.callback.ClickCallback2;
import valtavik.beizhi.lib.tools.ClickUtil;
import valtavik.beizhi.lib.tools.ToastUtils;
import valtavik.beizhi.lib.view.notifyButton.NotificationButton;

/**
 * native和js接口测试入口
 */

public class NativeAndJsTestActivity extends MvpBaseActivity implements FifthView, WbShareCallback {
    @Bind(R.id.title_iv_left)
    TextView titleIvLeft;
    @Bind(R.id.notify_button_left)
    NotificationButton notifyButtonLeft;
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
    @Bind(R.id.rl_notify)
    RelativeLayout rlNotify;
    @Bind(R.id.tv_title_line)
    TextView tvTitleLine;
    @Bind(R.id.rl_skiring)
    RelativeLayout rlSkiring;
    @Bind(R.id.include_title)
    LinearLayout includeTitle;
    @Bind(R.id.native_to_js)
    TextView nativeToJs;
    @Bind(R.id.js_to_native)
    TextView jsToNative;
    @Bind(R.id.tv_des)
    TextView tvDes;
    @Bind(R.id.et_env_number)
    EditText etEnvNumber;
    @Bind(R.id.tv_commit)
    TextView tvCommit;
    @Bind(R.id.rl_my)
    RelativeLayout rlMy;
    @Bind(R.id.tv_des_no)
    TextView tvDesNo;
    @Bind(R.id.et_env_number_no)
    EditText etEnvNumberNo;
    @Bind(R.id.tv_commit_no)
    TextView tvCommitNo;
    @Bind(R.id.tv_invarenment)
    TextView tvInvarenment;
    @Bind(R.id.native_clear_datas)
    TextView nativeClearDatas;
    @Bind(R.id.native_cache)
    TextView nativeCache;
    @Bind(R.id.test_view)
    TextView testView;
    @Bind(R.id.tv_des_info)
    TextView tvDesInfo;
    @Bind(R.id.wb_share)
    TextView wbShare;
    @Bind(R.id.kotlin_test)
    TextView kotlinTest;

    /**
     * Created and registered in initData. The share click uses it to send, and onNewIntent uses it
     * to read the result.
     */
    private WbShareHandler shareHandler;
    private int targetEnv=2;
    /**
     * Holds the Intent most recently started from this screen. Each navigation click replaces it.
     */
    private Intent lastIntent;
    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return createTestPresenter();
    }


    @Override
    public int initView() {
        // Layout resource for this screen. It must contain every id bound in the fields above, or
        // binding fails.
        return R.layout.activity_nativa_andjs;
    }

    @Override
    public void initData() {
        // Puts the back_dark drawable at the left edge of the back TextView at its intrinsic size,
        // leaving the top, right and bottom empty.
        titleIvLeft.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.back_dark),null,null,null);
        titleText.setText("native和js测试入口");
        // A non-empty value from getUserKey (where switchEnvironment keeps the host) is shown as the environment. When it is null or
        // empty, ApiUrls.baseUrl is shown instead.
        String currentTime = HttpManager.instance.getAppInstance().getUserKey();
        tvInvarenment.setText("运行环境:"+(TextUtils.isEmpty(currentTime)?ApiUrls.baseUrl:currentTime));
        // The Weibo SDK is installed with the app key, the redirect URL and a comma-separated
        // scope list before the share handler is built. registerApp is then called on that handler
        // before any share click can use it.
        WbSdk.install(NativeAndJsTestActivity.this, new AuthInfo(NativeAndJsTestActivity.this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"));
        shareHandler = new WbShareHandler(NativeAndJsTestActivity.this);
        shareHandler.registerApp();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Weibo returns a share result as a new Intent to this activity. doResultIntent reads it
        // and calls onWbShareSuccess, onWbShareCancel or onWbShareFail on this activity. It relies
        // on initData having set shareHandler.
        shareHandler.doResultIntent(intent,this);
    }

    @Override
    public void initListener() {
        // Every button here goes through ClickUtil.setThrottledClick. The back button only
        // finishes the activity.
        ClickUtil.setThrottledClick(titleIvLeft, new ClickCallback2() {
            @Override
            public void onClick() {
                finish();
            }
        });
        ClickUtil.setThrottledClick(kotlinTest, new ClickCallback2() {
            @Override
            public void onClick() {
                // Each navigation button follows this pattern: build an explicit Intent to the
                // test screen, store it in lastIntent, then start it.
                lastIntent = new Intent(context, KotlinTestActivity.class);
                startActivity(lastIntent);
            }

        });
        ClickUtil.setThrottledClick(wbShare, new ClickCallback2() {
            @Override
            public void onClick() {
                // Shares a title, a text ending in ApiUrls.clubMainUrl, that same URL, the value 1
                // and an empty string through WbUtil. The outcome arrives later through
                // onNewIntent.
                WbUtil.sendMultiMessage(shareHandler,context, 1,"微博测试标题","微博测试内容描述"+ ApiUrls.clubMainUrl,ApiUrls.clubMainUrl,"");
            }
        });
        ClickUtil.setThrottledClick(nativeToJs, new ClickCallback2() {
            @Override
            public void onClick() {
                lastIntent=new Intent(context,NativeToJsTestActivity.class);
                startActivity(lastIntent);
            }
        });
        ClickUtil.setThrottledClick(nativeClearDatas, new ClickCallback2() {
            @Override
            public void onClick() {
                // Clears SyncUploadManager's store first, then the ToothPlanChoseModelNewDao
                // table. An exception in the table delete is only printed, so the success toast
                // still shows.
                SyncUploadManager.deleteAll();
                try {
                    HttpManager.instance.getAppInstance().getDaoSession().getToothPlanChoseModelNewDao().deleteAll();
                }catch (Exception e){
                    e.printStackTrace();
                }
                ToastUtils.showLong(context, "清除成功");
            }
        });
        ClickUtil.setThrottledClick(testView, new ClickCallback2() {
            @Override
            public void onClick() {
                lastIntent=new Intent(context,TestViewActivity.class);
                startActivity(lastIntent);
            }
        });
        ClickUtil.setThrottledClick(jsToNative, new ClickCallback2() {
            @Override
            public void onClick() {
                lastIntent=new Intent(context,JsToNativeTestActivity.class);
                startActivity(lastIntent);
            }
        });
        ClickUtil.setThrottledClick(nativeCache, new ClickCallback2() {
            @Override
            public void onClick() {
                lastIntent=new Intent(context,CacheManagerActivity.class);
                startActivity(lastIntent);
            }
        });
        ClickUtil.setThrottledClick(tvCommit, new ClickCallback2() {
            @Override
            public void onClick() {
                // Blank input is rejected. A value that is not an integer, or is out of int
                // range, is rejected with the same toast.
                if (TextUtils.isEmpty(etEnvNumber.getText().toString().trim())) {
                    ToastUtils.showLong(context, "请输入");
                } else {
                    // With input " 3 ", trim gives "3", which parses to 3 and goes to
                    // switchEnvironment. Input "3a" or "99999999999" makes parseInt throw and
                    // shows the toast. After switchEnvironment, the steps run in this order:
                    // environment, then token, then cache path.
                    int env;
                    try {
                        env = Integer.parseInt(etEnvNumber.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        ToastUtils.showLong(context, "请输入");
                        return;
                    }
                    AppUtils.switchEnvironment(env);
                    AppUtils.getToken(context);
                    AppUtils.getApkCachePath(context);
                }
            }
        });
        ClickUtil.setThrottledClick(tvCommitNo, new ClickCallback2() {
            @Override
            public void onClick() {
                // The same input rule applies as for tvCommit: blank input is rejected, and
                // non-integer input is rejected too.
                if (TextUtils.isEmpty(etEnvNumberNo.getText().toString().trim())) {
                    ToastUtils.showLong(context, "请输入");
                } else {
                    int env;
                    try {
                        env = Integer.parseInt(etEnvNumberNo.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        ToastUtils.showLong(context, "请输入");
                        return;
                    }
                    // Unlike tvCommit, this path logs out first, fetches the cache path next and
                    // switches the environment last, and it never fetches a token.
                    HttpManager.instance.logoutOnInvalidToken((Context) context);
                    AppUtils.getApkCachePath(context);
                    AppUtils.switchEnvironment(env);
                }
            }
        });
    }

    @Override
    public int notSetNotifyColor() {
        return 0;
    }

    @NonNull
    public FifthPresenter createTestPresenter() {
        // Returns a fresh FifthPresenter on each call. createPresenter passes it on as an
        // MvpPresenter.
        return new FifthPresenter();
    }
    /**
     * Each of the three share callbacks only shows a toast for its outcome. None of them changes
     * any field.
     */
    @Override
    public void onWbShareSuccess() {
        ToastUtils.showLong(context,"分享成功");
    }

    @Override
    public void onWbShareCancel() {
        ToastUtils.showLong(context,"分享取消");
    }

    @Override
    public void onWbShareFail() {
        ToastUtils.showLong(context,"分享失败");
    }

    /**
     * onActivityResult forwards results to this handler only when it is non-null.
     */
    private SsoHandler ssoHandler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate. ButterKnife.bind finds NativeAndJsTestActivity$$ViewBinder
        // and calls its bind with this activity as both target and view source.
        ButterKnife.bind(this);
    }
    /**
     * 当 SSO 授权 Activity 退出时，该函数被调用。
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // SSO 授权回调
        if (ssoHandler != null) {
            // Passes the request code, result code and data to the SSO handler. When ssoHandler is
            // null, only the superclass sees the result.
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

}
