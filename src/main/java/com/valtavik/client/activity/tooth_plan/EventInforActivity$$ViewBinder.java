/*
 * Connects each view field of EventInforActivity to the view with the matching id inside the given
 * source, and clears those fields again. bind goes through a fixed list of ids in order. For each
 * id, the finder looks up the view, casts it to the field's declared type and stores it on the
 * target. The fields form two groups. The first is the event card shown on screen. The second has
 * names ending in Copy and is the card that the activity passes to its share capture. unbind sets
 * every one of those fields to null, so after it the activity must not touch its views until bind
 * runs again.
 */
package com.valtavik.client.activity.tooth_plan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valtavik.client.R;

import valtavik.beizhi.lib.view.notifyButton.NotificationButton;

/**
 * Typed to T extending EventInforActivity so it can write that activity's package-private fields
 * directly. It keeps no state of its own, so one instance can serve any number of bind and unbind
 * calls.
 */
public class EventInforActivity$$ViewBinder<T extends EventInforActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Fills every view field before the activity reads any of them. source is passed unchanged to
     * the finder, which decides where to search. Each step uses findRequiredView, which in
     * ButterKnife throws with the quoted field description when no view has that id. A layout that
     * lacks any id below therefore stops binding at that point, and the fields after it stay
     * unset.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup. It only carries the found view from
        // findRequiredView into castView and holds nothing once bind returns.
        View view;
        // The quoted text is the description that goes into the error if the view is missing or
        // has the wrong type. It must name the field being filled so that a failure points at the
        // right place.
        view = finder.findRequiredView(source, R.id.title_iv_left, "field 'titleIvLeft'");
        // castView takes its target type from the field, here TextView. Changing the field's type
        // in the activity therefore changes the cast without editing this line, and a view of an
        // unrelated class fails here at bind time rather than later.
        target.titleIvLeft = finder.castView(view, R.id.title_iv_left, "field 'titleIvLeft'");
        // notify_button_left and notify_button below are cast to NotificationButton, the library
        // view type, so the layout must declare them as that class or a subclass.
        view = finder.findRequiredView(source, R.id.notify_button_left, "field 'notifyButtonLeft'");
        target.notifyButtonLeft = finder.castView(view, R.id.notify_button_left, "field 'notifyButtonLeft'");
        // This id comes from the library module's resource class, not the app's own R. The title
        // text view must keep that id in the library's resources for the lookup to succeed.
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
        // include_title is the title bar container. The activity sets its background in initData,
        // so that step relies on this field having been filled here.
        view = finder.findRequiredView(source, R.id.include_title, "field 'includeTitle'");
        target.includeTitle = finder.castView(view, R.id.include_title, "field 'includeTitle'");
        // From here up to the first _copy id, the views make up the visible event card: the info
        // block, the share, edit and delete actions, and the row that holds them.
        view = finder.findRequiredView(source, R.id.ll_event_info, "field 'llEventInfo'");
        target.llEventInfo = finder.castView(view, R.id.ll_event_info, "field 'llEventInfo'");
        view = finder.findRequiredView(source, R.id.ll_share, "field 'llShare'");
        target.llShare = finder.castView(view, R.id.ll_share, "field 'llShare'");
        view = finder.findRequiredView(source, R.id.ll_edit, "field 'llEdit'");
        target.llEdit = finder.castView(view, R.id.ll_edit, "field 'llEdit'");
        view = finder.findRequiredView(source, R.id.ll_del, "field 'llDel'");
        target.llDel = finder.castView(view, R.id.ll_del, "field 'llDel'");
        view = finder.findRequiredView(source, R.id.ll_button_edit, "field 'llButtonEdit'");
        target.llButtonEdit = finder.castView(view, R.id.ll_button_edit, "field 'llButtonEdit'");
        view = finder.findRequiredView(source, R.id.tv_hase, "field 'tvHase'");
        target.tvHase = finder.castView(view, R.id.tv_hase, "field 'tvHase'");
        view = finder.findRequiredView(source, R.id.tv_time_day, "field 'tvTimeDay'");
        target.tvTimeDay = finder.castView(view, R.id.tv_time_day, "field 'tvTimeDay'");
        view = finder.findRequiredView(source, R.id.tv_day_day, "field 'tvDayDay'");
        target.tvDayDay = finder.castView(view, R.id.tv_day_day, "field 'tvDayDay'");
        view = finder.findRequiredView(source, R.id.tv_event_title, "field 'tvEventTitle'");
        target.tvEventTitle = finder.castView(view, R.id.tv_event_title, "field 'tvEventTitle'");
        view = finder.findRequiredView(source, R.id.tv_event_time, "field 'tvEventTime'");
        target.tvEventTime = finder.castView(view, R.id.tv_event_time, "field 'tvEventTime'");
        view = finder.findRequiredView(source, R.id.tv_notify_state, "field 'tvNotifyState'");
        target.tvNotifyState = finder.castView(view, R.id.tv_notify_state, "field 'tvNotifyState'");
        view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'");
        target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'");
        view = finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit'");
        target.tvEdit = finder.castView(view, R.id.tv_edit, "field 'tvEdit'");
        view = finder.findRequiredView(source, R.id.tv_del, "field 'tvDel'");
        target.tvDel = finder.castView(view, R.id.tv_del, "field 'tvDel'");
        view = finder.findRequiredView(source, R.id.tv_event_line, "field 'tvEventLine'");
        target.tvEventLine = finder.castView(view, R.id.tv_event_line, "field 'tvEventLine'");
        view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
        target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
        view = finder.findRequiredView(source, R.id.iv_edit, "field 'ivEdit'");
        target.ivEdit = finder.castView(view, R.id.iv_edit, "field 'ivEdit'");
        view = finder.findRequiredView(source, R.id.iv_del, "field 'ivDel'");
        target.ivDel = finder.castView(view, R.id.iv_del, "field 'ivDel'");
        view = finder.findRequiredView(source, R.id.screenShot, "field 'screenShot'");
        target.screenShot = finder.castView(view, R.id.screenShot, "field 'screenShot'");
        view = finder.findRequiredView(source, R.id.iv_code, "field 'ivCode'");
        target.ivCode = finder.castView(view, R.id.iv_code, "field 'ivCode'");
        view = finder.findRequiredView(source, R.id.tv_beizhi_not, "field 'tvBeizhiNot'");
        target.tvBeizhiNot = finder.castView(view, R.id.tv_beizhi_not, "field 'tvBeizhiNot'");
        view = finder.findRequiredView(source, R.id.tv_code_message, "field 'tvCodeMessage'");
        target.tvCodeMessage = finder.castView(view, R.id.tv_code_message, "field 'tvCodeMessage'");
        // rl_2_code belongs to the visible group. The activity makes it visible only while a share
        // capture is in progress.
        view = finder.findRequiredView(source, R.id.rl_2_code, "field 'rl2Code'");
        target.rl2Code = finder.castView(view, R.id.rl_2_code, "field 'rl2Code'");
        view = finder.findRequiredView(source, R.id.ll_content_share, "field 'llContentShare'");
        target.llContentShare = finder.castView(view, R.id.ll_content_share, "field 'llContentShare'");
        view = finder.findRequiredView(source, R.id.rl_share_all, "field 'rlShareAll'");
        target.rlShareAll = finder.castView(view, R.id.rl_share_all, "field 'rlShareAll'");
        // rl_event_info is the visible card container that the activity gives a different
        // background when it applies its white theme.
        view = finder.findRequiredView(source, R.id.rl_event_info, "field 'rlEventInfo'");
        target.rlEventInfo = finder.castView(view, R.id.rl_event_info, "field 'rlEventInfo'");
        view = finder.findRequiredView(source, R.id.ll_event_tips, "field 'llEventTips'");
        target.llEventTips = finder.castView(view, R.id.ll_event_tips, "field 'llEventTips'");
        // From here on every id ends in _copy and fills a field ending in Copy. Most pair with a
        // field of the same stem bound above, and the activity writes both halves of each pair so
        // the two cards show the same event.
        view = finder.findRequiredView(source, R.id.tv_title_copy, "field 'tvTitleCopy'");
        target.tvTitleCopy = finder.castView(view, R.id.tv_title_copy, "field 'tvTitleCopy'");
        view = finder.findRequiredView(source, R.id.tv_hase_copy, "field 'tvHaseCopy'");
        target.tvHaseCopy = finder.castView(view, R.id.tv_hase_copy, "field 'tvHaseCopy'");
        view = finder.findRequiredView(source, R.id.tv_time_day_copy, "field 'tvTimeDayCopy'");
        target.tvTimeDayCopy = finder.castView(view, R.id.tv_time_day_copy, "field 'tvTimeDayCopy'");
        view = finder.findRequiredView(source, R.id.tv_day_day_copy, "field 'tvDayDayCopy'");
        target.tvDayDayCopy = finder.castView(view, R.id.tv_day_day_copy, "field 'tvDayDayCopy'");
        view = finder.findRequiredView(source, R.id.tv_event_line_copy, "field 'tvEventLineCopy'");
        target.tvEventLineCopy = finder.castView(view, R.id.tv_event_line_copy, "field 'tvEventLineCopy'");
        view = finder.findRequiredView(source, R.id.tv_event_title_copy, "field 'tvEventTitleCopy'");
        target.tvEventTitleCopy = finder.castView(view, R.id.tv_event_title_copy, "field 'tvEventTitleCopy'");
        view = finder.findRequiredView(source, R.id.tv_event_time_copy, "field 'tvEventTimeCopy'");
        target.tvEventTimeCopy = finder.castView(view, R.id.tv_event_time_copy, "field 'tvEventTimeCopy'");
        view = finder.findRequiredView(source, R.id.ll_event_tips_copy, "field 'llEventTipsCopy'");
        target.llEventTipsCopy = finder.castView(view, R.id.ll_event_tips_copy, "field 'llEventTipsCopy'");
        view = finder.findRequiredView(source, R.id.ll_event_info_copy, "field 'llEventInfoCopy'");
        target.llEventInfoCopy = finder.castView(view, R.id.ll_event_info_copy, "field 'llEventInfoCopy'");
        view = finder.findRequiredView(source, R.id.tv_notify_state_copy, "field 'tvNotifyStateCopy'");
        target.tvNotifyStateCopy = finder.castView(view, R.id.tv_notify_state_copy, "field 'tvNotifyStateCopy'");
        view = finder.findRequiredView(source, R.id.iv_share_copy, "field 'ivShareCopy'");
        target.ivShareCopy = finder.castView(view, R.id.iv_share_copy, "field 'ivShareCopy'");
        view = finder.findRequiredView(source, R.id.tv_share_copy, "field 'tvShareCopy'");
        target.tvShareCopy = finder.castView(view, R.id.tv_share_copy, "field 'tvShareCopy'");
        view = finder.findRequiredView(source, R.id.ll_share_copy, "field 'llShareCopy'");
        target.llShareCopy = finder.castView(view, R.id.ll_share_copy, "field 'llShareCopy'");
        view = finder.findRequiredView(source, R.id.iv_edit_copy, "field 'ivEditCopy'");
        target.ivEditCopy = finder.castView(view, R.id.iv_edit_copy, "field 'ivEditCopy'");
        view = finder.findRequiredView(source, R.id.tv_edit_copy, "field 'tvEditCopy'");
        target.tvEditCopy = finder.castView(view, R.id.tv_edit_copy, "field 'tvEditCopy'");
        view = finder.findRequiredView(source, R.id.ll_edit_copy, "field 'llEditCopy'");
        target.llEditCopy = finder.castView(view, R.id.ll_edit_copy, "field 'llEditCopy'");
        view = finder.findRequiredView(source, R.id.iv_del_copy, "field 'ivDelCopy'");
        target.ivDelCopy = finder.castView(view, R.id.iv_del_copy, "field 'ivDelCopy'");
        view = finder.findRequiredView(source, R.id.tv_del_copy, "field 'tvDelCopy'");
        target.tvDelCopy = finder.castView(view, R.id.tv_del_copy, "field 'tvDelCopy'");
        view = finder.findRequiredView(source, R.id.ll_del_copy, "field 'llDelCopy'");
        target.llDelCopy = finder.castView(view, R.id.ll_del_copy, "field 'llDelCopy'");
        view = finder.findRequiredView(source, R.id.ll_button_edit_copy, "field 'llButtonEditCopy'");
        target.llButtonEditCopy = finder.castView(view, R.id.ll_button_edit_copy, "field 'llButtonEditCopy'");
        // The id screenShot_copy mixes case, as screenShot above does. It must match the layout
        // exactly, since lookup is by the generated id constant.
        view = finder.findRequiredView(source, R.id.screenShot_copy, "field 'screenShotCopy'");
        target.screenShotCopy = finder.castView(view, R.id.screenShot_copy, "field 'screenShotCopy'");
        view = finder.findRequiredView(source, R.id.rl_share_all_copy, "field 'rlShareAllCopy'");
        target.rlShareAllCopy = finder.castView(view, R.id.rl_share_all_copy, "field 'rlShareAllCopy'");
        // rl_event_info_copy is the container the activity hands to its share capture, so sharing
        // depends on this last binding succeeding.
        view = finder.findRequiredView(source, R.id.rl_event_info_copy, "field 'rlEventInfoCopy'");
        target.rlEventInfoCopy = finder.castView(view, R.id.rl_event_info_copy, "field 'rlEventInfoCopy'");
    }

    /**
     * Drops the activity's references to every view bound above, in the same order, so the
     * activity no longer holds them. It does not check that bind ran, and setting a field that is
     * already null has no effect.
     */
    @Override
    public void unbind(T target) {
        // Only the field is cleared. The view object itself is not changed, so listeners or state
        // already set on it stay in place.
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
        target.llEventInfo = null;
        target.llShare = null;
        target.llEdit = null;
        target.llDel = null;
        target.llButtonEdit = null;
        target.tvHase = null;
        target.tvTimeDay = null;
        target.tvDayDay = null;
        target.tvEventTitle = null;
        target.tvEventTime = null;
        target.tvNotifyState = null;
        target.tvShare = null;
        target.tvEdit = null;
        target.tvDel = null;
        target.tvEventLine = null;
        target.ivShare = null;
        target.ivEdit = null;
        target.ivDel = null;
        target.screenShot = null;
        target.ivCode = null;
        target.tvBeizhiNot = null;
        target.tvCodeMessage = null;
        target.rl2Code = null;
        target.llContentShare = null;
        target.rlShareAll = null;
        target.rlEventInfo = null;
        target.llEventTips = null;
        // The Copy group is cleared the same way as the visible group. Any code that runs after
        // unbind must expect both groups to be null.
        target.tvTitleCopy = null;
        target.tvHaseCopy = null;
        target.tvTimeDayCopy = null;
        target.tvDayDayCopy = null;
        target.tvEventLineCopy = null;
        target.tvEventTitleCopy = null;
        target.tvEventTimeCopy = null;
        target.llEventTipsCopy = null;
        target.llEventInfoCopy = null;
        target.tvNotifyStateCopy = null;
        target.ivShareCopy = null;
        target.tvShareCopy = null;
        target.llShareCopy = null;
        target.ivEditCopy = null;
        target.tvEditCopy = null;
        target.llEditCopy = null;
        target.ivDelCopy = null;
        target.tvDelCopy = null;
        target.llDelCopy = null;
        target.llButtonEditCopy = null;
        target.screenShotCopy = null;
        target.rlShareAllCopy = null;
        target.rlEventInfoCopy = null;
    }
}
