/*
 * Adapts Android SharedPreferences to KeyValueStore. Each getter reads straight from the
 * preferences. Each putter opens an editor, writes one key and calls apply, which updates memory
 * at once and writes to disk in the background. Objects are stored as strings made by the given
 * Serializer and read back through its deserialize method.
 */
package app.storage;

import android.content.SharedPreferences;

import app.core.livedata.Serializer;

public class SharedPreferencesStore implements KeyValueStore {
    private SharedPreferences preferences;

    public SharedPreferencesStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public Float getFloat(String key, Float defaultValue) {
        // The Float default is unboxed for the platform call, so a null default throws
        // NullPointerException; getInt, getBoolean and getLong behave the same way.
        return preferences.getFloat(key, defaultValue);
    }

    @Override
    public void putString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    @Override
    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    @Override
    public Integer getInt(String key, Integer defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    @Override
    public void putBoolean(String key, Boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        // A null Boolean unboxes here and throws NullPointerException; putFloat, putLong and
        // putInt do the same.
        editor.putBoolean(key, value);
        editor.apply();
    }

    @Override
    public Boolean getBoolean(String key, Boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    @Override
    public void putObject(String key, Object value, Serializer serializer) {
        SharedPreferences.Editor editor = preferences.edit();
        // The serializer must be non-null here, unlike in InMemoryStore, which ignores it.
        editor.putString(key, serializer.serialize(value));
        editor.apply();
    }

    @Override
    public void putFloat(String key, Float value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    @Override
    public <T> T getObject(Class<T> type, String key, Serializer serializer) {
        // An absent key and a stored zero-length string both fall through to null without calling
        // the serializer.
        String jsonString = preferences.getString(key, "");

        if (jsonString.length() > 0) {
            return serializer.deserialize(jsonString, type);
        }

        return null;
    }

    @Override
    public void putLong(String key, Long value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    @Override
    public boolean contains(String key) {
        return preferences.contains(key);
    }

    @Override
    public void remove(String key) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        editor.apply();
    }

    @Override
    public void putInt(String key, Integer value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    @Override
    public Long getLong(String key, Long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }
}
