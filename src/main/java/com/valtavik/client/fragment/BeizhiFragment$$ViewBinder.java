/*
 * Binds BeizhiFragment's view fields to views found by id in a given source, and clears them
 * again. bind runs seventeen find-then-cast pairs, each assigning one field on target, and unbind
 * sets the same seventeen fields back to null. Both lists must stay in step with the @Bind fields
 * on the fragment. Ids come from three places: the lib module's R (imported here), the client's R
 * written out in full, and two numeric literals.
 */
package com.valtavik.client.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import valtavik.beizhi.lib.R;
import valtavik.beizhi.lib.view.notifyButton.NotificationButton;

/**
 * Sits in the fragment's own package so it can write the fragment's package-private fields
 * directly; T lets the same binder serve any subclass of BeizhiFragment.
 */
public class BeizhiFragment$$ViewBinder<T extends com.valtavik.client.fragment.BeizhiFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is looked up with findRequiredView, so an id missing from source makes binding fail
   * with an exception carrying the quoted field description, rather than leaving a field null.
   * castView then converts the found view to the type of the field it is assigned to.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each pair must assign its field before the next
    // lookup overwrites it.
    View view;
    // This id is a numeric literal; the same number has to appear in both the find and the cast
    // call.
    view = finder.findRequiredView(source, 2131952526, "field 'titleIvLeft'");
    target.titleIvLeft = finder.castView(view, 2131952526, "field 'titleIvLeft'");
    // title_text comes from the lib module's R, matching the @Bind on the fragment's titleText
    // field.
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.title_btn_right, "field 'titleBtnRight'");
    target.titleBtnRight = finder.castView(view, com.valtavik.client.R.id.title_btn_right, "field 'titleBtnRight'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.notify_button, "field 'notifyButton'");
    target.notifyButton = finder.castView(view, com.valtavik.client.R.id.notify_button, "field 'notifyButton'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.iv_notify_icon, "field 'ivNotifyIcon'");
    target.ivNotifyIcon = finder.castView(view, com.valtavik.client.R.id.iv_notify_icon, "field 'ivNotifyIcon'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.tv_notify_number, "field 'tvNotifyNumber'");
    target.tvNotifyNumber = finder.castView(view, com.valtavik.client.R.id.tv_notify_number, "field 'tvNotifyNumber'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.rl_notify, "field 'rlNotify'");
    target.rlNotify = finder.castView(view, com.valtavik.client.R.id.rl_notify, "field 'rlNotify'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.rl_skiring, "field 'rlSkiring'");
    target.rlSkiring = finder.castView(view, com.valtavik.client.R.id.rl_skiring, "field 'rlSkiring'");
    view = finder.findRequiredView(source, 2131951851, "field 'includeTitle'");
    target.includeTitle = finder.castView(view, 2131951851, "field 'includeTitle'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.tv_snackBar_show, "field 'tvSnackBarShow'");
    target.tvSnackBarShow = finder.castView(view, com.valtavik.client.R.id.tv_snackBar_show, "field 'tvSnackBarShow'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.tv_setting, "field 'tvSetting'");
    target.tvSetting = finder.castView(view, com.valtavik.client.R.id.tv_setting, "field 'tvSetting'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.tv_title_line, "field 'tvTitleLine'");
    target.tvTitleLine = finder.castView(view, com.valtavik.client.R.id.tv_title_line, "field 'tvTitleLine'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.tv_to_login, "field 'tvToLogin'");
    target.tvToLogin = finder.castView(view, com.valtavik.client.R.id.tv_to_login, "field 'tvToLogin'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.tv_to_compplite, "field 'tvToCompplite'");
    target.tvToCompplite = finder.castView(view, com.valtavik.client.R.id.tv_to_compplite, "field 'tvToCompplite'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.tv_to_post_detail, "field 'tvToPostDetail'");
    target.tvToPostDetail = finder.castView(view, com.valtavik.client.R.id.tv_to_post_detail, "field 'tvToPostDetail'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.notify_button_left, "field 'notifyButtonLeft'");
    target.notifyButtonLeft = finder.castView(view, com.valtavik.client.R.id.notify_button_left, "field 'notifyButtonLeft'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.tv_dialog_test, "field 'tvDialogTest'");
    target.tvDialogTest = finder.castView(view, com.valtavik.client.R.id.tv_dialog_test, "field 'tvDialogTest'");
  }

  /**
   * Nulls exactly the fields that bind assigned, so the fragment stops holding references into the
   * old view hierarchy; it does not touch the views or their listeners.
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
    target.rlSkiring = null;
    target.includeTitle = null;
    target.tvSnackBarShow = null;
    target.tvSetting = null;
    target.tvTitleLine = null;
    target.tvToLogin = null;
    target.tvToCompplite = null;
    target.tvToPostDetail = null;
    target.notifyButtonLeft = null;
    target.tvDialogTest = null;
  }
}
