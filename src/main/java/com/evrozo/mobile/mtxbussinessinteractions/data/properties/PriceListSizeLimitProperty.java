/*
 * Holds an integer limit in the session key-value store, returning 500 whenever there is no
 * session store or the key has never been written.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.properties;

import app.nav.Property;
import app.storage.KeyValueStore;
import app.storage.StorageLocations;

public class PriceListSizeLimitProperty extends Property<Integer> {
    private final String KEY = "PriceListSizeLimit";
    private final Integer DEF_VAL = 500;

    public PriceListSizeLimitProperty(StorageLocations storageLocations) {
        super(storageLocations);
    }

    @Override
    public Integer getValue() {
        KeyValueStore sessionStore = getStorageManager().getSessionStore();
        // Checking contains first means an absent key returns the default without relying on
        // getInt's own fallback. For example, with no entry saved the result is 500.
        if (sessionStore != null && sessionStore.contains(KEY))
            return sessionStore.getInt(KEY, DEF_VAL);
        else
            return DEF_VAL;

    }

    @Override
    public void setValue(Integer i) {
        KeyValueStore sessionStore = getStorageManager().getSessionStore();
        if (sessionStore != null) {
            sessionStore.putInt(KEY, i);
        }
    }

    @Override
    public void getValueAsync(ValueCallback<Integer> valueCallback) {

    }

    @Override
    public void delete() {

    }

}
