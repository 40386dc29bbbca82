/*
 * Declares a string StoredProperty by supplying only a fixed key and an empty-string default; no
 * storage access happens in this class.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.properties;

import app.nav.StoredProperty;
import app.storage.StorageLocations;

public class SelectedWatchListProperty extends StoredProperty<String> {
    public SelectedWatchListProperty(StorageLocations storageManager) {
        super(storageManager);
    }

    @Override
    protected String getDefaultValue() {
        return "";
    }

    private final String KEY = "SELECTED_WATCHLIST_ID_KEY";

    @Override
    protected String getKey() {
        return KEY;
    }
}
