/*
 * Keeps key-value pairs in memory in a HashMap guarded by one lock. Each entry records when it was
 * last stored or read. A Timer thread sweeps every minute and drops entries that have not been
 * accessed for more than three minutes. Every typed getter and putter shares the same two helpers,
 * and the serializer arguments are ignored, so objects are held as given.
 */
package app.storage;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import app.core.livedata.Serializer;
import app.logging.LogLevel;
import app.logging.Logger;

public class MemoryCache implements KeyValueStore {

    /**
     * Guards every access to entries, including the timer's sweep, because HashMap is not
     * thread-safe.
     */
    private final Object lock = new Object();
    private HashMap<String, CacheEntry> entries;
    private Timer gcTimer;

    /**
     * 60,000 ms between sweeps and 180,000 ms of idle time allowed. An entry last touched just as
     * a sweep runs survives the sweep three minutes later, where the gap is not greater than
     * expiryMillis, and is removed at the one after. Its lifetime is therefore between three and
     * four minutes after its last access.
     */
    private long gcIntervalMillis = 1 * 60 * 1000;
    private long expiryMillis = 3 * 60 * 1000;
    private Logger logger;

    public MemoryCache(Logger logger) {
        this.entries = new HashMap<>();
        this.logger = logger;
        gcTimer = new Timer();
        // Called last because the first sweep runs at once on the timer thread and reads entries
        // and logger.
        scheduleGc();
    }

    /**
     * A hit refreshes lastAccess. The unchecked cast means a type mismatch surfaces only as a
     * ClassCastException in the caller. A key stored with a null value returns null, not the
     * default, because containsKey is true.
     */
    private <T> T getOrDefault(String key, T defaultValue) {
        synchronized (lock) {
            if (entries.containsKey(key)) {
                CacheEntry entry = entries.get(key);
                entry.touch();
                return (T) entry.value;
            }
            return defaultValue;
        }
    }

    private void store(String key, Object value) {
        synchronized (lock) {
            // Keeps one entry per key. A repeated key updates the value and its timestamp instead
            // of adding an entry.
            if (!entries.containsKey(key)) {
                entries.put(key, new CacheEntry(value));
                logger.logMessage(LogLevel.INFO, "InMemoryCache", String.format("Key created %s", key));

            } else {
                entries.get(key).update(value);
                logger.logMessage(LogLevel.INFO, "InMemoryCache", String.format("Key updated %s", key));
            }
        }
    }

    private void scheduleGc() {
        gcTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                synchronized (lock) {

                    logger.logMessage(LogLevel.INFO, "InMemoryCache", "GC started");

                    // Keys are collected first and removed after the loop, because removing from a
                    // HashMap while iterating its keySet throws ConcurrentModificationException.
                    ArrayList<String> keysToDelete = new ArrayList<>();
                    long now = new Date().getTime();

                    for (String key : entries.keySet()) {
                        CacheEntry entry = entries.get(key);
                        // The comparison is strict, so an entry idle for exactly expiryMillis is
                        // kept.
                        if (now - entry.lastAccess > expiryMillis) {
                            keysToDelete.add(key);
                        }
                    }

                    for (String key : keysToDelete) {
                        entries.remove(key);
                        logger.logMessage(LogLevel.INFO, "InMemoryCache", String.format("Key removed %s", key));
                    }

                    logger.logMessage(LogLevel.INFO, "InMemoryCache", "GC finished");
                }

            }
        } , 0L, gcIntervalMillis);
    }

    @Override
    public Float getFloat(String key, Float defaultValue) {
        return getOrDefault(key, defaultValue);
    }

    @Override
    public void putString(String key, String value) {
        store(key, value);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return getOrDefault(key, defaultValue);
    }

    @Override
    public Integer getInt(String key, Integer defaultValue) {
        return getOrDefault(key, defaultValue);
    }

    @Override
    public void putBoolean(String key, Boolean value) {
        store(key, value);
    }

    @Override
    public Boolean getBoolean(String key, Boolean defaultValue) {
        return getOrDefault(key, defaultValue);
    }

    @Override
    public void putObject(String key, Object obj, Serializer serializer) {
        // The serializer is not used. The object reference is stored, so later changes to that
        // object show up through getObject.
        store(key, obj);
    }

    @Override
    public void putFloat(String key, Float value) {
        store(key, value);
    }

    @Override
    public <T> T getObject(Class<T> clazz, String key, Serializer serializer) {
        // The class argument is not checked and the default is null, so a missing key gives null.
        return getOrDefault(key, null);
    }

    @Override
    public void putLong(String key, Long value) {
        store(key, value);
    }

    @Override
    public boolean contains(String key) {
        synchronized (lock) {
            // Does not touch lastAccess, so checking a key does not keep its entry alive.
            return entries.containsKey(key);
        }
    }

    @Override
    public void remove(String key) {
        synchronized (lock) {
            // Removing a missing key does nothing.
            entries.remove(key);
        }
    }

    @Override
    public void putInt(String key, Integer value) {
        store(key, value);
    }

    @Override
    public Long getLong(String key, Long defaultValue) {
        return getOrDefault(key, defaultValue);
    }

    /**
     * Holds a value with its last access time, which drives the timer's eviction.
     */
    public class CacheEntry  {

        private long lastAccess;
        private Object value;

        public CacheEntry(Object value) {
            // Sets lastAccess on creation, so a new entry starts its idle time at zero.
            update(value);
        }

        /**
         * Refreshes the time without changing the value, so a read counts as use.
         */
        public void touch() {
            lastAccess = new Date().getTime();
        }

        public void update(Object value) {
            this.value = value;
            lastAccess = new Date().getTime();
        }
    }
}
