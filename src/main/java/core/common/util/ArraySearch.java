package core.common.util;

import java.util.Arrays;

/** Searches in ascending arrays of bar times. */
public final class ArraySearch {
    private ArraySearch() {
    }

    /** As Arrays.binarySearch: the index of key in [from, to), or -(insertion point) - 1. */
    public static int binarySearch(double[] values, int from, int to, double key) {
        return Arrays.binarySearch(values, from, to, key);
    }

    /** The index of the last value in [from, to] not after key; -1 when key is before them all. */
    public static int findIndex(double[] values, int from, int to, double key) {
        int i = Arrays.binarySearch(values, from, to + 1, key);
        return i >= 0 ? i : -i - 2;
    }
}
