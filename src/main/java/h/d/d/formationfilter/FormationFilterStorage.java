/*
 * Keeps a single FormationFilter in shared preferences as JSON under one fixed key, using
 * GsonConverter both to write and to read it. setValue ignores null, so only delete removes the
 * stored filter.
 */
package h.d.d.formationfilter;

import app.nav.Property;
import app.network.json.GsonConverter;
import app.storage.StorageLocations;

public class FormationFilterStorage extends Property<FormationFilter> {
    public FormationFilterStorage(StorageLocations storage) {
        super(storage);
    }

    @Override
    public FormationFilter getValue() {
        return getStorageManager().getSharedPreferences().getObject(FormationFilter.class, "FormationFilterProperty", new GsonConverter());
    }

    @Override
    public void setValue(FormationFilter value) {
        // A null argument leaves the previously stored filter untouched; call delete to clear it.
        if (value != null) {
            getStorageManager().getSharedPreferences().putObject("FormationFilterProperty", value, new GsonConverter());
        }
    }

    @Override
    public void getValueAsync(ValueCallback<FormationFilter> callback) {
    }

    @Override
    public void delete() {
        getStorageManager().getSharedPreferences().remove("FormationFilterProperty");
    }
}
