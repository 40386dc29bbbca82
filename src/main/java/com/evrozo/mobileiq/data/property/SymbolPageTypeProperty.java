/*
 * Stores the chosen symbol detail tab in the session store as its int value under
 * "SYMBOL_PAGE_TYPE_KEY", and turns it back into a tab with SymbolDetailTabType.fromValue.
 */
package com.evrozo.mobileiq.data.property;

import com.evrozo.mobileiq.view.symboldetail.tabs.SymbolDetailTabType;

import app.storage.KeyValueStore;
import app.storage.StorageLocations;
import app.nav.Property;

public class SymbolPageTypeProperty extends Property<SymbolDetailTabType> {
    public SymbolPageTypeProperty(StorageLocations storageLocations) {
        super(storageLocations);
    }

    @Override
    public void getValueAsync(ValueCallback<SymbolDetailTabType> callback) {

    }

    /**
     * The value must be non-null, because getValue is called on it; a null store skips the write.
     */
    @Override
    public void setValue(SymbolDetailTabType value) {
        KeyValueStore keyValueStore = getStorageManager().getSessionStore();
        if (keyValueStore != null) {
            keyValueStore.putInt("SYMBOL_PAGE_TYPE_KEY", value.getValue());
        }
    }

    @Override
    public SymbolDetailTabType getValue() {

        KeyValueStore keyValueStore = getStorageManager().getSessionStore();
        // DEPTH is the fallback in both cases: its int value is the default for a missing key, and
        // it is returned directly when the store is null.
        return keyValueStore != null ? SymbolDetailTabType.fromValue(keyValueStore.getInt("SYMBOL_PAGE_TYPE_KEY", SymbolDetailTabType.DEPTH.getValue())) : SymbolDetailTabType.DEPTH;
    }

    @Override
    public void delete() {

    }
}
