/*
 * Wires BeizhiFragmentNew's view fields to views found in an inflated layout, and clears them
 * again. bind looks up each id in source through the ButterKnife finder, casts the view to the
 * field's declared type and stores it on target. unbind sets the same seventeen fields back to
 * null. bind has to run before the fragment reads these fields, and unbind once its views are
 * gone.
 */
package com.valtavik.client.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valtavik.client.R;

import valtavik.beizhi.lib.view.notifyButton.NotificationButton;
import valtavik.beizhi.lib.view.refresh.PtrRefreshFrameLayout;

/**
 * Generic over T so one binder serves BeizhiFragmentNew and any subclass; ButterKnife finds this
 * class by the target's class name followed by $$ViewBinder.
 */
public class BeizhiFragmentNew$$ViewBinder<T extends BeizhiFragmentNew> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Every lookup here goes through findRequiredView, so a layout without the id makes bind
        // fail with an error naming the quoted field rather than leaving the field null; castView
        // reports a type mismatch with the same description.
        target.myProgressBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.myProgressBar, "field 'myProgressBar'"), R.id.myProgressBar, "field 'myProgressBar'");
        target.baseWebViewContainer = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.base_web_view_container, "field 'baseWebViewContainer'"), R.id.base_web_view_container, "field 'baseWebViewContainer'");
        target.rlContent = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'"), R.id.rl_content, "field 'rlContent'");
        target.titleIvLeft = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_iv_left, "field 'titleIvLeft'"), R.id.title_iv_left, "field 'titleIvLeft'");
        target.notifyButtonLeft = (NotificationButton) finder.castView((View) finder.findRequiredView(source, R.id.notify_button_left, "field 'notifyButtonLeft'"), R.id.notify_button_left, "field 'notifyButtonLeft'");
        // titleText, and ptRefresh below, take their ids from the library's R class rather than
        // the app's, so the inflated layout must contain those library ids.
        target.titleText = (TextView) finder.castView((View) finder.findRequiredView(source, valtavik.beizhi.lib.R.id.title_text, "field 'titleText'"), valtavik.beizhi.lib.R.id.title_text, "field 'titleText'");
        target.titleBtnRight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_btn_right, "field 'titleBtnRight'"), R.id.title_btn_right,
                "field 'titleBtnRight'");
        target.notifyButton = (NotificationButton) finder.castView((View) finder.findRequiredView(source, R.id.notify_button, "field 'notifyButton'"), R.id.notify_button, "field 'notifyButton'");
        target.ivNotifyIcon = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.iv_notify_icon, "field 'ivNotifyIcon'"), R.id.iv_notify_icon, "field 'ivNotifyIcon'");
        target.tvNotifyNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_notify_number, "field 'tvNotifyNumber'"), R.id.tv_notify_number, "field 'tvNotifyNumber'");
        target.rlNotify = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_notify, "field 'rlNotify'"), R.id.rl_notify, "field 'rlNotify'");
        target.tvTitleLine = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title_line, "field 'tvTitleLine'"), R.id.tv_title_line, "field 'tvTitleLine'");
        target.rlSkiring = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_skiring, "field 'rlSkiring'"), R.id.rl_skiring, "field 'rlSkiring'");
        target.includeTitle = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.include_title, "field 'includeTitle'"), R.id.include_title, "field 'includeTitle'");
        target.llLoading = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_loading, "field 'llLoading'"), R.id.ll_loading, "field 'llLoading'");
        target.imageLoading = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_loading, "field 'imageLoading'"), R.id.image_loading, "field 'imageLoading'");
        // The fragment later turns pulling on or off through this field, so the library
        // contentView id must resolve to a PtrRefreshFrameLayout or the cast fails here.
        target.ptRefresh = (PtrRefreshFrameLayout) finder.castView((View) finder.findRequiredView(source, valtavik.beizhi.lib.R.id.contentView, "field 'ptRefresh'"), valtavik.beizhi.lib.R.id.contentView, "field 'ptRefresh'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field drops the references to the old view tree, which a fragment
        // can outlive; any use of these fields after unbind sees null.
        target.myProgressBar = null;
        target.baseWebViewContainer = null;
        target.rlContent = null;
        target.titleIvLeft = null;
        target.notifyButtonLeft = null;
        target.titleText = null;
        target.titleBtnRight = null;
        target.notifyButton = null;
        target.ivNotifyIcon = null;
        target.tvNotifyNumber = null;
        target.rlNotify = null;
        target.tvTitleLine = null;
        target.rlSkiring = null;
        target.includeTitle = null;
        target.llLoading = null;
        target.imageLoading = null;
        target.ptRefresh = null;
    }
}
