/*
 * Binds the tooth-plan screen's views for ButterKnife. bind looks up each layout id inside source,
 * casts the view to the type of the matching activity field, and stores it there. unbind sets the
 * same fields back to null. Both methods touch the same fields in the same order, so a field added
 * to the activity must be added to both to be filled and later cleared.
 */
package com.valtavik.client.activity.tooth_plan.newView;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valtavik.client.R;

import valtavik.beizhi.lib.view.notifyButton.NotificationButton;

public class CompleteToothPlanNewActivity$$ViewBinder<T extends com.valtavik.client.activity.tooth_plan.newView.CompleteToothPlanNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single scratch variable is reused for every lookup; only the target fields keep references
    // after bind returns.
    View view;
    view = finder.findRequiredView(source, R.id.title_iv_left, "field 'titleIvLeft'");
    target.titleIvLeft = finder.castView(view, R.id.title_iv_left, "field 'titleIvLeft'");
    view = finder.findRequiredView(source, R.id.notify_button_left, "field 'notifyButtonLeft'");
    target.notifyButtonLeft = finder.castView(view, R.id.notify_button_left, "field 'notifyButtonLeft'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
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
    view = finder.findRequiredView(source, R.id.tv_wear_for, "field 'tvWearFor'");
    target.tvWearFor = finder.castView(view, R.id.tv_wear_for, "field 'tvWearFor'");
    view = finder.findRequiredView(source, R.id.et_tooth_wear_step, "field 'etToothWearStep'");
    target.etToothWearStep = finder.castView(view, R.id.et_tooth_wear_step, "field 'etToothWearStep'");
    view = finder.findRequiredView(source, R.id.tv_wear_step_for, "field 'tvWearStepFor'");
    target.tvWearStepFor = finder.castView(view, R.id.tv_wear_step_for, "field 'tvWearStepFor'");
    // etToothFu is declared as a TextView in the activity, so this cast is to TextView despite the
    // et prefix; the field's type, not its name, decides the cast.
    view = finder.findRequiredView(source, R.id.et_tooth_fu, "field 'etToothFu'");
    target.etToothFu = finder.castView(view, R.id.et_tooth_fu, "field 'etToothFu'");
    view = finder.findRequiredView(source, R.id.tv_fu_use, "field 'tvFuUse'");
    target.tvFuUse = finder.castView(view, R.id.tv_fu_use, "field 'tvFuUse'");
    view = finder.findRequiredView(source, R.id.rl_plan_type, "field 'rlPlanType'");
    target.rlPlanType = finder.castView(view, R.id.rl_plan_type, "field 'rlPlanType'");
    view = finder.findRequiredView(source, R.id.tv_tooth_des, "field 'tvToothDes'");
    target.tvToothDes = finder.castView(view, R.id.tv_tooth_des, "field 'tvToothDes'");
    view = finder.findRequiredView(source, R.id.rl_tooth_message, "field 'rlToothMessage'");
    target.rlToothMessage = finder.castView(view, R.id.rl_tooth_message, "field 'rlToothMessage'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    // tvChooseWearDay is declared as an EditText, so this view must be editable even though its
    // name starts with tv.
    view = finder.findRequiredView(source, R.id.tv_choose_wear_day, "field 'tvChooseWearDay'");
    target.tvChooseWearDay = finder.castView(view, R.id.tv_choose_wear_day, "field 'tvChooseWearDay'");
    view = finder.findRequiredView(source, R.id.tv_day, "field 'tvDay'");
    target.tvDay = finder.castView(view, R.id.tv_day, "field 'tvDay'");
    view = finder.findRequiredView(source, R.id.rl_start_time, "field 'rlStartTime'");
    target.rlStartTime = finder.castView(view, R.id.rl_start_time, "field 'rlStartTime'");
    view = finder.findRequiredView(source, R.id.rl_tooth_about_today, "field 'rlToothAboutToday'");
    target.rlToothAboutToday = finder.castView(view, R.id.rl_tooth_about_today, "field 'rlToothAboutToday'");
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll'");
    target.tvAll = finder.castView(view, R.id.tv_all, "field 'tvAll'");
    view = finder.findRequiredView(source, R.id.tv_fu, "field 'tvFu'");
    target.tvFu = finder.castView(view, R.id.tv_fu, "field 'tvFu'");
    view = finder.findRequiredView(source, R.id.et_tooth_hase_wear_hour, "field 'etToothHaseWearHour'");
    target.etToothHaseWearHour = finder.castView(view, R.id.et_tooth_hase_wear_hour, "field 'etToothHaseWearHour'");
    view = finder.findRequiredView(source, R.id.iv_next, "field 'ivNext'");
    target.ivNext = finder.castView(view, R.id.iv_next, "field 'ivNext'");
    view = finder.findRequiredView(source, R.id.tv_wear_step_for_day, "field 'tvWearStepForDay'");
    target.tvWearStepForDay = finder.castView(view, R.id.tv_wear_step_for_day, "field 'tvWearStepForDay'");
    // rlSparChoose is cast to LinearLayout, not RelativeLayout, to match its field; the layout
    // element must be of that kind or the cast fails.
    view = finder.findRequiredView(source, R.id.rl_spar_choose, "field 'rlSparChoose'");
    target.rlSparChoose = finder.castView(view, R.id.rl_spar_choose, "field 'rlSparChoose'");
    view = finder.findRequiredView(source, R.id.rl_hase_wear_hour, "field 'rlHaseWearHour'");
    target.rlHaseWearHour = finder.castView(view, R.id.rl_hase_wear_hour, "field 'rlHaseWearHour'");
    view = finder.findRequiredView(source, R.id.tv_how_writh, "field 'tvHowWrith'");
    target.tvHowWrith = finder.castView(view, R.id.tv_how_writh, "field 'tvHowWrith'");
  }

  /**
   * Drops every view reference bound above, so the activity stops holding views after it unbinds;
   * the list must stay in step with bind.
   */
  @Override
  public void unbind(T target) {
    // After this runs, any activity code that touches these fields gets null, so no view access
    // may happen after unbind.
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
    target.tvWearFor = null;
    target.etToothWearStep = null;
    target.tvWearStepFor = null;
    target.etToothFu = null;
    target.tvFuUse = null;
    target.rlPlanType = null;
    target.tvToothDes = null;
    target.rlToothMessage = null;
    target.tvStartTime = null;
    target.tvChooseWearDay = null;
    target.tvDay = null;
    target.rlStartTime = null;
    target.rlToothAboutToday = null;
    target.tvAll = null;
    target.tvFu = null;
    target.etToothHaseWearHour = null;
    target.ivNext = null;
    target.tvWearStepForDay = null;
    target.rlSparChoose = null;
    target.rlHaseWearHour = null;
    target.tvHowWrith = null;
  }
}
