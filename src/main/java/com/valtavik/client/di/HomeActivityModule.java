/*
 * Provides the home screen's presenter for activity-scoped injection. Each call to
 * provideHomeDependency builds a new HomePointPresenter, and the activity passed in is kept in a
 * public field.
 */
package com.valtavik.client.di;

import com.valtavik.client.HomeActivity;
import com.valtavik.client.presenter.HomePointPresenter;
import com.valtavik.client.scope.ActivityScope;

public class HomeActivityModule {

    public HomeActivity homeActivity;

    public HomeActivityModule(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @ActivityScope
    public HomePointPresenter provideHomeDependency() {
        return new HomePointPresenter();
    }


}
