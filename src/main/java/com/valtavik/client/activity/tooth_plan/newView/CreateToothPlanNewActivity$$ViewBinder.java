/*
 * Copies the views of a CreateToothPlanNewActivity layout into the activity's annotated fields,
 * and clears them again afterwards. bind looks up each id in source through the ButterKnife
 * finder, casts the found view to the field's declared type and assigns it. unbind sets the same
 * 26 fields back to null. Every lookup is a required one, so the layout must contain all 26 ids.
 * The field names and types here must match the @Bind declarations in the activity. Because the
 * class is generic in T, it binds subclasses of the activity as well.
 */
package com.valtavik.client.activity.tooth_plan.newView;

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
 * Assigns the target's fields directly. That only compiles because those fields are
 * package-private and this binder sits in the same package as the activity.
 */
public class CreateToothPlanNewActivity$$ViewBinder<T extends CreateToothPlanNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // One View variable is reused for every lookup. Each found view is cast and stored before the
    // next lookup overwrites the variable.
    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field in that error. castView throws in the same way if the view is not an instance of
    // the field's type, for example if title_iv_left were an ImageView while the field is a
    // TextView.
    view = finder.findRequiredView(source, R.id.title_iv_left, "field 'titleIvLeft'");
    target.titleIvLeft = finder.castView(view, R.id.title_iv_left, "field 'titleIvLeft'");
    view = finder.findRequiredView(source, R.id.notify_button_left, "field 'notifyButtonLeft'");
    target.notifyButtonLeft = finder.castView(view, R.id.notify_button_left, "field 'notifyButtonLeft'");
    // title_text is taken from the library module's R class rather than the app's. This matches
    // the activity's @Bind on titleText, so the two must change together.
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
    view = finder.findRequiredView(source, R.id.tv_plan_type, "field 'tvPlanType'");
    target.tvPlanType = finder.castView(view, R.id.tv_plan_type, "field 'tvPlanType'");
    view = finder.findRequiredView(source, R.id.tv_choose_plan_type, "field 'tvChoosePlanType'");
    target.tvChoosePlanType = finder.castView(view, R.id.tv_choose_plan_type, "field 'tvChoosePlanType'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.tv_choose_start_time, "field 'tvChooseStartTime'");
    target.tvChooseStartTime = finder.castView(view, R.id.tv_choose_start_time, "field 'tvChooseStartTime'");
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll'");
    target.tvAll = finder.castView(view, R.id.tv_all, "field 'tvAll'");
    view = finder.findRequiredView(source, R.id.tv_fu, "field 'tvFu'");
    target.tvFu = finder.castView(view, R.id.tv_fu, "field 'tvFu'");
    // et_tooth_all is the only EditText bound here, and the activity reads the total step count
    // from it.
    view = finder.findRequiredView(source, R.id.et_tooth_all, "field 'etToothAll'");
    target.etToothAll = finder.castView(view, R.id.et_tooth_all, "field 'etToothAll'");
    view = finder.findRequiredView(source, R.id.iv_next, "field 'ivNext'");
    target.ivNext = finder.castView(view, R.id.iv_next, "field 'ivNext'");
    view = finder.findRequiredView(source, R.id.tv_tooth_des, "field 'tvToothDes'");
    target.tvToothDes = finder.castView(view, R.id.tv_tooth_des, "field 'tvToothDes'");
    view = finder.findRequiredView(source, R.id.rl_tooth_message, "field 'rlToothMessage'");
    target.rlToothMessage = finder.castView(view, R.id.rl_tooth_message, "field 'rlToothMessage'");
    view = finder.findRequiredView(source, R.id.rl_plan_type, "field 'rlPlanType'");
    target.rlPlanType = finder.castView(view, R.id.rl_plan_type, "field 'rlPlanType'");
    view = finder.findRequiredView(source, R.id.rl_start_time, "field 'rlStartTime'");
    target.rlStartTime = finder.castView(view, R.id.rl_start_time, "field 'rlStartTime'");
    view = finder.findRequiredView(source, R.id.iv_start_wear_time, "field 'ivStartWearTime'");
    target.ivStartWearTime = finder.castView(view, R.id.iv_start_wear_time, "field 'ivStartWearTime'");
    view = finder.findRequiredView(source, R.id.rl_toorh_all, "field 'rlToorhAll'");
    target.rlToorhAll = finder.castView(view, R.id.rl_toorh_all, "field 'rlToorhAll'");
    view = finder.findRequiredView(source, R.id.tv_how_to_write, "field 'tvHowToWrite'");
    target.tvHowToWrite = finder.castView(view, R.id.tv_how_to_write, "field 'tvHowToWrite'");
  }

  /**
   * Clears exactly the fields that bind sets, so the activity holds no view references after
   * unbinding. A field added to bind needs a matching null assignment here, or its view stays
   * referenced.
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
    target.tvPlanType = null;
    target.tvChoosePlanType = null;
    target.tvStartTime = null;
    target.tvChooseStartTime = null;
    target.tvAll = null;
    target.tvFu = null;
    target.etToothAll = null;
    target.ivNext = null;
    target.tvToothDes = null;
    target.rlToothMessage = null;
    target.rlPlanType = null;
    target.rlStartTime = null;
    target.ivStartWearTime = null;
    target.rlToorhAll = null;
    target.tvHowToWrite = null;
  }
}
