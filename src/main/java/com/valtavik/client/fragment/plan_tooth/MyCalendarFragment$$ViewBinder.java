/*
 * Binds the calendar fragment's 25 view fields to views in its inflated layout, and clears them
 * again on unbind. bind finds each view by resource id on the source object, casts it to the
 * field's declared type and assigns it to the target; unbind sets the same fields back to null.
 * The fragment's onDestroyView calls ButterKnife.unbind, which leads to unbind, so the fields are
 * only usable between bind and that call.
 */
package com.valtavik.client.fragment.plan_tooth;

import android.view.View;

import butterknife.ButterKnife;

import com.valtavik.client.R;

/**
 * ButterKnife view binder for MyCalendarFragment; it writes the fragment's package-private view
 * fields directly, so those fields must stay non-private.
 */
public class MyCalendarFragment$$ViewBinder<T extends MyCalendarFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up every bound view on source, which is the fragment's root view when called from
   * ButterKnife.bind(this, rootView), in a fixed order. A missing id or a view of the wrong type
   * throws at the first failing field, naming that field in the message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup; each result is stored in its field before the next
    // lookup replaces it.
    View view;
    // findRequiredView throws instead of returning null when the id is absent, so every field
    // below is non-null after bind returns.
    view = finder.findRequiredView(source, R.id.tv_time_year, "field 'tvTimeYear'");
    // castView converts the found View to the field's type and fails with the given description if
    // the types do not match.
    target.tvTimeYear = finder.castView(view, R.id.tv_time_year, "field 'tvTimeYear'");
    view = finder.findRequiredView(source, R.id.tv_time_mpnth, "field 'tvTimeMpnth'");
    target.tvTimeMpnth = finder.castView(view, R.id.tv_time_mpnth, "field 'tvTimeMpnth'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.vp_calender, "field 'vpCalender'");
    target.vpCalender = finder.castView(view, R.id.vp_calender, "field 'vpCalender'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.rl_text, "field 'rlText'");
    target.rlText = finder.castView(view, R.id.rl_text, "field 'rlText'");
    view = finder.findRequiredView(source, R.id.rl_line, "field 'rlLine'");
    target.rlLine = finder.castView(view, R.id.rl_line, "field 'rlLine'");
    view = finder.findRequiredView(source, R.id.rl_list, "field 'rlList'");
    target.rlList = finder.castView(view, R.id.rl_list, "field 'rlList'");
    view = finder.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
    target.tvLine = finder.castView(view, R.id.tv_line, "field 'tvLine'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
    target.tvMessage = finder.castView(view, R.id.tv_message, "field 'tvMessage'");
    view = finder.findRequiredView(source, R.id.tv_set_calendar, "field 'tvSetCalendar'");
    target.tvSetCalendar = finder.castView(view, R.id.tv_set_calendar, "field 'tvSetCalendar'");
    view = finder.findRequiredView(source, R.id.ll_null, "field 'llNull'");
    target.llNull = finder.castView(view, R.id.ll_null, "field 'llNull'");
    view = finder.findRequiredView(source, R.id.view_content, "field 'viewContent'");
    target.viewContent = finder.castView(view, R.id.view_content, "field 'viewContent'");
    // contentView's id comes from the library module's R class, not the app's, so the layout must
    // include a view with that library id.
    view = finder.findRequiredView(source, valtavik.beizhi.lib.R.id.contentView, "field 'contentView'");
    target.contentView = finder.castView(view, valtavik.beizhi.lib.R.id.contentView, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.ll_container, "field 'llContainer'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.floatView, "field 'floatView'");
    target.floatView = finder.castView(view, R.id.floatView, "field 'floatView'");
    view = finder.findRequiredView(source, R.id.ll_calendar_time, "field 'llCalendarTime'");
    target.llCalendarTime = finder.castView(view, R.id.ll_calendar_time, "field 'llCalendarTime'");
    view = finder.findRequiredView(source, R.id.tv_week1, "field 'tvWeek1'");
    target.tvWeek1 = finder.castView(view, R.id.tv_week1, "field 'tvWeek1'");
    view = finder.findRequiredView(source, R.id.tv_week2, "field 'tvWeek2'");
    target.tvWeek2 = finder.castView(view, R.id.tv_week2, "field 'tvWeek2'");
    view = finder.findRequiredView(source, R.id.tv_week3, "field 'tvWeek3'");
    target.tvWeek3 = finder.castView(view, R.id.tv_week3, "field 'tvWeek3'");
    view = finder.findRequiredView(source, R.id.tv_week4, "field 'tvWeek4'");
    target.tvWeek4 = finder.castView(view, R.id.tv_week4, "field 'tvWeek4'");
    view = finder.findRequiredView(source, R.id.tv_week5, "field 'tvWeek5'");
    target.tvWeek5 = finder.castView(view, R.id.tv_week5, "field 'tvWeek5'");
    view = finder.findRequiredView(source, R.id.tv_week6, "field 'tvWeek6'");
    target.tvWeek6 = finder.castView(view, R.id.tv_week6, "field 'tvWeek6'");
    view = finder.findRequiredView(source, R.id.tv_week7, "field 'tvWeek7'");
    target.tvWeek7 = finder.castView(view, R.id.tv_week7, "field 'tvWeek7'");
  }

  /**
   * Clears the same 25 fields that bind set, which drops the fragment's references to the
   * destroyed view hierarchy.
   */
  @Override
  public void unbind(T target) {
    target.tvTimeYear = null;
    target.tvTimeMpnth = null;
    target.ivRight = null;
    target.vpCalender = null;
    target.container = null;
    target.rlText = null;
    target.rlLine = null;
    target.rlList = null;
    target.tvLine = null;
    target.tvMessage = null;
    target.tvSetCalendar = null;
    target.llNull = null;
    target.viewContent = null;
    target.contentView = null;
    target.llContainer = null;
    target.ivLeft = null;
    target.floatView = null;
    target.llCalendarTime = null;
    target.tvWeek1 = null;
    target.tvWeek2 = null;
    target.tvWeek3 = null;
    target.tvWeek4 = null;
    target.tvWeek5 = null;
    target.tvWeek6 = null;
    target.tvWeek7 = null;
  }
}
