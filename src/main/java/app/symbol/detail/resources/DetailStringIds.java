/*
 * Four string resource identifiers for detail text, held as compile-time constants.
 */
package app.symbol.detail.resources;

public final class DetailStringIds {
    public static final int stringFirst = 2131887059;
    public static final int stringSecond = 2131887162;
    public static final int stringThird = 2131887169;
    public static final int stringFourth = 2131887264;
}
