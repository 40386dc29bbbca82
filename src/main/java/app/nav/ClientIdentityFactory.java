/*
 * Dagger factory that builds ClientIdentity objects from three providers. get() calls each
 * provider on every call and passes the results to newInstance, so each call constructs a new
 * ClientIdentity and reruns its time-zone, key and id setup; create only wires the providers into
 * a new factory.
 */
package app.nav;

import android.content.Context;

import app.storage.FileStore;
import app.storage.StorageLocations;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClientIdentityFactory implements Factory<ClientIdentity> {
  private final Provider<Context> contextProvider;
  private final Provider<StorageLocations> storageProvider;
  private final Provider<FileStore> fileStorageProvider;

  public ClientIdentityFactory(
      Provider<Context> contextProvider,
      Provider<StorageLocations> storageProvider,
      Provider<FileStore> fileStorageProvider) {
    this.contextProvider = contextProvider;
    this.storageProvider = storageProvider;
    this.fileStorageProvider = fileStorageProvider;
  }

  @Override
  public ClientIdentity get() {
    return newInstance(contextProvider.get(), storageProvider.get(), fileStorageProvider.get());
  }

  public static ClientIdentityFactory create(
      Provider<Context> contextProvider,
      Provider<StorageLocations> storageProvider,
      Provider<FileStore> fileStorageProvider) {
    return new ClientIdentityFactory(contextProvider, storageProvider, fileStorageProvider);
  }

  /**
   * Static entry that takes the dependencies directly and runs the same constructor.
   */
  public static ClientIdentity newInstance(Context context, StorageLocations storageManager, FileStore secureStore) {
    return new ClientIdentity(context, storageManager, secureStore);
  }
}
