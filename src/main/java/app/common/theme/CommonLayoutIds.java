/*
 * Two layout resource identifiers, a main and an alternate one.
 */
package app.common.theme;

public final class CommonLayoutIds {
    public static final int layoutMain = 2131558499;
    public static final int layoutAlternate = 2131558501;
}
