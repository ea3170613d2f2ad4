/*
 * Fills the view fields of a MyselfFragment from an inflated layout and clears them again. bind
 * looks up each of fourteen views by id in source through the ButterKnife.Finder, casts it to the
 * field's declared type and assigns it. unbind sets the same fourteen fields back to null. The
 * direct assignments compile only because those fields are not private and this class shares
 * MyselfFragment's package. The ids come from the app's R class, the imported library R class, or
 * two literal values.
 */
package com.valtavik.client.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import valtavik.beizhi.lib.R;
import valtavik.beizhi.lib.view.notifyButton.NotificationButton;
import valtavik.beizhi.lib.view.refresh.PtrRefreshFrameLayout;

public class MyselfFragment$$ViewBinder<T extends MyselfFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a missing id fails the whole bind with an exception
   * that names the field instead of leaving it null. castView fails the same way when the found
   * view is not of the cast type. The lookups run in a fixed order, so the first failure stops
   * every later assignment.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131952526, "field 'titleIvLeft'");
    target.titleIvLeft = (TextView) finder.castView(view, 2131952526, "field 'titleIvLeft'");
    // title_text, and contentView further down, resolve through the imported library R. The other
    // named ids are qualified with com.valtavik.client.R.
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = (TextView) finder.castView(view, R.id.title_text, "field 'titleText'");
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
    view = finder.findRequiredView(source, com.valtavik.client.R.id.notify_button_left, "field 'notifyButtonLeft'");
    target.notifyButtonLeft = (NotificationButton) finder.castView(view, com.valtavik.client.R.id.notify_button_left, "field 'notifyButtonLeft'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.base_web_view_container, "field 'baseWebViewContainer'");
    target.baseWebViewContainer = (RelativeLayout) finder.castView(view, com.valtavik.client.R.id.base_web_view_container, "field 'baseWebViewContainer'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.myProgressBar, "field 'myProgressBar'");
    target.myProgressBar = (ProgressBar) finder.castView(view, com.valtavik.client.R.id.myProgressBar, "field 'myProgressBar'");
    view = finder.findRequiredView(source, R.id.contentView, "field 'contentView'");
    target.contentView = (PtrRefreshFrameLayout) finder.castView(view, R.id.contentView, "field 'contentView'");
  }

  /**
   * ButterKnife.unbind(target) reaches this method. Dropping these references lets the views be
   * collected after the fragment's view is gone. Any read of these fields afterwards gets null
   * until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.titleIvLeft = null;
    target.titleText = null;
    target.titleBtnRight = null;
    target.notifyButton = null;
    target.ivNotifyIcon = null;
    target.tvNotifyNumber = null;
    target.rlNotify = null;
    target.tvTitleLine = null;
    target.rlSkiring = null;
    target.includeTitle = null;
    target.notifyButtonLeft = null;
    target.baseWebViewContainer = null;
    target.myProgressBar = null;
    target.contentView = null;
  }
}
