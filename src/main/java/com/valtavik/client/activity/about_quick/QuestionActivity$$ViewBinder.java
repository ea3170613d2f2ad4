/*
 * Connects the views of a QuestionActivity to its fields and its click handling. bind looks up
 * each required view by resource id in the source, casts it to the field's declared type and
 * stores it on the target. For the eight ids that also appear in the activity's @OnClick list, it
 * also attaches a listener that forwards the click to target.onclick. unbind sets every bound
 * field back to null. bind must run after the layout is inflated, because every lookup here is
 * required and fails if the id is absent.
 */
package com.valtavik.client.activity.about_quick;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtavik.client.R;

import valtavik.beizhi.lib.view.notifyButton.NotificationButton;

import org.wordpress.android.editor.RippleToggleButton;

/**
 * The type bound lets the binder write the package-private view fields of QuestionActivity, or of
 * any subclass passed as the target.
 */
public class QuestionActivity$$ViewBinder<T extends QuestionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A view that is both a field and a click target is fetched once into the reused local
        // variable, so the same instance gets the cast and the listener. The description string
        // names both uses and is the text ButterKnife reports if the id cannot be found in the
        // source.
        View view = (View) finder.findRequiredView(source, R.id.my_image_view, "field 'myImageView' and method 'onclick'");
        target.myImageView = (SimpleDraweeView) finder.castView(view, R.id.my_image_view, "field 'myImageView'");
        // DebouncingOnClickListener ignores further clicks on any debounced view until the main
        // thread has processed the current one, so a fast double tap on the cover reaches onclick
        // once. Each of these listeners passes the clicked view, so onclick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_fengmian, "field 'rlFengmian' and method 'onclick'");
        target.rlFengmian = (RelativeLayout) finder.castView(view, R.id.rl_fengmian, "field 'rlFengmian'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // A field with no click handler is looked up and cast in one expression. castView raises
        // an error naming the field when the view found is not of the declared class.
        target.formatBarButtons = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.format_bar_buttons, "field 'formatBarButtons'"), R.id.format_bar_buttons, "field 'formatBarButtons'");
        target.notifyButtonLeft = (NotificationButton) finder.castView((View) finder.findRequiredView(source, R.id.notify_button_left, "field 'notifyButtonLeft'"), R.id.notify_button_left, "field 'notifyButtonLeft'");
        target.notifyButton = (NotificationButton) finder.castView((View) finder.findRequiredView(source, R.id.notify_button, "field 'notifyButton'"), R.id.notify_button, "field 'notifyButton'");
        target.ivNotifyIcon = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.iv_notify_icon, "field 'ivNotifyIcon'"), R.id.iv_notify_icon, "field 'ivNotifyIcon'");
        target.tvNotifyNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_notify_number, "field 'tvNotifyNumber'"), R.id.tv_notify_number, "field 'tvNotifyNumber'");
        target.rlNotify = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_notify, "field 'rlNotify'"), R.id.rl_notify, "field 'rlNotify'");
        target.tvTitleLine = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title_line, "field 'tvTitleLine'"), R.id.tv_title_line, "field 'tvTitleLine'");
        target.rlSkiring = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_skiring, "field 'rlSkiring'"), R.id.rl_skiring, "field 'rlSkiring'");
        target.includeTitle = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.include_title, "field 'includeTitle'"), R.id.include_title, "field 'includeTitle'");
        target.rlImage = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_image, "field 'rlImage'"), R.id.rl_image, "field 'rlImage'");
        target.profileImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.profile_image, "field 'profileImage'"), R.id.profile_image, "field 'profileImage'");
        view = (View) finder.findRequiredView(source, R.id.rl_theme, "field 'rlTheme' and method 'onclick'");
        target.rlTheme = (RelativeLayout) finder.castView(view, R.id.rl_theme, "field 'rlTheme'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.btnBlod = (RippleToggleButton) finder.castView((View) finder.findRequiredView(source, R.id.btn_blod, "field 'btnBlod'"), R.id.btn_blod, "field 'btnBlod'");
        view = (View) finder.findRequiredView(source, R.id.ll_blod, "field 'llBlod' and method 'onclick'");
        target.llBlod = (LinearLayout) finder.castView(view, R.id.ll_blod, "field 'llBlod'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.btnEmoji = (RippleToggleButton) finder.castView((View) finder.findRequiredView(source, R.id.btn_emoji, "field 'btnEmoji'"), R.id.btn_emoji, "field 'btnEmoji'");
        view = (View) finder.findRequiredView(source, R.id.ll_emoji, "field 'llEmoji' and method 'onclick'");
        target.llEmoji = (LinearLayout) finder.castView(view, R.id.ll_emoji, "field 'llEmoji'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.btnImage = (RippleToggleButton) finder.castView((View) finder.findRequiredView(source, R.id.btn_image, "field 'btnImage'"), R.id.btn_image, "field 'btnImage'");
        view = (View) finder.findRequiredView(source, R.id.ll_image, "field 'llImage' and method 'onclick'");
        target.llImage = (LinearLayout) finder.castView(view, R.id.ll_image, "field 'llImage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.btnTag = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.btn_tag, "field 'btnTag'"), R.id.btn_tag, "field 'btnTag'");
        view = (View) finder.findRequiredView(source, R.id.ll_tag, "field 'llTag' and method 'onclick'");
        target.llTag = (LinearLayout) finder.castView(view, R.id.ll_tag, "field 'llTag'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // btn_html is the only toggle button wired to onclick directly. The bold, emoji and image
        // toggles, and the tag text, are reached through their enclosing ll_ containers instead.
        view = (View) finder.findRequiredView(source, R.id.btn_html, "field 'btnHtml' and method 'onclick'");
        target.btnHtml = (RippleToggleButton) finder.castView(view, R.id.btn_html, "field 'btnHtml'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.layEmojiKeyboard = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.lay_emoji_keyboard, "field 'layEmojiKeyboard'"), R.id.lay_emoji_keyboard, "field 'layEmojiKeyboard'");
        target.layOption = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lay_option, "field 'layOption'"), R.id.lay_option, "field 'layOption'");
        target.content = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'");
        target.textView2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.textView2, "field 'textView2'"), R.id.textView2, "field 'textView2'");
        target.tvTheme = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_theme, "field 'tvTheme'"), R.id.tv_theme, "field 'tvTheme'");
        target.ivThemeGo = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_theme_go, "field 'ivThemeGo'"), R.id.iv_theme_go, "field 'ivThemeGo'");
        target.titleIvLeft = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_iv_left, "field 'titleIvLeft'"), R.id.title_iv_left, "field 'titleIvLeft'");
        // The title text id comes from the library module's R class rather than the app's,
        // matching the @Bind on titleText. Every other id here uses the app R.
        target.titleText = (TextView) finder.castView((View) finder.findRequiredView(source, valtavik.beizhi.lib.R.id.title_text, "field 'titleText'"), valtavik.beizhi.lib.R.id.title_text, "field 'titleText'");
        target.titleBtnRight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_btn_right, "field 'titleBtnRight'"), R.id.title_btn_right, "field 'titleBtnRight'");
        target.editTitle = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_title, "field 'editTitle'"), R.id.edit_title, "field 'editTitle'");
    }

    /**
     * Clears every field assigned in bind, in the same order, so the activity stops holding
     * references to the view hierarchy. Listeners that bind set on the views are not removed here.
     */
    @Override
    public void unbind(T target) {
        target.myImageView = null;
        target.rlFengmian = null;
        target.formatBarButtons = null;
        target.notifyButtonLeft = null;
        target.notifyButton = null;
        target.ivNotifyIcon = null;
        target.tvNotifyNumber = null;
        target.rlNotify = null;
        target.tvTitleLine = null;
        target.rlSkiring = null;
        target.includeTitle = null;
        target.rlImage = null;
        target.profileImage = null;
        target.rlTheme = null;
        target.btnBlod = null;
        target.llBlod = null;
        target.btnEmoji = null;
        target.llEmoji = null;
        target.btnImage = null;
        target.llImage = null;
        target.btnTag = null;
        target.llTag = null;
        target.btnHtml = null;
        target.layEmojiKeyboard = null;
        target.layOption = null;
        target.content = null;
        target.textView2 = null;
        target.tvTheme = null;
        target.ivThemeGo = null;
        target.titleIvLeft = null;
        target.titleText = null;
        target.titleBtnRight = null;
        target.editTitle = null;
    }
}
