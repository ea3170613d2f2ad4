/*
 * Copies views out of an inflated layout into the fields of a ToothPlanTripActivity and clears
 * them again. bind looks up each view by resource id through the ButterKnife finder, casts it to
 * the field's declared type and stores it directly on the target. unbind sets the same fields back
 * to null. Both methods list the fields in the same order, so a field added to one must also be
 * added to the other.
 */
package com.valtavik.client.activity.tooth_plan;

import android.view.View;

import butterknife.ButterKnife;

import com.valtavik.client.R;

/**
 * Generic over subclasses of the activity, so one binder fills the package-visible fields of any
 * subtype.
 */
public class ToothPlanTripActivity$$ViewBinder<T extends ToothPlanTripActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing from source, so
    // every field listed here must exist in the inflated layout. The quoted text names the field
    // in that failure message. This id is written as a literal number instead of an R constant.
    view = finder.findRequiredView(source, 2131952526, "field 'titleIvLeft'");
    target.titleIvLeft = finder.castView(view, 2131952526, "field 'titleIvLeft'");
    // This id comes from the valtavik.beizhi.lib module's R class, not the app's. The rest of the
    // method mixes ids from both classes.
    view = finder.findRequiredView(source, valtavik.beizhi.lib.R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, valtavik.beizhi.lib.R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.iv_plan, "field 'ivPlan'");
    target.ivPlan = finder.castView(view, R.id.iv_plan, "field 'ivPlan'");
    view = finder.findRequiredView(source, R.id.tv_plan, "field 'tvPlan'");
    target.tvPlan = finder.castView(view, R.id.tv_plan, "field 'tvPlan'");
    view = finder.findRequiredView(source, R.id.ll_my_plan_tooth, "field 'llMyPlanTooth'");
    target.llMyPlanTooth = finder.castView(view, R.id.ll_my_plan_tooth, "field 'llMyPlanTooth'");
    view = finder.findRequiredView(source, R.id.tv_plan_line, "field 'tvPlanLine'");
    target.tvPlanLine = finder.castView(view, R.id.tv_plan_line, "field 'tvPlanLine'");
    view = finder.findRequiredView(source, R.id.iv_time, "field 'ivTime'");
    target.ivTime = finder.castView(view, R.id.iv_time, "field 'ivTime'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.ll_my_time, "field 'llMyTime'");
    target.llMyTime = finder.castView(view, R.id.ll_my_time, "field 'llMyTime'");
    view = finder.findRequiredView(source, R.id.tv_time_line, "field 'tvTimeLine'");
    target.tvTimeLine = finder.castView(view, R.id.tv_time_line, "field 'tvTimeLine'");
    view = finder.findRequiredView(source, R.id.iv_calendar, "field 'ivCalendar'");
    target.ivCalendar = finder.castView(view, R.id.iv_calendar, "field 'ivCalendar'");
    view = finder.findRequiredView(source, R.id.tv_calendar, "field 'tvCalendar'");
    target.tvCalendar = finder.castView(view, R.id.tv_calendar, "field 'tvCalendar'");
    view = finder.findRequiredView(source, R.id.ll_my_calendar, "field 'llMyCalendar'");
    target.llMyCalendar = finder.castView(view, R.id.ll_my_calendar, "field 'llMyCalendar'");
    view = finder.findRequiredView(source, R.id.title_btn_right, "field 'titleBtnRight'");
    target.titleBtnRight = finder.castView(view, R.id.title_btn_right, "field 'titleBtnRight'");
    view = finder.findRequiredView(source, R.id.tv_title_line, "field 'tvTitleLine'");
    target.tvTitleLine = finder.castView(view, R.id.tv_title_line, "field 'tvTitleLine'");
    view = finder.findRequiredView(source, R.id.rl_skiring, "field 'rlSkiring'");
    target.rlSkiring = finder.castView(view, R.id.rl_skiring, "field 'rlSkiring'");
    // Like titleIvLeft, this field is found by a literal numeric id. castView converts the found
    // View to the field's type, which is a LinearLayout in the activity.
    view = finder.findRequiredView(source, 2131951851, "field 'includeTitle'");
    target.includeTitle = finder.castView(view, 2131951851, "field 'includeTitle'");
    view = finder.findRequiredView(source, valtavik.beizhi.lib.R.id.contentView, "field 'contentView'");
    target.contentView = finder.castView(view, valtavik.beizhi.lib.R.id.contentView, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.ll_all, "field 'llAll'");
    target.llAll = finder.castView(view, R.id.ll_all, "field 'llAll'");
    view = finder.findRequiredView(source, R.id.ll_trip_title, "field 'llTripTitle'");
    target.llTripTitle = finder.castView(view, R.id.ll_trip_title, "field 'llTripTitle'");
    view = finder.findRequiredView(source, R.id.iv_tips, "field 'ivTips'");
    target.ivTips = finder.castView(view, R.id.iv_tips, "field 'ivTips'");
    view = finder.findRequiredView(source, R.id.rl_tips, "field 'rlTips'");
    target.rlTips = finder.castView(view, R.id.rl_tips, "field 'rlTips'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind set, in the same order, so the target no longer holds references
    // to the views after unbinding.
    target.titleIvLeft = null;
    target.titleText = null;
    target.ivPlan = null;
    target.tvPlan = null;
    target.llMyPlanTooth = null;
    target.tvPlanLine = null;
    target.ivTime = null;
    target.tvTime = null;
    target.llMyTime = null;
    target.tvTimeLine = null;
    target.ivCalendar = null;
    target.tvCalendar = null;
    target.llMyCalendar = null;
    target.titleBtnRight = null;
    target.tvTitleLine = null;
    target.rlSkiring = null;
    target.includeTitle = null;
    target.contentView = null;
    target.llAll = null;
    target.llTripTitle = null;
    target.ivTips = null;
    target.rlTips = null;
  }
}
