/*
 * Integer ids of the string-array resources whose lengths set how far each table's column window
 * can move.
 */
package app.market;

public final class ResourceIds {
    public static final int summaryColumns = 2130903055;
    public static final int detailColumns = 2130903056;
}
