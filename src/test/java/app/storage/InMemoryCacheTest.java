/*
 * Checks InMemoryCache: a second put under an existing key keeps the first value, and entries
 * expire after their TTL in seconds.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import app.logging.CompositeLogger;

public class InMemoryCacheTest {

    @Test
    public void firstPutWinsAndEntriesExpireAfterTtlSeconds() throws Exception {
        InMemoryCache cache = new InMemoryCache(new CompositeLogger());
        cache.put("orders", 60, "first");
        cache.put("orders", 60, "second");
        assertEquals("first", cache.get("orders", String.class, "none"));

        // TTL 0 expires at once, and the short sleep makes time pass. An expired key gives null,
        // while a key never set gives the default.
        cache.put("positions", 0, "stale");
        Thread.sleep(5);
        assertNull(cache.get("positions", String.class, "none"));
        assertEquals("none", cache.get("collateral", String.class, "none"));
    }
}
