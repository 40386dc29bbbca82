/*
 * Dagger factory that builds a new TipManager on each get() call, using the StorageLocations the
 * injected provider returns at that moment. The static provideTipManager builds one directly from
 * a StorageLocations.
 */
package com.evrozo.mobileiq.view.tips;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.storage.StorageLocations;

public final class TipManagerFactory implements Factory<TipManager> {
    private final Provider<StorageLocations> provider;

    public TipManagerFactory(Provider<StorageLocations> provider) {
        this.provider = provider;
    }

    public static TipManagerFactory create(Provider<StorageLocations> provider) {
        return new TipManagerFactory(provider);
    }

    public static TipManager provideTipManager(StorageLocations storage) {
        return new TipManager(storage);
    }

    @Override
    public TipManager get() {
        return provideTipManager(provider.get());
    }
}
