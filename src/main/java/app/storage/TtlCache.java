/*
 * Cache contract in which each put carries a lifetime, which InMemoryCache reads as seconds, and
 * get returns a fallback for absent keys.
 */
package app.storage;

public interface TtlCache extends StoreBase {
    <T> T get(String key, Class<T> type, T defaultValue);

    void put(String key, long ttl, Object value);
}
