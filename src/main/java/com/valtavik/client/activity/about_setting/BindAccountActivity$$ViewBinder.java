/*
 * Connects every @Bind field of BindAccountActivity to its view in the inflated layout, and clears
 * those fields again. bind looks up each id in source through the Finder, casts the view to the
 * field's declared type and stores it on target. unbind sets the same twenty fields back to null,
 * so the activity keeps no view references afterwards. The ids and field names here must match the
 * @Bind annotations in BindAccountActivity. A new bound field there needs both a lookup in bind
 * and a null assignment in unbind.
 */
package com.valtavik.client.activity.about_setting;

import android.view.View;

import butterknife.ButterKnife;

import valtavik.beizhi.lib.R;

/**
 * Generic over T so the same binder also serves subclasses of BindAccountActivity, since all the
 * fields it touches are declared on that class.
 */
public class BindAccountActivity$$ViewBinder<T extends BindAccountActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups in field order. findRequiredView fails with an error that names the quoted
   * field when the id is not in source, so a layout missing any of these views stops binding at
   * that field. castView does the same when the view's class does not match the field type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is stored on target right after it
    // is found.
    View view;
    view = finder.findRequiredView(source, 2131952526, "field 'titleIvLeft'");
    target.titleIvLeft = finder.castView(view, 2131952526, "field 'titleIvLeft'");
    // titleText is resolved through the library module's R class, as its @Bind annotation
    // declares, while most other fields use com.valtavik.client.R.
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.title_btn_right, "field 'titleBtnRight'");
    target.titleBtnRight = finder.castView(view, com.valtavik.client.R.id.title_btn_right, "field 'titleBtnRight'");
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
    view = finder.findRequiredView(source, 2131951851, "field 'includeTitle'");
    target.includeTitle = finder.castView(view, 2131951851, "field 'includeTitle'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.phone_next_icon, "field 'phoneNextIcon'");
    target.phoneNextIcon = finder.castView(view, com.valtavik.client.R.id.phone_next_icon, "field 'phoneNextIcon'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.rl_phone, "field 'rlPhone'");
    target.rlPhone = finder.castView(view, com.valtavik.client.R.id.rl_phone, "field 'rlPhone'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.iv_wx_next_icon, "field 'ivWxNextIcon'");
    target.ivWxNextIcon = finder.castView(view, com.valtavik.client.R.id.iv_wx_next_icon, "field 'ivWxNextIcon'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.rl_wx, "field 'rlWx'");
    target.rlWx = finder.castView(view, com.valtavik.client.R.id.rl_wx, "field 'rlWx'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.clen_next_icon, "field 'clenNextIcon'");
    target.clenNextIcon = finder.castView(view, com.valtavik.client.R.id.clen_next_icon, "field 'clenNextIcon'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.rl_qq, "field 'rlQq'");
    target.rlQq = finder.castView(view, com.valtavik.client.R.id.rl_qq, "field 'rlQq'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.tv_phone_bind, "field 'tvPhoneBind'");
    target.tvPhoneBind = finder.castView(view, com.valtavik.client.R.id.tv_phone_bind, "field 'tvPhoneBind'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.tv_wx_bind, "field 'tvWxBind'");
    target.tvWxBind = finder.castView(view, com.valtavik.client.R.id.tv_wx_bind, "field 'tvWxBind'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.tv_qq_bind, "field 'tvQqBind'");
    target.tvQqBind = finder.castView(view, com.valtavik.client.R.id.tv_qq_bind, "field 'tvQqBind'");
    // The two LinearLayout containers for the WeChat and QQ bind labels are bound even though the
    // activity never reads them. Removing either view from the layout would still make bind fail.
    view = finder.findRequiredView(source, com.valtavik.client.R.id.ll_wx_bind, "field 'llWxBind'");
    target.llWxBind = finder.castView(view, com.valtavik.client.R.id.ll_wx_bind, "field 'llWxBind'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.ll_qq_bind, "field 'llQqBind'");
    target.llQqBind = finder.castView(view, com.valtavik.client.R.id.ll_qq_bind, "field 'llQqBind'");
  }

  /**
   * Nulls exactly the fields that bind assigned, in the same order. After this, any code in the
   * activity that touches a view field will hit a NullPointerException until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.titleIvLeft = null;
    target.titleText = null;
    target.titleBtnRight = null;
    target.ivNotifyIcon = null;
    target.tvNotifyNumber = null;
    target.rlNotify = null;
    target.tvTitleLine = null;
    target.rlSkiring = null;
    target.includeTitle = null;
    target.phoneNextIcon = null;
    target.rlPhone = null;
    target.ivWxNextIcon = null;
    target.rlWx = null;
    target.clenNextIcon = null;
    target.rlQq = null;
    target.tvPhoneBind = null;
    target.tvWxBind = null;
    target.tvQqBind = null;
    target.llWxBind = null;
    target.llQqBind = null;
  }
}
