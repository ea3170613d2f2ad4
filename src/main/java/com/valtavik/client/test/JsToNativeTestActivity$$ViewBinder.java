/*
 * Connects each view field of a JsToNativeTestActivity to the view with the matching layout id,
 * and later disconnects it. bind looks up the fifteen ids in the given source in a fixed order and
 * casts each view to the declared type of its field. unbind sets the same fields back to null.
 * bind must run after the layout exists, and unbind drops the activity's references to those views
 * when the screen goes away.
 */
package com.valtavik.client.test;

import android.view.View;

import butterknife.ButterKnife;

import com.valtavik.client.R;

public class JsToNativeTestActivity$$ViewBinder<T extends JsToNativeTestActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id goes through findRequiredView, which fails if the view is absent, and then through
   * castView to the field's type. The string names the field in the error raised by either step.
   * The first failure stops binding, so the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_iv_left, "field 'titleIvLeft'");
    target.titleIvLeft = finder.castView(view, R.id.title_iv_left, "field 'titleIvLeft'");
    view = finder.findRequiredView(source, R.id.notify_button_left, "field 'notifyButtonLeft'");
    target.notifyButtonLeft = finder.castView(view, R.id.notify_button_left, "field 'notifyButtonLeft'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.title_btn_right, "field 'titleBtnRight'");
    target.titleBtnRight = finder.castView(view, R.id.title_btn_right, "field 'titleBtnRight'");
    view = finder.findRequiredView(source, R.id.notify_button, "field 'notifyButton'");
    target.notifyButton = finder.castView(view, R.id.notify_button, "field 'notifyButton'");
    view = finder.findRequiredView(source, R.id.iv_notify_icon, "field 'ivNotifyIcon'");
    target.ivNotifyIcon = finder.castView(view, R.id.iv_notify_icon, "field 'ivNotifyIcon'");
    view = finder.findRequiredView(source, R.id.tv_notify_number, "field 'tvNotifyNumber'");
    target.tvNotifyNumber = finder.castView(view, R.id.tv_notify_number, "field 'tvNotifyNumber'");
    view = finder.findRequiredView(source, R.id.rl_notify, "field 'rlNotify'");
    target.rlNotify = finder.castView(view, R.id.rl_notify, "field 'rlNotify'");
    view = finder.findRequiredView(source, R.id.tv_title_line, "field 'tvTitleLine'");
    target.tvTitleLine = finder.castView(view, R.id.tv_title_line, "field 'tvTitleLine'");
    view = finder.findRequiredView(source, R.id.rl_skiring, "field 'rlSkiring'");
    target.rlSkiring = finder.castView(view, R.id.rl_skiring, "field 'rlSkiring'");
    view = finder.findRequiredView(source, R.id.include_title, "field 'includeTitle'");
    target.includeTitle = finder.castView(view, R.id.include_title, "field 'includeTitle'");
    view = finder.findRequiredView(source, R.id.base_web_view_container, "field 'baseWebViewContainer'");
    target.baseWebViewContainer = finder.castView(view, R.id.base_web_view_container, "field 'baseWebViewContainer'");
    view = finder.findRequiredView(source, R.id.et_env_number_no, "field 'etEnvNumberNo'");
    target.etEnvNumberNo = finder.castView(view, R.id.et_env_number_no, "field 'etEnvNumberNo'");
    view = finder.findRequiredView(source, R.id.tv_commit_no, "field 'tvCommitNo'");
    target.tvCommitNo = finder.castView(view, R.id.tv_commit_no, "field 'tvCommitNo'");
    view = finder.findRequiredView(source, R.id.tv_des_no, "field 'tvDesNo'");
    target.tvDesNo = finder.castView(view, R.id.tv_des_no, "field 'tvDesNo'");
  }

  /**
   * Sets every field that bind filled back to null, so the activity no longer holds the views. Any
   * field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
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
    target.baseWebViewContainer = null;
    target.etEnvNumberNo = null;
    target.tvCommitNo = null;
    target.tvDesNo = null;
  }
}
