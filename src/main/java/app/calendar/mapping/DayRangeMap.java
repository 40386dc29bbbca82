/*
 * Holds a table that is filled once at class load, so code can switch on small fixed integers
 * instead of on enum constants.
 */
package app.calendar.mapping;

import app.model.calendar.enums.DateRange;

// Maps each DateRange constant's ordinal to its switch case number
public final class DayRangeMap {
    /**
     * Sized to the enum's constant count. A constant not assigned below keeps 0, which matches
     * none of the cases 1 to 7.
     */
    public static final int[] DATE_RANGE_SWITCH_MAP = new int[DateRange.values().length];

    static {
        DATE_RANGE_SWITCH_MAP[DateRange.YESTERDAY.ordinal()] = 1;
        DATE_RANGE_SWITCH_MAP[DateRange.TODAY.ordinal()] = 2;
        DATE_RANGE_SWITCH_MAP[DateRange.TOMORROW.ordinal()] = 3;
        DATE_RANGE_SWITCH_MAP[DateRange.THIS_WEEK.ordinal()] = 4;
        DATE_RANGE_SWITCH_MAP[DateRange.NEXT_WEEK.ordinal()] = 5;
        DATE_RANGE_SWITCH_MAP[DateRange.THIS_MONTH.ordinal()] = 6;
        DATE_RANGE_SWITCH_MAP[DateRange.NEXT_MONTH.ordinal()] = 7;
    }
}
