/*
 * Runs the About screen: it shows a back arrow, a title and the app version, and wires rows to
 * close the screen, open the user agreement or show a contact action sheet. The view fields are
 * filled by ButterKnife.bind in onCreate, after the base class's onCreate returns, and the click
 * handlers in initListener use those fields. Tapping the icon five times within
 * AppConstants.splashDelayMillis opens NativeAndJsTestActivity. That count is kept in tapCount and
 * tapWindowStart, which initData resets. The presenter is a new AccountPresenter.
 */
package com.valtavik.client.activity.about_setting;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.valtavik.client.R;
import com.valtavik.client.base.MvpBaseActivity;
import com.valtavik.client.common.AppConstants;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.presenter.AccountPresenter;
import com.valtavik.client.test.NativeAndJsTestActivity;
import com.valtavik.client.view.PlainMvpView;

import valtavik.beizhi.lib.callback.ClickCallback2;
import valtavik.beizhi.lib.permission.PermissionCallback;
import valtavik.beizhi.lib.tools.ClickUtil;
import valtavik.beizhi.lib.tools.ClipboardUtils;
import valtavik.beizhi.lib.tools.ToastUtils;

import java.util.List;

public class AboutUsActivity extends MvpBaseActivity implements PlainMvpView {

    @Bind(R.id.title_iv_left)
    TextView titleIvLeft;
    @Bind(valtavik.beizhi.lib.R.id.title_text)
    TextView titleText;
    @Bind(R.id.title_btn_right)
    TextView titleBtnRight;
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
    @Bind(R.id.rl_help)
    RelativeLayout rlHelp;
    @Bind(R.id.rl_version)
    RelativeLayout rlVersion;
    @Bind(R.id.rl_connect)
    RelativeLayout rlConnect;
    @Bind(R.id.rl_bind)
    RelativeLayout rlBind;
    @Bind(R.id.iv_icon)
    ImageView ivIcon;
    @Bind(R.id.tv_app_version)
    TextView tvAppVersion;
    @Bind(R.id.rl_icon)
    RelativeLayout rlIcon;


    /**
     * Shared by the click handlers; each one overwrites it with a new Intent just before
     * startActivity, so it only holds the most recent launch.
     */
    private Intent launchIntent;

    // 隐藏入口点击次数
    private int tapCount = 0;
    // 隐藏入口的窗口起始时间
    private long tapWindowStart = System.currentTimeMillis();

    @Override
    public int initView() {
        // Every binding is required, so this layout must contain each id bound above.
        return R.layout.activity_about_us;
    }

    @Override
    public void initData() {
        //标题
        Drawable image = context.getResources().getDrawable(R.mipmap.back_dark);
        titleIvLeft.setCompoundDrawablesWithIntrinsicBounds(image, null, null, null);
        titleText.setText("关于示例");

        // For a version name of 1.2.0, this shows V1.2.0版本.
        tvAppVersion.setText("V" + ClipboardUtils.getVersionName(context) + "版本");
        //重置隐藏入口计数状态
        tapCount = 0;
        // Restarting the window here keeps taps counted during an earlier initData run from
        // carrying over.
        tapWindowStart = System.currentTimeMillis();

    }

    @Override
    public int notSetNotifyColor() {
        return 0;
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
        //用户服务协议
        ClickUtil.setThrottledClick(rlBind, new ClickCallback2() {
            @Override
            public void onClick() {
                launchIntent = new Intent(context, UserArgumentActivity.class);
                startActivity(launchIntent);
            }
        });
        //联系方式
        ClickUtil.setThrottledClick(rlConnect, new ClickCallback2() {
            @Override
            public void onClick() {
                showContactDialog();
            }
        });
        //隐藏入口：在时间窗口内连续点击图标5次进入开发调试页面
        ivIcon.setOnClickListener(new View.OnClickListener() {
            // The window is measured from tapWindowStart, which is set in initData or at the last
            // reset, not from the first tap unless that tap caused the reset. For example, five
            // taps all within the window raise tapCount from 1 to 5, and the fifth opens the debug
            // page. If the fifth tap comes after the window, the check below resets the count, and
            // that tap becomes the first of a new window.
            @Override
            public void onClick(View v) {
                // 若超出时间窗口，重置计数与窗口起始时间
                if (tapCount > 5 || System.currentTimeMillis() - tapWindowStart > AppConstants.splashDelayMillis) {
                    tapWindowStart = System.currentTimeMillis();
                    tapCount = 0;
                }
                // Incremented after the reset check, so the tap that opens a new window counts as
                // its first.
                tapCount++;

                // Time is checked again here because it may have moved past the window since the
                // reset check; the count must be exactly 5.
                if (tapCount == 5 && (System.currentTimeMillis() - tapWindowStart) <= AppConstants.splashDelayMillis) {
                    launchIntent = new Intent(context, NativeAndJsTestActivity.class);
                    startActivity(launchIntent);
                    // Resetting after the launch means a sixth tap starts a fresh count instead of
                    // opening the page again.
                    tapWindowStart = System.currentTimeMillis();
                    tapCount = 0;
                }
            }
        });
    }

    /**
     * 底部联系方式对话框
     */
    public void showContactDialog() {
        // Each entry is a label and a value separated by a colon, and the handlers take
        // split(":")[1]. A value containing another colon would be cut off at it. The array order
        // also fixes which entry dials and which one copies.
        final String[] stringItems = {"电话:000-00000000", "邮件:service@support.example"};
        final com.flyco.dialog.widget.ActionSheetDialog dialog = new com.flyco.dialog.widget.ActionSheetDialog(context, stringItems, null);
        dialog.title("联系我们")
                .layoutAnimation((LayoutAnimationController) null)
                .titleTextSize_SP(14.5f)
                .show();
        dialog.setOnOperItemClickL(new com.flyco.dialog.listener.OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                final String item = stringItems[position];
                // position indexes stringItems, so 0 is the phone entry and 1 the email entry; any
                // other position only dismisses the sheet.
                switch (position) {
                    case 0:
                        // Dialling goes through the PermissionCallback: onGranted passes the text
                        // after the colon, 000-00000000, and onDenied toasts the list of denied
                        // permissions.
                        AppUtils.initUniqueId(context, new PermissionCallback() {
                            @Override
                            public void onGranted(@NonNull Object result) {
                                ClipboardUtils.callPhone(context, item.split(":")[1]);
                            }

                            @Override
                            public void onDenied(@NonNull List<String> deniedPermissions) {
                                ToastUtils.showShort(context, deniedPermissions + "权限拒绝");
                            }
                        });
                        break;
                    case 1:
                        ClipboardUtils.copyToClipboard(item.split(":")[1], context);
                        // The toast reads the clipboard back, so it shows what the clipboard holds
                        // after the copy rather than the item string.
                        ToastUtils.showShort(context, "邮箱已经复制到粘贴板" + ClipboardUtils.getClipboardText(context));
                        break;
                }

                // Runs for every position, closing the sheet right after the chosen action has
                // been started.
                dialog.dismiss();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view fields stay null until this line. bind needs every bound id to be present in
        // the content view by now, or it fails at the first missing one.
        ButterKnife.bind(this);
    }

    @NonNull
    public AccountPresenter newPresenter() {
        // Returns a new instance on each call; createPresenter delegates here.
        return new AccountPresenter();
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }
}
