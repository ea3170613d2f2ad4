/*
 * Provides the diary node screen's presenter for activity-scoped injection. Each call to
 * provideToothNodeDependency builds a new ToothNodeListPresenter, and the activity passed in is
 * kept in a private field.
 */
package com.valtavik.client.di;

import com.valtavik.client.activity.about_quick.ToothNodeActivity;
import com.valtavik.client.presenter.ToothNodeListPresenter;
import com.valtavik.client.scope.ActivityScope;

public class ToothNodeActivityModule {

    private ToothNodeActivity toothNodeActivity;

    public ToothNodeActivityModule(ToothNodeActivity toothNodeActivity) {
        this.toothNodeActivity = toothNodeActivity;
    }

    @ActivityScope
    public ToothNodeListPresenter provideToothNodeDependency() {
        return new ToothNodeListPresenter();
    }
}
