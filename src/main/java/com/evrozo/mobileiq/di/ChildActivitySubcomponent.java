/*
 * Typed injector for ChildActivity, with a nested Builder acting as its AndroidInjector factory.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.ChildActivity;

public interface ChildActivitySubcomponent extends dagger.android.AndroidInjector<ChildActivity> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<ChildActivity> {
    }
}
