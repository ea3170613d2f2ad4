/*
 * Sets HomeActivity.homePresenter from the supplied presenter provider whenever injectMembers is
 * called. The static create method is a shorthand for the constructor.
 */
package com.valtavik.client;

import com.valtavik.client.presenter.HomePointPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivityMembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<HomePointPresenter> homePresenterProvider;

  public HomeActivityMembersInjector(Provider<HomePointPresenter> homePresenterProvider) {
    assert homePresenterProvider != null;
    this.homePresenterProvider = homePresenterProvider;
  }

  public static MembersInjector<HomeActivity> create(Provider<HomePointPresenter> homePresenterProvider) {
    return new HomeActivityMembersInjector(homePresenterProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // Rejects a null activity explicitly, before the provider is ever consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new get call is made on each injection, and the injector keeps no presenter of its own.
    instance.homePresenter = homePresenterProvider.get();
  }
}
