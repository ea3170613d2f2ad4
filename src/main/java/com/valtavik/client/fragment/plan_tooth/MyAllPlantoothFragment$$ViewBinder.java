/*
 * Connects each view field of MyAllPlantoothFragment to a view found in the inflated layout, and
 * clears those fields again. bind runs one lookup-and-cast pair per field, reusing one local View
 * for every pair, and writes each result straight into the target's field. unbind sets the same 73
 * fields back to null. The fragment's ButterKnife.bind and ButterKnife.unbind calls reach these
 * two methods, so bind must run before any field is read, and after unbind every field stays null
 * until the next bind.
 */
package com.valtavik.client.fragment.plan_tooth;

import android.view.View;

import butterknife.ButterKnife;

import com.valtavik.client.R;

/**
 * The type parameter is bounded by the fragment class, so the same binder fills the fields of that
 * fragment or of any subclass passed in as target. Every field it writes must stay non-private in
 * the fragment, or these direct assignments would not compile.
 */
public class MyAllPlantoothFragment$$ViewBinder<T extends com.valtavik.client.fragment.plan_tooth.MyAllPlantoothFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call looks the id up in source and throws, naming the quoted field, when
   * the view is absent. castView then casts the found view to the type of the field it is assigned
   * to, and throws with the same description when the type differs. A failure stops bind at that
   * pair, so fields assigned above it keep their views and all later ones keep whatever they held
   * before.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. It holds the found view only until the following
    // castView line stores it in the target.
    View view;
    // This pair uses a bare numeric id rather than an R constant. The same number appears in both
    // calls and in the fragment's @Bind annotation for titleIvLeft, so changing it means changing
    // all three.
    view = finder.findRequiredView(source, 2131952526, "field 'titleIvLeft'");
    target.titleIvLeft = finder.castView(view, 2131952526, "field 'titleIvLeft'");
    view = finder.findRequiredView(source, R.id.notify_button_left, "field 'notifyButtonLeft'");
    target.notifyButtonLeft = finder.castView(view, R.id.notify_button_left, "field 'notifyButtonLeft'");
    // titleText is looked up with an id from the library's own R class rather than the app's R, so
    // this view comes from a resource declared in that library package.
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
    // includeTitle is looked up by a numeric literal too. The fragment hides it right after
    // binding, but the lookup is still required, so the inflated layout must contain it.
    view = finder.findRequiredView(source, 2131951851, "field 'includeTitle'");
    target.includeTitle = finder.castView(view, 2131951851, "field 'includeTitle'");
    // The remaining pairs follow the same pattern with app R.id constants. Every one is required,
    // so removing any of these ids from the inflated layout makes bind throw for that field.
    view = finder.findRequiredView(source, R.id.iv_all_tooth, "field 'ivAllTooth'");
    target.ivAllTooth = finder.castView(view, R.id.iv_all_tooth, "field 'ivAllTooth'");
    view = finder.findRequiredView(source, R.id.tv_all_tooth_day, "field 'tvAllToothDay'");
    target.tvAllToothDay = finder.castView(view, R.id.tv_all_tooth_day, "field 'tvAllToothDay'");
    view = finder.findRequiredView(source, R.id.tv_hour, "field 'tvHour'");
    target.tvHour = finder.castView(view, R.id.tv_hour, "field 'tvHour'");
    // The description names the target field, not the id, so a missing tv_number view is reported
    // as field 'tvDayTitle'.
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvDayTitle'");
    target.tvDayTitle = finder.castView(view, R.id.tv_number, "field 'tvDayTitle'");
    view = finder.findRequiredView(source, R.id.tv_day_time, "field 'tvDayTime'");
    target.tvDayTime = finder.castView(view, R.id.tv_day_time, "field 'tvDayTime'");
    view = finder.findRequiredView(source, R.id.iv_today, "field 'ivToday'");
    target.ivToday = finder.castView(view, R.id.iv_today, "field 'ivToday'");
    view = finder.findRequiredView(source, 2131951938, "field 'recycleview'");
    target.recycleview = finder.castView(view, 2131951938, "field 'recycleview'");
    view = finder.findRequiredView(source, R.id.tv_title_mes, "field 'tvTitleMes'");
    target.tvTitleMes = finder.castView(view, R.id.tv_title_mes, "field 'tvTitleMes'");
    view = finder.findRequiredView(source, R.id.tv_choose_plan, "field 'tvChoosePlan'");
    target.tvChoosePlan = finder.castView(view, R.id.tv_choose_plan, "field 'tvChoosePlan'");
    view = finder.findRequiredView(source, R.id.tv_brand_number, "field 'tvBrandNumber'");
    target.tvBrandNumber = finder.castView(view, R.id.tv_brand_number, "field 'tvBrandNumber'");
    view = finder.findRequiredView(source, R.id.tv_bran_hour, "field 'tvBranHour'");
    target.tvBranHour = finder.castView(view, R.id.tv_bran_hour, "field 'tvBranHour'");
    view = finder.findRequiredView(source, R.id.iv_look, "field 'ivLook'");
    target.ivLook = finder.castView(view, R.id.iv_look, "field 'ivLook'");
    view = finder.findRequiredView(source, R.id.ll_look, "field 'llLook'");
    target.llLook = finder.castView(view, R.id.ll_look, "field 'llLook'");
    view = finder.findRequiredView(source, R.id.tv_brand_hour, "field 'tvBrandHour'");
    target.tvBrandHour = finder.castView(view, R.id.tv_brand_hour, "field 'tvBrandHour'");
    // castView returns the type of the assigned field, so verTicalView comes back as the app's
    // VerticalView, and a view of another class under that id fails the cast.
    view = finder.findRequiredView(source, R.id.verTicalView, "field 'verTicalView'");
    target.verTicalView = finder.castView(view, R.id.verTicalView, "field 'verTicalView'");
    view = finder.findRequiredView(source, R.id.rl_time_all, "field 'rlTimeAll'");
    target.rlTimeAll = finder.castView(view, R.id.rl_time_all, "field 'rlTimeAll'");
    view = finder.findRequiredView(source, R.id.rl_content_width, "field 'rlContentWidth'");
    target.rlContentWidth = finder.castView(view, R.id.rl_content_width, "field 'rlContentWidth'");
    view = finder.findRequiredView(source, R.id.ll_all, "field 'llAll'");
    target.llAll = finder.castView(view, R.id.ll_all, "field 'llAll'");
    // The descriptions repeat each field name exactly as declared, including the snake_case ones
    // here, so error messages match the fragment's source.
    view = finder.findRequiredView(source, R.id.ll_can_not_look, "field 'll_can_not_look'");
    target.ll_can_not_look = finder.castView(view, R.id.ll_can_not_look, "field 'll_can_not_look'");
    view = finder.findRequiredView(source, R.id.ll_can_look, "field 'll_can_look'");
    target.ll_can_look = finder.castView(view, R.id.ll_can_look, "field 'll_can_look'");
    view = finder.findRequiredView(source, R.id.tv_wear_number, "field 'tv_wear_number'");
    target.tv_wear_number = finder.castView(view, R.id.tv_wear_number, "field 'tv_wear_number'");
    view = finder.findRequiredView(source, R.id.iv_stage_befor_dark, "field 'ivStageBeforDark'");
    target.ivStageBeforDark = finder.castView(view, R.id.iv_stage_befor_dark, "field 'ivStageBeforDark'");
    view = finder.findRequiredView(source, R.id.ll_stage_bar_dark, "field 'llStageBarDark'");
    target.llStageBarDark = finder.castView(view, R.id.ll_stage_bar_dark, "field 'llStageBarDark'");
    view = finder.findRequiredView(source, R.id.iv_stage_befor, "field 'ivStageBefor'");
    target.ivStageBefor = finder.castView(view, R.id.iv_stage_befor, "field 'ivStageBefor'");
    view = finder.findRequiredView(source, R.id.ll_stage_bar, "field 'llStageBar'");
    target.llStageBar = finder.castView(view, R.id.ll_stage_bar, "field 'llStageBar'");
    view = finder.findRequiredView(source, R.id.iv_stage, "field 'ivStage'");
    target.ivStage = finder.castView(view, R.id.iv_stage, "field 'ivStage'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.h_scrollview, "field 'hScrollview'");
    target.hScrollview = finder.castView(view, R.id.h_scrollview, "field 'hScrollview'");
    view = finder.findRequiredView(source, R.id.rl_time_copy, "field 'rlTimeCopy'");
    target.rlTimeCopy = finder.castView(view, R.id.rl_time_copy, "field 'rlTimeCopy'");
    view = finder.findRequiredView(source, R.id.recycleview_keep, "field 'recycleviewKeep'");
    target.recycleviewKeep = finder.castView(view, R.id.recycleview_keep, "field 'recycleviewKeep'");
    view = finder.findRequiredView(source, R.id.rl_keep_mid, "field 'rlKeepMid'");
    target.rlKeepMid = finder.castView(view, R.id.rl_keep_mid, "field 'rlKeepMid'");
    // cirFixProcess is cast to the app's CircleFixProgress. The fragment drives its animation from
    // updateProgress, so this assignment must have happened before that method runs.
    view = finder.findRequiredView(source, R.id.cirFixProcess, "field 'cirFixProcess'");
    target.cirFixProcess = finder.castView(view, R.id.cirFixProcess, "field 'cirFixProcess'");
    view = finder.findRequiredView(source, R.id.rl_fix_mid, "field 'rlFixMid'");
    target.rlFixMid = finder.castView(view, R.id.rl_fix_mid, "field 'rlFixMid'");
    // The ids tv_ and, further down, tv_record_ end in an underscore, while the fields are tv and
    // tvRecord. The pairing is fixed here, so renaming either side means changing both lines of
    // the pair.
    view = finder.findRequiredView(source, R.id.tv_, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv_, "field 'tv'");
    view = finder.findRequiredView(source, R.id.tv_number_hour, "field 'tvNumberHour'");
    target.tvNumberHour = finder.castView(view, R.id.tv_number_hour, "field 'tvNumberHour'");
    view = finder.findRequiredView(source, R.id.iv_record, "field 'ivRecord'");
    target.ivRecord = finder.castView(view, R.id.iv_record, "field 'ivRecord'");
    view = finder.findRequiredView(source, R.id.ll_hase_record, "field 'llHaseRecord'");
    target.llHaseRecord = finder.castView(view, R.id.ll_hase_record, "field 'llHaseRecord'");
    view = finder.findRequiredView(source, R.id.tv_record_, "field 'tvRecord'");
    target.tvRecord = finder.castView(view, R.id.tv_record_, "field 'tvRecord'");
    view = finder.findRequiredView(source, R.id.ll_no_record, "field 'llNoRecord'");
    target.llNoRecord = finder.castView(view, R.id.ll_no_record, "field 'llNoRecord'");
    view = finder.findRequiredView(source, R.id.ll_keep_bottom, "field 'llKeepBottom'");
    target.llKeepBottom = finder.castView(view, R.id.ll_keep_bottom, "field 'llKeepBottom'");
    view = finder.findRequiredView(source, R.id.tv_need_wear_day, "field 'tvNeedWearDay'");
    target.tvNeedWearDay = finder.castView(view, R.id.tv_need_wear_day, "field 'tvNeedWearDay'");
    view = finder.findRequiredView(source, R.id.ll_fix_bottom, "field 'llFixBottom'");
    target.llFixBottom = finder.castView(view, R.id.ll_fix_bottom, "field 'llFixBottom'");
    view = finder.findRequiredView(source, R.id.rl_invi_mid, "field 'rlInviMid'");
    target.rlInviMid = finder.castView(view, R.id.rl_invi_mid, "field 'rlInviMid'");
    view = finder.findRequiredView(source, R.id.rl_line_height, "field 'rlLineHeight'");
    target.rlLineHeight = finder.castView(view, R.id.rl_line_height, "field 'rlLineHeight'");
    view = finder.findRequiredView(source, R.id.rl_stage_bar, "field 'rlStageBar'");
    target.rlStageBar = finder.castView(view, R.id.rl_stage_bar, "field 'rlStageBar'");
    view = finder.findRequiredView(source, R.id.ll_plan_top, "field 'llPlanTop'");
    target.llPlanTop = finder.castView(view, R.id.ll_plan_top, "field 'llPlanTop'");
    view = finder.findRequiredView(source, R.id.rl_plan_mid, "field 'rlPlanMid'");
    target.rlPlanMid = finder.castView(view, R.id.rl_plan_mid, "field 'rlPlanMid'");
    view = finder.findRequiredView(source, R.id.rl_plan_bottom, "field 'rlPlanBottom'");
    target.rlPlanBottom = finder.castView(view, R.id.rl_plan_bottom, "field 'rlPlanBottom'");
    view = finder.findRequiredView(source, R.id.tv_hour_tips, "field 'tvHourTips'");
    target.tvHourTips = finder.castView(view, R.id.tv_hour_tips, "field 'tvHourTips'");
    view = finder.findRequiredView(source, R.id.tv_plan_fix_talk, "field 'tvPlanFixTalk'");
    target.tvPlanFixTalk = finder.castView(view, R.id.tv_plan_fix_talk, "field 'tvPlanFixTalk'");
    view = finder.findRequiredView(source, R.id.verTicalView_all, "field 'verTicalViewAll'");
    target.verTicalViewAll = finder.castView(view, R.id.verTicalView_all, "field 'verTicalViewAll'");
    view = finder.findRequiredView(source, R.id.tv_hour_all, "field 'tvHourAll'");
    target.tvHourAll = finder.castView(view, R.id.tv_hour_all, "field 'tvHourAll'");
    view = finder.findRequiredView(source, R.id.tv_brand_hour_all, "field 'tvBrandHourAll'");
    target.tvBrandHourAll = finder.castView(view, R.id.tv_brand_hour_all, "field 'tvBrandHourAll'");
    view = finder.findRequiredView(source, R.id.tv_number_all, "field 'tvNumberAll'");
    target.tvNumberAll = finder.castView(view, R.id.tv_number_all, "field 'tvNumberAll'");
    view = finder.findRequiredView(source, R.id.tv_day_time_all, "field 'tvDayTimeAll'");
    target.tvDayTimeAll = finder.castView(view, R.id.tv_day_time_all, "field 'tvDayTimeAll'");
    view = finder.findRequiredView(source, R.id.rl_time_all_all, "field 'rlTimeAllAll'");
    target.rlTimeAllAll = finder.castView(view, R.id.rl_time_all_all, "field 'rlTimeAllAll'");
    view = finder.findRequiredView(source, R.id.iv_today_all, "field 'ivTodayAll'");
    target.ivTodayAll = finder.castView(view, R.id.iv_today_all, "field 'ivTodayAll'");
    view = finder.findRequiredView(source, R.id.ll_all_all, "field 'llAllAll'");
    target.llAllAll = finder.castView(view, R.id.ll_all_all, "field 'llAllAll'");
    view = finder.findRequiredView(source, R.id.rl_content_width_all, "field 'rlContentWidthAll'");
    target.rlContentWidthAll = finder.castView(view, R.id.rl_content_width_all, "field 'rlContentWidthAll'");
    view = finder.findRequiredView(source, R.id.tv_day_time_copy, "field 'tvDayTimeCopy'");
    target.tvDayTimeCopy = finder.castView(view, R.id.tv_day_time_copy, "field 'tvDayTimeCopy'");
    view = finder.findRequiredView(source, R.id.rl_time_plat, "field 'rlTimePlat'");
    target.rlTimePlat = finder.castView(view, R.id.rl_time_plat, "field 'rlTimePlat'");
    // This is the last of the 73 required lookups. Adding a view to the fragment means adding a
    // matching pair here and a matching null assignment in unbind.
    view = finder.findRequiredView(source, R.id.tv_wear_day_message, "field 'tvWearDayMessage'");
    target.tvWearDayMessage = finder.castView(view, R.id.tv_wear_day_message, "field 'tvWearDayMessage'");
  }

  /**
   * unbind drops every reference bind stored, in the same order, so the fragment no longer holds
   * the old view tree. It does no lookups and cannot fail. Reading any of these fields afterwards
   * yields null until bind runs again.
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
    target.ivAllTooth = null;
    target.tvAllToothDay = null;
    target.tvHour = null;
    target.tvDayTitle = null;
    target.tvDayTime = null;
    target.ivToday = null;
    target.recycleview = null;
    target.tvTitleMes = null;
    target.tvChoosePlan = null;
    target.tvBrandNumber = null;
    target.tvBranHour = null;
    target.ivLook = null;
    target.llLook = null;
    target.tvBrandHour = null;
    target.verTicalView = null;
    target.rlTimeAll = null;
    target.rlContentWidth = null;
    target.llAll = null;
    target.ll_can_not_look = null;
    target.ll_can_look = null;
    target.tv_wear_number = null;
    target.ivStageBeforDark = null;
    target.llStageBarDark = null;
    target.ivStageBefor = null;
    target.llStageBar = null;
    target.ivStage = null;
    target.llContent = null;
    target.hScrollview = null;
    target.rlTimeCopy = null;
    target.recycleviewKeep = null;
    target.rlKeepMid = null;
    target.cirFixProcess = null;
    target.rlFixMid = null;
    target.tv = null;
    target.tvNumberHour = null;
    target.ivRecord = null;
    target.llHaseRecord = null;
    target.tvRecord = null;
    target.llNoRecord = null;
    target.llKeepBottom = null;
    target.tvNeedWearDay = null;
    target.llFixBottom = null;
    target.rlInviMid = null;
    target.rlLineHeight = null;
    target.rlStageBar = null;
    target.llPlanTop = null;
    target.rlPlanMid = null;
    target.rlPlanBottom = null;
    target.tvHourTips = null;
    target.tvPlanFixTalk = null;
    target.verTicalViewAll = null;
    target.tvHourAll = null;
    target.tvBrandHourAll = null;
    target.tvNumberAll = null;
    target.tvDayTimeAll = null;
    target.rlTimeAllAll = null;
    target.ivTodayAll = null;
    target.llAllAll = null;
    target.rlContentWidthAll = null;
    target.tvDayTimeCopy = null;
    target.rlTimePlat = null;
    target.tvWearDayMessage = null;
  }
}
