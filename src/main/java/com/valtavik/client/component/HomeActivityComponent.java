/*
 * Wires the home screen by hand with Dagger's internal helpers. Builder collects the module and
 * the application component, and build checks that both are set. The constructor then wraps the
 * module's presenter factory in a caching provider and hands it to a members injector.
 * HomeActivity calls injectMembers to receive that presenter. The application component is
 * required, but nothing is read from it here.
 */
package com.valtavik.client.component;

import com.valtavik.client.AppComponent;
import com.valtavik.client.HomeActivity;
import com.valtavik.client.HomeActivityMembersInjector;
import com.valtavik.client.di.HomeActivityModule;
import com.valtavik.client.di.HomeDependencyFactory;
import com.valtavik.client.presenter.HomePointPresenter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component of the home screen: depends on the application component and injects the
 * activity-scoped home presenter from HomeActivityModule into HomeActivity.
 */
public final class HomeActivityComponent {
  /**
   * Set once in the constructor. Every injectMembers call goes through it, so repeated injections
   * share one presenter.
   */
  private MembersInjector<HomeActivity> homeActivityMembersInjector;

  private HomeActivityComponent(Builder builder) {
    // The presenter is scoped to the component, so one component hands out one presenter.
    Provider<HomePointPresenter> presenterProvider =
        DoubleCheck.provider(HomeDependencyFactory.create(builder.homeActivityModule));
    this.homeActivityMembersInjector = HomeActivityMembersInjector.create(presenterProvider);
  }

  public static Builder builder() {
    return new Builder();
  }

  public void injectMembers(HomeActivity activity) {
    homeActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private HomeActivityModule homeActivityModule;
    private AppComponent appComponent;

    private Builder() {
    }

    public HomeActivityComponent build() {
      // Both setters already reject null through checkNotNull, so these checks only catch a setter
      // that was never called.
      if (homeActivityModule == null) {
        throw new IllegalStateException(HomeActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new HomeActivityComponent(this);
    }

    public Builder homeActivityModule(HomeActivityModule homeActivityModule) {
      this.homeActivityModule = Preconditions.checkNotNull(homeActivityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
