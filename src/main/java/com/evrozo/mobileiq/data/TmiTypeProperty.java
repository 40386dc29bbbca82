/*
 * Keeps one String under the "TMI_TYPE" key of the session store, where setValue writes it and
 * getValue reads it back; getValueAsync and delete do nothing.
 */
package com.evrozo.mobileiq.data;

import app.storage.StorageLocations;
import app.nav.Property;

public class TmiTypeProperty extends Property<String> {
    public TmiTypeProperty(StorageLocations storageLocations) {
        super(storageLocations);
    }

    @Override
    public void getValueAsync(ValueCallback<String> callback) {

    }

    @Override
    public void setValue(String value) {
        getStorageManager().getSessionStore().putString("TMI_TYPE", value);
    }

    @Override
    public String getValue() {
        // Returns an empty string when nothing has been stored yet.
        return getStorageManager().getSessionStore().getString("TMI_TYPE", "");
    }

    @Override
    public void delete() {

    }
}
