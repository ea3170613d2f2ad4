/*
 * Dagger-style factory that turns a ToothNodeActivityModule into ToothNodeListPresenter instances.
 * get calls createInstance, which asks the module for a presenter and throws a
 * NullPointerException with the shown message if it gets null. The constructor's assert checks the
 * module only when assertions are enabled.
 */
package com.valtavik.client.di;

import com.valtavik.client.presenter.ToothNodeListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ToothNodeDependencyFactory implements Factory {
    private final ToothNodeActivityModule module;

    public ToothNodeDependencyFactory(ToothNodeActivityModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Object get() {
        return createInstance();
    }

    public ToothNodeListPresenter createInstance() {
        return Preconditions.checkNotNull(
                module.provideToothNodeDependency(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ToothNodeListPresenter> create(ToothNodeActivityModule module) {
        return new ToothNodeDependencyFactory(module);
    }
}
