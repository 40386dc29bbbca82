/*
 * Stores a Boolean under "RootPopUpPropertyKey" in the session store. Each accessor first checks
 * the store for null: a read then yields false and a write is skipped. getValueAsync does nothing.
 */
package com.evrozo.mobileiq.data.property;

import app.storage.KeyValueStore;
import app.storage.StorageLocations;
import app.nav.Property;

public class RootPopUpProperty extends Property<Boolean> {

    public RootPopUpProperty(StorageLocations storageLocations) {
        super(storageLocations);
    }

    /**
     * Writes false instead of removing the key; since the read default is also false, a deleted
     * flag reads the same as an unset one.
     */
    @Override
    public void delete() {
        KeyValueStore sessionStore = getStorageManager().getSessionStore();
        if (sessionStore != null) {
            sessionStore.putBoolean("RootPopUpPropertyKey", false);
        }
    }

    @Override
    public Boolean getValue() {
        KeyValueStore sessionStore = getStorageManager().getSessionStore();
        return sessionStore != null ? sessionStore.getBoolean("RootPopUpPropertyKey", false) : Boolean.FALSE;

    }

    @Override
    public void setValue(Boolean value) {
        KeyValueStore sessionStore = getStorageManager().getSessionStore();
        if (sessionStore != null) {
            sessionStore.putBoolean("RootPopUpPropertyKey", value);
        }
    }

    @Override
    public void getValueAsync(ValueCallback<Boolean> callback) {

    }
}
