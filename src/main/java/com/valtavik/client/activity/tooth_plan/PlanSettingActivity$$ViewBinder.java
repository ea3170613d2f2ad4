/*
 * Connects the view fields of PlanSettingActivity to the views of its inflated layout, and
 * releases them again. bind looks up each view by id through the ButterKnife finder, casts it to
 * the field's declared type and stores it on the target; unbind sets the same fields back to null.
 * The activity's fields are package-private, so this class has to stay in the activity's package
 * to assign them. bind must run before the activity reads any of those fields.
 */
package com.valtavik.client.activity.tooth_plan;

import android.view.View;

import com.valtavik.client.R;

/**
 * ButterKnife.bind, called in the activity's onCreate, finds this class by the activity's class
 * name plus the "$$ViewBinder" suffix and uses it as the activity's ViewBinder. Renaming either
 * class breaks that lookup.
 */
public class PlanSettingActivity$$ViewBinder<T extends PlanSettingActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches, here the activity itself, since the activity binds
   * with ButterKnife.bind(this). findRequiredView raises an error that names the quoted field when
   * the id is absent, so each view listed here must exist in the layout. castView reports a
   * mismatch between view class and field type the same way.
   */
  @Override
  public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of lines finds one view and stores it right
    // away, and no pair depends on another, so reordering the pairs does not change the result.
    View view;
    // titleIvLeft, includeTitle and recycleview are looked up by literal integer ids, while the
    // activity's @Bind annotations name R.id.title_iv_left, R.id.include_title and
    // R.id.recycleview. These literals must stay equal to those resource ids, since nothing here
    // ties them to the R class.
    view = finder.findRequiredView(source, 2131952526, "field 'titleIvLeft'");
    target.titleIvLeft = finder.castView(view, 2131952526, "field 'titleIvLeft'");
    // castView is generic, so the type checked is inferred from the field being assigned
    // (NotificationButton here). Changing a field's declared type in the activity changes what
    // this check expects, without editing this line.
    view = finder.findRequiredView(source, R.id.notify_button_left, "field 'notifyButtonLeft'");
    target.notifyButtonLeft = finder.castView(view, R.id.notify_button_left, "field 'notifyButtonLeft'");
    // This id is resolved from the valtavik.beizhi.lib.R class rather than the app's R class, so a
    // rename on the library side affects this binding.
    view = finder.findRequiredView(source, valtavik.beizhi.lib.R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, valtavik.beizhi.lib.R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.title_btn_right, "field 'titleBtnRight'");
    target.titleBtnRight = finder.castView(view, R.id.title_btn_right, "field 'titleBtnRight'");
    view = finder.findRequiredView(source, R.id.notify_button, "field 'notifyButton'");
    target.notifyButton = finder.castView(view, R.id.notify_button, "field 'notifyButton'");
    // ivNotifyIcon, and ivNotifyWearNew further down, are declared as TextView fields in the
    // activity. The layout views with these ids must therefore be TextViews or subclasses of it
    // for castView to succeed.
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
    view = finder.findRequiredView(source, R.id.tv_step_zi, "field 'tvStepZi'");
    target.tvStepZi = finder.castView(view, R.id.tv_step_zi, "field 'tvStepZi'");
    // etToothAllStep is the EditText whose text changes the activity turns into a debounced save
    // of the total step count. A wrong view type here fails at bind time, not later when that
    // stream is set up.
    view = finder.findRequiredView(source, R.id.et_tooth_all_step, "field 'etToothAllStep'");
    target.etToothAllStep = finder.castView(view, R.id.et_tooth_all_step, "field 'etToothAllStep'");
    view = finder.findRequiredView(source, R.id.tv_wear_perday_infor, "field 'tvWearPerdayInfor'");
    target.tvWearPerdayInfor = finder.castView(view, R.id.tv_wear_perday_infor, "field 'tvWearPerdayInfor'");
    view = finder.findRequiredView(source, R.id.iv_plan_all_step, "field 'ivPlanAllStep'");
    target.ivPlanAllStep = finder.castView(view, R.id.iv_plan_all_step, "field 'ivPlanAllStep'");
    view = finder.findRequiredView(source, R.id.iv_wear_perday, "field 'ivWearPerday'");
    target.ivWearPerday = finder.castView(view, R.id.iv_wear_perday, "field 'ivWearPerday'");
    // tvPlanStepAll serves both as a label and as a click target in the activity, where it opens
    // the days-per-step picker.
    view = finder.findRequiredView(source, R.id.tv_plan_step_all, "field 'tvPlanStepAll'");
    target.tvPlanStepAll = finder.castView(view, R.id.tv_plan_step_all, "field 'tvPlanStepAll'");
    view = finder.findRequiredView(source, R.id.tv_start_wear_time_infor, "field 'tvStartWearTimeInfor'");
    target.tvStartWearTimeInfor = finder.castView(view, R.id.tv_start_wear_time_infor, "field 'tvStartWearTimeInfor'");
    view = finder.findRequiredView(source, R.id.iv_start_wear_time, "field 'ivStartWearTime'");
    target.ivStartWearTime = finder.castView(view, R.id.iv_start_wear_time, "field 'ivStartWearTime'");
    view = finder.findRequiredView(source, R.id.tv_start_wear_time, "field 'tvStartWearTime'");
    target.tvStartWearTime = finder.castView(view, R.id.tv_start_wear_time, "field 'tvStartWearTime'");
    view = finder.findRequiredView(source, R.id.rl_start_wear_time, "field 'rlStartWearTime'");
    target.rlStartWearTime = finder.castView(view, R.id.rl_start_wear_time, "field 'rlStartWearTime'");
    view = finder.findRequiredView(source, R.id.tv_timeover_infor, "field 'tvTimeoverInfor'");
    target.tvTimeoverInfor = finder.castView(view, R.id.tv_timeover_infor, "field 'tvTimeoverInfor'");
    view = finder.findRequiredView(source, R.id.tv_timeover, "field 'tvTimeover'");
    target.tvTimeover = finder.castView(view, R.id.tv_timeover, "field 'tvTimeover'");
    view = finder.findRequiredView(source, R.id.tv_add_one_day, "field 'tvAddOneDay'");
    target.tvAddOneDay = finder.castView(view, R.id.tv_add_one_day, "field 'tvAddOneDay'");
    view = finder.findRequiredView(source, R.id.rl_add_one_day, "field 'rlAddOneDay'");
    target.rlAddOneDay = finder.castView(view, R.id.rl_add_one_day, "field 'rlAddOneDay'");
    view = finder.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep'");
    target.tvNextStep = finder.castView(view, R.id.tv_next_step, "field 'tvNextStep'");
    view = finder.findRequiredView(source, R.id.rl_wear_next, "field 'rlWearNext'");
    target.rlWearNext = finder.castView(view, R.id.rl_wear_next, "field 'rlWearNext'");
    view = finder.findRequiredView(source, R.id.tv_norify_wear_new_infor, "field 'tvNorifyWearNewInfor'");
    target.tvNorifyWearNewInfor = finder.castView(view, R.id.tv_norify_wear_new_infor, "field 'tvNorifyWearNewInfor'");
    view = finder.findRequiredView(source, R.id.iv_norify_wear_new_infor, "field 'ivNorifyWearNewInfor'");
    target.ivNorifyWearNewInfor = finder.castView(view, R.id.iv_norify_wear_new_infor, "field 'ivNorifyWearNewInfor'");
    view = finder.findRequiredView(source, R.id.iv_notify_wear_new, "field 'ivNotifyWearNew'");
    target.ivNotifyWearNew = finder.castView(view, R.id.iv_notify_wear_new, "field 'ivNotifyWearNew'");
    view = finder.findRequiredView(source, R.id.rl_notify_change_new, "field 'rlNotifyChangeNew'");
    target.rlNotifyChangeNew = finder.castView(view, R.id.rl_notify_change_new, "field 'rlNotifyChangeNew'");
    // The RecyclerView found here is the one the activity later gives a layout manager and the
    // reminder adapter in initNotifyList.
    view = finder.findRequiredView(source, 2131951938, "field 'recycleview'");
    target.recycleview = finder.castView(view, 2131951938, "field 'recycleview'");
    view = finder.findRequiredView(source, R.id.tv_wear_current, "field 'tvWearCurrent'");
    target.tvWearCurrent = finder.castView(view, R.id.tv_wear_current, "field 'tvWearCurrent'");
    view = finder.findRequiredView(source, R.id.tv_curretn_step, "field 'tvCurretnStep'");
    target.tvCurretnStep = finder.castView(view, R.id.tv_curretn_step, "field 'tvCurretnStep'");
    view = finder.findRequiredView(source, R.id.scroll, "field 'scroll'");
    target.scroll = finder.castView(view, R.id.scroll, "field 'scroll'");
    view = finder.findRequiredView(source, R.id.rl_all_step, "field 'rlAllStep'");
    target.rlAllStep = finder.castView(view, R.id.rl_all_step, "field 'rlAllStep'");
    view = finder.findRequiredView(source, R.id.lin_all_step, "field 'linAllStep'");
    target.linAllStep = finder.castView(view, R.id.lin_all_step, "field 'linAllStep'");
    view = finder.findRequiredView(source, R.id.rl_step_number, "field 'rlStepNumber'");
    target.rlStepNumber = finder.castView(view, R.id.rl_step_number, "field 'rlStepNumber'");
    view = finder.findRequiredView(source, R.id.lin_step_number, "field 'linStepNumber'");
    target.linStepNumber = finder.castView(view, R.id.lin_step_number, "field 'linStepNumber'");
    view = finder.findRequiredView(source, R.id.ll_plansetting_step, "field 'llPlansettingStep'");
    target.llPlansettingStep = finder.castView(view, R.id.ll_plansetting_step, "field 'llPlansettingStep'");
    view = finder.findRequiredView(source, R.id.ll_plan_setting_day, "field 'llPlanSettingDay'");
    target.llPlanSettingDay = finder.castView(view, R.id.ll_plan_setting_day, "field 'llPlanSettingDay'");
    view = finder.findRequiredView(source, R.id.line_setting_notify, "field 'lineSettingNotify'");
    target.lineSettingNotify = finder.castView(view, R.id.line_setting_notify, "field 'lineSettingNotify'");
    view = finder.findRequiredView(source, R.id.rl_plan_end_time, "field 'rlPlanEndTime'");
    target.rlPlanEndTime = finder.castView(view, R.id.rl_plan_end_time, "field 'rlPlanEndTime'");
    view = finder.findRequiredView(source, R.id.iv_end_wear_time, "field 'ivEndWearTime'");
    target.ivEndWearTime = finder.castView(view, R.id.iv_end_wear_time, "field 'ivEndWearTime'");
    view = finder.findRequiredView(source, R.id.tv_notify_line, "field 'tvNotifyLine'");
    target.tvNotifyLine = finder.castView(view, R.id.tv_notify_line, "field 'tvNotifyLine'");
    view = finder.findRequiredView(source, R.id.tv_notify_des, "field 'tvNotifyDes'");
    target.tvNotifyDes = finder.castView(view, R.id.tv_notify_des, "field 'tvNotifyDes'");
    view = finder.findRequiredView(source, R.id.tv_notify_other_des, "field 'tvNotifyOtherDes'");
    target.tvNotifyOtherDes = finder.castView(view, R.id.tv_notify_other_des, "field 'tvNotifyOtherDes'");
    view = finder.findRequiredView(source, R.id.iv_start_wear_time_doctor, "field 'ivStartWearTimeDoctor'");
    target.ivStartWearTimeDoctor = finder.castView(view, R.id.iv_start_wear_time_doctor, "field 'ivStartWearTimeDoctor'");
    view = finder.findRequiredView(source, R.id.tv_start_wear_time_doctor, "field 'tvStartWearTimeDoctor'");
    target.tvStartWearTimeDoctor = finder.castView(view, R.id.tv_start_wear_time_doctor, "field 'tvStartWearTimeDoctor'");
    // rlChooseDoctor and the doctor label bound around it are the row the activity fills in
    // showDoctor and uses to open the doctor screen.
    view = finder.findRequiredView(source, R.id.rl_choose_doctor, "field 'rlChooseDoctor'");
    target.rlChooseDoctor = finder.castView(view, R.id.rl_choose_doctor, "field 'rlChooseDoctor'");
    view = finder.findRequiredView(source, R.id.tv_start_wear_time_infor_doctor, "field 'tvStartWearTimeInforDoctor'");
    target.tvStartWearTimeInforDoctor = finder.castView(view, R.id.tv_start_wear_time_infor_doctor, "field 'tvStartWearTimeInforDoctor'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view = finder.findRequiredView(source, R.id.tv_delete_plan, "field 'tvDeletePlan'");
    target.tvDeletePlan = finder.castView(view, R.id.tv_delete_plan, "field 'tvDeletePlan'");
    view = finder.findRequiredView(source, R.id.rl_delete_plan, "field 'rlDeletePlan'");
    target.rlDeletePlan = finder.castView(view, R.id.rl_delete_plan, "field 'rlDeletePlan'");
    view = finder.findRequiredView(source, R.id.tv_back_line, "field 'tvBackLine'");
    target.tvBackLine = finder.castView(view, R.id.tv_back_line, "field 'tvBackLine'");
    // The next-stage and previous-stage rows bound from here on are click targets in the
    // activity's initListener.
    view = finder.findRequiredView(source, R.id.tv_next_stage, "field 'tvNextStage'");
    target.tvNextStage = finder.castView(view, R.id.tv_next_stage, "field 'tvNextStage'");
    view = finder.findRequiredView(source, R.id.rl_next_stage, "field 'rlNextStage'");
    target.rlNextStage = finder.castView(view, R.id.rl_next_stage, "field 'rlNextStage'");
    view = finder.findRequiredView(source, R.id.tv_next_pre, "field 'tvNextPre'");
    target.tvNextPre = finder.castView(view, R.id.tv_next_pre, "field 'tvNextPre'");
    view = finder.findRequiredView(source, R.id.rl_next_pre, "field 'rlNextPre'");
    target.rlNextPre = finder.castView(view, R.id.rl_next_pre, "field 'rlNextPre'");
  }

  /**
   * Clears each field set in bind, so the activity no longer holds its views. Once this has run,
   * any access to those fields throws a NullPointerException, so nothing may touch them
   * afterwards. The field list must stay in step with bind: a field added there but not here keeps
   * holding its view.
   */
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
    target.tvStepZi = null;
    target.etToothAllStep = null;
    target.tvWearPerdayInfor = null;
    target.ivPlanAllStep = null;
    target.ivWearPerday = null;
    target.tvPlanStepAll = null;
    target.tvStartWearTimeInfor = null;
    target.ivStartWearTime = null;
    target.tvStartWearTime = null;
    target.rlStartWearTime = null;
    target.tvTimeoverInfor = null;
    target.tvTimeover = null;
    target.tvAddOneDay = null;
    target.rlAddOneDay = null;
    target.tvNextStep = null;
    target.rlWearNext = null;
    target.tvNorifyWearNewInfor = null;
    target.ivNorifyWearNewInfor = null;
    target.ivNotifyWearNew = null;
    target.rlNotifyChangeNew = null;
    target.recycleview = null;
    target.tvWearCurrent = null;
    target.tvCurretnStep = null;
    target.scroll = null;
    target.rlAllStep = null;
    target.linAllStep = null;
    target.rlStepNumber = null;
    target.linStepNumber = null;
    target.llPlansettingStep = null;
    target.llPlanSettingDay = null;
    target.lineSettingNotify = null;
    target.rlPlanEndTime = null;
    target.ivEndWearTime = null;
    target.tvNotifyLine = null;
    target.tvNotifyDes = null;
    target.tvNotifyOtherDes = null;
    target.ivStartWearTimeDoctor = null;
    target.tvStartWearTimeDoctor = null;
    target.rlChooseDoctor = null;
    target.tvStartWearTimeInforDoctor = null;
    target.tvBack = null;
    target.rlBack = null;
    target.tvDeletePlan = null;
    target.rlDeletePlan = null;
    target.tvBackLine = null;
    target.tvNextStage = null;
    target.rlNextStage = null;
    target.tvNextPre = null;
    target.rlNextPre = null;
  }
}
