/*
 * Binds the views of a HomeActivity, or a subclass of it, to its annotated fields and clears them
 * again. bind looks up each view by resource id in the given source, casts it to the field's
 * declared type and stores it on the target. unbind sets the same fields back to null. Each lookup
 * carries a description naming the target field, so a missing or wrongly typed view can be
 * reported against that field. bind must run before any code reads these fields, and after unbind
 * they stay null until the next bind.
 */
package com.valtavik.client;

import android.view.View;

import butterknife.ButterKnife;

/**
 * The type parameter lets one binder serve HomeActivity and any subclass, because every field it
 * touches is declared on HomeActivity.
 */
public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for all lookups. Each pair of calls first finds the view as a plain
    // View, then casts it and assigns it, so the order within each pair matters.
    View view;
    // This id is taken from the library's R class, not the app's, so the inflated layout must
    // contain the library's contentView id.
    view = finder.findRequiredView(source, valtavik.beizhi.lib.R.id.contentView, "field 'viewpager'");
    target.viewpager = finder.castView(view, valtavik.beizhi.lib.R.id.contentView, "field 'viewpager'");
    // As the library's name says, findRequiredView treats an absent id as an error rather than
    // returning null, so every id below must exist in the inflated hierarchy.
    view = finder.findRequiredView(source, R.id.main_table_item, "field 'mainTableItem'");
    target.mainTableItem = finder.castView(view, R.id.main_table_item, "field 'mainTableItem'");
    view = finder.findRequiredView(source, R.id.iv_beizhi, "field 'ivBeizhi'");
    target.ivBeizhi = finder.castView(view, R.id.iv_beizhi, "field 'ivBeizhi'");
    view = finder.findRequiredView(source, R.id.rl_beizhi, "field 'rlBeizhi'");
    target.rlBeizhi = finder.castView(view, R.id.rl_beizhi, "field 'rlBeizhi'");
    view = finder.findRequiredView(source, R.id.iv_discover, "field 'ivDiscover'");
    target.ivDiscover = finder.castView(view, R.id.iv_discover, "field 'ivDiscover'");
    view = finder.findRequiredView(source, R.id.rl_discover, "field 'rlDiscover'");
    target.rlDiscover = finder.castView(view, R.id.rl_discover, "field 'rlDiscover'");
    view = finder.findRequiredView(source, R.id.iv_myself, "field 'ivMyself'");
    target.ivMyself = finder.castView(view, R.id.iv_myself, "field 'ivMyself'");
    view = finder.findRequiredView(source, R.id.rl_myself, "field 'rlMyself'");
    target.rlMyself = finder.castView(view, R.id.rl_myself, "field 'rlMyself'");
    view = finder.findRequiredView(source, R.id.iv_doctor, "field 'ivDoctor'");
    target.ivDoctor = finder.castView(view, R.id.iv_doctor, "field 'ivDoctor'");
    view = finder.findRequiredView(source, R.id.rl_doctor, "field 'rlDoctor'");
    target.rlDoctor = finder.castView(view, R.id.rl_doctor, "field 'rlDoctor'");
    view = finder.findRequiredView(source, R.id.tv_beizhi, "field 'tvBeizhi'");
    target.tvBeizhi = finder.castView(view, R.id.tv_beizhi, "field 'tvBeizhi'");
    view = finder.findRequiredView(source, R.id.tv_discover, "field 'tvDiscover'");
    target.tvDiscover = finder.castView(view, R.id.tv_discover, "field 'tvDiscover'");
    view = finder.findRequiredView(source, R.id.tv_myself, "field 'tvMyself'");
    target.tvMyself = finder.castView(view, R.id.tv_myself, "field 'tvMyself'");
    view = finder.findRequiredView(source, R.id.tv_doctor, "field 'tvDoctor'");
    target.tvDoctor = finder.castView(view, R.id.tv_doctor, "field 'tvDoctor'");
    view = finder.findRequiredView(source, R.id.iv_beizhi_notify, "field 'ivBeizhiNotify'");
    target.ivBeizhiNotify = finder.castView(view, R.id.iv_beizhi_notify, "field 'ivBeizhiNotify'");
    view = finder.findRequiredView(source, R.id.iv_discover_notify, "field 'ivDiscoverNotify'");
    target.ivDiscoverNotify = finder.castView(view, R.id.iv_discover_notify, "field 'ivDiscoverNotify'");
    view = finder.findRequiredView(source, R.id.iv_myself_notify, "field 'ivMyselfNotify'");
    target.ivMyselfNotify = finder.castView(view, R.id.iv_myself_notify, "field 'ivMyselfNotify'");
    view = finder.findRequiredView(source, R.id.iv_doctor_notify, "field 'ivDoctorNotify'");
    target.ivDoctorNotify = finder.castView(view, R.id.iv_doctor_notify, "field 'ivDoctorNotify'");
    view = finder.findRequiredView(source, R.id.image_plus, "field 'image_plus'");
    target.image_plus = finder.castView(view, R.id.image_plus, "field 'image_plus'");
    // castView casts to the declared field type, here AllAngleExpandableButton, so the view with
    // this id must be of that class or a subclass.
    view = finder.findRequiredView(source, R.id.iv_quick, "field 'iv_quick'");
    target.iv_quick = finder.castView(view, R.id.iv_quick, "field 'iv_quick'");
    view = finder.findRequiredView(source, R.id.rl_quick, "field 'rlQuick'");
    target.rlQuick = finder.castView(view, R.id.rl_quick, "field 'rlQuick'");
    view = finder.findRequiredView(source, R.id.tv_net_work, "field 'tvNetWork'");
    target.tvNetWork = finder.castView(view, R.id.tv_net_work, "field 'tvNetWork'");
    view = finder.findRequiredView(source, R.id.ll_net_work, "field 'llNetWork'");
    target.llNetWork = finder.castView(view, R.id.ll_net_work, "field 'llNetWork'");
    view = finder.findRequiredView(source, R.id.rl_home_content, "field 'rlHomeContent'");
    target.rlHomeContent = finder.castView(view, R.id.rl_home_content, "field 'rlHomeContent'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same fields that bind assigns, in the same order, so the target drops its
    // references to the views; a field added to bind needs a matching line here.
    target.viewpager = null;
    target.mainTableItem = null;
    target.ivBeizhi = null;
    target.rlBeizhi = null;
    target.ivDiscover = null;
    target.rlDiscover = null;
    target.ivMyself = null;
    target.rlMyself = null;
    target.ivDoctor = null;
    target.rlDoctor = null;
    target.tvBeizhi = null;
    target.tvDiscover = null;
    target.tvMyself = null;
    target.tvDoctor = null;
    target.ivBeizhiNotify = null;
    target.ivDiscoverNotify = null;
    target.ivMyselfNotify = null;
    target.ivDoctorNotify = null;
    target.image_plus = null;
    target.iv_quick = null;
    target.rlQuick = null;
    target.tvNetWork = null;
    target.llNetWork = null;
    target.rlHomeContent = null;
  }
}
