/*
 * Keeps a single string under a fixed key in the session key-value store. It reads an empty string
 * when no session store exists or nothing is saved, and it skips writes when no store exists.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.properties;

import app.nav.Property;
import app.storage.KeyValueStore;
import app.storage.StorageLocations;

public class PushTokenProperty extends Property<String> {

    public PushTokenProperty(StorageLocations storageManager) {
        super(storageManager);
    }

    private final String KEY = "PUSH_TOKEN";


    @Override
    public String getValue() {
        KeyValueStore sessionStore = getStorageManager().getSessionStore();
        if (sessionStore != null) {
            // Both paths return an empty string, so callers cannot tell a missing store from an
            // unset value.
            return sessionStore.getString(KEY, "");
        }

        return "";
    }

    @Override
    public void setValue(String value) {
        KeyValueStore sessionStore = getStorageManager().getSessionStore();
        if (sessionStore != null) {
            sessionStore.putString(KEY, value);
        }
    }

    @Override
    public void getValueAsync(ValueCallback<String> valueCallback) {

    }

    @Override
    public void delete() {

    }
}
