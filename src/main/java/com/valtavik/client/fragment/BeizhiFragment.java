/*
 * A fragment that inflates fragment_beizhi, binds its views with ButterKnife, sets a fixed title
 * and wires click handlers on six of the bound views. Five handlers build an Intent in the shared
 * launchIntent field and start an activity; the sixth opens an update dialog through AlertDialogs.
 * The presenter is a ChatPresenter supplied by newPresenter. Binding is done in both initView and
 * onCreateView, and onDestroyView unbinds, clearing every bound field.
 */
package com.valtavik.client.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.valtavik.client.R;
import com.valtavik.client.View.dialog.AlertDialogs;
import com.valtavik.client.activity.about_post_tie.PostDetailActivity;
import com.valtavik.client.activity.about_quick.PostTieActivity;
import com.valtavik.client.activity.about_setting.SettingActivity;
import com.valtavik.client.base.MvpBaseFragment;
import com.valtavik.client.presenter.ChatPresenter;
import com.valtavik.client.test.EmojiTestActivity;
import com.valtavik.client.test.JsToNativeTestActivity;
import com.valtavik.client.view.ChatView;

import valtavik.beizhi.lib.callback.ClickCallback2;
import valtavik.beizhi.lib.tools.ClickUtil;
import valtavik.beizhi.lib.tools.ToastUtils;
import valtavik.beizhi.lib.view.notifyButton.NotificationButton;

import org.wordpress.android.editor.Utils;

public class BeizhiFragment extends MvpBaseFragment implements ChatView {

    /**
     * Bound fields are package-private rather than private because the generated
     * BeizhiFragment$$ViewBinder in this package assigns them directly; they are null before
     * binding and after unbind.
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
    @Bind(R.id.rl_notify)
    RelativeLayout rlNotify;
    @Bind(R.id.rl_skiring)
    RelativeLayout rlSkiring;
    @Bind(R.id.include_title)
    LinearLayout includeTitle;
    @Bind(R.id.tv_snackBar_show)
    TextView tvSnackBarShow;
    @Bind(R.id.tv_setting)
    TextView tvSetting;
    @Bind(R.id.tv_title_line)
    TextView tvTitleLine;
    @Bind(R.id.tv_to_login)
    TextView tvToLogin;
    @Bind(R.id.tv_to_compplite)
    TextView tvToCompplite;
    @Bind(R.id.tv_to_post_detail)
    TextView tvToPostDetail;
    @Bind(R.id.notify_button_left)
    NotificationButton notifyButtonLeft;
    @Bind(R.id.tv_dialog_test)
    TextView tvDialogTest;

    /**
     * Shared by the click handlers below: each replaces it with a new Intent just before starting
     * its activity, so its value only means something inside the handler that last set it.
     */
    private Intent launchIntent;

    /**
     * Returns whatever newPresenter builds, so overriding newPresenter in a subclass also changes
     * the presenter used here.
     */
    @Override
    public MvpPresenter createPresenter() {
        // Uses ChatPresenter, so this fragment has no presenter logic of its own.
        return newPresenter();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false: container only supplies layout parameters, and the returned view
        // is attached by the fragment machinery.
        View views = inflater.inflate(R.layout.fragment_beizhi, container, false);
        ButterKnife.bind(this, views);
        return views;
    }

    @Override
    protected void initData() {
        // Writes to a bound field, so this must run after ButterKnife has bound the view; before
        // that, titleText is null.
        titleText.setText("齿悦");
    }

    @Override
    protected void initListener() {
        // Opens PostTieActivity with a title, HTML content read from example/example-content.html,
        // two placeholder strings and an editor flag of 1. The extras are keyed by plain strings,
        // so a key that does not match what the launched activity reads is not caught at compile
        // time.
        ClickUtil.setThrottledClick(tvSnackBarShow, new ClickCallback2() {
            @Override
            public void onClick() {
                launchIntent = new Intent(getActivity(), PostTieActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("TITLE_PARAM", getString(R.string.example_post_visual_title));
                // Needs a non-null getActivity() at click time, both for this file read and for
                // the Intent built above.
                bundle.putString("CONTENT_PARAM", Utils.getHtmlFromFile(getActivity(), "example/example-content.html"));
                bundle.putString("TITLE_PLACEHOLDER_PARAM", getString(R.string.example_post_title_placeholder));
                bundle.putString("CONTENT_PLACEHOLDER_PARAM", getString(R.string.example_post_content_placeholder));
                bundle.putInt("EDITOR_PARAM", 1);
                launchIntent.putExtras(bundle);
                startActivity(launchIntent);
            }
        });

        ClickUtil.setThrottledClick(tvSetting, new ClickCallback2() {
            @Override
            public void onClick() {
                launchIntent = new Intent(getActivity(), SettingActivity.class);
                startActivity(launchIntent);
            }
        });

        // Despite the view's name, this handler starts JsToNativeTestActivity.
        ClickUtil.setThrottledClick(tvToLogin, new ClickCallback2() {
            @Override
            public void onClick() {
                launchIntent = new Intent(getActivity(), JsToNativeTestActivity.class);
                startActivity(launchIntent);
            }
        });

        // tvToCompplite opens EmojiTestActivity with no extras.
        ClickUtil.setThrottledClick(tvToCompplite, new ClickCallback2() {
            @Override
            public void onClick() {
                launchIntent = new Intent(getActivity(), EmojiTestActivity.class);
                startActivity(launchIntent);
            }
        });

        ClickUtil.setThrottledClick(tvToPostDetail, new ClickCallback2() {
            @Override
            public void onClick() {
                launchIntent = new Intent(getActivity(), PostDetailActivity.class);
                startActivity(launchIntent);
            }
        });
        // The only handler that shows a dialog instead of starting an activity.
        ClickUtil.setThrottledClick(tvDialogTest, new ClickCallback2() {
            @Override
            public void onClick() {
                showUpdateDialog();
            }
        });
    }

    /**
     * Shows a two-button dialog with a fixed update message and two button labels. Each listener
     * shows its own short toast and then calls dismiss on the dialog it is handed.
     */
    public void showUpdateDialog() {
        AlertDialogs.showAlertDialog(getActivity(), true, "", "优化产品体验，修复一些问题，更新后更好用哦。", "立即更新", "以后再说", new AlertDialogs.DialogClickListener() {
            @Override
            public void OnViewClick(Dialog dialog) {
                ToastUtils.showShort(getActivity(), "确定了");
                dialog.dismiss();
            }
        }, new AlertDialogs.DialogClickListener() {
            @Override
            public void OnViewClick(Dialog dialog) {
                ToastUtils.showShort(getActivity(), "取消了");
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds a fresh ChatPresenter on each call.
     */
    public ChatPresenter newPresenter() {
        return new ChatPresenter();
    }

    /**
     * Binds again against whatever view the base class returns; the last bind wins, so the fields
     * refer to this view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
