/*
 * Implements KeyValueStore over a HashMap guarded by one lock object. Every typed getter and
 * putter delegates to the shared getOrDefault or put, so all types live in one map and a key holds
 * whichever value was written last. Objects are kept as the instances given, and the serializer
 * arguments go unused.
 */
package app.storage;

import java.util.HashMap;

import app.core.livedata.Serializer;
import app.logging.Logger;

public class InMemoryStore implements KeyValueStore {
    private final Object lock = new Object();
    private HashMap<String, Object> entries;
    private Logger logger;

    public InMemoryStore(Logger logger) {
        entries = new HashMap<String, Object>();
        this.logger = logger;
    }

    /**
     * containsKey decides presence, so a key stored with null returns null rather than the
     * default. The cast is unchecked, so reading a key through a getter for another type throws
     * ClassCastException in that getter.
     */
    private <T> T getOrDefault(String key, T defaultValue) {
        T result;

        synchronized (lock) {
            if (entries.containsKey(key)) {
                T value = (T) entries.get(key);
                result = value;
            } else {
                result = defaultValue;
            }

        }

        return result;
    }

    /**
     * A later put under the same key replaces the earlier value, whatever its type.
     */
    private void put(String key, Object value) {
        synchronized (lock) {
            entries.put(key, value);
        }
    }

    @Override
    public Float getFloat(String key, Float defaultValue) {
        return getOrDefault(key, defaultValue);
    }

    @Override
    public void putString(String key, String value) {
        put(key, value);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return getOrDefault(key, defaultValue);
    }

    @Override
    public Integer getInt(String key, Integer defaultValue) {
        return getOrDefault(key, defaultValue);
    }

    @Override
    public void putBoolean(String key, Boolean value) {
        put(key, value);
    }

    @Override
    public Boolean getBoolean(String key, Boolean defaultValue) {
        return getOrDefault(key, defaultValue);
    }

    /**
     * The object itself is stored, not serialized, so later changes to it show through getObject.
     */
    @Override
    public void putObject(String key, Object value, Serializer serializer) {
        put(key, value);
    }

    @Override
    public void putFloat(String key, Float value) {
        put(key, value);
    }

    @Override
    public <T> T getObject(Class<T> type, String key, Serializer serializer) {
        // With a null default, a missing key yields null; the type argument is not checked against
        // the stored value.
        return getOrDefault(key, null);
    }

    @Override
    public void putLong(String key, Long value) {
        put(key, value);
    }

    @Override
    public boolean contains(String key) {
        // contains and remove take the same lock as put, so they never see a half-applied write.
        synchronized (lock) {
            return entries.containsKey(key);
        }
    }

    @Override
    public void remove(String key) {
        synchronized (lock) {
            entries.remove(key);
        }
    }

    @Override
    public void putInt(String key, Integer value) {
        put(key, value);
    }

    @Override
    public Long getLong(String key, Long defaultValue) {
        return getOrDefault(key, defaultValue);
    }
}
