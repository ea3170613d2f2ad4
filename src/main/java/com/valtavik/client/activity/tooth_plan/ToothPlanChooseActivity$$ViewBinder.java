/*
 * Fills the sixteen view fields of ToothPlanChooseActivity from its layout, and unbind nulls the
 * same sixteen. The first eleven are the title-bar views also bound for ToothPlanAllCycleActivity,
 * with the same ids. The last five are the three type radio buttons, their RadioGroup and the next
 * button. Each lookup passes the field name as its description, so a missing or wrongly typed view
 * is reported by name.
 */
package com.valtavik.client.activity.tooth_plan;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valtavik.client.R;

import valtavik.beizhi.lib.view.notifyButton.NotificationButton;

public class ToothPlanChooseActivity$$ViewBinder<T extends ToothPlanChooseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookup and cast are paired for each field. findRequiredView throws when the id is absent, and
   * castView throws when the view is not of the field's type, so one failure stops binding with
   * the earlier fields already set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Generated id for title_iv_left, so it stays in step with the resource id when ids are
    // renumbered.
    view = finder.findRequiredView(source, R.id.title_iv_left, "field 'titleIvLeft'");
    target.titleIvLeft = finder.castView(view, R.id.title_iv_left, "field 'titleIvLeft'");
    view = finder.findRequiredView(source, R.id.notify_button_left, "field 'notifyButtonLeft'");
    target.notifyButtonLeft = finder.castView(view, R.id.notify_button_left, "field 'notifyButtonLeft'");
    // This title text id is taken from the library module's R class, not the app's.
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
    // Generated id for include_title; it follows the resource id if ids change.
    view = finder.findRequiredView(source, R.id.include_title, "field 'includeTitle'");
    target.includeTitle = finder.castView(view, R.id.include_title, "field 'includeTitle'");
    // These three ids are also the case labels of the activity's checked-change switch, so they
    // must stay the buttons inside radio_grop for a selection to register.
    view = finder.findRequiredView(source, R.id.iv_invisibility, "field 'ivInvisibility'");
    target.ivInvisibility = finder.castView(view, R.id.iv_invisibility, "field 'ivInvisibility'");
    view = finder.findRequiredView(source, R.id.iv_fixed, "field 'ivFixed'");
    target.ivFixed = finder.castView(view, R.id.iv_fixed, "field 'ivFixed'");
    view = finder.findRequiredView(source, R.id.iv_kep, "field 'ivKep'");
    target.ivKep = finder.castView(view, R.id.iv_kep, "field 'ivKep'");
    view = finder.findRequiredView(source, R.id.radio_grop, "field 'radioGrop'");
    target.radioGrop = finder.castView(view, R.id.radio_grop, "field 'radioGrop'");
    view = finder.findRequiredView(source, R.id.iv_next, "field 'ivNext'");
    target.ivNext = finder.castView(view, R.id.iv_next, "field 'ivNext'");
  }

  /**
   * Nulling every field drops the references that bind set; the order does not matter, since each
   * assignment is independent.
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
    target.ivInvisibility = null;
    target.ivFixed = null;
    target.ivKep = null;
    target.radioGrop = null;
    target.ivNext = null;
  }
}
