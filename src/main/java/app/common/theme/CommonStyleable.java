/*
 * Styleable attribute array with two entries; indexFirst and indexSecond are the positions of
 * those entries in styleAttrs.
 */
package app.common.theme;

public final class CommonStyleable {
    public static final int indexFirst = 0;
    public static final int indexSecond = 1;
    public static final int[] styleAttrs = new int[] {
        2130968974,
        2130969045
    };
}
