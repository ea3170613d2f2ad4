/*
 * Connects each view field of CompleteEventActivity to its view in a layout, and later releases
 * those views. ButterKnife calls bind when the activity is bound and unbind when it is unbound.
 * Both methods cover the same fields in the same order, so a field added to the activity needs a
 * matching step in each method. Every lookup is required, so any missing id stops binding at the
 * first gap.
 */
package com.valtavik.client.activity.tooth_plan.newView;

import android.view.View;

import butterknife.ButterKnife;

import com.valtavik.client.R;

/**
 * The bound on T lets this binder assign CompleteEventActivity's package-private fields directly,
 * so it has to stay in the same package as the activity. ButterKnife finds it by the activity's
 * class name followed by $$ViewBinder.
 */
public class CompleteEventActivity$$ViewBinder<T extends CompleteEventActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local variable holds each looked-up view just long enough to be cast and stored in
        // its field.
        View view;
        // findRequiredView throws instead of returning null when the id is absent from source. The
        // quoted field description goes into that error message, which names the field that could
        // not be bound.
        view = finder.findRequiredView(source, R.id.title_iv_left, "field 'titleIvLeft'");
        // castView casts to the field's declared type, so a layout element of a different class
        // fails here during binding rather than later in the activity.
        target.titleIvLeft = finder.castView(view, R.id.title_iv_left, "field 'titleIvLeft'");
        view = finder.findRequiredView(source, R.id.notify_button_left, "field 'notifyButtonLeft'");
        target.notifyButtonLeft = finder.castView(view, R.id.notify_button_left, "field 'notifyButtonLeft'");
        // This id comes from the library module's R class rather than the app's, matching the
        // annotation on titleText, so the two must be changed together.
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
        // includeTitle is declared as a LinearLayout, so the element with this id must be a
        // LinearLayout or one of its subclasses.
        view = finder.findRequiredView(source, R.id.include_title, "field 'includeTitle'");
        target.includeTitle = finder.castView(view, R.id.include_title, "field 'includeTitle'");
        view = finder.findRequiredView(source, R.id.tv_plan_type, "field 'tvPlanType'");
        target.tvPlanType = finder.castView(view, R.id.tv_plan_type, "field 'tvPlanType'");
        view = finder.findRequiredView(source, R.id.tv_choose_plan_type, "field 'tvChoosePlanType'");
        target.tvChoosePlanType = finder.castView(view, R.id.tv_choose_plan_type, "field 'tvChoosePlanType'");
        view = finder.findRequiredView(source, R.id.rl_plan_type, "field 'rlPlanType'");
        target.rlPlanType = finder.castView(view, R.id.rl_plan_type, "field 'rlPlanType'");
        view = finder.findRequiredView(source, R.id.tv_tooth_des, "field 'tvToothDes'");
        target.tvToothDes = finder.castView(view, R.id.tv_tooth_des, "field 'tvToothDes'");
        view = finder.findRequiredView(source, R.id.rl_tooth_message, "field 'rlToothMessage'");
        target.rlToothMessage = finder.castView(view, R.id.rl_tooth_message, "field 'rlToothMessage'");
        view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
        target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
        view = finder.findRequiredView(source, R.id.tv_choose_start_time, "field 'tvChooseStartTime'");
        target.tvChooseStartTime = finder.castView(view, R.id.tv_choose_start_time, "field 'tvChooseStartTime'");
        view = finder.findRequiredView(source, R.id.iv_start_wear_time, "field 'ivStartWearTime'");
        target.ivStartWearTime = finder.castView(view, R.id.iv_start_wear_time, "field 'ivStartWearTime'");
        view = finder.findRequiredView(source, R.id.rl_start_time, "field 'rlStartTime'");
        target.rlStartTime = finder.castView(view, R.id.rl_start_time, "field 'rlStartTime'");
        view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
        target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
        view = finder.findRequiredView(source, R.id.tv_choose_end_time, "field 'tvChooseEndTime'");
        target.tvChooseEndTime = finder.castView(view, R.id.tv_choose_end_time, "field 'tvChooseEndTime'");
        view = finder.findRequiredView(source, R.id.iv_end_wear_time, "field 'ivEndWearTime'");
        target.ivEndWearTime = finder.castView(view, R.id.iv_end_wear_time, "field 'ivEndWearTime'");
        view = finder.findRequiredView(source, R.id.rl_end_time, "field 'rlEndTime'");
        target.rlEndTime = finder.castView(view, R.id.rl_end_time, "field 'rlEndTime'");
        view = finder.findRequiredView(source, R.id.iv_next, "field 'ivNext'");
        target.ivNext = finder.castView(view, R.id.iv_next, "field 'ivNext'");
        view = finder.findRequiredView(source, R.id.tv_bran_title, "field 'tvBranTitle'");
        target.tvBranTitle = finder.castView(view, R.id.tv_bran_title, "field 'tvBranTitle'");
        view = finder.findRequiredView(source, R.id.tv_keep_tips, "field 'tvKeepTips'");
        target.tvKeepTips = finder.castView(view, R.id.tv_keep_tips, "field 'tvKeepTips'");
    }

    /**
     * Runs when the activity is unbound and drops its references to the bound views. It does not
     * change the views themselves.
     */
    @Override
    public void unbind(T target) {
        // Each field set in bind is set back to null here, so after unbind any use of these fields
        // throws a NullPointerException.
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
        target.tvPlanType = null;
        target.tvChoosePlanType = null;
        target.rlPlanType = null;
        target.tvToothDes = null;
        target.rlToothMessage = null;
        target.tvStartTime = null;
        target.tvChooseStartTime = null;
        target.ivStartWearTime = null;
        target.rlStartTime = null;
        target.tvEndTime = null;
        target.tvChooseEndTime = null;
        target.ivEndWearTime = null;
        target.rlEndTime = null;
        target.ivNext = null;
        target.tvBranTitle = null;
        target.tvKeepTips = null;
    }
}
