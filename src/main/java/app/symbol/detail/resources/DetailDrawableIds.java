/*
 * Two drawable resource identifiers, held as compile-time constants.
 */
package app.symbol.detail.resources;

public final class DetailDrawableIds {
    public static final int drawableFirst = 2131230823;
    public static final int drawableSecond = 2131230824;
}
