/*
 * Copies views from a layout into the fields of NativeAndJsTestActivity and clears those fields
 * again. bind looks up each view by id in source through the Finder, casts it to the field's
 * declared type and stores it in the target. unbind sets the same fields back to null.
 * ButterKnife.bind(this) in the activity's onCreate reaches this class and passes the activity as
 * both target and source. The two methods have to cover the same set of fields, so a field added
 * to one must be added to the other and given a matching @Bind in the activity.
 */
package com.valtavik.client.test;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valtavik.client.R;

import valtavik.beizhi.lib.view.notifyButton.NotificationButton;

/**
 * T is bounded by NativeAndJsTestActivity, so this binder serves that class and any subclass of
 * it. The binder writes the fields directly, so they must stay visible to this package and cannot
 * be private.
 */
public class NativeAndJsTestActivity$$ViewBinder<T extends NativeAndJsTestActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each of the 27 fields takes two steps. findRequiredView fails, with the quoted field
   * description in its message, when source has no view with that id. castView fails the same way
   * when the view is not of the field's type. A layout that lacks any of these ids therefore stops
   * binding at that field, and the fields after it are left unset.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // Scratch holder that is reused for every lookup. Only the cast result is kept in the target.
    View view;
    // This id is written as a number literal rather than an R.id reference, so it does not follow
    // changes to the R class.
    view = finder.findRequiredView(source, 2131952526, "field 'titleIvLeft'");
    target.titleIvLeft = finder.castView(view, 2131952526, "field 'titleIvLeft'");
    view = finder.findRequiredView(source, R.id.notify_button_left, "field 'notifyButtonLeft'");
    target.notifyButtonLeft = finder.castView(view, R.id.notify_button_left, "field 'notifyButtonLeft'");
    // Taken from the library module's R class rather than the app's, matching the @Bind on
    // titleText in the activity.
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
    // Another number-literal id. Its view is cast to LinearLayout, so the layout element behind
    // this id must be a LinearLayout or a subclass.
    view = finder.findRequiredView(source, 2131951851, "field 'includeTitle'");
    target.includeTitle = finder.castView(view, 2131951851, "field 'includeTitle'");
    view = finder.findRequiredView(source, R.id.native_to_js, "field 'nativeToJs'");
    target.nativeToJs = finder.castView(view, R.id.native_to_js, "field 'nativeToJs'");
    view = finder.findRequiredView(source, R.id.js_to_native, "field 'jsToNative'");
    target.jsToNative = finder.castView(view, R.id.js_to_native, "field 'jsToNative'");
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'");
    target.tvDes = finder.castView(view, R.id.tv_des, "field 'tvDes'");
    view = finder.findRequiredView(source, R.id.et_env_number, "field 'etEnvNumber'");
    target.etEnvNumber = finder.castView(view, R.id.et_env_number, "field 'etEnvNumber'");
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit'");
    target.tvCommit = finder.castView(view, R.id.tv_commit, "field 'tvCommit'");
    view = finder.findRequiredView(source, R.id.rl_my, "field 'rlMy'");
    target.rlMy = finder.castView(view, R.id.rl_my, "field 'rlMy'");
    view = finder.findRequiredView(source, R.id.tv_des_no, "field 'tvDesNo'");
    target.tvDesNo = finder.castView(view, R.id.tv_des_no, "field 'tvDesNo'");
    view = finder.findRequiredView(source, R.id.et_env_number_no, "field 'etEnvNumberNo'");
    target.etEnvNumberNo = finder.castView(view, R.id.et_env_number_no, "field 'etEnvNumberNo'");
    view = finder.findRequiredView(source, R.id.tv_commit_no, "field 'tvCommitNo'");
    target.tvCommitNo = finder.castView(view, R.id.tv_commit_no, "field 'tvCommitNo'");
    view = finder.findRequiredView(source, R.id.tv_invarenment, "field 'tvInvarenment'");
    target.tvInvarenment = finder.castView(view, R.id.tv_invarenment, "field 'tvInvarenment'");
    view = finder.findRequiredView(source, R.id.native_clear_datas, "field 'nativeClearDatas'");
    target.nativeClearDatas = finder.castView(view, R.id.native_clear_datas, "field 'nativeClearDatas'");
    view = finder.findRequiredView(source, R.id.native_cache, "field 'nativeCache'");
    target.nativeCache = finder.castView(view, R.id.native_cache, "field 'nativeCache'");
    view = finder.findRequiredView(source, R.id.test_view, "field 'testView'");
    target.testView = finder.castView(view, R.id.test_view, "field 'testView'");
    view = finder.findRequiredView(source, R.id.tv_des_info, "field 'tvDesInfo'");
    target.tvDesInfo = finder.castView(view, R.id.tv_des_info, "field 'tvDesInfo'");
    view = finder.findRequiredView(source, R.id.wb_share, "field 'wbShare'");
    target.wbShare = finder.castView(view, R.id.wb_share, "field 'wbShare'");
    view = finder.findRequiredView(source, R.id.kotlin_test, "field 'kotlinTest'");
    target.kotlinTest = finder.castView(view, R.id.kotlin_test, "field 'kotlinTest'");
  }

  /**
   * Drops every reference that bind set, so the activity stops holding the view tree. The views
   * themselves are not touched, and reading any of these fields afterwards gives null.
   */
  @Override public void unbind(T target) {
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
    target.nativeToJs = null;
    target.jsToNative = null;
    target.tvDes = null;
    target.etEnvNumber = null;
    target.tvCommit = null;
    target.rlMy = null;
    target.tvDesNo = null;
    target.etEnvNumberNo = null;
    target.tvCommitNo = null;
    target.tvInvarenment = null;
    target.nativeClearDatas = null;
    target.nativeCache = null;
    target.testView = null;
    target.tvDesInfo = null;
    target.wbShare = null;
    target.kotlinTest = null;
  }
}
