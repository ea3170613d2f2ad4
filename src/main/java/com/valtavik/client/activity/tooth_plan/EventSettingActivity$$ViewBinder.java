/*
 * Wires EventSettingActivity's twenty view fields to the views of its layout and clears them
 * again. bind looks up each id as a required view and casts it to the field's declared type, so
 * the layout must supply all twenty ids with matching classes. unbind sets the same twenty fields
 * to null so the activity stops holding those views.
 */
package com.valtavik.client.activity.tooth_plan;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valtavik.client.R;

import valtavik.beizhi.lib.view.notifyButton.NotificationButton;

/**
 * Bounding T to EventSettingActivity lets the binder write the activity's package-private fields,
 * which works only because both classes sit in the same package.
 */
public class EventSettingActivity$$ViewBinder<T extends EventSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup passes a field description that the finder puts into its error when the id is
    // missing or the view has another class, so a failure names the field involved.
    target.titleIvLeft = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_iv_left, "field 'titleIvLeft'"), R.id.title_iv_left, "field 'titleIvLeft'");
    // Both notify_button_left and notify_button must inflate the library's NotificationButton for
    // these two casts to succeed.
    target.notifyButtonLeft = (NotificationButton) finder.castView((View) finder.findRequiredView(source, R.id.notify_button_left, "field 'notifyButtonLeft'"), R.id.notify_button_left, "field 'notifyButtonLeft'");
    // title_text is the one id resolved through the library's R class; every other id comes from
    // the imported com.valtavik.client.R.
    target.titleText = (TextView) finder.castView((View) finder.findRequiredView(source, valtavik.beizhi.lib.R.id.title_text, "field 'titleText'"), valtavik.beizhi.lib.R.id.title_text, "field 'titleText'");
    target.titleBtnRight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_btn_right, "field 'titleBtnRight'"), R.id.title_btn_right, "field 'titleBtnRight'");
    target.notifyButton = (NotificationButton) finder.castView((View) finder.findRequiredView(source, R.id.notify_button, "field 'notifyButton'"), R.id.notify_button, "field 'notifyButton'");
    target.ivNotifyIcon = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.iv_notify_icon, "field 'ivNotifyIcon'"), R.id.iv_notify_icon, "field 'ivNotifyIcon'");
    target.tvNotifyNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_notify_number, "field 'tvNotifyNumber'"), R.id.tv_notify_number, "field 'tvNotifyNumber'");
    target.rlNotify = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_notify, "field 'rlNotify'"), R.id.rl_notify, "field 'rlNotify'");
    target.tvTitleLine = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title_line, "field 'tvTitleLine'"), R.id.tv_title_line, "field 'tvTitleLine'");
    target.rlSkiring = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_skiring, "field 'rlSkiring'"), R.id.rl_skiring, "field 'rlSkiring'");
    target.includeTitle = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.include_title, "field 'includeTitle'"), R.id.include_title, "field 'includeTitle'");
    // From here the ids cover the screen content below the title bar: wear status, start time,
    // time-over text, the list and the enclosing ScrollView. All of them are required just like
    // the header views.
    target.tvWearCurrent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_wear_current, "field 'tvWearCurrent'"), R.id.tv_wear_current, "field 'tvWearCurrent'");
    target.tvStartWearTimeInfor = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_start_wear_time_infor, "field 'tvStartWearTimeInfor'"), R.id.tv_start_wear_time_infor, "field 'tvStartWearTimeInfor'");
    target.ivStartWearTime = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_start_wear_time, "field 'ivStartWearTime'"), R.id.iv_start_wear_time, "field 'ivStartWearTime'");
    target.tvStartWearTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_start_wear_time, "field 'tvStartWearTime'"), R.id.tv_start_wear_time, "field 'tvStartWearTime'");
    target.rlStartWearTime = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_start_wear_time, "field 'rlStartWearTime'"), R.id.rl_start_wear_time, "field 'rlStartWearTime'");
    target.tvTimeoverInfor = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_timeover_infor, "field 'tvTimeoverInfor'"), R.id.tv_timeover_infor, "field 'tvTimeoverInfor'");
    target.tvTimeover = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_timeover, "field 'tvTimeover'"), R.id.tv_timeover, "field 'tvTimeover'");
    // The cast targets the support-library RecyclerView, so the layout must use
    // android.support.v7.widget.RecyclerView at this id.
    target.recycleview = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycleview, "field 'recycleview'"), R.id.recycleview, "field 'recycleview'");
    target.scroll = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.scroll, "field 'scroll'"), R.id.scroll, "field 'scroll'");
  }

  @Override
  public void unbind(T target) {
    // Fields are cleared in bind order. Every field bound above has a matching null here, and a
    // field added to bind needs a line here as well or its view stays referenced after unbind.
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
    target.tvWearCurrent = null;
    target.tvStartWearTimeInfor = null;
    target.ivStartWearTime = null;
    target.tvStartWearTime = null;
    target.rlStartWearTime = null;
    target.tvTimeoverInfor = null;
    target.tvTimeover = null;
    target.recycleview = null;
    target.scroll = null;
  }
}
