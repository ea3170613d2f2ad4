/*
 * Generated binder that fills the sixteen @Bind fields of EmojiTestActivity from the given source
 * and clears them again. bind looks up each id with findRequiredView and casts the view to the
 * field's declared type through castView. A missing id makes the lookup fail with the quoted field
 * description, and a view of another type fails the cast. unbind sets the same sixteen fields to
 * null, so the activity stops holding its views after teardown.
 */
package com.valtavik.client.test;

import android.view.View;

import butterknife.ButterKnife;

import com.valtavik.client.R;

// Generated code from Butter Knife.
public class EmojiTestActivity$$ViewBinder<T extends com.valtavik.client.test.EmojiTestActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // castView returns the type the assignment expects, here the TextView declared for tvEmoji.
    target.tvEmoji = finder.castView((View) finder.findRequiredView(source, R.id.tv_emoji, "field 'tvEmoji'"), R.id.tv_emoji, "field 'tvEmoji'");
    target.tvPic = finder.castView((View) finder.findRequiredView(source, R.id.tv_pic, "field 'tvPic'"), R.id.tv_pic, "field 'tvPic'");
    target.tvHtml = finder.castView((View) finder.findRequiredView(source, R.id.tv_html, "field 'tvHtml'"), R.id.tv_html, "field 'tvHtml'");
    target.etHtml = finder.castView((View) finder.findRequiredView(source, R.id.et_html, "field 'etHtml'"), R.id.et_html, "field 'etHtml'");
    target.titleIvLeft = finder.castView((View) finder.findRequiredView(source, R.id.title_iv_left, "field 'titleIvLeft'"), R.id.title_iv_left, "field 'titleIvLeft'");
    target.notifyButtonLeft = finder.castView((View) finder.findRequiredView(source, R.id.notify_button_left, "field 'notifyButtonLeft'"), R.id.notify_button_left, "field 'notifyButtonLeft'");
    // title_text comes from the library's R class rather than the app's, matching the @Bind on
    // titleText.
    target.titleText = finder.castView((View) finder.findRequiredView(source, valtavik.beizhi.lib.R.id.title_text, "field 'titleText'"), valtavik.beizhi.lib.R.id.title_text, "field 'titleText'");
    target.titleBtnRight = finder.castView((View) finder.findRequiredView(source, R.id.title_btn_right, "field 'titleBtnRight'"), R.id.title_btn_right, "field 'titleBtnRight'");
    target.notifyButton = finder.castView((View) finder.findRequiredView(source, R.id.notify_button, "field 'notifyButton'"), R.id.notify_button, "field 'notifyButton'");
    target.ivNotifyIcon = finder.castView((View) finder.findRequiredView(source, R.id.iv_notify_icon, "field 'ivNotifyIcon'"), R.id.iv_notify_icon, "field 'ivNotifyIcon'");
    target.tvNotifyNumber = finder.castView((View) finder.findRequiredView(source, R.id.tv_notify_number, "field 'tvNotifyNumber'"), R.id.tv_notify_number, "field 'tvNotifyNumber'");
    target.rlNotify = finder.castView((View) finder.findRequiredView(source, R.id.rl_notify, "field 'rlNotify'"), R.id.rl_notify, "field 'rlNotify'");
    target.tvTitleLine = finder.castView((View) finder.findRequiredView(source, R.id.tv_title_line, "field 'tvTitleLine'"), R.id.tv_title_line, "field 'tvTitleLine'");
    target.rlSkiring = finder.castView((View) finder.findRequiredView(source, R.id.rl_skiring, "field 'rlSkiring'"), R.id.rl_skiring, "field 'rlSkiring'");
    // includeTitle is bound as a LinearLayout, so the view with include_title must be one, or
    // castView fails.
    target.includeTitle = finder.castView((View) finder.findRequiredView(source, R.id.include_title, "field 'includeTitle'"), R.id.include_title, "field 'includeTitle'");
    // baseWebViewContainer is the parent that EmojiTestActivity later adds its WebView to in
    // initData.
    target.baseWebViewContainer = finder.castView((View) finder.findRequiredView(source, R.id.base_web_view_container, "field 'baseWebViewContainer'"), R.id.base_web_view_container, "field 'baseWebViewContainer'");
  }

  @Override
  public void unbind(T target) {
    // Nulling mirrors bind field for field; a field added to bind needs its own line here too.
    target.tvEmoji = null;
    target.tvPic = null;
    target.tvHtml = null;
    target.etHtml = null;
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
  }
}
