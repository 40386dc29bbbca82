/*
 * Typed injector for BannerActivity, with a nested Builder acting as its AndroidInjector factory.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.banner.BannerActivity;

public interface BannerActivitySubcomponent extends dagger.android.AndroidInjector<BannerActivity> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<BannerActivity> {
    }
}
