/*
 * Copies views out of an inflated layout into the view fields of a BindPhoneActivityNew, and later
 * clears them. bind repeats one two-step pattern for each of the seventeen fields:
 * findRequiredView looks the id up in source, then castView converts the result to the field's
 * declared type and stores it on target. unbind nulls the same seventeen fields, so bind must run
 * first, and both lists must change together when a field is added or removed.
 */
package com.valtavik.client.activity.about_login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valtavik.client.R;

import valtavik.beizhi.lib.view.notifyButton.NotificationButton;

/**
 * The generic bound lets bind and unbind assign the activity's package-private view fields
 * directly, which only works because this class is in the same package.
 */
public class BindPhoneActivityNew$$ViewBinder<T extends BindPhoneActivityNew> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with a message containing the quoted field text when source has no
    // view with this id, so a layout missing any of these views stops binding at that field; the
    // id must be the same in the lookup and in the cast.
    view = finder.findRequiredView(source, 2131952526, "field 'titleIvLeft'");
    target.titleIvLeft = finder.castView(view, 2131952526, "field 'titleIvLeft'");
    view = finder.findRequiredView(source, R.id.notify_button_left, "field 'notifyButtonLeft'");
    target.notifyButtonLeft = finder.castView(view, R.id.notify_button_left, "field 'notifyButtonLeft'");
    // This id comes from the library module's R class rather than the app's, matching the @Bind
    // annotation on titleText.
    view = finder.findRequiredView(source, valtavik.beizhi.lib.R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, valtavik.beizhi.lib.R.id.title_text, "field 'titleText'");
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
    view = finder.findRequiredView(source, 2131951851, "field 'includeTitle'");
    target.includeTitle = finder.castView(view, 2131951851, "field 'includeTitle'");
    view = finder.findRequiredView(source, R.id.iv_phone, "field 'ivPhone'");
    target.ivPhone = finder.castView(view, R.id.iv_phone, "field 'ivPhone'");
    view = finder.findRequiredView(source, R.id.et_phonenumber, "field 'etPhonenumber'");
    // castView checks the found view against the field type, EditText here, so changing the view's
    // class in the layout without changing the field breaks binding.
    target.etPhonenumber = finder.castView(view, R.id.et_phonenumber, "field 'etPhonenumber'");
    view = finder.findRequiredView(source, R.id.iv_phone_code, "field 'ivPhoneCode'");
    target.ivPhoneCode = finder.castView(view, R.id.iv_phone_code, "field 'ivPhoneCode'");
    view = finder.findRequiredView(source, R.id.et_phonenumber_code, "field 'etPhonenumberCode'");
    target.etPhonenumberCode = finder.castView(view, R.id.et_phonenumber_code, "field 'etPhonenumberCode'");
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend'");
    target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field drops the activity's references to the views; after this, calling a
    // method on any of them throws a NullPointerException.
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
    target.ivPhone = null;
    target.etPhonenumber = null;
    target.ivPhoneCode = null;
    target.etPhonenumberCode = null;
    target.tvSend = null;
    target.btnLogin = null;
  }
}
