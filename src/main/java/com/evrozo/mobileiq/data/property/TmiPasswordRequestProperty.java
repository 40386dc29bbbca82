/*
 * Stores a Boolean under "TMIPasswordRequestKey" in the session store. Writes are skipped when the
 * store is null, and delete and getValueAsync do nothing.
 */
package com.evrozo.mobileiq.data.property;

import app.storage.KeyValueStore;
import app.storage.StorageLocations;
import app.nav.Property;

public class TmiPasswordRequestProperty extends Property<Boolean> {

    public TmiPasswordRequestProperty(StorageLocations storageLocations) {
        super(storageLocations);
    }

    @Override
    public void getValueAsync(ValueCallback<Boolean> callback) {

    }

    @Override
    public void setValue(Boolean value) {
        KeyValueStore sessionStore = getStorageManager().getSessionStore();
        if (sessionStore != null) {
            sessionStore.putBoolean("TMIPasswordRequestKey", value);
        }
    }

    @Override
    public Boolean getValue() {
        KeyValueStore keyValueStore = getStorageManager().getSessionStore();
        // The two defaults differ: an unset key yields true, but a null session store yields
        // false.
        return keyValueStore != null ? keyValueStore.getBoolean("TMIPasswordRequestKey", true) : Boolean.FALSE;
    }

    @Override
    public void delete() {

    }
}
