/*
 * Copies the views of a ToothNodeActivity's layout into its annotated fields, and later clears
 * them. bind must run before the activity reads any of these fields. unbind sets the same
 * seventeen fields back to null so the activity stops holding the view tree. A view field added to
 * the activity needs both a lookup in bind and a null in unbind.
 */
package com.valtavik.client.activity.about_quick;

import android.view.View;

import butterknife.ButterKnife;

import com.valtavik.client.R;

public class ToothNodeActivity$$ViewBinder<T extends com.valtavik.client.activity.about_quick.ToothNodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each pair of lines looks the id up in source with findRequiredView, which fails with the
    // quoted field description when the layout lacks that id. It then casts the view to the
    // field's declared type. The local view is reused for every lookup.
    View view;
    view = finder.findRequiredView(source, R.id.title_iv_left, "field 'titleIvLeft'");
    target.titleIvLeft = finder.castView(view, R.id.title_iv_left, "field 'titleIvLeft'");
    view = finder.findRequiredView(source, R.id.notify_button_left, "field 'notifyButtonLeft'");
    target.notifyButtonLeft = finder.castView(view, R.id.notify_button_left, "field 'notifyButtonLeft'");
    // title_text here, and contentView further down, come from the library module's R class rather
    // than the app's. Those ids must therefore exist in library layouts that the activity layout
    // includes.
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
    view = finder.findRequiredView(source, R.id.include_title, "field 'includeTitle'");
    target.includeTitle = finder.castView(view, R.id.include_title, "field 'includeTitle'");
    view = finder.findRequiredView(source, R.id.btn_add, "field 'btnAdd'");
    target.btnAdd = finder.castView(view, R.id.btn_add, "field 'btnAdd'");
    view = finder.findRequiredView(source, R.id.recycleview, "field 'recycleview'");
    target.recycleview = finder.castView(view, R.id.recycleview, "field 'recycleview'");
    view = finder.findRequiredView(source, R.id.ll_add_view, "field 'llAddView'");
    target.llAddView = finder.castView(view, R.id.ll_add_view, "field 'llAddView'");
    // The field name and the id differ here: ptRefresh is filled from contentView, and the
    // description string quotes the field name, not the id.
    view = finder.findRequiredView(source, valtavik.beizhi.lib.R.id.contentView, "field 'ptRefresh'");
    target.ptRefresh = finder.castView(view, valtavik.beizhi.lib.R.id.contentView, "field 'ptRefresh'");
    view = finder.findRequiredView(source, R.id.ll_loading, "field 'll_loading'");
    target.ll_loading = finder.castView(view, R.id.ll_loading, "field 'll_loading'");
    view = finder.findRequiredView(source, R.id.image_loading, "field 'imageLoading'");
    target.imageLoading = finder.castView(view, R.id.image_loading, "field 'imageLoading'");
  }

  @Override
  public void unbind(T target) {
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
    target.btnAdd = null;
    target.recycleview = null;
    target.llAddView = null;
    target.ptRefresh = null;
    target.ll_loading = null;
    target.imageLoading = null;
  }
}
