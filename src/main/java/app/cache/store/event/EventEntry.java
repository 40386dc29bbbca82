package app.cache.store.event;

import app.cache.store.StoreEntry;

/** A store entry kept under an event key of app.cache.ResultStore. */
public interface EventEntry extends StoreEntry {
}
