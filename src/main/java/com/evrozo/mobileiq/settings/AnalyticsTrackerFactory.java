/*
 * Dagger factory that builds a new AnalyticsTracker on every get(), fetching a Context from the
 * injected provider each time; no instance is cached here. create wraps a provider, and newTracker
 * constructs a tracker directly from a Context.
 */
package com.evrozo.mobileiq.settings;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AnalyticsTrackerFactory implements Factory<AnalyticsTracker> {
    private final Provider<Context> contextProvider;

    public AnalyticsTrackerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public AnalyticsTracker get() {
        return newTracker(contextProvider.get());
    }

    public static AnalyticsTrackerFactory create(Provider<Context> contextProvider) {
        return new AnalyticsTrackerFactory(contextProvider);
    }

    public static AnalyticsTracker newTracker(Context context) {
        return new AnalyticsTracker(context);
    }
}
