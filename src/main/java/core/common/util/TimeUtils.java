package core.common.util;

/** Time helpers on bar times (milliseconds since the epoch, UTC). */
public final class TimeUtils {
    public static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private TimeUtils() {
    }

    /** The start (00:00 UTC) of the day the time falls in. */
    public static long toDayStart(double time) {
        long t = (long) time;
        return t - Math.floorMod(t, DAY_MILLIS);
    }
}
