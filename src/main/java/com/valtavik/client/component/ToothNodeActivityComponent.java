/*
 * Wires the tooth diary list screen with Dagger's internal helpers, the same way as the home
 * component. Builder takes the list module and the application component, and build refuses to run
 * unless both are present. The constructor turns the module into a DoubleCheck-cached presenter
 * provider inside a members injector. ToothNodeActivity receives the presenter through
 * injectMembers. The application component is checked but not used otherwise.
 */
package com.valtavik.client.component;

import com.valtavik.client.AppComponent;
import com.valtavik.client.activity.about_quick.ToothNodeActivity;
import com.valtavik.client.activity.about_quick.ToothNodeActivityMembersInjector;
import com.valtavik.client.di.ToothNodeActivityModule;
import com.valtavik.client.di.ToothNodeDependencyFactory;
import com.valtavik.client.presenter.ToothNodeListPresenter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component of the tooth diary list screen: depends on the application component and injects the
 * activity-scoped list presenter from ToothNodeActivityModule into ToothNodeActivity.
 */
public final class ToothNodeActivityComponent {
  /**
   * Built once per component and reused by every injectMembers call.
   */
  private MembersInjector<ToothNodeActivity> toothNodeActivityMembersInjector;

  private ToothNodeActivityComponent(Builder builder) {
    // The presenter is scoped to the component, so one component hands out one presenter.
    Provider<ToothNodeListPresenter> presenterProvider =
        DoubleCheck.provider(ToothNodeDependencyFactory.create(builder.toothNodeActivityModule));
    this.toothNodeActivityMembersInjector = ToothNodeActivityMembersInjector.create(presenterProvider);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A second activity injected through the same component gets the same presenter as the first,
   * because the provider caches it.
   */
  public void injectMembers(ToothNodeActivity activity) {
    toothNodeActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ToothNodeActivityModule toothNodeActivityModule;
    private AppComponent appComponent;

    private Builder() {
    }

    public ToothNodeActivityComponent build() {
      // The setters pass values through checkNotNull, so reaching this throw means the setter was
      // never called.
      if (toothNodeActivityModule == null) {
        throw new IllegalStateException(ToothNodeActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ToothNodeActivityComponent(this);
    }

    public Builder toothNodeActivityModule(ToothNodeActivityModule toothNodeActivityModule) {
      this.toothNodeActivityModule = Preconditions.checkNotNull(toothNodeActivityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
