/*
 * Hands out boxed Long values, reusing objects created once in the static initializer for 0 up to
 * cacheSize - 1. The size comes from a system property read once; it defaults to 128 and can only
 * be raised, never lowered.
 */
package app.chart.cache;

public class LongCache {
    public static final int cacheSize;
    public static final Long[] cache;
    public static final Long MAX_LONG_VALUE;

    static {
        MAX_LONG_VALUE = Long.MAX_VALUE;
        int sz = 128;
        final String property = System
                .getProperty("com.veldefen.atas.framework.utils.LongCache.size");

        if (property != null) {
            try {
                final int size = Integer.parseInt(property);
                // Only a larger value takes effect: a property of 64 keeps 128, while 500 gives
                // 500; a value that does not parse also keeps 128.
                if (size > sz) {
                    sz = size;
                }
            } catch (final NumberFormatException e) {
                /* ignore */
            }
        }
        cacheSize = sz;
        cache = new Long[sz];
        for (long i = 0; i < cache.length; i++) {
            cache[(int) i] = i;
        }
    }

    public static Long valueOf(final long l) {
        if (l >= cacheSize) {
            if (l == MAX_LONG_VALUE) {
                return MAX_LONG_VALUE;
            }
            return new Long(l);
        }
        if (l >= 0) {
            return cache[(int) l];
        }
        return l;
    }
}
