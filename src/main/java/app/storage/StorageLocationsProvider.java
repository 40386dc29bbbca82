/*
 * A factory for StorageLocations: getInstance returns one shared provider, created lazily through
 * the holder class, while get and create each build a new StorageLocations.
 */
package app.storage;

import dagger.internal.Factory;

public final class StorageLocationsProvider implements Factory<StorageLocations> {
  @Override
  public StorageLocations get() {
    return new StorageLocations();
  }

  public static StorageLocationsProvider getInstance() {
    return Holder.INSTANCE;
  }

  public static StorageLocations create() {
    return new StorageLocations();
  }

  /**
   * Loaded on the first getInstance call; class initialization runs once, so concurrent first
   * calls still get the same instance.
   */
  private static final class Holder {
    private static final StorageLocationsProvider INSTANCE = new StorageLocationsProvider();
  }
}
