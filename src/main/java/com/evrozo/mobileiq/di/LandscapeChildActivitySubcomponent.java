/*
 * Typed injector for LandscapeChildActivity, with a nested Builder serving as its AndroidInjector
 * factory.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.LandscapeChildActivity;

public interface LandscapeChildActivitySubcomponent extends dagger.android.AndroidInjector<LandscapeChildActivity> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<LandscapeChildActivity> {
    }
}
