/*
 * Connects LoginActivity's @Bind view fields to the inflated layout and releases them again. bind
 * looks up each of the fourteen ids in source through the Finder, casts the found view to the
 * field's declared type and stores it on the target. unbind sets the same fields back to null.
 * Both methods must list the same fields as LoginActivity, because a field added there but not
 * here is never filled.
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

/**
 * The type parameter lets the binder fill any LoginActivity subclass, because only fields declared
 * in LoginActivity are touched.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is absent from source, so every listed view must exist in the
   * layout; the description string names the field in that error. castView reports a mismatch the
   * same way when a view is not of the field's type, for example if rl_false_top were not a
   * LinearLayout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131952526, "field 'titleIvLeft'");
    target.titleIvLeft = finder.castView(view, 2131952526, "field 'titleIvLeft'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.btn_login, "field 'btnLogin'");
    target.btnLogin = finder.castView(view, com.valtavik.client.R.id.btn_login, "field 'btnLogin'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.tv_qq_wx_login, "field 'tvQqWxLogin'");
    target.tvQqWxLogin = finder.castView(view, com.valtavik.client.R.id.tv_qq_wx_login, "field 'tvQqWxLogin'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.rl_button, "field 'rlButton'");
    target.rlButton = finder.castView(view, com.valtavik.client.R.id.rl_button, "field 'rlButton'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.btn_next, "field 'btnNext'");
    target.btnNext = finder.castView(view, com.valtavik.client.R.id.btn_next, "field 'btnNext'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.tv_qq_wx_login_false, "field 'tvQqWxLoginFalse'");
    target.tvQqWxLoginFalse = finder.castView(view, com.valtavik.client.R.id.tv_qq_wx_login_false, "field 'tvQqWxLoginFalse'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.rl_false_top, "field 'rlFalseTop'");
    target.rlFalseTop = finder.castView(view, com.valtavik.client.R.id.rl_false_top, "field 'rlFalseTop'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.rl_real_top, "field 'rlRealTop'");
    target.rlRealTop = finder.castView(view, com.valtavik.client.R.id.rl_real_top, "field 'rlRealTop'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.et_phone_number, "field 'etPhoneNumber'");
    target.etPhoneNumber = finder.castView(view, com.valtavik.client.R.id.et_phone_number, "field 'etPhoneNumber'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.tv_wx_false, "field 'tvWxFalse'");
    target.tvWxFalse = finder.castView(view, com.valtavik.client.R.id.tv_wx_false, "field 'tvWxFalse'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.tv_qq_false, "field 'tvQqFalse'");
    target.tvQqFalse = finder.castView(view, com.valtavik.client.R.id.tv_qq_false, "field 'tvQqFalse'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.tv_wx, "field 'tvWx'");
    target.tvWx = finder.castView(view, com.valtavik.client.R.id.tv_wx, "field 'tvWx'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.tv_qq, "field 'tvQq'");
    target.tvQq = finder.castView(view, com.valtavik.client.R.id.tv_qq, "field 'tvQq'");
  }

  /**
   * Clears every reference that bind set, so the activity stops holding the views; any of these
   * fields read after unbinding is null.
   */
  @Override public void unbind(T target) {
    target.titleIvLeft = null;
    target.titleText = null;
    target.btnLogin = null;
    target.tvQqWxLogin = null;
    target.rlButton = null;
    target.btnNext = null;
    target.tvQqWxLoginFalse = null;
    target.rlFalseTop = null;
    target.rlRealTop = null;
    target.etPhoneNumber = null;
    target.tvWxFalse = null;
    target.tvQqFalse = null;
    target.tvWx = null;
    target.tvQq = null;
  }
}
