package app.news.ui;

import app.storage.StorageLocations;

import i.c.e_2;

import j.a.a_2;

/**
 * Factory for creating NewsMetaCache instances.
 */
public final class NewsMetaCacheFactory implements e_2<NewsMetaCache> {

    private final a_2<StorageLocations> storageProvider;

    public NewsMetaCacheFactory(a_2<StorageLocations> storageProvider) {
        this.storageProvider = storageProvider;
    }

    public static NewsMetaCacheFactory create(a_2<StorageLocations> storageProvider) {
        return new NewsMetaCacheFactory(storageProvider);
    }

    /**
     * Lets callers that already hold StorageLocations build the cache without going through a
     * provider.
     */
    public static NewsMetaCache newInstance(StorageLocations storageLocations) {
        return new NewsMetaCache(storageLocations);
    }

    @Override
    public NewsMetaCache get() {
        // Every call builds a new NewsMetaCache, so no instance is shared between calls.
        return newInstance(storageProvider.get());
    }
}
