/*
 * Binds the one container view that H5PayActivity later adds its payment WebView to, and nulls it
 * on unbind. The lookup is required, so the layout must contain base_web_view_container as a
 * RelativeLayout.
 */
package com.valtavik.client.activity.pay;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.valtavik.client.R;

public class H5PayActivity$$ViewBinder<T extends H5PayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.baseWebViewContainer = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.base_web_view_container, "field 'baseWebViewContainer'"), R.id.base_web_view_container, "field 'baseWebViewContainer'");
  }

  @Override
  public void unbind(T target) {
    target.baseWebViewContainer = null;
  }
}
