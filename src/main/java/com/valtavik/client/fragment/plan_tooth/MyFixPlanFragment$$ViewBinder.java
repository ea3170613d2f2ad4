/*
 * Butter Knife binder for the treatment-plan fragment. bind looks up nine required views in the
 * source, casts each one to the type of its field (image views, text views, a RelativeLayout, a
 * LinearLayout and two custom views) and assigns it on the target. unbind nulls all nine fields.
 * No click listeners are attached here.
 */
package com.valtavik.client.fragment.plan_tooth;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valtavik.client.R;
import com.valtavik.client.View.CircleFixProgress;
import com.valtavik.client.View.MyHorizontalScrollView;

public class MyFixPlanFragment$$ViewBinder<T extends MyFixPlanFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from the inflated
    // layout, so every one of these nine ids must exist in fragment_fix_plan.
    view = finder.findRequiredView(source, R.id.iv_all_tooth, "field 'ivAllTooth'");
    target.ivAllTooth = finder.castView(view, R.id.iv_all_tooth, "field 'ivAllTooth'");
    view = finder.findRequiredView(source, R.id.tv_all_tooth_day, "field 'tvAllToothDay'");
    target.tvAllToothDay = finder.castView(view, R.id.tv_all_tooth_day, "field 'tvAllToothDay'");
    view = finder.findRequiredView(source, R.id.tv_title_mes, "field 'tvTitleMes'");
    target.tvTitleMes = finder.castView(view, R.id.tv_title_mes, "field 'tvTitleMes'");
    view = finder.findRequiredView(source, R.id.cirFixProcess, "field 'cirFixProcess'");
    // castView checks the found view against the field's declared type, here CircleFixProgress,
    // and fails with the description on a mismatch.
    target.cirFixProcess = finder.castView(view, R.id.cirFixProcess, "field 'cirFixProcess'");
    view = finder.findRequiredView(source, R.id.tv_need_wear_day, "field 'tvNeedWearDay'");
    target.tvNeedWearDay = finder.castView(view, R.id.tv_need_wear_day, "field 'tvNeedWearDay'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.h_scrollview, "field 'hScrollview'");
    // The horizontal scroll view bound here is passed to StageBarManager together with llStageBar
    // and ivStage during initData.
    target.hScrollview = finder.castView(view, R.id.h_scrollview, "field 'hScrollview'");
    view = finder.findRequiredView(source, R.id.ll_stage_bar, "field 'llStageBar'");
    target.llStageBar = finder.castView(view, R.id.ll_stage_bar, "field 'llStageBar'");
    view = finder.findRequiredView(source, R.id.iv_stage, "field 'ivStage'");
    target.ivStage = finder.castView(view, R.id.iv_stage, "field 'ivStage'");
  }

  /**
   * After this the fields are null, so nothing may touch them until bind runs again.
   */
  @Override public void unbind(T target) {
    target.ivAllTooth = null;
    target.tvAllToothDay = null;
    target.tvTitleMes = null;
    target.cirFixProcess = null;
    target.tvNeedWearDay = null;
    target.llContent = null;
    target.hScrollview = null;
    target.llStageBar = null;
    target.ivStage = null;
  }
}
