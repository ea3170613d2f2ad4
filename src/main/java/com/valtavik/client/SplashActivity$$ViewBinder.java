/*
 * Binds SplashActivity's three view fields by id from the given source through ButterKnife's
 * Finder. findRequiredView throws if a view is absent, and the quoted text names the field in that
 * error.
 */
package com.valtavik.client;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131951837, "field 'ivAdvertising'");
    target.ivAdvertising = finder.castView(view, 2131951837, "field 'ivAdvertising'");
    view = finder.findRequiredView(source, 2131951838, "field 'tvTimer'");
    target.tvTimer = finder.castView(view, 2131951838, "field 'tvTimer'");
    view = finder.findRequiredView(source, R.id.ll_splash_content, "field 'llSplashContent'");
    target.llSplashContent = finder.castView(view, R.id.ll_splash_content, "field 'llSplashContent'");
  }

  /**
   * Clears the same three fields so the activity holds no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivAdvertising = null;
    target.tvTimer = null;
    target.llSplashContent = null;
  }
}
