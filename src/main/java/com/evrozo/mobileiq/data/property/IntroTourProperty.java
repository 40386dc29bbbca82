/*
 * Stores a Boolean under "ShowIntroducingTourProperty" in the session store. Writes are skipped
 * when the store is null, and delete and getValueAsync do nothing.
 */
package com.evrozo.mobileiq.data.property;

import app.storage.KeyValueStore;
import app.storage.StorageLocations;
import app.nav.Property;

public class IntroTourProperty extends Property<Boolean> {

    public IntroTourProperty(StorageLocations storageLocations) {
        super(storageLocations);
    }

    @Override
    public void getValueAsync(ValueCallback<Boolean> callback) {

    }

    @Override
    public void setValue(Boolean value) {
        KeyValueStore sessionStore = getStorageManager().getSessionStore();
        if (sessionStore != null) {
            sessionStore.putBoolean("ShowIntroducingTourProperty", value);
        }
    }

    @Override
    public Boolean getValue() {
        KeyValueStore sessionStore = getStorageManager().getSessionStore();
        // The two defaults differ: an unset key yields true, but a null session store yields
        // false.
        return sessionStore != null ? sessionStore.getBoolean("ShowIntroducingTourProperty", true) : Boolean.FALSE;
    }

    @Override
    public void delete() {

    }
}
