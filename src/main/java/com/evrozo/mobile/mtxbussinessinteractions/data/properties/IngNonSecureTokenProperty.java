/*
 * Declares a string property stored under NON_SECURE_TOKEN_KEY with an empty default, and
 * overrides getKeyValueStorage so StoredProperty keeps the value in the storage manager's user
 * settings store.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.properties;

import app.nav.StoredProperty;
import app.storage.KeyValueStore;
import app.storage.StorageLocations;

public class IngNonSecureTokenProperty extends StoredProperty<String> {
    public static final String NON_SECURE_TOKEN_KEY = "NON_SECURE_TOKEN_KEY";

    public IngNonSecureTokenProperty(StorageLocations storageManager) {
        super(storageManager);
    }

    /**
     * The value is written to and read from whatever store this returns, so changing it means
     * values saved in the old store are no longer found.
     */
    @Override
    protected KeyValueStore getKeyValueStorage() {
        return getStorageManager().getUserSettings();
    }

    @Override
    protected String getKey() {
        return NON_SECURE_TOKEN_KEY;
    }

    @Override
    protected String getDefaultValue() {
        return "";
    }
}
