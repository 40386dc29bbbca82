/*
 * Keeps the selected exchange as an int under "BORSA_TYPE_KEY" in the session store, with -1
 * standing for no value. Writes are skipped when the store is null.
 */
package com.evrozo.mobileiq.data.property;

import app.storage.KeyValueStore;
import app.storage.StorageLocations;
import app.nav.Property;

public class ExchangeTypeProperty extends Property<Integer> {

    public ExchangeTypeProperty(StorageLocations storageLocations) {
        super(storageLocations);
    }

    @Override
    public void delete() {
        KeyValueStore sessionStore = getStorageManager().getSessionStore();
        if (sessionStore != null) {
            // Removing the key makes the next getValue return -1.
            sessionStore.remove("BORSA_TYPE_KEY");
        }
    }

    @Override
    public Integer getValue() {
        KeyValueStore sessionStore = getStorageManager().getSessionStore();
        // Returns -1 both when the key is absent and when the session store is null, so a caller
        // cannot tell these cases apart.
        return sessionStore != null ? sessionStore.getInt("BORSA_TYPE_KEY", -1) : Integer.valueOf(-1);
    }

    @Override
    public void setValue(Integer value) {
        KeyValueStore sessionStore = getStorageManager().getSessionStore();
        if (sessionStore != null) {
            sessionStore.putInt("BORSA_TYPE_KEY", value);
        }
    }

    @Override
    public void getValueAsync(ValueCallback<Integer> callback) {

    }
}
