/*
 * Typed injector for RefreshLandscapeChildActivity, whose nested Builder is the AndroidInjector
 * factory that creates it per instance.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.RefreshLandscapeChildActivity;

public interface RefreshLandscapeChildActivitySubcomponent extends dagger.android.AndroidInjector<RefreshLandscapeChildActivity> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<RefreshLandscapeChildActivity> {
    }
}
