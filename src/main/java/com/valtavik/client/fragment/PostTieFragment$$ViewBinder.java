/*
 * Butter Knife binder for the post-writing fragment. bind looks up five required views in the
 * source, casts each to its field type and stores it on the target, and routes clicks on the emoji
 * icon to the target's onclick. unbind clears those same five fields.
 */
package com.valtavik.client.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.qiujuer.genius.ui.widget.ImageView;

public class PostTieFragment$$ViewBinder<T extends PostTieFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the description string when the id is
    // absent, so a layout missing any of these views breaks binding at once.
    view = finder.findRequiredView(source, 2131952526, "field 'titleIvLeft'");
    target.titleIvLeft = finder.castView(view, 2131952526, "field 'titleIvLeft'");
    view = finder.findRequiredView(source, valtavik.beizhi.lib.R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, valtavik.beizhi.lib.R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.title_btn_right, "field 'titleBtnRight'");
    target.titleBtnRight = finder.castView(view, com.valtavik.client.R.id.title_btn_right, "field 'titleBtnRight'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.edit_title, "field 'editTitle'");
    target.editTitle = finder.castView(view, com.valtavik.client.R.id.edit_title, "field 'editTitle'");
    view = finder.findRequiredView(source, com.valtavik.client.R.id.iv_emoji, "field 'ivEmoji' and method 'onclick'");
    target.ivEmoji = finder.castView(view, com.valtavik.client.R.id.iv_emoji, "field 'ivEmoji'");
    // The debouncing listener collapses rapid repeated taps, so a double tap reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener stays attached to the emoji view.
   */
  @Override public void unbind(T target) {
    target.titleIvLeft = null;
    target.titleText = null;
    target.titleBtnRight = null;
    target.editTitle = null;
    target.ivEmoji = null;
  }
}
