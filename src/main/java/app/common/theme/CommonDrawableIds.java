/*
 * Holds one drawable resource identifier as a compile-time constant.
 */
package app.common.theme;

public final class CommonDrawableIds {
    public static final int drawableId = 2131231203;
}
