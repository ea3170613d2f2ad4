/*
 * Copies views out of an inflated layout into the matching fields of a DiscoverFragment, and
 * clears them again. bind looks up each id in the source through the Finder, casts the result to
 * the field's declared type and assigns it. unbind sets the same thirteen fields back to null. The
 * two methods work as a pair: the fields hold views only between a bind call and the unbind that
 * follows it.
 */
package com.valtavik.client.fragment;

import butterknife.ButterKnife;

import valtavik.beizhi.lib.R;

public class DiscoverFragment$$ViewBinder<T extends DiscoverFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required. findRequiredView fails with an error naming the field (the third
   * argument) when the id is missing, and castView fails the same way when the view is not of the
   * field's type. Ids come from the library's R class, the client's R class or integer literals,
   * so a field stays correct only while its id matches the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      target.titleIvLeft = finder.castView(finder.findRequiredView(source, 2131952526, "field 'titleIvLeft'"), 2131952526, "field 'titleIvLeft'");
      target.titleText = finder.castView(finder.findRequiredView(source, R.id.title_text, "field 'titleText'"), R.id.title_text, "field 'titleText'");
      target.titleBtnRight = finder.castView(finder.findRequiredView(source, com.valtavik.client.R.id.title_btn_right, "field 'titleBtnRight'"), com.valtavik.client.R.id.title_btn_right, "field 'titleBtnRight'");
      target.tvNotifyIcon = finder.castView(finder.findRequiredView(source, com.valtavik.client.R.id.tv_notifyIcon, "field 'tvNotifyIcon'"), com.valtavik.client.R.id.tv_notifyIcon, "field 'tvNotifyIcon'");
      target.rlSkiring = finder.castView(finder.findRequiredView(source, com.valtavik.client.R.id.rl_skiring, "field 'rlSkiring'"), com.valtavik.client.R.id.rl_skiring, "field 'rlSkiring'");
      target.includeTitle = finder.castView(finder.findRequiredView(source, 2131951851, "field 'includeTitle'"), 2131951851, "field 'includeTitle'");
      target.myProgressBar = finder.castView(finder.findRequiredView(source, com.valtavik.client.R.id.myProgressBar, "field 'myProgressBar'"), com.valtavik.client.R.id.myProgressBar, "field 'myProgressBar'");
      target.baseWebViewContainer = finder.castView(finder.findRequiredView(source, com.valtavik.client.R.id.base_web_view_container, "field 'baseWebViewContainer'"), com.valtavik.client.R.id.base_web_view_container, "field 'baseWebViewContainer'");
      target.rlContent = finder.castView(finder.findRequiredView(source, com.valtavik.client.R.id.rl_content, "field 'rlContent'"), com.valtavik.client.R.id.rl_content, "field 'rlContent'");
      target.fab = finder.castView(finder.findRequiredView(source, com.valtavik.client.R.id.fab, "field 'fab'"), com.valtavik.client.R.id.fab, "field 'fab'");
      target.myImageView = finder.castView(finder.findRequiredView(source, com.valtavik.client.R.id.my_image_view, "field 'myImageView'"), com.valtavik.client.R.id.my_image_view, "field 'myImageView'");
      target.myImageViewss = finder.castView(finder.findRequiredView(source, com.valtavik.client.R.id.my_image_viewss, "field 'myImageViewss'"), com.valtavik.client.R.id.my_image_viewss, "field 'myImageViewss'");
      target.contentView = finder.castView(finder.findRequiredView(source, R.id.contentView, "field 'contentView'"), R.id.contentView, "field 'contentView'");
  }

  /**
   * Drops every view reference so the fragment holds none after its view is torn down; any code
   * that runs later must null-check these fields.
   */
  @Override public void unbind(T target) {
    target.titleIvLeft = null;
    target.titleText = null;
    target.titleBtnRight = null;
    target.tvNotifyIcon = null;
    target.rlSkiring = null;
    target.includeTitle = null;
    target.myProgressBar = null;
    target.baseWebViewContainer = null;
    target.rlContent = null;
    target.fab = null;
    target.myImageView = null;
    target.myImageViewss = null;
    target.contentView = null;
  }
}
