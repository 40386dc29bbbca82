/*
 * Declares a string property stored under ING_AUTHENTICATION_ID with an empty string as its
 * default; StoredProperty asks this class for the key and default, and does the reading and
 * writing itself.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.properties;

import app.nav.StoredProperty;
import app.storage.StorageLocations;

public class IngAuthenticationIdProperty extends StoredProperty<String> {
    private static final String AUTHENTICATION_ID = "ING_AUTHENTICATION_ID";

    public IngAuthenticationIdProperty(StorageLocations storageManager) {
        super(storageManager);
    }

    @Override
    protected String getKey() {
        return AUTHENTICATION_ID;
    }

    @Override
    protected String getDefaultValue() {
        return "";
    }
}
