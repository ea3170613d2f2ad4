/*
 * Binds the login screen's widgets to the activity's fields. bind looks up each required view in
 * source by resource id and casts it into the matching field of target. unbind clears the same
 * five fields so that target no longer holds its views.
 */
package com.valtavik.client.activity.about_login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valtavik.client.R;

public class LoginActivityNew$$ViewBinder<T extends LoginActivityNew> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, naming the quoted field, when the layout lacks the id. One
        // local is reused for every lookup.
        view = finder.findRequiredView(source, R.id.tv_wxLog, "field 'tvWxLog'");
        target.tvWxLog = finder.castView(view, R.id.tv_wxLog, "field 'tvWxLog'");
        view = finder.findRequiredView(source, R.id.ll_wx_log, "field 'llWxLog'");
        target.llWxLog = finder.castView(view, R.id.ll_wx_log, "field 'llWxLog'");
        view = finder.findRequiredView(source, R.id.tv_phoneLog, "field 'tvPhoneLog'");
        target.tvPhoneLog = finder.castView(view, R.id.tv_phoneLog, "field 'tvPhoneLog'");
        view = finder.findRequiredView(source, R.id.ll_phone_log, "field 'llPhoneLog'");
        target.llPhoneLog = finder.castView(view, R.id.ll_phone_log, "field 'llPhoneLog'");
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    }

    @Override
    public void unbind(T target) {
        // Must mirror bind: every field assigned there is set back to null here.
        target.tvWxLog = null;
        target.llWxLog = null;
        target.tvPhoneLog = null;
        target.llPhoneLog = null;
        target.ivBack = null;
    }
}
