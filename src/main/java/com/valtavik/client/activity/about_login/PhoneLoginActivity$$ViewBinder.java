/*
 * Copies the login screen's views into the activity's fields and clears them again. bind looks up
 * each of the seven view ids in the given source, casts each view to its field's declared type and
 * stores it on the target. unbind sets the same seven fields back to null, so the fields hold
 * views only between the two calls.
 */
package com.valtavik.client.activity.about_login;

import android.view.View;

import butterknife.ButterKnife;

import com.valtavik.client.R;

public class PhoneLoginActivity$$ViewBinder<T extends com.valtavik.client.activity.about_login.PhoneLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when an id is absent, so the layout
    // must contain every one of these ids.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.iv_phone, "field 'ivPhone'");
    target.ivPhone = finder.castView(view, R.id.iv_phone, "field 'ivPhone'");
    view = finder.findRequiredView(source, R.id.et_phonenumber, "field 'etPhonenumber'");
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
    // Dropping the references stops the target from holding the views once the layout is no longer
    // in use.
    target.ivBack = null;
    target.ivPhone = null;
    target.etPhonenumber = null;
    target.ivPhoneCode = null;
    target.etPhonenumberCode = null;
    target.tvSend = null;
    target.btnLogin = null;
  }
}
