package app.cache.store;

/** An entry kept by app.cache.ResultStore: either a DataEntry or an EventEntry. */
public interface StoreEntry {
}
