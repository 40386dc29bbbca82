/*
 * Typed key-value contract shared by the in-memory and SharedPreferences stores. Each getter takes
 * a fallback for absent keys, and objects pass through a Serializer supplied on each call, so the
 * caller chooses the encoding while each implementation chooses whether to use it.
 */
package app.storage;

import app.core.livedata.Serializer;

public interface KeyValueStore extends StoreBase {
    Float getFloat(String key, Float defaultValue);

    void putString(String key, String value);

    String getString(String key, String defaultValue);

    Integer getInt(String key, Integer defaultValue);

    void putBoolean(String key, Boolean value);

    Boolean getBoolean(String key, Boolean defaultValue);

    void putObject(String key, Object value, Serializer simpleSerializer);

    void putFloat(String key, Float value);

    <T> T getObject(Class<T> type, String key, Serializer serializer);

    void putLong(String key, Long value);

    boolean contains(String key);

    void remove(String key);

    void putInt(String key, Integer value);

    Long getLong(String key, Long defaultValue);
}
