/*
 * Base for a typed stored value: it keeps the StorageLocations passed in for subclasses and
 * declares synchronous read, callback read, write and delete; ValueCallback declares no methods.
 */
package app.nav;

import app.storage.StorageLocations;

public abstract class Property<T>
    {
    private StorageLocations storageManager;

    public Property (StorageLocations storageManager)
	{
        this.storageManager = storageManager;
    }

    protected StorageLocations getStorageManager ()
	{
        return storageManager;
    }

    public abstract T getValue ();

    public abstract void getValueAsync (ValueCallback<T> callback);

    public abstract void setValue (T value);

    public abstract void delete ();

    public static interface ValueCallback<T>
	{
    }
}
