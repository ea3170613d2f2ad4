/*
 * Copies the views of a PostDetailActivity layout into the activity's fields and clears them
 * again. bind looks up each of 27 ids in the source hierarchy and fails on any that is missing. It
 * casts each found view to the field's declared type and stores it on the target. unbind sets the
 * same 27 fields back to null. bind must run before the activity touches any of these fields, and
 * after unbind every one of them stays null until bind runs again.
 */
package com.valtavik.client.activity.about_post_tie;

import android.view.View;

import butterknife.ButterKnife;

import valtavik.beizhi.lib.R;

/**
 * Typed on T extends PostDetailActivity so a subclass can be bound with the same code. It writes
 * the target's fields directly, so those fields must stay non-private and keep types that the cast
 * in bind can produce.
 */
public class PostDetailActivity$$ViewBinder<T extends PostDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is handled in two steps. findRequiredView fails with an exception naming the quoted
   * field when the id is absent from source. castView converts the found View to the field's type
   * and fails with the same description if the view is of another class. The pairs are
   * independent, so their order only decides which missing view is reported first.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, com.valtavik.client.R.id.title_iv_left, "field 'titleIvLeft'");
    target.titleIvLeft = finder.castView(view, com.valtavik.client.R.id.title_iv_left, "field 'titleIvLeft'");
    // title_text, and contentView further down, resolve through the library R imported above;
    // every other id is spelled out through com.valtavik.client.R. Moving a view between the two
    // resource sets means changing the class here as well as in the activity's @Bind annotation.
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
    view = finder.findRequiredView(source, com.valtavik.client.R.id.tv_title_line, "field 'tvTitleLine'");
    target.tvTitleLine = finder.castView(view, com.valtavik.client.R.id.tv_title_line, "field 'tvTitleLine'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.rl_skiring, "field 'rlSkiring'");
    target.rlSkiring = finder.castView(view, com.valtavik.client.R.id.rl_skiring, "field 'rlSkiring'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.include_title, "field 'includeTitle'");
    target.includeTitle = finder.castView(view, com.valtavik.client.R.id.include_title, "field 'includeTitle'");
    // This ProgressBar is the one the activity later hands to its WebChromeClient to show page
    // load progress.
    view = finder.findRequiredView(source, com.valtavik.client.R.id.myProgressBar, "field 'myProgressBar'");
    target.myProgressBar = finder.castView(view, com.valtavik.client.R.id.myProgressBar, "field 'myProgressBar'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.notify_button_left, "field 'notifyButtonLeft'");
    target.notifyButtonLeft = finder.castView(view, com.valtavik.client.R.id.notify_button_left, "field 'notifyButtonLeft'");
    // Only the container is bound; the web view itself is created in code and added to it, so it
    // has no id here.
    view = finder.findRequiredView(source, com.valtavik.client.R.id.base_web_view_container, "field 'baseWebViewContainer'");
    target.baseWebViewContainer = finder.castView(view, com.valtavik.client.R.id.base_web_view_container, "field 'baseWebViewContainer'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.tv_net_work, "field 'tvNetWork'");
    target.tvNetWork = finder.castView(view, com.valtavik.client.R.id.tv_net_work, "field 'tvNetWork'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.ll_net_work, "field 'llNetWork'");
    target.llNetWork = finder.castView(view, com.valtavik.client.R.id.ll_net_work, "field 'llNetWork'");
    view = finder.findRequiredView(source, R.id.contentView, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.contentView, "field 'contentView'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.share_crop, "field 'shareCrop'");
    target.shareCrop = finder.castView(view, com.valtavik.client.R.id.share_crop, "field 'shareCrop'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.iv_share_show, "field 'ivShareShow'");
    target.ivShareShow = finder.castView(view, com.valtavik.client.R.id.iv_share_show, "field 'ivShareShow'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.rl_image_top, "field 'rlImageTop'");
    target.rlImageTop = finder.castView(view, com.valtavik.client.R.id.rl_image_top, "field 'rlImageTop'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.tv_share_text, "field 'tvShareText'");
    target.tvShareText = finder.castView(view, com.valtavik.client.R.id.tv_share_text, "field 'tvShareText'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.ll_wx, "field 'llWx'");
    target.llWx = finder.castView(view, com.valtavik.client.R.id.ll_wx, "field 'llWx'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.ll_wx_friend, "field 'llWxFriend'");
    target.llWxFriend = finder.castView(view, com.valtavik.client.R.id.ll_wx_friend, "field 'llWxFriend'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.ll_wb, "field 'llWb'");
    target.llWb = finder.castView(view, com.valtavik.client.R.id.ll_wb, "field 'llWb'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.ll_save_image, "field 'llSaveImage'");
    target.llSaveImage = finder.castView(view, com.valtavik.client.R.id.ll_save_image, "field 'llSaveImage'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.ll_button, "field 'llButton'");
    target.llButton = finder.castView(view, com.valtavik.client.R.id.ll_button, "field 'llButton'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.rl_share_show_content, "field 'rlShareShowContent'");
    target.rlShareShowContent = finder.castView(view, com.valtavik.client.R.id.rl_share_show_content, "field 'rlShareShowContent'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.rl_head, "field 'rlHead'");
    target.rlHead = finder.castView(view, com.valtavik.client.R.id.rl_head, "field 'rlHead'");
  }

  /**
   * Nulls exactly the fields bind assigned, in the same order. A view added to or removed from
   * bind must be mirrored here, or a reference outlives the binding.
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
    target.myProgressBar = null;
    target.notifyButtonLeft = null;
    target.baseWebViewContainer = null;
    target.tvNetWork = null;
    target.llNetWork = null;
    target.contentView = null;
    target.shareCrop = null;
    target.ivShareShow = null;
    target.rlImageTop = null;
    target.tvShareText = null;
    target.llWx = null;
    target.llWxFriend = null;
    target.llWb = null;
    target.llSaveImage = null;
    target.llButton = null;
    target.rlShareShowContent = null;
    target.rlHead = null;
  }
}
