/*
 * Stores the symbol list's column layout in the session store as its int value under
 * "SYMBOL_LIST_DATA_TYPE_KEY", and turns it back into a layout with ColumnLayout.fromValue.
 */
package com.evrozo.mobileiq.data.property;

import com.evrozo.mobileiq.view.datatable.ColumnLayout;

import app.storage.KeyValueStore;
import app.storage.StorageLocations;
import app.nav.Property;

public class SymbolListDataTypeProperty extends Property<ColumnLayout> {
    public SymbolListDataTypeProperty(StorageLocations storageLocations) {
        super(storageLocations);
    }

    @Override
    public void getValueAsync(ValueCallback<ColumnLayout> callback) {

    }

    /**
     * The value must be non-null, because getValue is called on it; a null store skips the write.
     */
    @Override
    public void setValue(ColumnLayout value) {
        KeyValueStore keyValueStore = getStorageManager().getSessionStore();
        if (keyValueStore != null) {
            keyValueStore.putInt("SYMBOL_LIST_DATA_TYPE_KEY", value.getValue());
        }
    }

    @Override
    public ColumnLayout getValue() {
        KeyValueStore keyValueStore = getStorageManager().getSessionStore();

        // COLUMN_3 is the fallback in both cases: its int value is the default for a missing key,
        // and it is returned directly when the store is null.
        return keyValueStore != null ? ColumnLayout.fromValue(keyValueStore.getInt("SYMBOL_LIST_DATA_TYPE_KEY", ColumnLayout.COLUMN_3.getValue())) : ColumnLayout.COLUMN_3;
    }

    @Override
    public void delete() {

    }
}
