/*
 * Fills the presenter field of a ToothNodeActivity from a Provider. injectMembers rejects a null
 * activity, then sets toothNodePresenter, which the activity reads right after injection.
 */
package com.valtavik.client.activity.about_quick;

import com.valtavik.client.presenter.ToothNodeListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ToothNodeActivityMembersInjector implements MembersInjector<ToothNodeActivity> {
  private final Provider<ToothNodeListPresenter> presenterProvider;

  public ToothNodeActivityMembersInjector(Provider<ToothNodeListPresenter> presenterProvider) {  
    // The assert checks only when assertions are enabled; otherwise a null provider fails later,
    // inside injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ToothNodeActivity> create(Provider<ToothNodeListPresenter> presenterProvider) {  
      return new ToothNodeActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ToothNodeActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether calls share one instance depends on the
    // provider.
    instance.toothNodePresenter = presenterProvider.get();
  }

}
