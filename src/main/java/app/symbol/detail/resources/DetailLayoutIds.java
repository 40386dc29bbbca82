/*
 * Two layout resource identifiers, held as compile-time constants.
 */
package app.symbol.detail.resources;

public final class DetailLayoutIds {
    public static final int layoutFirst = 2131099725;
    public static final int layoutSecond = 2131099726;
}
