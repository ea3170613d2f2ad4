/*
 * Dagger-style factory that turns a HomeActivityModule into HomePointPresenter instances. get
 * delegates to createInstance, which asks the module for a presenter. Preconditions.checkNotNull
 * throws a NullPointerException with the shown message when the module returns null. The static
 * create method wraps a module in a new factory.
 */
package com.valtavik.client.di;

import com.valtavik.client.presenter.HomePointPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeDependencyFactory implements Factory {
    private final HomeActivityModule module;

    public HomeDependencyFactory(HomeActivityModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Object get() {
        return createInstance();
    }

    public HomePointPresenter createInstance() {
        return Preconditions.checkNotNull(
                module.provideHomeDependency(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<HomePointPresenter> create(HomeActivityModule module) {
        return new HomeDependencyFactory(module);
    }
}
