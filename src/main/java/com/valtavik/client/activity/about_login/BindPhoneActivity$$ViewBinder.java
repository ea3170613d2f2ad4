/*
 * Connects the views of the bind-phone screen to the activity fields that use them, and releases
 * them again. bind looks up each view by resource id through the given Finder, casts it to the
 * field's declared type and stores it on the target. unbind sets those same seventeen fields back
 * to null. bind must run after the layout is in the source, and unbind undoes every assignment
 * bind makes, so the two lists must change together when a field is added or removed.
 */
package com.valtavik.client.activity.about_login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import valtavik.beizhi.lib.R;
import valtavik.beizhi.lib.view.notifyButton.NotificationButton;

/**
 * The bound T lets the binder write the activity's fields directly; this works because those
 * fields have package access and both classes share a package.
 */
public class BindPhoneActivity$$ViewBinder<T extends com.valtavik.client.activity.about_login.BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; each result is used by the cast on the next
    // line before it is overwritten.
    View view;
    // findRequiredView throws, naming the quoted field, when the id is absent from the source, so
    // a layout missing any of these views stops binding at that view instead of leaving a null
    // field.
    view = finder.findRequiredView(source, com.valtavik.client.R.id.title_iv_left, "field 'titleIvLeft'");
    // castView casts the found view to the field's declared type, here TextView; a view of another
    // class makes it throw with the same description.
    target.titleIvLeft = finder.castView(view, com.valtavik.client.R.id.title_iv_left, "field 'titleIvLeft'");
    // This id is taken from the library's R class rather than the client's, so the title text is
    // resolved through that resource table.
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.title_btn_right, "field 'titleBtnRight'");
    target.titleBtnRight = finder.castView(view, com.valtavik.client.R.id.title_btn_right, "field 'titleBtnRight'");
    // The layout must declare the library's NotificationButton under this id, since the cast
    // targets that custom type.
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
    view = finder.findRequiredView(source, com.valtavik.client.R.id.tv_phone_tips, "field 'tvPhoneTips'");
    target.tvPhoneTips = finder.castView(view, com.valtavik.client.R.id.tv_phone_tips, "field 'tvPhoneTips'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.tv_false_line, "field 'tvFalseLine'");
    target.tvFalseLine = finder.castView(view, com.valtavik.client.R.id.tv_false_line, "field 'tvFalseLine'");
    // This is the input the activity reads when the next button is pressed.
    view = finder.findRequiredView(source, com.valtavik.client.R.id.et_phone_number, "field 'etPhoneNumber'");
    target.etPhoneNumber = finder.castView(view, com.valtavik.client.R.id.et_phone_number, "field 'etPhoneNumber'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, com.valtavik.client.R.id.ll_content, "field 'llContent'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.btn_next, "field 'btnNext'");
    target.btnNext = finder.castView(view, com.valtavik.client.R.id.btn_next, "field 'btnNext'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.tv_qq_wx_login_false, "field 'tvQqWxLoginFalse'");
    target.tvQqWxLoginFalse = finder.castView(view, com.valtavik.client.R.id.tv_qq_wx_login_false, "field 'tvQqWxLoginFalse'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.rl_false_top, "field 'rlFalseTop'");
    target.rlFalseTop = finder.castView(view, com.valtavik.client.R.id.rl_false_top, "field 'rlFalseTop'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field drops the activity's references to its views; any use of these
    // fields after unbind finds null.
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
    target.tvPhoneTips = null;
    target.tvFalseLine = null;
    target.etPhoneNumber = null;
    target.llContent = null;
    target.btnNext = null;
    target.tvQqWxLoginFalse = null;
    target.rlFalseTop = null;
  }
}
