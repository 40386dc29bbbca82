/*
 * Static setters that place the banner rotator and the analytics tracker into BannerActivity's
 * injected fields.
 */
package com.evrozo.mobileiq.view.banner;

import com.evrozo.mobileiq.settings.AnalyticsTracker;

import app.auth.session.BannerRotator;

public final class BannerActivityInjector {
    public static void injectBannerProvider(BannerActivity activity, BannerRotator bannerProvider) {
        activity.bannerProvider = bannerProvider;
    }

    public static void injectBannerTracker(BannerActivity activity, AnalyticsTracker bannerTracker) {
        activity.bannerTracker = bannerTracker;
    }
}
