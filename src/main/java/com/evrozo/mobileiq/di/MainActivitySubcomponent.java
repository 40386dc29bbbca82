/*
 * Typed injector for MainActivity, with a nested Builder acting as its AndroidInjector factory.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.main.MainActivity;

public interface MainActivitySubcomponent extends dagger.android.AndroidInjector<MainActivity> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<MainActivity> {
    }
}
