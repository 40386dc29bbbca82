/*
 * Declares a string property stored under ING_AUTHENTICATION_KEY with an empty string as its
 * default; StoredProperty asks this class for the key and default, and does the storage work
 * itself.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.properties;

import app.nav.StoredProperty;
import app.storage.StorageLocations;

public class IngAuthenticationKeyProperty extends StoredProperty<String> {
    private static final String AUTHENTICATION_KEY = "ING_AUTHENTICATION_KEY";

    public IngAuthenticationKeyProperty(StorageLocations storageManager) {
        super(storageManager);
    }

    @Override
    protected String getKey() {
        return AUTHENTICATION_KEY;
    }

    @Override
    protected String getDefaultValue() {
        return "";
    }
}
