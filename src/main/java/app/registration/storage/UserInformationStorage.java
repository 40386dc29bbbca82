/*
 * Persists the list of UserInformation entries as one converted object under a fixed key in the
 * user settings store. When user settings are unavailable, getValue returns an empty list, and
 * setValue and delete do nothing. setValue writes a list, and getValue reads it back as an array.
 */
package app.registration.storage;

import app.nav.Property;
import app.network.json.GsonConverter;
import app.storage.KeyValueStore;
import app.storage.StorageLocations;
import app.registration.model.UserInformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserInformationStorage extends Property<List<UserInformation>> {

    /**
     * One converter instance serves both reads and writes.
     */
    private GsonConverter converter = new GsonConverter();

    public UserInformationStorage(StorageLocations storageManager) {
        super(storageManager);
    }

    @Override
    public List<UserInformation> getValue() {
        // The stored array is copied into a new ArrayList, so callers get a modifiable list. A
        // missing entry or missing settings both yield an empty list, never null.
        KeyValueStore userSettings = getStorageManager().getUserSettings();
        if (userSettings != null) {
            UserInformation[] stored = userSettings.getObject(UserInformation[].class, "LOG_USER_INFORMATION_KEY", converter);
            List<UserInformation> value = stored == null ? null : new ArrayList<>(Arrays.asList(stored));
            if (value == null) {
                value = new ArrayList<>();
            }
            return value;
        }
        return new ArrayList<>();
    }

    @Override
    public void setValue(List<UserInformation> historyList) {
        KeyValueStore userSettings = getStorageManager().getUserSettings();
        if (userSettings != null) {
            userSettings.putObject("LOG_USER_INFORMATION_KEY", historyList, converter);
        }
    }

    @Override
    public void getValueAsync(ValueCallback<List<UserInformation>> callback) {

    }

    @Override
    public void delete() {
        KeyValueStore userSettings = getStorageManager().getUserSettings();
        if (userSettings != null) {
            userSettings.remove("LOG_USER_INFORMATION_KEY");
        }
    }
}
