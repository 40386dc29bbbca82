/*
 * Persists one CalendarFilter as JSON under a fixed key in the user-settings store from
 * StorageLocations, through the get, set and delete overrides of Property. Each call looks up the
 * store again. When the store is null, reads return null and writes and deletes do nothing.
 */
package app.calendar.cache;

import app.calendar.model.CalendarFilter;
import app.network.json.GsonConverter;
import app.nav.Property;
import app.storage.KeyValueStore;
import app.storage.StorageLocations;

public final class CalendarCache extends Property<CalendarFilter> {

    private final String cacheKey;

    public CalendarCache(StorageLocations storageManager) {
        super(storageManager);
        cacheKey = "MEC_CACHE_PROPERTY";
    }

    @Override
    public CalendarFilter getValue() {
        KeyValueStore userSettings = getStorageManager().getUserSettings();
        return userSettings != null
                ? userSettings.getObject(CalendarFilter.class, cacheKey, new GsonConverter())
                : null;
    }

    @Override
    public void setValue(CalendarFilter value) {
        KeyValueStore userSettings = getStorageManager().getUserSettings();
        if (userSettings != null) {
            userSettings.putObject(cacheKey, value, new GsonConverter());
        }
    }

    @Override
    public void delete() {
        KeyValueStore userSettings = getStorageManager().getUserSettings();
        if (userSettings != null) {
            userSettings.remove(cacheKey);
        }
    }

    /**
     * The asynchronous read is a no-op, so this method never invokes the callback.
     */
    @Override
    public void getValueAsync(Property.ValueCallback<CalendarFilter> callback) {
        // No-op
    }
}
