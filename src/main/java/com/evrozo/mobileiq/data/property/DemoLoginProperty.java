/*
 * Stores a Boolean flag under "DemoLoginRegisterationProperty" in the session store. Each accessor
 * fetches the store first and checks it for null: a read then yields false and a write is skipped.
 * getValueAsync does nothing.
 */
package com.evrozo.mobileiq.data.property;

import app.storage.KeyValueStore;
import app.storage.StorageLocations;
import app.nav.Property;

public class DemoLoginProperty extends Property<Boolean> {

    public DemoLoginProperty(StorageLocations storageLocations) {
        super(storageLocations);
    }

    /**
     * Writes false rather than removing the key, and getValue also defaults to false, so a deleted
     * flag reads the same as one never set.
     */
    @Override
    public void delete() {
        KeyValueStore sessionStore = getStorageManager().getSessionStore();
        if (sessionStore != null) {
            sessionStore.putBoolean("DemoLoginRegisterationProperty", false);
        }
    }

    @Override
    public Boolean getValue() {
        KeyValueStore sessionStore = getStorageManager().getSessionStore();
        return sessionStore != null ? sessionStore.getBoolean("DemoLoginRegisterationProperty", false) : Boolean.FALSE;
    }

    @Override
    public void setValue(Boolean value) {
        KeyValueStore sessionStore = getStorageManager().getSessionStore();
        if (sessionStore != null) {
            sessionStore.putBoolean("DemoLoginRegisterationProperty", value);
        }
    }

    @Override
    public void getValueAsync(ValueCallback<Boolean> callback) {

    }

}
