/*
 * Copies twelve views from the inflated source into UserArgumentActivity's fields and clears those
 * same twelve fields again in unbind. Each field is filled by looking up its resource id as a
 * required view and casting it to the field's declared type. For that reason bind only works once
 * the layout holding every one of these ids is in place.
 */
package com.valtavik.client.activity.about_setting;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import valtavik.beizhi.lib.R;
import valtavik.beizhi.lib.view.notifyButton.NotificationButton;

/**
 * T is bounded to UserArgumentActivity so the binder can assign the activity's package-private
 * fields directly. That access works only because both classes share a package.
 */
public class UserArgumentActivity$$ViewBinder<T extends UserArgumentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field description if the id is absent from source,
    // and castView does the same if the view has another type. A layout change therefore surfaces
    // at bind time rather than as a later null field.
    target.titleIvLeft = (TextView) finder.castView((View) finder.findRequiredView(source, com.valtavik.client.R.id.title_iv_left, "field 'titleIvLeft'"), com.valtavik.client.R.id.title_iv_left, "field 'titleIvLeft'");
    // Only title_text is resolved through the library's R class; every other id here comes from
    // com.valtavik.client.R.
    target.titleText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_text, "field 'titleText'"), R.id.title_text, "field 'titleText'");
    target.titleBtnRight = (TextView) finder.castView((View) finder.findRequiredView(source, com.valtavik.client.R.id.title_btn_right, "field 'titleBtnRight'"), com.valtavik.client.R.id.title_btn_right, "field 'titleBtnRight'");
    // The layout must inflate the library's NotificationButton class at this id, or the cast
    // fails.
    target.notifyButton = (NotificationButton) finder.castView((View) finder.findRequiredView(source, com.valtavik.client.R.id.notify_button, "field 'notifyButton'"), com.valtavik.client.R.id.notify_button, "field 'notifyButton'");
    target.ivNotifyIcon = (TextView) finder.castView((View) finder.findRequiredView(source, com.valtavik.client.R.id.iv_notify_icon, "field 'ivNotifyIcon'"), com.valtavik.client.R.id.iv_notify_icon, "field 'ivNotifyIcon'");
    target.tvNotifyNumber = (TextView) finder.castView((View) finder.findRequiredView(source, com.valtavik.client.R.id.tv_notify_number, "field 'tvNotifyNumber'"), com.valtavik.client.R.id.tv_notify_number, "field 'tvNotifyNumber'");
    target.rlNotify = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, com.valtavik.client.R.id.rl_notify, "field 'rlNotify'"), com.valtavik.client.R.id.rl_notify, "field 'rlNotify'");
    target.tvTitleLine = (TextView) finder.castView((View) finder.findRequiredView(source, com.valtavik.client.R.id.tv_title_line, "field 'tvTitleLine'"), com.valtavik.client.R.id.tv_title_line, "field 'tvTitleLine'");
    target.rlSkiring = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, com.valtavik.client.R.id.rl_skiring, "field 'rlSkiring'"), com.valtavik.client.R.id.rl_skiring, "field 'rlSkiring'");
    target.includeTitle = (LinearLayout) finder.castView((View) finder.findRequiredView(source, com.valtavik.client.R.id.include_title, "field 'includeTitle'"), com.valtavik.client.R.id.include_title, "field 'includeTitle'");
    target.myProgressBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, com.valtavik.client.R.id.myProgressBar, "field 'myProgressBar'"), com.valtavik.client.R.id.myProgressBar, "field 'myProgressBar'");
    target.myWebView = (WebView) finder.castView((View) finder.findRequiredView(source, com.valtavik.client.R.id.webview, "field 'myWebView'"), com.valtavik.client.R.id.webview, "field 'myWebView'");
  }

  @Override
  public void unbind(T target) {
    // Fields are nulled in the order they were bound, and each field bound above needs a line here
    // or its view stays referenced after unbind.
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
    target.myWebView = null;
  }
}
