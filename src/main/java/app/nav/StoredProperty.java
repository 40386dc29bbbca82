/*
 * Persists one String, Boolean, Integer, Float or Long under a key the subclass names. getValue
 * picks the typed getter from the runtime type of getDefaultValue, and setValue picks the typed
 * putter from the runtime type of the value, so both must be one of these five types. The store is
 * the session store unless getKeyValueStorage is overridden.
 */
package app.nav;

import app.storage.KeyValueStore;
import app.storage.StorageLocations;

public abstract class StoredProperty<T> extends Property<T>
    {
    public StoredProperty (StorageLocations storageManager)
	{
        super(storageManager);
    }

    @Override
    public void getValueAsync (ValueCallback<T> callback)
	{
    }

    /**
     * Does nothing when getKeyValueStorage returns null.
     */
    @Override
    public void delete ()
	{
        KeyValueStore keyValueStore = getKeyValueStorage();
        if (keyValueStore != null)
		{
            keyValueStore.remove(getKey());
        }
    }

    protected abstract String getKey();

    protected abstract T getDefaultValue();

	/**
     * Primitifler icin keyvalue store secimi. Ayrica gruplamak istersek bu metot override edilebilir.
     */
    protected KeyValueStore getKeyValueStorage()
	{
        return getStorageManager().getSessionStore();
    }

    @Override
    public T getValue()
	{
        KeyValueStore keyValueStorage = getKeyValueStorage();
        // Example: a default of Integer 0 fails the String and Boolean checks and reads
        // getInt(key, 0); a null default or any other type reaches the exception.
        if (getDefaultValue() instanceof String)
		{
            String value = keyValueStorage.getString(getKey(), (String) getDefaultValue());
            return (T) value;
        }
        else if (getDefaultValue() instanceof Boolean)
		{
            Boolean value = keyValueStorage.getBoolean(getKey(), (Boolean) getDefaultValue());
            return (T) value;
        }
        else if (getDefaultValue() instanceof Integer)
		{
            Integer value = keyValueStorage.getInt(getKey(), (Integer) getDefaultValue());
            return (T) value;
        }
        else if (getDefaultValue() instanceof Float)
		{
            Float value = keyValueStorage.getFloat(getKey(), (Float) getDefaultValue());
            return (T) value;
        }
        else if (getDefaultValue() instanceof Long)
		{
            Long value = keyValueStorage.getLong(getKey(), (Long) getDefaultValue());
            return (T) value;
        }
        throw new IllegalArgumentException("PrimitiveProperty sinifi, String veya primitive tip siniflariyla kullanilmalidir.");
    }

    @Override
    public void setValue (T value)
	{
        KeyValueStore keyValueStorage = getKeyValueStorage();
        // A null value matches no instanceof check and throws, so clearing goes through delete.
        if (value instanceof String)
		{
            keyValueStorage.putString(getKey(), (String) value);
        }
        else if (value instanceof Boolean)
		{
            keyValueStorage.putBoolean(getKey(), (Boolean) value);
        }
        else if (value instanceof Integer)
		{
            keyValueStorage.putInt(getKey(), (Integer) value);
        }
        else if (value instanceof Float)
		{
            keyValueStorage.putFloat(getKey(), (Float) value);
        }
        else if (value instanceof Long)
		{
            keyValueStorage.putLong(getKey(), (Long) value);
        }
        else throw new IllegalArgumentException("PrimitiveProperty sinifi, String veya primitive tip siniflariyla kullanilmalidir.");
    }
}
