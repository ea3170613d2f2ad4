/*
 * Binds the views of a MessageCodeActivity to its fields and later clears them. bind looks up each
 * view by resource id in source through the Finder and casts it to the field's declared type.
 * unbind nulls the same sixteen fields, so the two methods must always list the same fields. bind
 * has to run before the activity touches any of these fields.
 */
package com.valtavik.client.activity.about_login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valtavik.client.R;
import com.valtavik.client.View.CodeEditText;

import valtavik.beizhi.lib.view.notifyButton.NotificationButton;

/**
 * The type parameter is bounded by MessageCodeActivity, so the binder can fill the fields of that
 * activity or of any subclass of it.
 */
public class MessageCodeActivity$$ViewBinder<T extends MessageCodeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for every lookup. Each field gets the same find-then-cast pair. The
        // quoted string only labels the field in the error raised when the view is missing or has
        // the wrong type.
        View view;
        // This id is a literal number rather than an R constant, so it does not follow changes to
        // the generated resources. The lookup and the cast must use the same value.
        view = finder.findRequiredView(source, 2131952526, "field 'titleIvLeft'");
        target.titleIvLeft = finder.castView(view, 2131952526, "field 'titleIvLeft'");
        // This id is resolved through the library's R class rather than the app's. The activity's
        // @Bind uses the same constant, so the two must stay matched.
        view = finder.findRequiredView(source, valtavik.beizhi.lib.R.id.title_text, "field 'titleText'");
        target.titleText = finder.castView(view, valtavik.beizhi.lib.R.id.title_text, "field 'titleText'");
        view = finder.findRequiredView(source, R.id.rl_notify, "field 'rlNotify'");
        target.rlNotify = finder.castView(view, R.id.rl_notify, "field 'rlNotify'");
        view = finder.findRequiredView(source, R.id.tv_title_line, "field 'tvTitleLine'");
        target.tvTitleLine = finder.castView(view, R.id.tv_title_line, "field 'tvTitleLine'");
        view = finder.findRequiredView(source, R.id.rl_skiring, "field 'rlSkiring'");
        target.rlSkiring = finder.castView(view, R.id.rl_skiring, "field 'rlSkiring'");
        view = finder.findRequiredView(source, 2131951851, "field 'includeTitle'");
        target.includeTitle = finder.castView(view, 2131951851, "field 'includeTitle'");
        // The view is cast to the custom CodeEditText. initData calls setup and sets the finish
        // listener on this field, so binding must already have happened when initData runs.
        view = finder.findRequiredView(source, R.id.codeEditText, "field 'codeEditText'");
        target.codeEditText = finder.castView(view, R.id.codeEditText, "field 'codeEditText'");
        view = finder.findRequiredView(source, R.id.ll_codeList, "field 'llCodeList'");
        target.llCodeList = finder.castView(view, R.id.ll_codeList, "field 'llCodeList'");
        view = finder.findRequiredView(source, R.id.iv_send_agan, "field 'ivSendAgan'");
        target.ivSendAgan = finder.castView(view, R.id.iv_send_agan, "field 'ivSendAgan'");
        view = finder.findRequiredView(source, R.id.title_btn_right, "field 'titleBtnRight'");
        target.titleBtnRight = finder.castView(view, R.id.title_btn_right, "field 'titleBtnRight'");
        // The view is cast to the library's NotificationButton type, which must match the field's
        // declared type in the activity.
        view = finder.findRequiredView(source, R.id.notify_button, "field 'notifyButton'");
        target.notifyButton = finder.castView(view, R.id.notify_button, "field 'notifyButton'");
        view = finder.findRequiredView(source, R.id.iv_notify_icon, "field 'ivNotifyIcon'");
        target.ivNotifyIcon = finder.castView(view, R.id.iv_notify_icon, "field 'ivNotifyIcon'");
        view = finder.findRequiredView(source, R.id.tv_notify_number, "field 'tvNotifyNumber'");
        target.tvNotifyNumber = finder.castView(view, R.id.tv_notify_number, "field 'tvNotifyNumber'");
        view = finder.findRequiredView(source, R.id.tv_login_tips, "field 'tvLoginTips'");
        target.tvLoginTips = finder.castView(view, R.id.tv_login_tips, "field 'tvLoginTips'");
        view = finder.findRequiredView(source, R.id.tv_time_down, "field 'tvTimeDown'");
        target.tvTimeDown = finder.castView(view, R.id.tv_time_down, "field 'tvTimeDown'");
        view = finder.findRequiredView(source, R.id.tv_send_again, "field 'tvSendAgain'");
        target.tvSendAgain = finder.castView(view, R.id.tv_send_again, "field 'tvSendAgain'");
    }

    @Override
    public void unbind(T target) {
        // Nulling drops the activity's references into its view tree. Any code that reads these
        // fields after unbind sees null.
        target.titleIvLeft = null;
        target.titleText = null;
        target.rlNotify = null;
        target.tvTitleLine = null;
        target.rlSkiring = null;
        target.includeTitle = null;
        target.codeEditText = null;
        target.llCodeList = null;
        target.ivSendAgan = null;
        target.titleBtnRight = null;
        target.notifyButton = null;
        target.ivNotifyIcon = null;
        target.tvNotifyNumber = null;
        target.tvLoginTips = null;
        target.tvTimeDown = null;
        target.tvSendAgain = null;
    }
}
