/*
 * Connects each view field of a CreateEventActivity to its view in the layout, and later clears
 * those fields. bind looks up each id through the ButterKnife Finder and then casts the view to
 * the field's declared type. unbind sets the same 29 fields back to null. The binder and the
 * activity must agree on every field name and id, because the binder assigns the fields directly.
 */
package com.valtavik.client.activity.tooth_plan;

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
 * The type parameter lets one binder fill a CreateEventActivity or any subclass of it. Every field
 * it writes is declared in that class with package access, so the binder must stay in the same
 * package.
 */
public class CreateEventActivity$$ViewBinder<T extends CreateEventActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object whose view tree is searched. When binding comes from the activity's
   * onCreate, source is the activity itself. For each field, the view is found first and then
   * cast, and the quoted text names that field in any failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // All 29 lookups here are required and none is optional. A layout that lacks any of these ids
    // stops binding at that id, and the fields after it stay unset.
    view = finder.findRequiredView(source, R.id.textView_title_left, "field 'titleIvLeft'");
    // castView converts the found view to the field's type. Here that is a TextView, even though
    // the field name starts with Iv.
    target.titleIvLeft = finder.castView(view, R.id.textView_title_left, "field 'titleIvLeft'");
    view = finder.findRequiredView(source, R.id.notify_button_left, "field 'notifyButtonLeft'");
    target.notifyButtonLeft = finder.castView(view, R.id.notify_button_left, "field 'notifyButtonLeft'");
    // This id comes from the library module's R class rather than the app's. It must match the
    // @Bind on titleText, and the layout must contain it.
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
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tv_clock, "field 'tvClock'");
    target.tvClock = finder.castView(view, R.id.tv_clock, "field 'tvClock'");
    view = finder.findRequiredView(source, R.id.tv_clock_message, "field 'tvClockMessage'");
    target.tvClockMessage = finder.castView(view, R.id.tv_clock_message, "field 'tvClockMessage'");
    view = finder.findRequiredView(source, R.id.tv_clock_right, "field 'tvClockRight'");
    target.tvClockRight = finder.castView(view, R.id.tv_clock_right, "field 'tvClockRight'");
    view = finder.findRequiredView(source, R.id.rl_time, "field 'rlTime'");
    target.rlTime = finder.castView(view, R.id.rl_time, "field 'rlTime'");
    view = finder.findRequiredView(source, R.id.tv_line_two, "field 'tvLineTwo'");
    target.tvLineTwo = finder.castView(view, R.id.tv_line_two, "field 'tvLineTwo'");
    view = finder.findRequiredView(source, R.id.tv_notify, "field 'tvNotify'");
    target.tvNotify = finder.castView(view, R.id.tv_notify, "field 'tvNotify'");
    view = finder.findRequiredView(source, R.id.tv_notify_message, "field 'tvNotifyMessage'");
    target.tvNotifyMessage = finder.castView(view, R.id.tv_notify_message, "field 'tvNotifyMessage'");
    view = finder.findRequiredView(source, R.id.tv_notify_time, "field 'tvNotifyTime'");
    target.tvNotifyTime = finder.castView(view, R.id.tv_notify_time, "field 'tvNotifyTime'");
    view = finder.findRequiredView(source, R.id.tv_notify_right, "field 'tvNotifyRight'");
    target.tvNotifyRight = finder.castView(view, R.id.tv_notify_right, "field 'tvNotifyRight'");
    view = finder.findRequiredView(source, R.id.rl_notify_setting, "field 'rlNotifySetting'");
    target.rlNotifySetting = finder.castView(view, R.id.rl_notify_setting, "field 'rlNotifySetting'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
    target.tvMessage = finder.castView(view, R.id.tv_message, "field 'tvMessage'");
    view = finder.findRequiredView(source, R.id.iv_edit, "field 'ivEdit'");
    target.ivEdit = finder.castView(view, R.id.iv_edit, "field 'ivEdit'");
    view = finder.findRequiredView(source, R.id.ll_create_all, "field 'llCreateAll'");
    target.llCreateAll = finder.castView(view, R.id.ll_create_all, "field 'llCreateAll'");
    view = finder.findRequiredView(source, R.id.ll_content_back, "field 'llContentBack'");
    target.llContentBack = finder.castView(view, R.id.ll_content_back, "field 'llContentBack'");
    view = finder.findRequiredView(source, R.id.et_tooth_test, "field 'etToothTest'");
    target.etToothTest = finder.castView(view, R.id.et_tooth_test, "field 'etToothTest'");
    // This field keeps its underscore name because the binder has to use the activity's field name
    // exactly as declared.
    view = finder.findRequiredView(source, R.id.tv_save_event, "field 'tv_save_event'");
    target.tv_save_event = finder.castView(view, R.id.tv_save_event, "field 'tv_save_event'");
    view = finder.findRequiredView(source, R.id.ll_all_create, "field 'llAllCreate'");
    target.llAllCreate = finder.castView(view, R.id.ll_all_create, "field 'llAllCreate'");
  }

  /**
   * Clears the fields bind set, in the same order, so the activity keeps no view references after
   * unbinding. Reading any of them afterwards gives null.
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
    target.etContent = null;
    target.tvClock = null;
    target.tvClockMessage = null;
    target.tvClockRight = null;
    target.rlTime = null;
    target.tvLineTwo = null;
    target.tvNotify = null;
    target.tvNotifyMessage = null;
    target.tvNotifyTime = null;
    target.tvNotifyRight = null;
    target.rlNotifySetting = null;
    target.tvMessage = null;
    target.ivEdit = null;
    target.llCreateAll = null;
    target.llContentBack = null;
    target.etToothTest = null;
    target.tv_save_event = null;
    target.llAllCreate = null;
  }
}
