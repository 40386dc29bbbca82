/*
 * Stores the news category metadata as one object in the user's key-value settings, serialised
 * with a Gson-based converter under a single fixed key. getValue, setValue and delete each look up
 * the settings store afresh; when it is unavailable they do nothing, and getValue returns null.
 */
package app.news.ui;

import com.belmenex.dumrul.rest.models.news.NewsMeta;

import app.network.json.GsonConverter;
import app.storage.KeyValueStore;
import app.storage.StorageLocations;
import app.nav.Property;

/**
 * Cache for news metadata.
 */
public class NewsMetaCache extends Property<NewsMeta> {

    /**
     * One converter serves both reading and writing, so the stored form matches what getValue
     * expects to parse.
     */
    private GsonConverter converter = new GsonConverter();

    public NewsMetaCache(StorageLocations storageLocations) {
        super(storageLocations);
    }

    @Override
    public void getValueAsync(Property.ValueCallback<NewsMeta> callback) {
    }

    @Override
    public NewsMeta getValue() {
        KeyValueStore settings = getStorageManager().getUserSettings();
        if (settings != null) {
            return settings.getObject(NewsMeta.class, "NEWS_META_CATEGORIES", converter);
        }
        return null;
    }

    @Override
    public void setValue(NewsMeta value) {
        KeyValueStore settings = getStorageManager().getUserSettings();
        if (settings != null) {
            settings.putObject("NEWS_META_CATEGORIES", value, converter);
        }
    }

    @Override
    public void delete() {
        KeyValueStore settings = getStorageManager().getUserSettings();
        if (settings != null) {
            settings.remove("NEWS_META_CATEGORIES");
        }
    }


}
