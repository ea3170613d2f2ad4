/*
 * Connects each annotated view field of the keep-plan fragment to its view in an inflated layout,
 * and later clears those fields. bind looks up every id in the source through the Finder, casts
 * the result to the field's declared type with castView, and assigns it to the target. unbind sets
 * the same fields back to null, so the fragment holds no view references once its view is gone.
 * bind must run before the fragment reads any of these fields, and both methods must cover the
 * same set of fields.
 */
package com.valtavik.client.fragment.plan_tooth;

import android.view.View;

import butterknife.ButterKnife;

import com.valtavik.client.R;

/**
 * The type bound lets this binder assign the fragment's package-private view fields directly, and
 * the same code also serves any subclass of the fragment.
 */
public class MyKeepPlanFragment$$ViewBinder<T extends com.valtavik.client.fragment.plan_tooth.MyKeepPlanFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup and holds the plain View until castView converts it to
    // the field's type.
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_hour, "field 'tvHour'");
    // castView takes its target type from the field being assigned, so a layout element of the
    // wrong class fails here, with the field name in the message, rather than at first use.
    target.tvHour = finder.castView(view, R.id.tv_hour, "field 'tvHour'");
    view = (View) finder.findRequiredView(source, R.id.tv_brand_hour, "field 'tvBrandHour'");
    target.tvBrandHour = finder.castView(view, R.id.tv_brand_hour, "field 'tvBrandHour'");
    // The id tv_number fills the field tvDayTitle, so the id and the field name differ. Renaming
    // either side must keep this pairing and the quoted field name in step.
    view = (View) finder.findRequiredView(source, R.id.tv_number, "field 'tvDayTitle'");
    target.tvDayTitle = finder.castView(view, R.id.tv_number, "field 'tvDayTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_day_time, "field 'tvDayTime'");
    target.tvDayTime = finder.castView(view, R.id.tv_day_time, "field 'tvDayTime'");
    view = (View) finder.findRequiredView(source, R.id.iv_today, "field 'ivToday'");
    target.ivToday = finder.castView(view, R.id.iv_today, "field 'ivToday'");
    view = (View) finder.findRequiredView(source, R.id.recycleview, "field 'recycleview'");
    target.recycleview = finder.castView(view, R.id.recycleview, "field 'recycleview'");
    // The id tv_ fills the field tv. The quoted text only feeds error messages.
    view = (View) finder.findRequiredView(source, R.id.tv_, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv_, "field 'tv'");
    view = (View) finder.findRequiredView(source, R.id.tv_number_hour, "field 'tvNumberHour'");
    target.tvNumberHour = finder.castView(view, R.id.tv_number_hour, "field 'tvNumberHour'");
    view = (View) finder.findRequiredView(source, R.id.ll_view_text, "field 'llViewText'");
    target.llViewText = finder.castView(view, R.id.ll_view_text, "field 'llViewText'");
    view = (View) finder.findRequiredView(source, R.id.iv_record, "field 'ivRecord'");
    target.ivRecord = finder.castView(view, R.id.iv_record, "field 'ivRecord'");
    view = (View) finder.findRequiredView(source, R.id.ll_view_content, "field 'llViewContent'");
    target.llViewContent = finder.castView(view, R.id.ll_view_content, "field 'llViewContent'");
    view = (View) finder.findRequiredView(source, R.id.tv_change_plan, "field 'tvChangePlan'");
    target.tvChangePlan = finder.castView(view, R.id.tv_change_plan, "field 'tvChangePlan'");
    view = (View) finder.findRequiredView(source, R.id.ll_hase_record, "field 'llHaseRecord'");
    target.llHaseRecord = finder.castView(view, R.id.ll_hase_record, "field 'llHaseRecord'");
    view = (View) finder.findRequiredView(source, R.id.ll_no_record, "field 'llNoRecord'");
    target.llNoRecord = finder.castView(view, R.id.ll_no_record, "field 'llNoRecord'");
    // The id tv_record_ (with a trailing underscore) fills tvRecord, which is distinct from
    // ivRecord bound above.
    view = (View) finder.findRequiredView(source, R.id.tv_record_, "field 'tvRecord'");
    target.tvRecord = finder.castView(view, R.id.tv_record_, "field 'tvRecord'");
    view = (View) finder.findRequiredView(source, R.id.verTicalView, "field 'verTicalView'");
    target.verTicalView = finder.castView(view, R.id.verTicalView, "field 'verTicalView'");
    view = (View) finder.findRequiredView(source, R.id.ll_all, "field 'llAll'");
    target.llAll = finder.castView(view, R.id.ll_all, "field 'llAll'");
    view = (View) finder.findRequiredView(source, R.id.rl_content_width, "field 'rlContentWidth'");
    target.rlContentWidth = finder.castView(view, R.id.rl_content_width, "field 'rlContentWidth'");
    view = (View) finder.findRequiredView(source, R.id.iv_all_tooth, "field 'ivAllTooth'");
    target.ivAllTooth = finder.castView(view, R.id.iv_all_tooth, "field 'ivAllTooth'");
    view = (View) finder.findRequiredView(source, R.id.tv_all_tooth_day, "field 'tvAllToothDay'");
    target.tvAllToothDay = finder.castView(view, R.id.tv_all_tooth_day, "field 'tvAllToothDay'");
    view = (View) finder.findRequiredView(source, R.id.tv_title_mes, "field 'tvTitleMes'");
    target.tvTitleMes = finder.castView(view, R.id.tv_title_mes, "field 'tvTitleMes'");
    view = (View) finder.findRequiredView(source, R.id.iv_stage_befor_dark, "field 'ivStageBeforDark'");
    target.ivStageBeforDark = finder.castView(view, R.id.iv_stage_befor_dark, "field 'ivStageBeforDark'");
    view = (View) finder.findRequiredView(source, R.id.ll_stage_bar_dark, "field 'llStageBarDark'");
    target.llStageBarDark = finder.castView(view, R.id.ll_stage_bar_dark, "field 'llStageBarDark'");
    view = (View) finder.findRequiredView(source, R.id.iv_stage_befor, "field 'ivStageBefor'");
    target.ivStageBefor = finder.castView(view, R.id.iv_stage_befor, "field 'ivStageBefor'");
    view = (View) finder.findRequiredView(source, R.id.ll_stage_bar, "field 'llStageBar'");
    target.llStageBar = finder.castView(view, R.id.ll_stage_bar, "field 'llStageBar'");
    view = (View) finder.findRequiredView(source, R.id.iv_stage, "field 'ivStage'");
    target.ivStage = finder.castView(view, R.id.iv_stage, "field 'ivStage'");
    view = (View) finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    view = (View) finder.findRequiredView(source, R.id.h_scrollview, "field 'hScrollview'");
    target.hScrollview = finder.castView(view, R.id.h_scrollview, "field 'hScrollview'");
    view = (View) finder.findRequiredView(source, R.id.rl_time_all, "field 'rlTimeAll'");
    target.rlTimeAll = finder.castView(view, R.id.rl_time_all, "field 'rlTimeAll'");
    view = (View) finder.findRequiredView(source, R.id.rl_time_copy, "field 'rlTimeCopy'");
    target.rlTimeCopy = finder.castView(view, R.id.rl_time_copy, "field 'rlTimeCopy'");
    view = (View) finder.findRequiredView(source, R.id.rl_keep_mid, "field 'rlKeepMid'");
    target.rlKeepMid = finder.castView(view, R.id.rl_keep_mid, "field 'rlKeepMid'");
    // This element must be a CircleFixProgress in the layout, or castView fails for cirFixProcess.
    view = (View) finder.findRequiredView(source, R.id.cirFixProcess, "field 'cirFixProcess'");
    target.cirFixProcess = finder.castView(view, R.id.cirFixProcess, "field 'cirFixProcess'");
    view = (View) finder.findRequiredView(source, R.id.rl_fix_mid, "field 'rlFixMid'");
    target.rlFixMid = finder.castView(view, R.id.rl_fix_mid, "field 'rlFixMid'");
    view = (View) finder.findRequiredView(source, R.id.ll_keep_bottom, "field 'llKeepBottom'");
    target.llKeepBottom = finder.castView(view, R.id.ll_keep_bottom, "field 'llKeepBottom'");
    view = (View) finder.findRequiredView(source, R.id.tv_need_wear_day, "field 'tvNeedWearDay'");
    target.tvNeedWearDay = finder.castView(view, R.id.tv_need_wear_day, "field 'tvNeedWearDay'");
    view = (View) finder.findRequiredView(source, R.id.ll_fix_bottom, "field 'llFixBottom'");
    target.llFixBottom = finder.castView(view, R.id.ll_fix_bottom, "field 'llFixBottom'");
  }

  @Override
  public void unbind(T target) {
    target.tvHour = null;
    target.tvBrandHour = null;
    target.tvDayTitle = null;
    target.tvDayTime = null;
    target.ivToday = null;
    target.recycleview = null;
    target.tv = null;
    target.tvNumberHour = null;
    target.llViewText = null;
    target.ivRecord = null;
    target.llViewContent = null;
    target.tvChangePlan = null;
    target.llHaseRecord = null;
    target.llNoRecord = null;
    target.tvRecord = null;
    target.verTicalView = null;
    target.llAll = null;
    target.rlContentWidth = null;
    target.ivAllTooth = null;
    target.tvAllToothDay = null;
    target.tvTitleMes = null;
    target.ivStageBeforDark = null;
    target.llStageBarDark = null;
    target.ivStageBefor = null;
    target.llStageBar = null;
    target.ivStage = null;
    target.llContent = null;
    target.hScrollview = null;
    target.rlTimeAll = null;
    target.rlTimeCopy = null;
    target.rlKeepMid = null;
    target.cirFixProcess = null;
    target.rlFixMid = null;
    target.llKeepBottom = null;
    target.tvNeedWearDay = null;
    target.llFixBottom = null;
  }
}
