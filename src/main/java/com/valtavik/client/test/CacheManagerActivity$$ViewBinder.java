/*
 * Generated binder that fills btnReCache from the activity's view tree on bind and clears it on
 * unbind; findRequiredView fails with the 'field btnReCache' description when btn_re_cache is
 * absent.
 */
package com.valtavik.client.test;

import android.view.View;

import butterknife.ButterKnife;

import com.valtavik.client.R;

// Generated code from Butter Knife.
public class CacheManagerActivity$$ViewBinder<T extends com.valtavik.client.test.CacheManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    target.btnReCache = finder.castView((View) finder.findRequiredView(source, R.id.btn_re_cache, "field 'btnReCache'"), R.id.btn_re_cache, "field 'btnReCache'");
  }

  @Override
  public void unbind(T target) {
    target.btnReCache = null;
  }
}
