/*
 * Binds the four view fields of CommpliteInforActivity to their layout views on bind and clears
 * them on unbind, so bind must run before the activity reads any of those fields.
 */
package com.valtavik.client.activity.about_login;

import android.view.View;

import butterknife.ButterKnife;

import valtavik.beizhi.lib.R;

public class CommpliteInforActivity$$ViewBinder<T extends CommpliteInforActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // The title_text id comes from the library's R class, while the other three come from the
    // app's R class, matching the @Bind annotations on the activity.
    target.titleText = finder.castView((View) finder.findRequiredView(source, R.id.title_text, "field 'titleText'"), R.id.title_text, "field 'titleText'");
    target.etUsername = finder.castView((View) finder.findRequiredView(source, com.valtavik.client.R.id.et_username, "field 'etUsername'"), com.valtavik.client.R.id.et_username, "field 'etUsername'");
    target.btnLogin = finder.castView((View) finder.findRequiredView(source, com.valtavik.client.R.id.btn_login, "field 'btnLogin'"), com.valtavik.client.R.id.btn_login, "field 'btnLogin'");
    target.myImageView = finder.castView((View) finder.findRequiredView(source, com.valtavik.client.R.id.my_image_view, "field 'myImageView'"), com.valtavik.client.R.id.my_image_view, "field 'myImageView'");
  }

  /**
   * Nulling each field drops the activity's references to the inflated views.
   */
  @Override public void unbind(T target) {
    target.titleText = null;
    target.etUsername = null;
    target.btnLogin = null;
    target.myImageView = null;
  }
}
