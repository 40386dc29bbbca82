/*
 * Keeps a Boolean flag in the session key-value store under one fixed key. Reads fall back to true
 * whenever no session store is present. Writes are dropped when the value is null or no store is
 * present.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.properties;

import app.nav.Property;
import app.storage.KeyValueStore;
import app.storage.StorageLocations;

public class OrderQuantitytBarProperty extends Property<Boolean> {
    private static final String ORDER_QUANTITY_BAR_PROPERTY = "ORDER_QUANTITY_BAR_PROPERTY";
    private static final Boolean DEFAULT_VALUE = Boolean.TRUE;

    public OrderQuantitytBarProperty(StorageLocations storageManager) {
        super(storageManager);
    }

    @Override
    public Boolean getValue() {

        KeyValueStore sessionStore = getStorageManager().getSessionStore();
        // Starts at true so that a missing session store still yields the default.
        Boolean orderQuantityBar = DEFAULT_VALUE;

        if (sessionStore != null) {
            orderQuantityBar = sessionStore.getBoolean(ORDER_QUANTITY_BAR_PROPERTY, DEFAULT_VALUE);
        }

        return orderQuantityBar;

    }

    @Override
    public void setValue(Boolean value) {

        // A null value is ignored rather than stored.
        if (value == null) {
            return;
        }

        KeyValueStore sessionStore = getStorageManager().getSessionStore();
        if (sessionStore != null) {
            sessionStore.putBoolean(ORDER_QUANTITY_BAR_PROPERTY, value);
        }


    }

    @Override
    public void getValueAsync(ValueCallback<Boolean> callback) {

    }

    @Override
    public void delete() {

    }
}
