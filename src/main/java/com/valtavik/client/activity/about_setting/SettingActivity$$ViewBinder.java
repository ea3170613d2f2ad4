/*
 * Copies the settings screen's views into a SettingActivity's fields and releases them again. bind
 * looks up each id in source, checks that the view exists and has the field's declared type, and
 * stores it in the matching package-private field. unbind sets every one of those same 23 fields
 * back to null. Each field written in bind is cleared in unbind, so a view added to one method
 * must also be added to the other.
 */
package com.valtavik.client.activity.about_setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import valtavik.beizhi.lib.R;
import valtavik.beizhi.lib.view.notifyButton.NotificationButton;

/**
 * Generic over T so any SettingActivity subclass can be bound. It writes the fields directly,
 * which works only because it sits in the same package as SettingActivity and the fields are not
 * private.
 */
public class SettingActivity$$ViewBinder<T extends com.valtavik.client.activity.about_setting.SettingActivity>
		implements ButterKnife.ViewBinder<T> {

	/**
	 * Runs the same two steps for every field: findRequiredView fails when the id is missing from
	 * source, and castView fails when the view cannot be cast to the field's type. The quoted
	 * "field '...'" text only names the field in those failure messages. Because the fields are
	 * filled in order, a failure partway leaves the earlier fields set and the later ones unset.
	 */
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		// One local view is reused by every lookup, and each castView reads it right after the
		// findRequiredView that set it.
		View view;
		view = finder.findRequiredView(source, com.valtavik.client.R.id.title_iv_left, "field 'titleIvLeft'");
		target.titleIvLeft = finder.castView(view, com.valtavik.client.R.id.title_iv_left, "field 'titleIvLeft'");
		// The only id taken from the library's R class rather than the client's, so this layout
		// must contain a view with that library id.
		view = finder.findRequiredView(source, valtavik.beizhi.lib.R.id.title_text, "field 'titleText'");
		target.titleText = finder.castView(view, valtavik.beizhi.lib.R.id.title_text, "field 'titleText'");
		view = finder.findRequiredView(source, com.valtavik.client.R.id.title_btn_right, "field 'titleBtnRight'");
		target.titleBtnRight = finder.castView(view, com.valtavik.client.R.id.title_btn_right, "field 'titleBtnRight'");
		view = finder.findRequiredView(source, com.valtavik.client.R.id.notify_button, "field 'notifyButton'");
		target.notifyButton = finder.castView(view, com.valtavik.client.R.id.notify_button, "field 'notifyButton'");
		view = finder.findRequiredView(source, com.valtavik.client.R.id.iv_notify_icon, "field 'ivNotifyIcon'");
		target.ivNotifyIcon = finder.castView(view, com.valtavik.client.R.id.iv_notify_icon, "field 'ivNotifyIcon'");
		view = finder.findRequiredView(source, com.valtavik.client.R.id.tv_notify_number, "field 'tvNotifyNumber'");
		target.tvNotifyNumber = finder.castView(view, com.valtavik.client.R.id.tv_notify_number, "field 'tvNotifyNumber'");
		// The id rl_notifyddd goes into the field rlNotifyS; the ids and field names do not follow
		// a single pattern, so keep each id matched to the field it sits beside.
		view = finder.findRequiredView(source, com.valtavik.client.R.id.rl_notifyddd, "field 'rlNotifyS'");
		target.rlNotifyS = finder.castView(view, com.valtavik.client.R.id.rl_notifyddd, "field 'rlNotifyS'");
		view = finder.findRequiredView(source, com.valtavik.client.R.id.tv_title_line, "field 'tvTitleLine'");
		target.tvTitleLine = finder.castView(view, com.valtavik.client.R.id.tv_title_line, "field 'tvTitleLine'");
		view = finder.findRequiredView(source, com.valtavik.client.R.id.rl_skiring, "field 'rlSkiring'");
		target.rlSkiring = finder.castView(view, com.valtavik.client.R.id.rl_skiring, "field 'rlSkiring'");
		// Cast to LinearLayout, so the view with id include_title must be a LinearLayout or one of
		// its subclasses.
		view = finder.findRequiredView(source, com.valtavik.client.R.id.include_title, "field 'includeTitle'");
		target.includeTitle = finder.castView(view, com.valtavik.client.R.id.include_title, "field 'includeTitle'");
		view = finder.findRequiredView(source, com.valtavik.client.R.id.rl_bind, "field 'rlBind'");
		target.rlBind = finder.castView(view, com.valtavik.client.R.id.rl_bind, "field 'rlBind'");
		view = finder.findRequiredView(source, com.valtavik.client.R.id.clen_next_icon, "field 'clenNextIcon'");
		target.clenNextIcon = finder.castView(view, com.valtavik.client.R.id.clen_next_icon, "field 'clenNextIcon'");
		view = finder.findRequiredView(source, com.valtavik.client.R.id.rl_clen, "field 'rlClen'");
		target.rlClen = finder.castView(view, com.valtavik.client.R.id.rl_clen, "field 'rlClen'");
		view = finder.findRequiredView(source, com.valtavik.client.R.id.rl_about, "field 'rlAbout'");
		target.rlAbout = finder.castView(view, com.valtavik.client.R.id.rl_about, "field 'rlAbout'");
		view = finder.findRequiredView(source, com.valtavik.client.R.id.tv_login_out, "field 'tvLoginOut'");
		target.tvLoginOut = finder.castView(view, com.valtavik.client.R.id.tv_login_out, "field 'tvLoginOut'");
		view = finder.findRequiredView(source, com.valtavik.client.R.id.rl_clear_cash, "field 'rlClearCash'");
		target.rlClearCash = finder.castView(view, com.valtavik.client.R.id.rl_clear_cash, "field 'rlClearCash'");
		view = finder.findRequiredView(source, com.valtavik.client.R.id.tv_cash_number, "field 'tvCashNumber'");
		target.tvCashNumber = finder.castView(view, com.valtavik.client.R.id.tv_cash_number, "field 'tvCashNumber'");
		view = finder.findRequiredView(source, com.valtavik.client.R.id.iv_clear, "field 'ivClear'");
		target.ivClear = finder.castView(view, com.valtavik.client.R.id.iv_clear, "field 'ivClear'");
		// The second NotificationButton, held apart from notifyButton by its own id.
		view = finder.findRequiredView(source, com.valtavik.client.R.id.notify_button_left, "field 'notifyButtonLeft'");
		target.notifyButtonLeft = finder.castView(view, com.valtavik.client.R.id.notify_button_left, "field 'notifyButtonLeft'");
		view = finder.findRequiredView(source, com.valtavik.client.R.id.rl_notify, "field 'rlNotify'");
		target.rlNotify = finder.castView(view, com.valtavik.client.R.id.rl_notify, "field 'rlNotify'");
		view = finder.findRequiredView(source, com.valtavik.client.R.id.rl_my_infor, "field 'rlMyInfor'");
		target.rlMyInfor = finder.castView(view, com.valtavik.client.R.id.rl_my_infor, "field 'rlMyInfor'");
		view = finder.findRequiredView(source, com.valtavik.client.R.id.rl_my_doctor, "field 'rlMyDoctor'");
		target.rlMyDoctor = finder.castView(view, com.valtavik.client.R.id.rl_my_doctor, "field 'rlMyDoctor'");
		view = finder.findRequiredView(source, com.valtavik.client.R.id.rl_my_family, "field 'rlMyFamily'");
		target.rlMyFamily = finder.castView(view, com.valtavik.client.R.id.rl_my_family, "field 'rlMyFamily'");
	}

	/**
	 * Drops every view reference taken in bind, so the target no longer holds the view tree; the
	 * views themselves are not changed.
	 */
	@Override
	public void unbind(T target) {
		target.titleIvLeft = null;
		target.titleText = null;
		target.titleBtnRight = null;
		target.notifyButton = null;
		target.ivNotifyIcon = null;
		target.tvNotifyNumber = null;
		target.rlNotifyS = null;
		target.tvTitleLine = null;
		target.rlSkiring = null;
		target.includeTitle = null;
		target.rlBind = null;
		target.clenNextIcon = null;
		target.rlClen = null;
		target.rlAbout = null;
		target.tvLoginOut = null;
		target.rlClearCash = null;
		target.tvCashNumber = null;
		target.ivClear = null;
		target.notifyButtonLeft = null;
		target.rlNotify = null;
		target.rlMyInfor = null;
		target.rlMyDoctor = null;
		target.rlMyFamily = null;
	}
}
