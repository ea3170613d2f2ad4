/*
 * Connects AboutUsActivity's view fields to the views of an inflated layout, and later drops those
 * references. bind looks up sixteen ids in the given source through the Finder. It casts each
 * found view to the type of the matching field and stores it on the target. unbind sets the same
 * sixteen fields back to null. The two methods must stay in step: a field added to bind and not to
 * unbind keeps its view after unbinding, and one added only to unbind is never filled.
 */
package com.valtavik.client.activity.about_setting;

import android.view.View;

import butterknife.ButterKnife;

import valtavik.beizhi.lib.R;

/**
 * T is AboutUsActivity or a subclass, and the fields are package-private there, so this binder
 * must stay in the same package as the activity.
 */
public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails, quoting the description string such as "field 'titleIvLeft'", when
     * an id is absent from source. A layout missing any one of these ids therefore stops binding
     * at that id. castView then checks the view against the field's declared type and reports the
     * same description on a mismatch.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void bind(final ButterKnife.Finder finder,
                     final T target,
                     Object source) {
        // Each statement names the id and description twice, once for the lookup and once for the
        // cast, so both copies must be edited together.
        target.titleIvLeft = finder.castView(
                (View) finder.findRequiredView(
                        source,
                        com.valtavik.client.R.id.title_iv_left, "field 'titleIvLeft'"),
                com.valtavik.client.R.id.title_iv_left, "field 'titleIvLeft'");
        // Unlike the other lookups, this id comes from valtavik.beizhi.lib.R, matching the @Bind
        // on titleText in the activity, so the view must carry the id defined in that R class.
        target.titleText = finder.castView(
                (View) finder.findRequiredView(
                        source,
                        R.id.title_text, "field 'titleText'"),
                R.id.title_text, "field 'titleText'");
        target.titleBtnRight = finder.castView(
                (View) finder.findRequiredView(
                        source,
                        com.valtavik.client.R.id.title_btn_right, "field 'titleBtnRight'"),
                com.valtavik.client.R.id.title_btn_right, "field 'titleBtnRight'");
        // castView checks against the field's declared type, which is TextView for ivNotifyIcon,
        // not against any type the id name might suggest.
        target.ivNotifyIcon = finder.castView(
                (View) finder.findRequiredView(
                        source,
                        com.valtavik.client.R.id.iv_notify_icon, "field 'ivNotifyIcon'"),
                com.valtavik.client.R.id.iv_notify_icon, "field 'ivNotifyIcon'");
        target.tvNotifyNumber = finder.castView(
                (View) finder.findRequiredView(
                        source,
                        com.valtavik.client.R.id.tv_notify_number, "field 'tvNotifyNumber'"),
                com.valtavik.client.R.id.tv_notify_number, "field 'tvNotifyNumber'");
        target.rlNotify = finder.castView(
                (View) finder.findRequiredView(
                        source,
                        com.valtavik.client.R.id.rl_notify, "field 'rlNotify'"),
                com.valtavik.client.R.id.rl_notify, "field 'rlNotify'");
        target.tvTitleLine = finder.castView(
                (View) finder.findRequiredView(
                        source,
                        com.valtavik.client.R.id.tv_title_line, "field 'tvTitleLine'"),
                com.valtavik.client.R.id.tv_title_line, "field 'tvTitleLine'");
        target.rlSkiring = finder.castView(
                (View) finder.findRequiredView(
                        source,
                        com.valtavik.client.R.id.rl_skiring, "field 'rlSkiring'"),
                com.valtavik.client.R.id.rl_skiring, "field 'rlSkiring'");
        // includeTitle is declared LinearLayout, so the view with this id must be a LinearLayout
        // or a subclass, or the cast fails.
        target.includeTitle = finder.castView(
                (View) finder.findRequiredView(
                        source,
                        com.valtavik.client.R.id.include_title, "field 'includeTitle'"),
                com.valtavik.client.R.id.include_title, "field 'includeTitle'");
        target.rlHelp = finder.castView(
                (View) finder.findRequiredView(
                        source,
                        com.valtavik.client.R.id.rl_help, "field 'rlHelp'"),
                com.valtavik.client.R.id.rl_help, "field 'rlHelp'");
        target.rlVersion = finder.castView(
                (View) finder.findRequiredView(
                        source,
                        com.valtavik.client.R.id.rl_version, "field 'rlVersion'"),
                com.valtavik.client.R.id.rl_version, "field 'rlVersion'");
        target.rlConnect = finder.castView(
                (View) finder.findRequiredView(
                        source,
                        com.valtavik.client.R.id.rl_connect, "field 'rlConnect'"),
                com.valtavik.client.R.id.rl_connect, "field 'rlConnect'");
        target.rlBind = finder.castView(
                (View) finder.findRequiredView(
                        source,
                        com.valtavik.client.R.id.rl_bind, "field 'rlBind'"),
                com.valtavik.client.R.id.rl_bind, "field 'rlBind'");
        target.ivIcon = finder.castView(
                (View) finder.findRequiredView(
                        source,
                        com.valtavik.client.R.id.iv_icon, "field 'ivIcon'"),
                com.valtavik.client.R.id.iv_icon, "field 'ivIcon'");
        target.tvAppVersion = finder.castView(
                (View) finder.findRequiredView(
                        source,
                        com.valtavik.client.R.id.tv_app_version, "field 'tvAppVersion'"),
                com.valtavik.client.R.id.tv_app_version, "field 'tvAppVersion'");
        target.rlIcon = finder.castView(
                (View) finder.findRequiredView(
                        source,
                        com.valtavik.client.R.id.rl_icon, "field 'rlIcon'"),
                com.valtavik.client.R.id.rl_icon, "field 'rlIcon'");
    }

    /**
     * Clears each field that bind assigned, in the same order, so the activity stops referencing
     * the layout's views; any later access to them reads null.
     */
    @Override
    public void unbind(T target) {
        target.titleIvLeft = null;
        target.titleText = null;
        target.titleBtnRight = null;
        target.ivNotifyIcon = null;
        target.tvNotifyNumber = null;
        target.rlNotify = null;
        target.tvTitleLine = null;
        target.rlSkiring = null;
        target.includeTitle = null;
        target.rlHelp = null;
        target.rlVersion = null;
        target.rlConnect = null;
        target.rlBind = null;
        target.ivIcon = null;
        target.tvAppVersion = null;
        target.rlIcon = null;
    }
}
