/*
 * Keeps one boolean flag in the session key-value store under EVER_LOGGED_IN. Reads return false
 * both when the store is missing and when the entry is absent, so getValue reports true only after
 * a true value has been set. delete removes the entry, so later reads fall back to false.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.properties;

import app.nav.Property;
import app.storage.KeyValueStore;
import app.storage.StorageLocations;

/**
 * Property class is being used to know if a user has ever been logged in or not
 */
public class EverLoggedInProperty extends Property<Boolean> {
    /**
     * Although this is an instance field, the key string is the same for every instance, so all
     * instances read and write one entry.
     */
    private final String KEY = "EVER_LOGGED_IN";

    public EverLoggedInProperty(StorageLocations storageManager) {
        super(storageManager);
    }

    @Override
    public void setValue(Boolean value) {
        KeyValueStore kv = getStorageManager().getSessionStore();
        if (kv != null){
            kv.putBoolean(KEY, value);
        }
    }

    @Override
    public Boolean getValue() {
        KeyValueStore kv = getStorageManager().getSessionStore();
        Boolean value = Boolean.FALSE;
        if (kv != null){
            value = kv.getBoolean(KEY, Boolean.FALSE);
        }

        return value;
    }


    @Override
    public void getValueAsync(ValueCallback<Boolean> callback) {

    }

    @Override
    public void delete() {
        KeyValueStore kv = getStorageManager().getSessionStore();
        if (kv != null){
            kv.remove(KEY);
        }
    }
}
