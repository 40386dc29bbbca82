/*
 * Keeps values in a HashMap with a lifetime per entry, measured in seconds, and one lock object
 * guards every read, write and clear so they never overlap. put stores a key only when it is not
 * yet present, so an existing entry keeps its value and creation time until get finds it expired.
 * get checks age on each read: an expired entry is dropped and null is returned, a live entry is
 * returned cast to the caller's type, and a missing key yields the default.
 */
package app.storage;

import java.util.Date;
import java.util.HashMap;

import app.logging.LogLevel;
import app.logging.Logger;

public class InMemoryCache implements TtlCache {
    private final Object lock = new Object();
    private HashMap<String, Entry> entries;
    private Logger logger;

    public InMemoryCache(Logger logger) {
        entries = new HashMap<String, Entry>();
        this.logger = logger;
    }

    /**
     * An existing key, even an expired one that no get has yet removed, is left untouched and
     * nothing is logged, so a new value cannot replace it until a read evicts it.
     */
    private void putIfAbsent(String key, Object value, long ttl) {
        synchronized (lock) {
            if (!entries.containsKey(key)) {
                entries.put(key, new Entry(value, ttl));
                logger.logMessage(LogLevel.INFO, "InMemoryCacheTTL", String.format("Data created %s", key));
            }
        }
    }

    @Override
    public <T> T get(String key, Class<T> type, T defaultValue) {
        synchronized (lock) {
            if (entries.containsKey(key)) {
                Entry entry = entries.get(key);

                long timeNow = new Date().getTime();
                // ttl is stored in seconds, compared here in milliseconds
                long ttl = entry != null ? entry.getTtl() * 1000 : 0;

                // An entry expires when its age exceeds ttl in ms: a ttl of 60 gives 60000 ms, so
                // an entry created 60001 ms ago is removed and null is returned, not defaultValue.
                if (entry == null || timeNow - entry.getCreatedAt() > ttl) {
                    logger.logMessage(LogLevel.INFO, "InMemoryCacheTTL", String.format("Cache data remove key %s", key));
                    entries.remove(key);
                    return null;
                } else {
                    // Whole seconds left, truncated: with a 60000 ms ttl and 15500 ms elapsed,
                    // 44500 / 1000 gives 44.
                    long remainingTime = (ttl - (timeNow - entry.getCreatedAt())) / 1000;
                    logger.logMessage(LogLevel.INFO, "InMemoryCacheTTL",
                            String.format("Cache key %s, remaining time %s", key, String.valueOf(remainingTime)));

                    // The cast is unchecked, so a stored value of another type fails only where
                    // the caller uses it as T.
                    return (T) entry.value;
                }
            }
        }

        return defaultValue;
    }

    public void clear() {
        synchronized (lock) {
            if (entries != null) {
                entries.clear();
            }
            logger.logMessage(LogLevel.INFO, "InMemoryCacheTTL", "Cache removed all");
        }
    }

    @Override
    public void put(String key, long ttl, Object value) {
        putIfAbsent(key, value, ttl);
    }

    public class Entry {
        private Object value;
        private long ttl;
        private long createdAt;

        public Entry(Object value, long ttl) {
            this.value = value;
            this.ttl = ttl;
            this.createdAt = new Date().getTime();
        }

        public long getCreatedAt() {
            return createdAt;
        }

        public long getTtl() {
            return ttl;
        }
    }
}
