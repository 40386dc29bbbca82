package app.cache.store.data;

import app.cache.store.StoreEntry;

/** A store entry kept under an int-data key of app.cache.ResultStore. */
public interface DataEntry extends StoreEntry {
}
