/*
 * Dagger factory that builds a new UserInformationStorage from the StorageLocations its provider
 * supplies. create wraps a provider, and newInstance builds a storage directly from a
 * StorageLocations value.
 */
package app.registration.storage;

import app.storage.StorageLocations;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserInformationStorageFactory implements Factory<UserInformationStorage> {

    private final Provider<StorageLocations> storageManagerProvider;

    public UserInformationStorageFactory(Provider<StorageLocations> storageManagerProvider) {
        this.storageManagerProvider = storageManagerProvider;
    }

    public static UserInformationStorageFactory create(Provider<StorageLocations> storageManager) {
        return new UserInformationStorageFactory(storageManager);
    }

    public static UserInformationStorage newInstance(StorageLocations storageManager) {
        return new UserInformationStorage(storageManager);
    }

    @Override
    public UserInformationStorage get() {
        return newInstance(storageManagerProvider.get());
    }
}
