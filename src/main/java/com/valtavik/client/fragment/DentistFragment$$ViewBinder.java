/*
 * Binds the view fields of DentistFragment (or a subclass) to views in an inflated layout, and
 * clears them again. bind looks up each id under the given source with findRequiredView, casts the
 * result with castView to the field's declared type, and stores it on the target. unbind sets the
 * same eighteen fields back to null. The ids come from the library's R class, from the client's R
 * class, and in two cases from literal ints. All of them must resolve to views inside the one
 * source hierarchy passed to bind.
 */
package com.valtavik.client.fragment;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import valtavik.beizhi.lib.R;
import valtavik.beizhi.lib.view.notifyButton.NotificationButton;
import valtavik.beizhi.lib.view.refresh.PtrRefreshFrameLayout;

/**
 * Generic over T so that one binder serves DentistFragment and its subclasses. ButterKnife.bind
 * locates this class by its $$ViewBinder name suffix and calls bind; ButterKnife.unbind calls
 * unbind.
 */
public class DentistFragment$$ViewBinder<T extends com.valtavik.client.fragment.DentistFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description ("field 'titleIvLeft'") is not used for lookup. It only appears in
    // the exception message when the lookup or cast fails. The literal id is used exactly as
    // written and must equal the id in the inflated layout.
    view = finder.findRequiredView(source, 2131952526, "field 'titleIvLeft'");
      target.titleIvLeft = (TextView) finder.castView(view, 2131952526, "field 'titleIvLeft'");
    // title_text and contentView are taken from the library's R class; the other ids are from the
    // client's R class or are literal ints.
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
      target.titleText = (TextView) finder.castView(view, R.id.title_text, "field 'titleText'");
    // The single local variable is reused for every lookup. Each value is cast and assigned before
    // the next findRequiredView overwrites it.
    view = finder.findRequiredView(source, com.valtavik.client.R.id.base_web_view_container, "field 'baseWebViewContainer'");
      target.baseWebViewContainer = (RelativeLayout) finder.castView(view, com.valtavik.client.R.id.base_web_view_container, "field 'baseWebViewContainer'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.notify_button_left, "field 'notifyButtonLeft'");
      target.notifyButtonLeft = (NotificationButton) finder.castView(view, com.valtavik.client.R.id.notify_button_left, "field 'notifyButtonLeft'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.title_btn_right, "field 'titleBtnRight'");
      target.titleBtnRight = (TextView) finder.castView(view, com.valtavik.client.R.id.title_btn_right, "field 'titleBtnRight'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.notify_button, "field 'notifyButton'");
      target.notifyButton = (NotificationButton) finder.castView(view, com.valtavik.client.R.id.notify_button, "field 'notifyButton'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.iv_notify_icon, "field 'ivNotifyIcon'");
      target.ivNotifyIcon = (TextView) finder.castView(view, com.valtavik.client.R.id.iv_notify_icon, "field 'ivNotifyIcon'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.tv_notify_number, "field 'tvNotifyNumber'");
      target.tvNotifyNumber = (TextView) finder.castView(view, com.valtavik.client.R.id.tv_notify_number, "field 'tvNotifyNumber'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.rl_notify, "field 'rlNotify'");
      target.rlNotify = (RelativeLayout) finder.castView(view, com.valtavik.client.R.id.rl_notify, "field 'rlNotify'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.tv_title_line, "field 'tvTitleLine'");
      target.tvTitleLine = (TextView) finder.castView(view, com.valtavik.client.R.id.tv_title_line, "field 'tvTitleLine'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.rl_skiring, "field 'rlSkiring'");
      target.rlSkiring = (RelativeLayout) finder.castView(view, com.valtavik.client.R.id.rl_skiring, "field 'rlSkiring'");
    view = finder.findRequiredView(source, 2131951851, "field 'includeTitle'");
      target.includeTitle = (LinearLayout) finder.castView(view, 2131951851, "field 'includeTitle'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.myProgressBar, "field 'myProgressBar'");
      target.myProgressBar = (ProgressBar) finder.castView(view, com.valtavik.client.R.id.myProgressBar, "field 'myProgressBar'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.main_content, "field 'mainContent'");
      target.mainContent = (CoordinatorLayout) finder.castView(view, com.valtavik.client.R.id.main_content, "field 'mainContent'");
    // The cast to PtrRefreshFrameLayout means the layout must declare contentView as that class or
    // a subclass; otherwise castView throws.
    view = finder.findRequiredView(source, R.id.contentView, "field 'contentView'");
      target.contentView = (PtrRefreshFrameLayout) finder.castView(view, R.id.contentView, "field 'contentView'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.rl_content, "field 'rlContent'");
      target.rlContent = (RelativeLayout) finder.castView(view, com.valtavik.client.R.id.rl_content, "field 'rlContent'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.tv_my_titlebar, "field 'tvMyTitlebar'");
      target.tvMyTitlebar = (TextView) finder.castView(view, com.valtavik.client.R.id.tv_my_titlebar, "field 'tvMyTitlebar'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.rl_content_copy, "field 'rlContentCopy'");
      target.rlContentCopy = (RelativeLayout) finder.castView(view, com.valtavik.client.R.id.rl_content_copy, "field 'rlContentCopy'");
  }

  @Override
  public void unbind(T target) {
    target.titleIvLeft = null;
    target.titleText = null;
    target.baseWebViewContainer = null;
    target.notifyButtonLeft = null;
    target.titleBtnRight = null;
    target.notifyButton = null;
    target.ivNotifyIcon = null;
    target.tvNotifyNumber = null;
    target.rlNotify = null;
    target.tvTitleLine = null;
    target.rlSkiring = null;
    target.includeTitle = null;
    target.myProgressBar = null;
    target.mainContent = null;
    target.contentView = null;
    target.rlContent = null;
    target.tvMyTitlebar = null;
    target.rlContentCopy = null;
  }
}
