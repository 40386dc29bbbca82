/*
 * Dagger factory that builds a NewsMetaCache from a provided StorageLocations. get asks the
 * provider on every call and returns a new cache each time, while newInstance builds one directly
 * from a given value.
 */
package app.news.ui;

import app.storage.StorageLocations;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for creating NewsMetaCache instances.
 */
public final class NewsMetaCacheFactory implements Factory<NewsMetaCache> {

    private final Provider<StorageLocations> storageProvider;

    public NewsMetaCacheFactory(Provider<StorageLocations> storageProvider) {
        this.storageProvider = storageProvider;
    }

    public static NewsMetaCacheFactory create(Provider<StorageLocations> storageProvider) {
        return new NewsMetaCacheFactory(storageProvider);
    }

    public static NewsMetaCache newInstance(StorageLocations storageLocations) {
        return new NewsMetaCache(storageLocations);
    }

    @Override
    public NewsMetaCache get() {
        return newInstance(storageProvider.get());
    }
}
