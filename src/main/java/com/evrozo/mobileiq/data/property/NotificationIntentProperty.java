/*
 * Persists a Bundle in shared preferences under "NOTIFICATION_INTENT", written and read back
 * through a Gson-based serializer. delete removes the key, and getValueAsync does nothing.
 */
package com.evrozo.mobileiq.data.property;

import android.os.Bundle;

import app.core.livedata.Serializer;
import app.network.json.GsonConverter;
import app.storage.StorageLocations;
import app.nav.Property;

public class NotificationIntentProperty extends Property<Bundle> {

    /**
     * The same converter serves both putObject and getObject, so reads parse the format that
     * writes produced.
     */
    private final Serializer converter = new GsonConverter();

    public NotificationIntentProperty(StorageLocations storageLocations) {
        super(storageLocations);
    }

    @Override
    public Bundle getValue() {
        return getStorageManager().getSharedPreferences().getObject(Bundle.class, "NOTIFICATION_INTENT", converter);
    }

    @Override
    public void setValue(Bundle value) {
        getStorageManager().getSharedPreferences().putObject("NOTIFICATION_INTENT", value, converter);

    }

    @Override
    public void delete() {
        getStorageManager().getSharedPreferences().remove("NOTIFICATION_INTENT");
    }

    @Override
    public void getValueAsync(ValueCallback<Bundle> callback) {

    }

}
