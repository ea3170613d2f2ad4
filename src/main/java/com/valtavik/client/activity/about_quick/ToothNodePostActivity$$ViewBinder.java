/*
 * Connects the post editor's layout views to the activity's fields and sends their clicks to one
 * handler. bind finds each view by resource id through the finder, casts it to the field's
 * declared type and stores it on the target. For clickable views, bind also attaches a debounced
 * listener that passes the clicked View to target.onclick, which switches on the view's id. unbind
 * later sets to null every field that bind assigned. Every lookup is required, so bind fails if
 * any id is missing from the view hierarchy.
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
 * The binder writes the activity's package-private fields directly. That compiles only because
 * both classes are in the same package, so moving either class breaks the binding.
 */
public class ToothNodePostActivity$$ViewBinder<T extends ToothNodePostActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local variable is reused for each view that needs both a field and a listener. Each
        // listener is therefore attached to the view fetched just before it, and the order of
        // these statements matters.
        View view;
        // The description string is used only in the error that findRequiredView raises when the
        // id is not in the hierarchy. A missing view stops the whole bind instead of leaving a
        // field null.
        view = finder.findRequiredView(source, R.id.my_image_view, "field 'myImageView' and method 'onclick'");
        // castView checks the found view against the field type. If a field type in the activity
        // changes while the layout does not, binding fails here at runtime.
        target.myImageView = finder.castView(view, R.id.my_image_view, "field 'myImageView'");
        // Every click listener here forwards to the same onclick method. The debouncing base class
        // drops repeated taps that come in quick succession, so one fast double tap does not run
        // onclick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_fengmian, "field 'rlFengmian' and method 'onclick'");
        target.rlFengmian = finder.castView(view, R.id.rl_fengmian, "field 'rlFengmian'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // This view is bound to a field only. No listener is attached, so its clicks never reach
        // onclick.
        target.formatBarButtons = finder.castView(finder.findRequiredView(source, R.id.format_bar_buttons, "field 'formatBarButtons'"), R.id.format_bar_buttons, "field 'formatBarButtons'");
        target.notifyButtonLeft = finder.castView(finder.findRequiredView(source, R.id.notify_button_left, "field 'notifyButtonLeft'"), R.id.notify_button_left, "field 'notifyButtonLeft'");
        target.notifyButton = finder.castView(finder.findRequiredView(source, R.id.notify_button, "field 'notifyButton'"), R.id.notify_button, "field 'notifyButton'");
        target.ivNotifyIcon = finder.castView(finder.findRequiredView(source, R.id.iv_notify_icon, "field 'ivNotifyIcon'"), R.id.iv_notify_icon, "field 'ivNotifyIcon'");
        target.tvNotifyNumber = finder.castView(finder.findRequiredView(source, R.id.tv_notify_number, "field 'tvNotifyNumber'"), R.id.tv_notify_number, "field 'tvNotifyNumber'");
        target.rlNotify = finder.castView(finder.findRequiredView(source, R.id.rl_notify, "field 'rlNotify'"), R.id.rl_notify, "field 'rlNotify'");
        target.tvTitleLine = finder.castView(finder.findRequiredView(source, R.id.tv_title_line, "field 'tvTitleLine'"), R.id.tv_title_line, "field 'tvTitleLine'");
        target.rlSkiring = finder.castView(finder.findRequiredView(source, R.id.rl_skiring, "field 'rlSkiring'"), R.id.rl_skiring, "field 'rlSkiring'");
        target.includeTitle = finder.castView(finder.findRequiredView(source, R.id.include_title, "field 'includeTitle'"), R.id.include_title, "field 'includeTitle'");
        target.rlImage = finder.castView(finder.findRequiredView(source, R.id.rl_image, "field 'rlImage'"), R.id.rl_image, "field 'rlImage'");
        target.profileImage = finder.castView(finder.findRequiredView(source, R.id.profile_image, "field 'profileImage'"), R.id.profile_image, "field 'profileImage'");
        // rl_theme opens tag selection in onclick, so it needs both the field and a listener.
        view = finder.findRequiredView(source, R.id.rl_theme, "field 'rlTheme' and method 'onclick'");
        target.rlTheme = finder.castView(view, R.id.rl_theme, "field 'rlTheme'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // Each formatting toggle button is bound as a field only. The linear layout around it
        // receives the click, so onclick sees the layout's id, not the button's.
        target.btnBlod = finder.castView(finder.findRequiredView(source, R.id.btn_blod, "field 'btnBlod'"), R.id.btn_blod, "field 'btnBlod'");
        view = finder.findRequiredView(source, R.id.ll_blod, "field 'llBlod' and method 'onclick'");
        target.llBlod = finder.castView(view, R.id.ll_blod, "field 'llBlod'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.btnEmoji = finder.castView(finder.findRequiredView(source, R.id.btn_emoji, "field 'btnEmoji'"), R.id.btn_emoji, "field 'btnEmoji'");
        view = finder.findRequiredView(source, R.id.ll_emoji, "field 'llEmoji' and method 'onclick'");
        target.llEmoji = finder.castView(view, R.id.ll_emoji, "field 'llEmoji'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.btnImage = finder.castView(finder.findRequiredView(source, R.id.btn_image, "field 'btnImage'"), R.id.btn_image, "field 'btnImage'");
        view = finder.findRequiredView(source, R.id.ll_image, "field 'llImage' and method 'onclick'");
        target.llImage = finder.castView(view, R.id.ll_image, "field 'llImage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.btnTag = finder.castView(finder.findRequiredView(source, R.id.btn_tag, "field 'btnTag'"), R.id.btn_tag, "field 'btnTag'");
        view = finder.findRequiredView(source, R.id.ll_tag, "field 'llTag' and method 'onclick'");
        target.llTag = finder.castView(view, R.id.ll_tag, "field 'llTag'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // btn_html carries its own listener, unlike the other toggle buttons. onclick flips the
        // activity's HTML flag when this id arrives.
        view = finder.findRequiredView(source, R.id.btn_html, "field 'btnHtml' and method 'onclick'");
        target.btnHtml = finder.castView(view, R.id.btn_html, "field 'btnHtml'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // The emoji panel container is filled later by the activity, which places its emoji
        // fragment into this id.
        target.layEmojiKeyboard = finder.castView(finder.findRequiredView(source, R.id.lay_emoji_keyboard, "field 'layEmojiKeyboard'"), R.id.lay_emoji_keyboard, "field 'layEmojiKeyboard'");
        target.layOption = finder.castView(finder.findRequiredView(source, R.id.lay_option, "field 'layOption'"), R.id.lay_option, "field 'layOption'");
        target.content = finder.castView(finder.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'");
        target.textView2 = finder.castView(finder.findRequiredView(source, R.id.textView2, "field 'textView2'"), R.id.textView2, "field 'textView2'");
        target.tvTheme = finder.castView(finder.findRequiredView(source, R.id.tv_theme, "field 'tvTheme'"), R.id.tv_theme, "field 'tvTheme'");
        target.ivThemeGo = finder.castView(finder.findRequiredView(source, R.id.iv_theme_go, "field 'ivThemeGo'"), R.id.iv_theme_go, "field 'ivThemeGo'");
        target.llTop = finder.castView(finder.findRequiredView(source, R.id.ll_top, "field 'llTop'"), R.id.ll_top, "field 'llTop'");
        target.llAdd1Null = finder.castView(finder.findRequiredView(source, R.id.ll_add1_null, "field 'llAdd1Null'"), R.id.ll_add1_null, "field 'llAdd1Null'");
        target.ivAddA = finder.castView(finder.findRequiredView(source, R.id.iv_add_a, "field 'ivAddA'"), R.id.iv_add_a, "field 'ivAddA'");
        target.llAdd2Null = finder.castView(finder.findRequiredView(source, R.id.ll_add2_null, "field 'llAdd2Null'"), R.id.ll_add2_null, "field 'llAdd2Null'");
        target.ivAddB = finder.castView(finder.findRequiredView(source, R.id.iv_add_b, "field 'ivAddB'"), R.id.iv_add_b, "field 'ivAddB'");
        target.llButton = finder.castView(finder.findRequiredView(source, R.id.ll_button, "field 'llButton'"), R.id.ll_button, "field 'llButton'");
        target.llButtonView = finder.castView(finder.findRequiredView(source, R.id.ll_button_view, "field 'llButtonView'"), R.id.ll_button_view, "field 'llButtonView'");
        target.titleIvLeft = finder.castView(finder.findRequiredView(source, R.id.title_iv_left, "field 'titleIvLeft'"), R.id.title_iv_left, "field 'titleIvLeft'");
        // title_text is resolved against the library module's R class, both for the lookup and for
        // the error text. The id must therefore be declared through that library's resources, not
        // the app's.
        target.titleText = finder.castView(finder.findRequiredView(source, valtavik.beizhi.lib.R.id.title_text, "field 'titleText'"), valtavik.beizhi.lib.R.id.title_text, "field 'titleText'");
        target.titleBtnRight = finder.castView(finder.findRequiredView(source, R.id.title_btn_right, "field 'titleBtnRight'"), R.id.title_btn_right, "field 'titleBtnRight'");
        target.editTitle = finder.castView(finder.findRequiredView(source, R.id.edit_title, "field 'editTitle'"), R.id.edit_title, "field 'editTitle'");
        // rl_add_1 and rl_add_2 are looked up only to attach a click listener. No field holds
        // them, which is why unbind does not mention them.
        view = finder.findRequiredView(source, R.id.rl_add_1, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // Taps here reach onclick as the life-image slot, while rl_add_1 reaches it as the cover
        // slot.
        view = finder.findRequiredView(source, R.id.rl_add_2, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    /**
     * Sets to null every field that bind assigned, so the activity stops referring to views of a
     * discarded layout. The listeners bind attached stay on the views themselves.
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
        target.llTop = null;
        target.llAdd1Null = null;
        target.ivAddA = null;
        target.llAdd2Null = null;
        target.ivAddB = null;
        target.llButton = null;
        target.llButtonView = null;
        target.titleIvLeft = null;
        target.titleText = null;
        target.titleBtnRight = null;
        target.editTitle = null;
    }
}
