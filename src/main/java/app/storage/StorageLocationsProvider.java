package app.storage;

import i.c.e_2;

/**
 * getInstance returns one shared provider, created on first use, but get and create always build a
 * new StorageLocations.
 */
public final class StorageLocationsProvider implements e_2<StorageLocations> {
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

  private static final class Holder {
    private static final StorageLocationsProvider INSTANCE = new StorageLocationsProvider();
  }
}
